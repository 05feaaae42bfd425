package app.proxy.ui;

/**
 * Injector of the picker fragments of this package, implemented by the fragment component (app.di.ScopedComponent). Nothing is
 * injected into the fragment, so it declares no methods.
 */
public interface PickerFragmentInjector {
}
