package app.ui.settings;

/**
 * Injector of SettingsFragment; the fragment component implements it. SettingsFragment has no injected members.
 */
public interface ResultFragmentInjector {
}
