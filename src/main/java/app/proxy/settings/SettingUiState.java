/*
 * Screen state pairing the edited setting, which may be null, with whether saving is offered.
 * Equality covers both fields, so a MutableStateFlow holding it skips an update to an equal state.
 */
package app.proxy.settings;

import kotlin.jvm.internal.Intrinsics;

public final class SettingUiState {
    public final SettingsProxyState setting;
    public final boolean isSaveVisible;

    // Bit 0 of the mask leaves the setting unset
    public SettingUiState(SettingsProxyState settingsProxyState, int id) {
        // Example: mask 3 gives a null setting, while mask 0 keeps the given one. isSaveVisible is
        // false either way.
        this((id & 1) != 0 ?null:settingsProxyState,false);
    }

    public SettingUiState(SettingsProxyState settingsProxyState,boolean isSaveVisible) {
        this.setting = settingsProxyState;
        this.isSaveVisible = isSaveVisible;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SettingUiState)) {
            return false;
        }
        SettingUiState settingUiState = (SettingUiState) obj;
        return Intrinsics.areEqual(setting, settingUiState.setting) && this.isSaveVisible == settingUiState.isSaveVisible;
    }

    @Override
    public final int hashCode() {
        SettingsProxyState settingsProxyState = this.setting;
        int i = 0;
        if (settingsProxyState != null) {
            i = settingsProxyState.hashCode();
        }
        // 31 times the setting's hash (or 0 for null), plus the flag's hash.
        return Boolean.hashCode(this.isSaveVisible) + (i * 31);
    }

    @Override
    public final String toString() {
        return "SettingUiState(setting=" + this.setting + ", isSaveVisible=" + this.isSaveVisible + ")";
    }
}
