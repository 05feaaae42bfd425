/*
 * The 24h list's loading state, held as one shared instance without data.
 */
package app.todaylist;

public final class LoadingState extends ItemsState {
    public static final LoadingState INSTANCE = new LoadingState();
}
