package app.connect2;

/**
 * No fields and no equals override, so each constant equals only itself.
 */
public final class ConnectState {
    public static final ConnectState IDLE = new ConnectState();
    public static final ConnectState CONNECTING = new ConnectState();
    public static final ConnectState CONNECTED = new ConnectState();
    public static final ConnectState QUICK_CONNECT = new ConnectState();
    public static final ConnectState SWITCH_IP = new ConnectState();
}
