package forceupdate;

/**
 * Fragment injector of the update sheet, implemented by the fragment component.
 */
public interface ListFragmentInjector {
}
