/*
 * Builds a table from each ConnectionStatus ordinal to a case number for switch statements,
 * DISCONNECTING 1 through SWITCHING 5. The array is sized by values().length, so every ordinal is
 * a valid index. A constant that is missing at runtime throws NoSuchFieldError, which is caught,
 * so its slot keeps the default 0.
 */
package app.connect2;

import com.zalbetix.lib.ConnectionStatus;

public abstract class ConnectionStatusMapping {
    public static final int[] $SwitchMap$com$zalbetix$lib$ConnectionStatus;

    static {
        int[] mapping = new int[ConnectionStatus.values().length];
        try {
            mapping[ConnectionStatus.DISCONNECTING.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[ConnectionStatus.CONNECTED.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[ConnectionStatus.DISCONNECTED.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[ConnectionStatus.CONNECTING.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[ConnectionStatus.SWITCHING.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$zalbetix$lib$ConnectionStatus = mapping;
    }
}
