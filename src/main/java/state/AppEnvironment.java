package state;

/**
 * Stand-in: the type of the value NiceApplication installs in AppEnvironmentHolder at start. The
 * shrunk build kept no member of it that any code calls.
 */
public interface AppEnvironment {
}
