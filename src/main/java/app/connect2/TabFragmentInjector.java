package app.connect2;

/** Injector of QuickConnectDialog (its Hilt base HiltBaseFragment casts to it); app.di.ScopedComponent implements it. */
public interface TabFragmentInjector {
}
