package app.di;

/**
 * Injector for NiceApplication; the application has no injected fields.
 */
public interface AppInjector {
}
