package app.login;

/**
 * Fragment injector of the login screen, implemented by the fragment component.
 */
public interface DetailFragmentInjector {
}
