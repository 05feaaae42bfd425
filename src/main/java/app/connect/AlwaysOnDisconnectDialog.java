package app.connect;

import android.os.Bundle;

import com.google.android.material.button.MaterialButton;
import com.brarerex.android.client.R;

import app.databinding.SaveConfirmDialogBinding;
import app.launch.CenterDialogFragment;
import java.util.List;

/**
 * Reuses the save / don't-save / close confirm layout, with the save button relabelled to open
 * settings.
 */
public final class AlwaysOnDisconnectDialog extends CenterDialogFragment<SaveConfirmDialogBinding> {
    public final int layoutId = R.layout.dialog_confirm_save;

    @Override
    public final List getClickableViews(t0.f_2 viewBinding) {
        SaveConfirmDialogBinding saveConfirmDialogBinding = (SaveConfirmDialogBinding) viewBinding;
        // These are exactly the three buttons whose ids onItemClick handles; any other id is
        // ignored.
        return y9.k_2.t(new MaterialButton[]{saveConfirmDialogBinding.buttonSave, saveConfirmDialogBinding.buttonDontSave, saveConfirmDialogBinding.buttonClose});
    }

    @Override
    public final int getLayoutResId() {
        return this.layoutId;
    }

    @Override
    public final void onItemClick(int i) {
        // Only the save button passes the "always_on_disconnect_dialog" key with an empty Bundle
        // before the closing call. Don't-save and close run only the closing call.
        if (i == R.id.buttonSave) {
            n().Z("always_on_disconnect_dialog", new Bundle());
            X();
        } else if (i == R.id.buttonDontSave || i == R.id.buttonClose) {
            X();
        }
    }

    @Override
    public final void setupView() {
        ((SaveConfirmDialogBinding) getBinding()).textTitle.setText(R.string.label_always_on_disconnect_title);
        ((SaveConfirmDialogBinding) getBinding()).textMessage.setText(R.string.message_always_on_disconnect);
        ((SaveConfirmDialogBinding) getBinding()).buttonSave.setText(R.string.label_open_settings);
        ((SaveConfirmDialogBinding) getBinding()).buttonDontSave.setText(R.string.cancel);
    }
}
