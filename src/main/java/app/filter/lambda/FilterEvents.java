package app.filter.lambda;

/**
 * The strings of the filter dialog are loading.
 */
public final class FilterEvents extends LoadResult {
    public static final FilterEvents INSTANCE = new FilterEvents();

    private FilterEvents() {
    }
}
