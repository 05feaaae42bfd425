/*
 * Builds, once at class load, the table that switches over ConnectionStatus index by ordinal,
 * running from CONNECTING as 1 to DISCONNECTED as 5.
 */
package app.braririx;

import com.zalbetix.lib.ConnectionStatus;

// Maps ConnectionStatus ordinals to the case numbers used in switches.
public abstract class ConnectionStatusMapping {
    public static final int[] $SwitchMap$com$zalbetix$lib$ConnectionStatus;

    static {
        // Sized to the enum at runtime, so slots not set stay 0. Each try skips a constant missing
        // at runtime and leaves its slot at 0 instead of failing class load.
        int[] ordinals = new int[ConnectionStatus.values().length];
        try {
            ordinals[ConnectionStatus.CONNECTING.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[ConnectionStatus.SWITCHING.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[ConnectionStatus.DISCONNECTING.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[ConnectionStatus.CONNECTED.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[ConnectionStatus.DISCONNECTED.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$zalbetix$lib$ConnectionStatus = ordinals;
    }
}
