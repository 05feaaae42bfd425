package app.proxy.settings;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.brarerex.android.client.R;
import com.brarerex.android.domain.model.UIMessage;

import app.databinding.AutoSettingsBinding;

import java.util.Arrays;

import u6.t1_2;

/**
 * action selects the button's job. 0 validates and asks to confirm saving, 1 and 2 open the system
 * VPN settings, and any other value goes to split tunnel.
 */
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
                // The delay is checked first, so when both fields are bad only the delay message
                // shows. Text that does not parse, such as "abc", "0" or "30001", fails the delay
                // check.
                Integer delay = va.r_2.y0(((AutoSettingsBinding) fragment.getBinding()).delayEdit.getText().toString());
                if (delay != null) {
                    sa.a_2 delayRange = new sa.c_2(1, 30000, 1);
                    int delayValue = delay;
                    if (1 <= delayValue && delayValue <= delayRange.p) {
                        Integer maxRefresh = va.r_2.y0(((AutoSettingsBinding) fragment.getBinding()).maxRefreshEdit.getText().toString());
                        if (maxRefresh != null) {
                            sa.a_2 maxRefreshRange = new sa.c_2(1, 10000, 1);
                            int maxRefreshValue = maxRefresh;
                            // Max refresh must be 1 to 10000. If it does not parse or is out of
                            // range, the max refresh message is shown instead of the dialog.
                            if (1 <= maxRefreshValue && maxRefreshValue <= maxRefreshRange.p) {
                                (new ConfirmSaveDialog()).b0(fragment.k(), "ConfirmSaveChangeProxySettingsDialog");
                                return;
                            }
                        }
                        fragment.showMessage(new UIMessage.TextRes(R.string.message_maximum_refresh_validate_input), true);
                        return;
                    }
                }
                fragment.showMessage(new UIMessage.TextRes(R.string.message_delay_time_validate_input), true);
                return;
            case 1:
                fragment.V(new Intent("android.settings.VPN_SETTINGS"));
                return;
            case 2:
                fragment.V(new Intent("android.settings.VPN_SETTINGS"));
                return;
            default:
                x9.j_2[] goToSplitParams = new x9.j_2[0];
                // No params are passed, so the destination gets an empty bundle.
                Bundle bundle = t1_2.f(Arrays.copyOf(goToSplitParams, goToSplitParams.length));
                try {
                    t1_2.w(fragment).b(R.id.goToSplitTunnel, bundle);
                    return;
                } catch (Exception e) {
                    // navigation failures are ignored
                    return;
                }
        }
    }
}
