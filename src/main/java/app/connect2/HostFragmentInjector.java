package app.connect2;

/** Injector of ConnectFragment (its Hilt base HiltBaseVmFragment casts to it); app.di.ScopedComponent implements it. */
public interface HostFragmentInjector {
}
