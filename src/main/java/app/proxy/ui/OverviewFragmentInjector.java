package app.proxy.ui;

/**
 * Injector of FavoriteListFragment, implemented by the fragment component (app.di.ScopedComponent). Nothing is
 * injected into the fragment, so it declares no methods.
 */
public interface OverviewFragmentInjector {
}
