/*
 * Provider that builds one of two objects, depending on which constructor was used. The first
 * constructor sets providerId 0 and get() returns an ActivityResultHelper; the second sets
 * providerId 1 and get() returns an x7.c_2. Both constructors store their five dependencies in the
 * same five fields but in different roles, so a field's name does not show what it holds for a
 * given id.
 */
package session;

public final class RepositoryFactory implements w7.b_2 {
    public final int providerId;
    public final w9.a_2 clockProvider;
    public final w9.a_2 repository;
    public final w9.a_2 dataSource;
    public final w7.c_2 tokenProvider;
    public final w9.a_2 keyProvider;

    public RepositoryFactory(ModuleProvider clockProvider, ModuleProvider repository, w7.c_2 dataSource, w7.c_2 tokenProvider, ModuleProvider keyProvider) {
        this.providerId = 0;
        this.clockProvider = clockProvider;
        this.repository = repository;
        this.dataSource = dataSource;
        this.tokenProvider = tokenProvider;
        this.keyProvider = keyProvider;
    }

    public RepositoryFactory(w7.c_2 repository, ModuleProvider dataSource, w7.c_2 keyProvider, w7.c_2 clockProvider, w7.c_2 tokenProvider) {
        this.providerId = 1;
        this.repository = repository;
        this.dataSource = dataSource;
        this.keyProvider = keyProvider;
        this.clockProvider = clockProvider;
        this.tokenProvider = tokenProvider;
    }

    @Override
    public final Object get() {
        switch (this.providerId) {
            case 0:
                // clockProvider is read through ModuleProvider.value rather than get(). The cast
                // holds because the providerId-0 constructor only accepts a ModuleProvider in that
                // slot. The remaining four dependencies are fetched in the first constructor's
                // parameter order.
                g6.g_2 apiConfig = (g6.g_2) ((ModuleProvider) this.clockProvider).value;
                l7.d_2 dataSource = (l7.d_2) this.repository.get();
                x7.j_2 requestBuilder = (x7.j_2) this.dataSource.get();
                TokenSource tokenSource = (TokenSource) this.tokenProvider.get();
                ba.h_2 coroutineContext = (ba.h_2) this.keyProvider.get();
                return new ActivityResultHelper(apiConfig, dataSource, requestBuilder, tokenSource, coroutineContext);
            default:
                // With providerId 1 the fields hold the second constructor's arguments.
                // repository, dataSource, keyProvider, clockProvider and tokenProvider are fetched
                // in that order, matching both that constructor's parameters and x7.c_2's.
                SessionConfigProvider sessionConfigProvider = (SessionConfigProvider) this.repository.get();
                l7.d_2 dataSource2 = (l7.d_2) this.dataSource.get();
                SessionLifecycle sessionLifecycle = (SessionLifecycle) this.keyProvider.get();
                x7.d_2 errorHandler = (x7.d_2) this.clockProvider.get();
                x7.n_2 sessionLocalSource = (x7.n_2) this.tokenProvider.get();
                return new x7.c_2(sessionConfigProvider, dataSource2, sessionLifecycle, errorHandler, sessionLocalSource);
        }
    }
}
