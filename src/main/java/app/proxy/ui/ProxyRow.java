package app.proxy.ui;

/**
 * Row of the favourites list: a ProxyRowItem for a proxy, or ProgressRow while the next page loads.
 */
public abstract class ProxyRow {
}
