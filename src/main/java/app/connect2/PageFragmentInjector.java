package app.connect2;

/** Injector of SwitchIpBrariRixDialog (its Hilt base HiltBasePreferenceFragment casts to it); app.di.ScopedComponent implements it. */
public interface PageFragmentInjector {
}
