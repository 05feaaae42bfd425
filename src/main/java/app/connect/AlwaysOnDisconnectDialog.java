/*
 * Confirmation dialog for an always-on VPN disconnect, built on the save-confirm layout with its
 * title, message and two buttons relabelled in setupView. A confirm tap posts a fragment result
 * under "always_on_disconnect_dialog" to the parent fragment manager and closes the dialog; the
 * other buttons only close it.
 */
package app.connect;

import android.os.Bundle;

import com.google.android.material.button.MaterialButton;
import com.brarerex.android.client.R;

import app.databinding.SaveConfirmDialogBinding;
import app.launch.CenterDialogFragment;
import java.util.List;

import kotlin.collections.ArraysKt;

public final class AlwaysOnDisconnectDialog extends CenterDialogFragment<SaveConfirmDialogBinding> {
    public final int layoutId = R.layout.dialog_confirm_save;

    @Override
    public final List getClickableViews(SaveConfirmDialogBinding viewBinding) {
        SaveConfirmDialogBinding saveConfirmDialogBinding = (SaveConfirmDialogBinding) viewBinding;
        // These three buttons are the views whose ids onItemClick tells apart.
        return ArraysKt.asList(new MaterialButton[]{saveConfirmDialogBinding.buttonSave, saveConfirmDialogBinding.buttonDontSave, saveConfirmDialogBinding.buttonClose});
    }

    @Override
    public final int getLayoutResId() {
        return this.layoutId;
    }

    @Override
    public final void onItemClick(int i) {
        if (i == R.id.buttonSave) {
            // The bundle is empty, so only the key carries meaning to a listener; cancel and close
            // dismiss without posting any result.
            getParentFragmentManager().setFragmentResult("always_on_disconnect_dialog", new Bundle());
            dismiss();
        } else if (i == R.id.buttonDontSave || i == R.id.buttonClose) {
            dismiss();
        }
    }

    /**
     * buttonSave is relabelled to open settings and buttonDontSave to cancel, so in onItemClick
     * the save id means confirm and the don't-save id means cancel.
     */
    @Override
    public final void setupView() {
        ((SaveConfirmDialogBinding) getBinding()).textTitle.setText(R.string.label_always_on_disconnect_title);
        ((SaveConfirmDialogBinding) getBinding()).textMessage.setText(R.string.message_always_on_disconnect);
        ((SaveConfirmDialogBinding) getBinding()).buttonSave.setText(R.string.label_open_settings);
        ((SaveConfirmDialogBinding) getBinding()).buttonDontSave.setText(R.string.cancel);
    }
}
