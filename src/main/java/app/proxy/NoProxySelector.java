/*
 * A shared ProxySelector that answers lookups with a one-element list holding Proxy.NO_PROXY, so
 * connections go direct.
 */
package app.proxy;

import app.log.ThrowHelper;
import kotlin.collections.CollectionsKt;

import java.io.IOException;
import java.net.Proxy;
import java.net.ProxySelector;
import java.net.SocketAddress;
import java.net.URI;
import java.util.List;

public final class NoProxySelector extends ProxySelector {
    public static final NoProxySelector INSTANCE = new NoProxySelector();

    /**
     * Failures are ignored because there is no proxy that could be marked as failing.
     */
    @Override
    public final void connectFailed(URI uri, SocketAddress address, IOException e) {
    }

    @Override
    public final List select(URI uri) {
        if (uri == null) {
            ThrowHelper.throwIllegalArgument("uri must not be null");
        }
        return CollectionsKt.listOf(Proxy.NO_PROXY);
    }
}
