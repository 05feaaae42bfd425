/*
 * Confirmation dialog for a direct reconnect that hands the chosen action back to its parent
 * ConnectFragment. On reconnect it reads the string argument arg_action, passes it to the parent's
 * handleAction and then dismisses; the close button only dismisses. The checkbox writes
 * PREF_CONFIRM_RECONNECT_DIRECT via ConfirmCheckListener mode 1. The dialog therefore relies on
 * being shown as a child of ConnectFragment with its arguments set.
 */
package app.connect2;

import android.os.BaseBundle;

import androidx.lifecycle.ViewModelLazy;
import androidx.lifecycle.u0;

import kotlin.collections.CollectionsKt;
import app.databinding.ReconnectDialogBinding;
import app.filter.lambda.DependencyProvider;
import app.filter.lambda.ScreenDependencyProvider;
import app.filter.lambda.ViewModelOwnerSupplier;
import androidx.fragment.app.Fragment;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.jvm.internal.Reflection;

import com.google.android.material.button.MaterialButton;
import com.brarerex.android.client.R;

import java.util.List;

public final class ReconnectDirectDialog extends HiltBaseDialogFragment<ReconnectDialogBinding> {
    public final int layoutId;
    public final ViewModelLazy viewModel;

    public ReconnectDirectDialog() {
        u0 dispatchTask = new u0(8, this);
        DependencyProvider dependencyProvider = new DependencyProvider(5, dispatchTask);
        // This is an unsynchronized lazy, so it is read on one thread only; ConnectViewModel is
        // created on the first getValue().
        Lazy lazy = LazyKt.lazy(LazyThreadSafetyMode.NONE, dependencyProvider);
        this.viewModel = new ViewModelLazy(Reflection.getOrCreateKotlinClass(ConnectViewModel.class), new ViewModelOwnerSupplier(lazy, 8), new ScreenDependencyProvider(this, 4, lazy), new ViewModelOwnerSupplier(lazy, 9));
        this.layoutId = R.layout.dialog_reconnect_direct;
    }

    @Override
    public final List getClickableViews(ReconnectDialogBinding viewBinding) {
        ReconnectDialogBinding binding = (ReconnectDialogBinding) viewBinding;
        return CollectionsKt.listOf((Object[]) new MaterialButton[]{binding.buttonReconnect, binding.buttonClose});
    }

    @Override
    public final int getLayoutResId() {
        return this.layoutId;
    }

    @Override
    public final void onItemClick(int i) {
        if (i == R.id.buttonReconnect) {
            Fragment parent = getParentFragment();
            ConnectFragment connectFragment = null;
            // If the parent is missing or of another type, the action is skipped, but the dialog
            // still dismisses below.
            if (parent instanceof ConnectFragment) {
                connectFragment = (ConnectFragment) parent;
            }
            if (connectFragment != null) {
                BaseBundle arguments = getArguments();
                // With no arguments this throws IllegalStateException, as requireArguments() does,
                // before dismiss.
                if (arguments == null) {
                    throw new IllegalStateException("Fragment " + this + " does not have any arguments.");
                }
                String string = arguments.getString("arg_action");
                // A missing arg_action becomes the empty string, so handleAction always receives a
                // non-null value, such as handleAction("").
                if (string == null) {
                    string = "";
                }
                connectFragment.handleAction(string);
            }
            // handleAction runs before dismiss, while this dialog is still attached to its parent.
            dismiss();
        } else if (i == R.id.buttonClose) {
            dismiss();
        }
    }

    @Override
    public final void setupView() {
        ((ReconnectDialogBinding) getBinding()).checkBox.setOnCheckedChangeListener(
                new ConfirmCheckListener(this, 1));
    }
}
