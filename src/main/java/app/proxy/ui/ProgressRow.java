package app.proxy.ui;

/**
 * The progress row shown at the end of the favourites list while the next page loads.
 */
public final class ProgressRow extends ProxyRow {
    public static final ProgressRow INSTANCE = new ProgressRow();
}
