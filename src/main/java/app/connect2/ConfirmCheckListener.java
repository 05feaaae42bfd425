/*
 * Persists the state of a confirmation checkbox into a preference store chosen by an integer mode.
 * Each confirm dialog in this package, plus FavoriteConfirmDialog, passes itself and its own mode
 * when it wires its checkbox in setupView. On every check change the listener casts the owner back
 * to that dialog type, reaches its view model's preferences and writes the boolean under a fixed
 * key.
 */
package app.connect2;

import android.widget.CompoundButton;

import app.connect.ProxyViewModel;
import app.launch.CenterDialogFragment;
import app.proxy.ui.FavoriteConfirmDialog;

public final class ConfirmCheckListener implements CompoundButton.OnCheckedChangeListener {
    /**
     * Mode 0 is QuickConnectDialog, 1 ReconnectDirectDialog, 2 SwitchIpDialog and 3
     * SwitchIpBrariRixDialog; any other value, including negatives, is treated as
     * FavoriteConfirmDialog.
     */
    public final int mode;
    public final CenterDialogFragment owner;

    public ConfirmCheckListener(CenterDialogFragment owner, int mode) {
        this.mode = mode;
        this.owner = owner;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean z) {
        // The owner's real type must match the mode, because each case casts it; for example, mode
        // 2 with a QuickConnectDialog throws ClassCastException.
        switch (this.mode) {
            case 0:
                // Calling getValue here creates the view model if the dialog has not used it yet.
                QuickConnectDialog quickConnectDialog = (QuickConnectDialog) this.owner;
                ((ConnectViewModel) quickConnectDialog.viewModel.getValue()).connectPrefs.preferences.storage.putBoolean("PREF_CONFIRM_CONNECT", z);
                return;
            case 1:
                ReconnectDirectDialog reconnectDirectDialog = (ReconnectDirectDialog) this.owner;
                ((ConnectViewModel) reconnectDirectDialog.viewModel.getValue()).reconnectPrefs.preferences.storage.putBoolean("PREF_CONFIRM_RECONNECT_DIRECT", z);
                return;
            case 2:
                SwitchIpDialog switchIpDialog = (SwitchIpDialog) this.owner;
                ((ConnectViewModel) switchIpDialog.viewModel.getValue()).switchPrefs.preferences.storage.putBoolean("PREF_CONFIRM_SWITCH", z);
                return;
            case 3:
                SwitchIpBrariRixDialog switchIpBrariRixDialog = (SwitchIpBrariRixDialog) this.owner;
                ((ConnectViewModel) switchIpBrariRixDialog.viewModel.getValue()).serverPrefs.preferences.storage.putBoolean("PREF_CONFIRM_SWITCH_IP_PROXY_HUB", z);
                return;
            default:
                FavoriteConfirmDialog favoriteConfirmDialog = (FavoriteConfirmDialog) this.owner;
                ((ProxyViewModel) favoriteConfirmDialog.viewModel.getValue()).getPreferences().preferences.storage.putBoolean("PREF_CONFIRM_FAVORITE", z);
                return;
        }
    }
}
