package twofa;

/**
 * Fragment injector of the 2FA screen, implemented by the fragment component.
 */
public interface EntryFragmentInjector {
}
