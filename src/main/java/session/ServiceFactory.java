/*
 * Provider with two products chosen by constructor. The (module, hostProvider, sessionProvider)
 * constructor sets providerId 0, and get() returns SessionManager.create built from a Context, a
 * ba.h_2 and an ApiClient. The (hostProvider, module, sessionProvider) constructor sets providerId
 * 1, and get() returns an x7.n_2.
 */
package session;

import android.content.Context;

public final class ServiceFactory implements w7.b_2 {
    public final int providerId;
    public final w9.a_2 module;
    public final w9.a_2 hostProvider;
    public final w7.c_2 sessionProvider;

    public ServiceFactory(ModuleProvider hostProvider, w7.c_2 module, w7.c_2 sessionProvider) {
        this.providerId = 1;
        this.hostProvider = hostProvider;
        this.module = module;
        this.sessionProvider = sessionProvider;
    }

    public ServiceFactory(ModuleProvider module, ModuleProvider hostProvider, w7.c_2 sessionProvider) {
        this.providerId = 0;
        this.module = module;
        this.hostProvider = hostProvider;
        this.sessionProvider = sessionProvider;
    }

    @Override
    public final Object get() {
        switch (this.providerId) {
            case 0:
                // The Context is read from ModuleProvider.value, which the providerId-0
                // constructor guarantees is present. The three getClass() calls reject a null
                // dependency before SessionManager.create runs.
                Context context = (Context) ((ModuleProvider) this.module).value;
                ba.h_2 hostContext = (ba.h_2) this.hostProvider.get();
                ApiClient apiClient = (ApiClient) this.sessionProvider.get();
                context.getClass();
                hostContext.getClass();
                apiClient.getClass();
                // The ApiClient is passed twice: once directly and once inside gb.b_2(12,
                // apiClient) wrapped in ub.t_2. The Context goes in wrapped as AppContextProvider
                // with kind 1.
                return SessionManager.create(apiClient, new ub.t_2(new gb.b_2(12, apiClient)), ya.u_2.a(hostContext), new AppContextProvider(context, 1));
            default:
                ba.h_2 hostContext2 = (ba.h_2) this.hostProvider.get();
                SessionConfigProvider sessionConfigProvider = (SessionConfigProvider) this.module.get();
                v0.e_2 eventTracker = (v0.e_2) this.sessionProvider.get();
                return new x7.n_2(hostContext2, sessionConfigProvider, eventTracker);
        }
    }
}
