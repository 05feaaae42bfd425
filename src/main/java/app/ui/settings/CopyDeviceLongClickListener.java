/*
 * Handles long presses on device rows by giving haptic feedback and copying the shown device name
 * or key to the clipboard, with a confirmation message. The type picks both the field and the
 * fragment class the stored fragment is cast to, so it must match the fragment the listener was
 * created with.
 */
package app.ui.settings;

import android.view.View;

import app.databinding.AccountFragmentBinding;
import app.databinding.ConnectHomeBinding;
import app.launch.BaseBindingFragment;
import app.util.DeviceUtils;

import com.brarerex.android.client.R;
import com.brarerex.android.client.screen.proxy_hub.BrariRixFragment;
import com.brarerex.android.client.screen.settings.SettingsFragment;
import com.brarerex.android.domain.model.UIMessage;

import kotlin.text.StringsKt;

public final class CopyDeviceLongClickListener implements View.OnLongClickListener {
    // 0 and 1 copy the device name and key in the settings screen, any other value the device name in the proxy hub.
    public final int type;
    public final BaseBindingFragment fragment;

    public CopyDeviceLongClickListener(BaseBindingFragment baseBindingFragment, int i) {
        this.type = i;
        this.fragment = baseBindingFragment;
    }

    @Override
    public final boolean onLongClick(View view) {
        switch (this.type) {
            case 0: {
                SettingsFragment settingsFragment = (SettingsFragment) this.fragment;
                // Feedback constant 0 is the standard long-press haptic, played before copying so
                // the press is felt even when nothing ends up being copied.
                view.performHapticFeedback(0);
                String label = settingsFragment.getString(R.string.label_device);
                settingsFragment.copyToClipboard(label, R.string.message_device_name_copied, ((AccountFragmentBinding) settingsFragment.getBinding()).deviceText.getEndText());
                // Returning true consumes the long press, so the view does not also treat it as a
                // normal click.
                return true;
            }
            case 1: {
                SettingsFragment settingsFragment = (SettingsFragment) this.fragment;
                view.performHapticFeedback(0);
                String label = settingsFragment.getString(R.string.label_device_key);
                settingsFragment.copyToClipboard(label, R.string.message_device_key_copied, ((AccountFragmentBinding) settingsFragment.getBinding()).deviceKeyText.getEndText());
                return true;
            }
            // Here the fragment must be a BrariRixFragment; passing a SettingsFragment with a type
            // other than 0 or 1 fails the cast with a ClassCastException.
            default: {
                BrariRixFragment brariRixFragment = (BrariRixFragment) this.fragment;
                view.performHapticFeedback(0);
                String label = brariRixFragment.getString(R.string.label_device);
                // Surrounding whitespace is trimmed first, so a row showing only spaces counts as
                // blank.
                String deviceName = StringsKt.trim(((ConnectHomeBinding) brariRixFragment.getBinding()).deviceText.getEndText()).toString();
                // A blank name copies nothing and shows no message, yet the press is still
                // consumed because true is returned below.
                if (!StringsKt.isBlank(deviceName)) {
                    DeviceUtils.copyToClipboard(brariRixFragment.requireContext(), label, deviceName);
                    brariRixFragment.showMessage(new UIMessage.TextRes(R.string.message_device_name_copied), false);
                }
                return true;
            }
        }
    }
}
