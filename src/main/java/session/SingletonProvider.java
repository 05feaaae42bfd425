/*
 * Provider for two shared instances, and get() creates nothing. Id 0 returns
 * SessionConfigProvider.INSTANCE; any other id returns UuidProvider.INSTANCE.
 */
package session;

public final class SingletonProvider implements w7.b_2 {
    public final int providerId;

    public SingletonProvider(int i) {
        this.providerId = i;
    }

    @Override
    public final Object get() {
        switch (this.providerId) {
            case 0:
                return SessionConfigProvider.INSTANCE;
            default:
                return UuidProvider.INSTANCE;
        }
    }
}
