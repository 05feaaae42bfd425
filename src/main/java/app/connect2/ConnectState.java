/*
 * Five singleton status values; ConnectState has no equals override, so checks such as
 * Intrinsics.areEqual against them compare by identity.
 */
package app.connect2;

public final class ConnectState {
    public static final ConnectState PROXY_SELECTED = new ConnectState();
    public static final ConnectState CONNECTING = new ConnectState();
    public static final ConnectState DISCONNECTING = new ConnectState();
    public static final ConnectState DISCONNECTED = new ConnectState();
    public static final ConnectState CONNECTED = new ConnectState();
}
