package app.proxy.settings;

/**
 * Injector of ProxySettingsFragment, implemented by the fragment component (app.di.ScopedComponent). Nothing is
 * injected into the fragment, so it declares no methods.
 */
public interface InfoFragmentInjector {
}
