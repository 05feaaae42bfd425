/*
 * Copies the device name or the device key shown on the settings account screen to the clipboard
 * when its row is clicked, using the label and confirmation message that match the chosen field.
 */
package app.ui.settings;

import android.view.View;

import app.databinding.AccountFragmentBinding;

import com.brarerex.android.client.R;
import com.brarerex.android.client.screen.settings.SettingsFragment;

public final class CopyDeviceClickListener implements View.OnClickListener {
    // 0 copies the device name, any other value the device key.
    public final int type;
    public final SettingsFragment fragment;

    public CopyDeviceClickListener(SettingsFragment settingsFragment, int i) {
        this.type = i;
        this.fragment = settingsFragment;
    }

    @Override
    public final void onClick(View view) {
        if (this.type != 0) {
            String label = this.fragment.getString(R.string.label_device_key);
            // The copied text is the end text currently shown in the key row, so it is whatever
            // the binding displays at click time.
            this.fragment.copyToClipboard(label, R.string.message_device_key_copied, ((AccountFragmentBinding) this.fragment.getBinding()).deviceKeyText.getEndText());
        } else {
            String label = this.fragment.getString(R.string.label_device);
            this.fragment.copyToClipboard(label, R.string.message_device_name_copied, ((AccountFragmentBinding) this.fragment.getBinding()).deviceText.getEndText());
        }
    }
}
