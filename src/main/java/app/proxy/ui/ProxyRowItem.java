/*
 * Wraps one ProxyItem as a favourites row, with equality delegated to the proxy, so list diffing
 * treats rows with equal proxies as equal.
 */
package app.proxy.ui;

import com.brarerex.android.domain.model.ProxyItem;

import kotlin.jvm.internal.Intrinsics;

/**
 * A proxy row; equal when the proxies are equal.
 */
public final class ProxyRowItem extends ProxyRow {
    public final ProxyItem proxy;

    public ProxyRowItem(ProxyItem proxy) {
        this.proxy = proxy;
    }

    @Override
    public final boolean equals(Object obj) {
        return this == obj || (obj instanceof ProxyRowItem && Intrinsics.areEqual(this.proxy, ((ProxyRowItem) obj).proxy));
    }

    @Override
    public final int hashCode() {
        // Matches equals: equal proxies give equal hash codes.
        return this.proxy.hashCode();
    }

    @Override
    public final String toString() {
        return "Item(proxy=" + this.proxy + ")";
    }
}
