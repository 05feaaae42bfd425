package app.proxy.settings;

/**
 * Injector of SelectCountryDialog, implemented by the fragment component (app.di.ScopedComponent). Nothing is
 * injected into the fragment, so it declares no methods.
 */
public interface EditFragmentInjector {
}
