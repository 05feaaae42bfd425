package app.braririx;

/**
 * Injector of BrariRixFragment; the fragment component implements it. BrariRixFragment has no injected members.
 */
public interface SearchFragmentInjector {
}
