package app.proxy2;

/**
 * Injector of ProxyListFragment, implemented by the fragment component (app.di.ScopedComponent). Nothing is
 * injected into the fragment, so it declares no methods.
 */
public interface OptionsFragmentInjector {
}
