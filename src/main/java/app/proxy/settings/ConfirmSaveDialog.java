/*
 * Shows a centered confirmation dialog with save, close and don't-save buttons. Only save posts
 * the "confirm_save_settings" result to the parent fragment manager. All three buttons dismiss the
 * dialog.
 */
package app.proxy.settings;

import android.os.Bundle;

import app.launch.CenterDialogFragment;

import com.google.android.material.button.MaterialButton;

import app.databinding.SaveConfirmDialogBinding;

import java.util.List;

public final class ConfirmSaveDialog extends CenterDialogFragment<SaveConfirmDialogBinding> {
    public final int layoutRes;

    public ConfirmSaveDialog() {
        this.layoutRes = com.brarerex.android.client.R.layout.dialog_confirm_save;
    }

    @Override
    public final List getClickableViews(SaveConfirmDialogBinding viewBinding) {
        SaveConfirmDialogBinding binding = (SaveConfirmDialogBinding) viewBinding;
        // Only these three buttons are registered, so their ids are the only ones onItemClick
        // expects.
        MaterialButton[] buttons = new MaterialButton[] {binding.buttonSave, binding.buttonClose, binding.buttonDontSave};
        return kotlin.collections.ArraysKt.asList(buttons);
    }

    @Override
    public final int getLayoutResId() {
        return this.layoutRes;
    }

    @Override
    public final void onItemClick(int viewId) {
        if (viewId != com.brarerex.android.client.R.id.buttonClose) {
            if (viewId != com.brarerex.android.client.R.id.buttonDontSave) {
                if (viewId == com.brarerex.android.client.R.id.buttonSave) {
                    // The bundle is empty: the result key alone signals confirmation. It is posted
                    // before dismiss, so the parent gets it even as the dialog closes.
                    Bundle bundle = new Bundle();
                    getParentFragmentManager().setFragmentResult("confirm_save_settings", bundle);
                    dismiss();
                    return;
                }
                // Any id other than the three buttons is ignored and the dialog stays open.
                return;
            }
            dismiss();
            return;
        }
        dismiss();

    }

    @Override
    public final void setupView() {
    }
}
