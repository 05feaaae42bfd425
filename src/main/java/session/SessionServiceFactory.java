/*
 * Provider whose caller-supplied providerId picks the product. Id 0 builds a SessionGenerator from
 * a SessionConfigProvider and a UuidProvider. Any other id builds an x7.j_2 from two x7.o_2
 * values. Each get() call fetches both dependencies again.
 */
package session;

public final class SessionServiceFactory implements w7.b_2 {
    public final int providerId;
    public final w9.a_2 firstSource;
    public final w7.c_2 secondSource;

    public SessionServiceFactory(w7.c_2 firstSource, w7.c_2 secondSource, int i) {
        this.providerId = i;
        this.firstSource = firstSource;
        this.secondSource = secondSource;
    }

    @Override
    public final Object get() {
        // Every id other than 0 reaches the default branch, so 1, 2 or -1 all build x7.j_2.
        switch (this.providerId) {
            case 0:
                SessionConfigProvider sessionConfigProvider = (SessionConfigProvider) this.firstSource.get();
                UuidProvider uuidProvider = (UuidProvider) this.secondSource.get();
                return new SessionGenerator(sessionConfigProvider, uuidProvider);
            default:
                x7.o_2 converter = (x7.o_2) this.firstSource.get();
                x7.o_2 converter2 = (x7.o_2) this.secondSource.get();
                return new x7.j_2(converter, converter2);
        }
    }
}
