package app.filter.lambda;

/**
 * Fragment injector of the filter select dialog, implemented by the fragment component.
 */
public interface MainFragmentInjector {
}
