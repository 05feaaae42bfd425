/*
 * Confirmation dialog that asks whether to apply split tunneling now. It fills a shared
 * confirm-save layout with split tunnel texts and maps button clicks to dialog results. Apply
 * posts the fragment result request_apply_split_tunnel to the parent fragment manager and
 * dismisses. Close and later only dismiss.
 */
package app.auth.sync;

import android.os.Bundle;

import app.launch.CenterDialogFragment;
import kotlin.collections.CollectionsKt;

import com.google.android.material.button.MaterialButton;
import com.brarerex.android.client.R;

import app.databinding.SaveConfirmDialogBinding;

import java.util.List;

public final class SaveSplitTunnelDialog
        extends CenterDialogFragment<SaveConfirmDialogBinding> {

    public final int layoutId = R.layout.dialog_confirm_save;
    @Override
    public final int getLayoutResId() {
        return layoutId;
    }

    @Override
    public final void setupView() {
        getBinding().textTitle.setText(R.string.label_apply_split_tunneling_now);
        getBinding().textMessage.setText(R.string.message_apply_split_tunneling_now);
        getBinding().buttonSave.setText(R.string.label_apply_now);
        getBinding().buttonDontSave.setText(R.string.label_later);
    }

    /**
     * These three buttons are the views the base dialog treats as clickable. Their ids are what
     * onItemClick receives.
     */
    @Override
    public final List getClickableViews(SaveConfirmDialogBinding binding) {
        return CollectionsKt.listOf(new MaterialButton[]{
                ((SaveConfirmDialogBinding)binding).buttonSave,
                ((SaveConfirmDialogBinding)binding).buttonClose,
                ((SaveConfirmDialogBinding)binding).buttonDontSave
        });
    }

    @Override
    public final void onItemClick(int id) {
        if (id == R.id.buttonSave) {
            // The result carries an empty bundle, so the listener registered under this key gets
            // only the signal. The result is posted before dismiss.
            getParentFragmentManager().setFragmentResult("request_apply_split_tunnel", new Bundle());
            dismiss();
        } else if (id == R.id.buttonClose || id == R.id.buttonDontSave) {
            dismiss();
        }
    }
}
