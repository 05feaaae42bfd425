/*
 * Three data-free list states, idle, loading and empty, each a single shared instance that callers
 * match against.
 */
package app.proxy.ui;

public final class SimpleState extends ListState {
    public static final SimpleState IDLE;
    public static final SimpleState LOADING;
    public static final SimpleState EMPTY;

    static {
        IDLE = new SimpleState();
        LOADING = new SimpleState();
        EMPTY = new SimpleState();
    }
}
