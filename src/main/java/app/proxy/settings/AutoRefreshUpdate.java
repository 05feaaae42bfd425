/*
 * A function that sets autoRefresh on a settings state. Copy mask 14 keeps the delay, maximum
 * refresh and selected country from the given state.
 */
package app.proxy.settings;

import kotlin.jvm.functions.Function1;

public final class AutoRefreshUpdate implements Function1 {
    public final boolean autoRefresh;

    public AutoRefreshUpdate(boolean autoRefresh) {
        this.autoRefresh = autoRefresh;
    }

    @Override
    public final Object invoke(Object obj) {
        SettingsProxyState uiState = (SettingsProxyState) obj;
        return SettingsProxyState.copy(uiState, autoRefresh, 0, 0, null, 14);
    }
}
