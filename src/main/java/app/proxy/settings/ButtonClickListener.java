/*
 * Handles clicks for several settings-screen views, with the action code fixed when the listener
 * is built. Action 0 validates the delay and maximum-refresh fields and, when both pass, opens the
 * save confirmation dialog. Actions 1 and 2 open the system VPN settings. Any other code navigates
 * to the split-tunnel screen.
 */
package app.proxy.settings;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.brarerex.android.client.R;
import com.brarerex.android.domain.model.UIMessage;

import app.databinding.AutoSettingsBinding;

import java.util.Arrays;

import androidx.navigation.fragment.NavHostFragment;
import kotlin.text.StringsKt;

public final class ButtonClickListener implements View.OnClickListener {
    public final int action;
    public final ProxySettingsFragment fragment;

    public ButtonClickListener(ProxySettingsFragment proxySettingsFragment, int action) {
        this.action = action;
        this.fragment = proxySettingsFragment;
    }

    @Override
    public final void onClick(View view) {
        int action = this.action;
        ProxySettingsFragment fragment = this.fragment;
        switch (action) {
            case 0:
                // toIntOrNull returns null for empty or non-numeric text such as "" or "12a", and
                // that leads to the delay error message.
                Integer delay = StringsKt.toIntOrNull(((AutoSettingsBinding) fragment.getBinding()).delayEdit.getText().toString());
                if (delay != null) {
                    kotlin.ranges.IntRange delayRange = new kotlin.ranges.IntRange(1, 30000);
                    int delayValue = delay;
                    // The accepted delay range is 1 to 30000 inclusive: 0 and 30001 both fail. The
                    // delay is checked first, so a bad delay is the only error reported even if
                    // the refresh field is also bad.
                    if (1 <= delayValue && delayValue <= delayRange.getLast()) {
                        Integer maxRefresh = StringsKt.toIntOrNull(((AutoSettingsBinding) fragment.getBinding()).maxRefreshEdit.getText().toString());
                        if (maxRefresh != null) {
                            kotlin.ranges.IntRange maxRefreshRange = new kotlin.ranges.IntRange(1, 10000);
                            int maxRefreshValue = maxRefresh;
                            // The accepted maximum refresh range is 1 to 10000 inclusive: 10000
                            // passes and 10001 fails. Only when both values pass is the
                            // confirmation dialog shown, under a fixed tag.
                            if (1 <= maxRefreshValue && maxRefreshValue <= maxRefreshRange.getLast()) {
                                (new ConfirmSaveDialog()).show(fragment.getChildFragmentManager(), "ConfirmSaveChangeProxySettingsDialog");
                                return;
                            }
                        }
                        // Reached when the delay is valid but the maximum refresh is missing,
                        // non-numeric or out of range.
                        fragment.showMessage(new UIMessage.TextRes(R.string.message_maximum_refresh_validate_input), true);
                        return;
                    }
                }
                fragment.showMessage(new UIMessage.TextRes(R.string.message_delay_time_validate_input), true);
                return;
            case 1:
                // Actions 1 and 2 do the same thing.
                fragment.startActivity(new Intent("android.settings.VPN_SETTINGS"));
                return;
            case 2:
                fragment.startActivity(new Intent("android.settings.VPN_SETTINGS"));
                return;
            default:
                // An empty pair array gives an empty bundle, so the split-tunnel destination
                // receives no arguments.
                kotlin.Pair[] goToSplitParams = new kotlin.Pair[0];
                Bundle bundle = androidx.core.os.BundleKt.bundleOf(Arrays.copyOf(goToSplitParams, goToSplitParams.length));
                // Any exception thrown by navigation is swallowed, for example a missing nav
                // controller or destination, so the click then has no effect.
                try {
                    NavHostFragment.findNavController(fragment).navigate(R.id.goToSplitTunnel, bundle);

                    return;
                } catch (Exception e) {
                    // navigation failures are ignored
                    return;
                }
        }
    }
}
