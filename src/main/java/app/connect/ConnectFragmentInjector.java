package app.connect;

/** Injector of the Hilt dialog base InjectedFragment (SessionExpiredDialog); app.di.ScopedComponent implements it. */
public interface ConnectFragmentInjector {
}
