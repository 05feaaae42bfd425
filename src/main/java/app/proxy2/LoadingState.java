/*
 * Makes updateEmptyState show the loading view. Use INSTANCE, because matching is by identity.
 */
package app.proxy2;

public final class LoadingState extends ProxyListState {
    public static final LoadingState INSTANCE = new LoadingState();
}
