package app.auth.sync;

/**
 * Fragment injector of the split-tunnel screen, implemented by the fragment component.
 */
public interface StatusFragmentInjector {
}
