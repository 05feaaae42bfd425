/*
 * Non-cancellable centered dialog asking for install permission. Its two buttons report "close" or
 * "open_settings" as a fragment result to the parent fragment manager and then dismiss the dialog.
 */
package forceupdate;

import android.app.Dialog;
import android.os.Bundle;

import com.google.android.material.button.MaterialButton;
import com.brarerex.android.client.R;

import java.util.List;

import androidx.core.os.BundleKt;

import kotlin.Pair;
import kotlin.collections.CollectionsKt;

import app.databinding.OpenSettingsDialogBinding;

import app.launch.CenterDialogFragment;

public final class InstallPermissionDialogFragment extends CenterDialogFragment<OpenSettingsDialogBinding> {
    public final int layoutId;

    public InstallPermissionDialogFragment() {
        this.layoutId = R.layout.dialog_install_update_permission;
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Set on the fragment and, when a dialog already exists, on the dialog as well, so back
        // and outside taps cannot dismiss it.
        setCancelable(false);
        Dialog dialog = getDialog();
        if (dialog != null) {
            dialog.setCancelable(false);
        }
    }

    @Override
    public final List getClickableViews(OpenSettingsDialogBinding viewBinding) {
        OpenSettingsDialogBinding binding = (OpenSettingsDialogBinding) viewBinding;
        // Only these two buttons are routed to onItemClick.
        return CollectionsKt.listOf(new MaterialButton[]{binding.buttonClose, binding.buttonOpenSettings});
    }

    @Override
    public final int getLayoutResId() {
        return this.layoutId;
    }

    @Override
    public final void onItemClick(int id) {
        if (id == R.id.buttonClose) {
            // Listeners must register on the parent fragment manager under this same key and read
            // the "action" entry.
            getParentFragmentManager().setFragmentResult("install_update_permission_dialog", BundleKt.bundleOf(new Pair("action", "close")));
            dismiss();
        } else if (id == R.id.buttonOpenSettings) {
            getParentFragmentManager().setFragmentResult("install_update_permission_dialog", BundleKt.bundleOf(new Pair("action", "open_settings")));
            // Clicks from any other id are ignored and leave the dialog open.
            dismiss();
        }
    }

    @Override
    public final void setupView() {
    }
}
