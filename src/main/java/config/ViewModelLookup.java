package config;

import state.AppEnvironment;

/**
 * Stand-in for the shrunk lambda group NiceApplication installs as the AppEnvironment (kind 2);
 * its body did not survive shrinking, so it only keeps its kind.
 */
public final class ViewModelLookup implements AppEnvironment {
    public final int kind;

    public ViewModelLookup(int kind) {
        this.kind = kind;
    }
}
