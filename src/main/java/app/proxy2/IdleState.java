/*
 * Starting ProxyListState. Always use INSTANCE, because updateEmptyState matches it by identity.
 */
package app.proxy2;

public final class IdleState extends ProxyListState {
    public static final IdleState INSTANCE = new IdleState();
}
