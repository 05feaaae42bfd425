/*
 * Helpers that decide which ProxyItem a ConnectData is currently using. A mode counts as active
 * only while isConnecting() is true and the connect type equals DIRECT or CLOUD, ignoring case.
 * The matching id is then looked up in the proxy list. getActiveProxy tries direct before cloud
 * and returns null when neither applies.
 */
package com.brarerex.android.domain.model;

import java.util.Iterator;

import kotlin.text.StringsKt;
import kotlin.jvm.internal.Intrinsics;

public final class ConnectDataKt {
    public static final ProxyItem getActiveProxy(ConnectData connectData) {
        // Direct takes precedence, although a single connect type cannot equal both DIRECT and
        // CLOUD at once.
        if (isDirectActive(connectData)) {
            return getDirectProxy(connectData);
        }
        if (isCloudActive(connectData)) {
            return getCloudProxy(connectData);
        }
        return null;
    }

    public static final ProxyItem getCloudProxy(ConnectData connectData) {
        String cloudProxyId = connectData.getCloudProxyId();
        ProxyItem match = null;
        // A blank id such as "  " is treated as absent, so the method returns null without
        // scanning the proxies.
        if (StringsKt.isBlank(cloudProxyId)) {
            cloudProxyId = null;
        }
        if (cloudProxyId != null) {
            Iterator<ProxyItem> it = connectData.getProxies().iterator();
            while (true) {
                if (!it.hasNext()) {
                    break;
                }
                ProxyItem next = it.next();
                // Returns the first proxy whose id equals the wanted id exactly, with case
                // counting; if none matches, match stays null.
                if (Intrinsics.areEqual(next.getId(), cloudProxyId)) {
                    match = next;
                    break;
                }
            }
            return match;
        }
        return null;
    }

    public static final ProxyItem getDirectProxy(ConnectData connectData) {
        String directProxyId = connectData.getDirectProxyId();
        ProxyItem match = null;
        if (StringsKt.isBlank(directProxyId)) {
            directProxyId = null;
        }
        if (directProxyId != null) {
            Iterator<ProxyItem> it = connectData.getProxies().iterator();
            while (true) {
                if (!it.hasNext()) {
                    break;
                }
                ProxyItem next = it.next();
                if (Intrinsics.areEqual(next.getId(), directProxyId)) {
                    match = next;
                    break;
                }
            }
            return match;
        }
        return null;
    }

    public static final boolean isCloudActive(ConnectData connectData) {
        // The third argument, true, ignores case, so a connect type of "cloud" or "Cloud" also
        // counts.
        return connectData.isConnecting() && StringsKt.equals(connectData.getConnectType(), "CLOUD", true);
    }

    public static final boolean isDirectActive(ConnectData connectData) {
        return connectData.isConnecting() && StringsKt.equals(connectData.getConnectType(), "DIRECT", true);
    }
}
