package app.connect2;

/** Injector of SwitchIpDialog (its Hilt base HiltBaseSheetFragment casts to it); app.di.ScopedComponent implements it. */
public interface SheetFragmentInjector {
}
