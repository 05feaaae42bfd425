package app.connect2;

import android.os.BaseBundle;

import androidx.lifecycle.ViewModelLazy;
import androidx.lifecycle.u0;

import app.collections.CollectionsKt;
import app.databinding.ReconnectDialogBinding;
import app.errors.MessagingErrors;
import app.filter.lambda.DependencyProvider;
import app.filter.lambda.ScreenDependencyProvider;
import app.filter.lambda.ViewModelOwnerSupplier;
import app.fragment.BaseFragment;
import app.lazy.Lazy;
import app.lazy.LazyMode;
import app.lazy.ResultKt;
import app.reflect.Reflection;
import app.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.brarerex.android.client.R;

import java.util.List;

public final class ReconnectDirectDialog extends HiltBaseDialogFragment<ReconnectDialogBinding> {
    public final int layoutId;
    public final ViewModelLazy viewModel;

    /**
     * As in the other confirm dialogs, ConnectViewModel is resolved only on the first getValue()
     * call.
     */
    public ReconnectDirectDialog() {
        u0 dispatchTask = new u0(8, this);
        DependencyProvider dependencyProvider = new DependencyProvider(5, dispatchTask);
        Lazy lazy = ResultKt.lazy(LazyMode.NONE, dependencyProvider);
        this.viewModel = new ViewModelLazy(Reflection.getOrCreateKotlinClass(ConnectViewModel.class), new ViewModelOwnerSupplier(lazy, 8), new ScreenDependencyProvider(this, 4, lazy), new ViewModelOwnerSupplier(lazy, 9));
        this.layoutId = R.layout.dialog_reconnect_direct;
    }

    @Override
    public final List getClickableViews(ViewBinding viewBinding) {
        ReconnectDialogBinding binding = (ReconnectDialogBinding) viewBinding;
        return CollectionsKt.listOf((Object[]) new MaterialButton[]{binding.buttonReconnect, binding.buttonClose});
    }

    @Override
    public final int getLayoutResId() {
        return this.layoutId;
    }

    @Override
    public final void onItemClick(int i) {
        // The action goes to the parent only when the parent is a ConnectFragment. With any other
        // parent, or none, reconnect just dismisses.
        if (i == R.id.buttonReconnect) {
            BaseFragment parent = this.parentFragment;
            ConnectFragment connectFragment = null;
            if (parent instanceof ConnectFragment) {
                connectFragment = (ConnectFragment) parent;
            }
            if (connectFragment != null) {
                BaseBundle arguments = this.arguments;
                // With no arguments, the error goes through MessagingErrors.illegalState. The
                // return then skips dismiss, so the dialog stays open if that call returns.
                if (arguments == null) {
                    MessagingErrors.illegalState(this, " does not have any arguments.", "Fragment ");
                    return;
                }
                String string = arguments.getString("arg_action");
                // A missing "arg_action" becomes an empty string, so handleAction never receives
                // null.
                if (string == null) {
                    string = "";
                }
                connectFragment.handleAction(string);
            }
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
