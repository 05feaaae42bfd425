package app.connect2;

/** Injector of ReconnectDirectDialog (its Hilt base HiltBaseDialogFragment casts to it); app.di.ScopedComponent implements it. */
public interface DialogFragmentInjector {
}
