package forceupdate;

import android.app.Dialog;
import android.os.Bundle;

import com.google.android.material.button.MaterialButton;
import com.brarerex.android.client.R;

import java.util.List;

import u6.t1_2;

import x9.j_2;

import app.databinding.OpenSettingsDialogBinding;

import app.launch.CenterDialogFragment;

public final class InstallPermissionDialogFragment extends CenterDialogFragment<OpenSettingsDialogBinding> {
    public final int layoutId;

    public InstallPermissionDialogFragment() {
        this.layoutId = R.layout.dialog_install_update_permission;
    }

    @Override
    public final void B(Bundle bundle) {
        super.B(bundle);
        // setCancelable(false) stops the back key from closing the dialog, so the user must choose
        // a button.
        this.q0 = false;
        Dialog dialog = this.v0;
        if (dialog != null) {
            dialog.setCancelable(false);
        }
    }

    @Override
    public final List clickableViews(t0.f_2 viewBinding) {
        OpenSettingsDialogBinding binding = (OpenSettingsDialogBinding) viewBinding;
        // Only these two buttons are routed to onButtonClick.
        return y9.k_2.t(new MaterialButton[]{binding.buttonClose, binding.buttonOpenSettings});
    }

    @Override
    public final int getLayoutRes() {
        return this.layoutId;
    }

    @Override
    public final void onButtonClick(int id) {
        if (id == R.id.buttonClose) {
            // Both buttons send the same key and differ only in "action", so the receiver must
            // check that value. Any other id is ignored.
            n().Z("install_update_permission_dialog", t1_2.f(new j_2("action", "close")));
            X();
        } else if (id == R.id.buttonOpenSettings) {
            n().Z("install_update_permission_dialog", t1_2.f(new j_2("action", "open_settings")));
            X();
        }
    }

    @Override
    public final void onViewsReady() {
    }
}
