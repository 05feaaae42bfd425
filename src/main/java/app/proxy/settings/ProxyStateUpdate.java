/*
 * A function that replaces one number of a settings state with value, with the field chosen by id.
 */
package app.proxy.settings;

import kotlin.jvm.functions.Function1;

/**
 * Type 0 replaces the delay time, any other type the maximum refresh count.
 */
public final class ProxyStateUpdate implements Function1 {
    public final int id;
    public final int value;

    public ProxyStateUpdate(int value,int id) {
        this.id = id;
        this.value = value;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.id) {
            case 0: {
                SettingsProxyState uiState = (SettingsProxyState) obj;
                // Mask 13 keeps autoRefresh, maximum refresh and country from the state, so only
                // the delay comes from value.
                return SettingsProxyState.copy(uiState, false, this.value, 0, null, 13);
            }
            default: {
                SettingsProxyState uiState = (SettingsProxyState) obj;
                // Mask 11 keeps autoRefresh, delay and country, so only the maximum refresh comes
                // from value.
                return SettingsProxyState.copy(uiState, false, 0, this.value, null, 11);
            }
        }
    }
}
