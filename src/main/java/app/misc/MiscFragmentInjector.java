package app.misc;

/**
 * Injector of ContainerFragment; the fragment component implements it. ContainerFragment has no injected members.
 */
public interface MiscFragmentInjector {
}
