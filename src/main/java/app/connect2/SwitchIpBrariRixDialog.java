/*
 * Confirmation dialog for switching IP now. The switch-now button calls connectTo(null) on
 * ConnectViewModel and dismisses, just as QuickConnectDialog does, and the close button only
 * dismisses. Its checkbox is stored under PREF_CONFIRM_SWITCH_IP_PROXY_HUB through the view
 * model's serverPrefs, using ConfirmCheckListener mode 3.
 */
package app.connect2;

import androidx.lifecycle.ViewModelLazy;
import androidx.lifecycle.u0;

import kotlin.collections.CollectionsKt;
import app.databinding.SwitchNowDialogBinding;
import app.filter.lambda.DependencyProvider;
import app.filter.lambda.ScreenDependencyProvider;
import app.filter.lambda.ViewModelOwnerSupplier;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.jvm.internal.Reflection;

import com.google.android.material.button.MaterialButton;
import com.brarerex.android.client.R;

import java.util.List;

public final class SwitchIpBrariRixDialog extends HiltBasePreferenceFragment<SwitchNowDialogBinding> {
    public final int layoutId;
    public final ViewModelLazy viewModel;

    public SwitchIpBrariRixDialog() {
        u0 dispatchTask = new u0(10, this);
        DependencyProvider dependencyProvider = new DependencyProvider(7, dispatchTask);
        // The NONE thread-safety mode leaves the lazy unsynchronized, so it is read from a single
        // thread; ViewModelLazy resolves ConnectViewModel only on the first getValue().
        Lazy lazy = LazyKt.lazy(LazyThreadSafetyMode.NONE, dependencyProvider);
        this.viewModel = new ViewModelLazy(Reflection.getOrCreateKotlinClass(ConnectViewModel.class), new ViewModelOwnerSupplier(lazy, 12), new ScreenDependencyProvider(this, 6, lazy), new ViewModelOwnerSupplier(lazy, 13));
        this.layoutId = R.layout.dialog_switch_ip_proxy_hub;
    }

    @Override
    public final List getClickableViews(SwitchNowDialogBinding viewBinding) {
        SwitchNowDialogBinding binding = (SwitchNowDialogBinding) viewBinding;
        return CollectionsKt.listOf((Object[]) new MaterialButton[]{binding.buttonSwitchNow, binding.buttonClose});
    }

    @Override
    public final int getLayoutResId() {
        return this.layoutId;
    }

    @Override
    public final void onItemClick(int i) {
        // Ids other than these two buttons are ignored, and the dialog stays open.
        if (i == R.id.buttonSwitchNow) {
            ((ConnectViewModel) this.viewModel.getValue()).connectTo(null);
            dismiss();
        } else if (i == R.id.buttonClose) {
            dismiss();
        }
    }

    @Override
    public final void setupView() {
        ((SwitchNowDialogBinding) getBinding()).checkBox.setOnCheckedChangeListener(
                new ConfirmCheckListener(this, 3));
    }
}
