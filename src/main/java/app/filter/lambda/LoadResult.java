package app.filter.lambda;

/**
 * What the filter dialog's string list shows: FilterEvents while loading, SuccessResult when loaded.
 */
public abstract class LoadResult {
}
