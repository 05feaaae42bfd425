package splash;

/**
 * Fragment injector of the splash screen, implemented by the fragment component.
 */
public interface SummaryFragmentInjector {
}
