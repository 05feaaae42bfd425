/*
 * Provider that builds a new SessionController on each get(). It reads the g6.g_2 from module's
 * stored value, and gets the x7.j_2, the ba.h_2 and the ActivityLifecycleTracker from the other
 * three providers.
 */
package session;

public final class SessionInfoFactory implements w7.b_2 {
    public final ModuleProvider module;
    public final w9.a_2 sessionProvider;
    public final w9.a_2 appProvider;
    public final w7.c_2 trackerProvider;

    public SessionInfoFactory(ModuleProvider module, w7.c_2 sessionProvider,
            ModuleProvider appProvider, w7.c_2 trackerProvider) {
        this.module = module;
        this.sessionProvider = sessionProvider;
        this.appProvider = appProvider;
        this.trackerProvider = trackerProvider;
    }

    @Override
    public final Object get() {
        g6.g_2 config = (g6.g_2) module.value;
        x7.j_2 builder = (x7.j_2) sessionProvider.get();
        ba.h_2 context = (ba.h_2) appProvider.get();
        ActivityLifecycleTracker tracker = (ActivityLifecycleTracker) trackerProvider.get();
        return new SessionController(config, builder, context, tracker);
    }
}
