/*
 * Confirmation dialog for switching IP. The switch button calls connectTo(null) on
 * ConnectViewModel and dismisses, while the close button only dismisses. The checkbox writes
 * PREF_CONFIRM_SWITCH through the view model's switchPrefs via ConfirmCheckListener mode 2.
 */
package app.connect2;

import androidx.lifecycle.ViewModelLazy;
import androidx.lifecycle.u0;

import kotlin.collections.CollectionsKt;
import app.databinding.SwitchDialogBinding;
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

public final class SwitchIpDialog extends HiltBaseSheetFragment<SwitchDialogBinding> {
    public final int layoutId;
    public final ViewModelLazy viewModel;

    public SwitchIpDialog() {
        u0 dispatchTask = new u0(9, this);
        DependencyProvider dependencyProvider = new DependencyProvider(6, dispatchTask);
        Lazy lazy = LazyKt.lazy(LazyThreadSafetyMode.NONE, dependencyProvider);
        // The view model is created on the first getValue(), which here happens only on a click or
        // a check change; the backing lazy uses NONE mode, so reads must stay on one thread.
        this.viewModel = new ViewModelLazy(Reflection.getOrCreateKotlinClass(ConnectViewModel.class), new ViewModelOwnerSupplier(lazy, 10), new ScreenDependencyProvider(this, 5, lazy), new ViewModelOwnerSupplier(lazy, 11));
        this.layoutId = R.layout.dialog_switch_ip;
    }

    @Override
    public final List getClickableViews(SwitchDialogBinding viewBinding) {
        SwitchDialogBinding binding = (SwitchDialogBinding) viewBinding;
        return CollectionsKt.listOf((Object[]) new MaterialButton[]{binding.buttonSwitch, binding.buttonClose});
    }

    @Override
    public final int getLayoutResId() {
        return this.layoutId;
    }

    @Override
    public final void onItemClick(int i) {
        // connectTo runs before dismiss; unknown ids do nothing.
        if (i == R.id.buttonSwitch) {
            ((ConnectViewModel) this.viewModel.getValue()).connectTo(null);
            dismiss();
        } else if (i == R.id.buttonClose) {
            dismiss();
        }
    }

    @Override
    public final void setupView() {
        ((SwitchDialogBinding) getBinding()).checkBox.setOnCheckedChangeListener(
                new ConfirmCheckListener(this, 2));
    }
}
