/*
 * Confirmation dialog for a quick connect. The connect button asks ConnectViewModel to connect and
 * then closes the dialog, and the close button only closes it. Its checkbox writes
 * PREF_CONFIRM_CONNECT through ConfirmCheckListener mode 0. The view model is resolved lazily on
 * the first getValue(), so nothing is created until a click or a check change.
 */
package app.connect2;

import androidx.lifecycle.ViewModelLazy;
import androidx.lifecycle.u0;

import kotlin.collections.CollectionsKt;
import app.databinding.ConnectConfirmDialogBinding;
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

public final class QuickConnectDialog extends HiltBaseFragment<ConnectConfirmDialogBinding> {
    public final int layoutId;
    public final ViewModelLazy viewModel;

    public QuickConnectDialog() {
        u0 dispatchTask = new u0(7, this);
        DependencyProvider dependencyProvider = new DependencyProvider(4, dispatchTask);
        // LazyThreadSafetyMode.NONE skips locking, so this lazy value must be read from a single
        // thread.
        Lazy lazy = LazyKt.lazy(LazyThreadSafetyMode.NONE, dependencyProvider);
        this.viewModel = new ViewModelLazy(Reflection.getOrCreateKotlinClass(ConnectViewModel.class), new ViewModelOwnerSupplier(lazy, 6), new ScreenDependencyProvider(this, 3, lazy), new ViewModelOwnerSupplier(lazy, 7));
        this.layoutId = R.layout.dialog_quick_connect;
    }

    @Override
    public final List getClickableViews(ConnectConfirmDialogBinding viewBinding) {
        ConnectConfirmDialogBinding binding = (ConnectConfirmDialogBinding) viewBinding;
        // Only the two ids in this list are handled by onItemClick; the cast above changes nothing
        // on an already typed parameter.
        return CollectionsKt.listOf((Object[]) new MaterialButton[]{binding.buttonConnect, binding.buttonClose});
    }

    @Override
    public final int getLayoutResId() {
        return this.layoutId;
    }

    @Override
    public final void onItemClick(int i) {
        // Any other id falls through both branches and leaves the dialog open.
        if (i == R.id.buttonConnect) {
            ((ConnectViewModel) this.viewModel.getValue()).connectTo(null);
            dismiss();
        } else if (i == R.id.buttonClose) {
            dismiss();
        }
    }

    @Override
    public final void setupView() {
        ((ConnectConfirmDialogBinding) getBinding()).checkbox.setOnCheckedChangeListener(
                new ConfirmCheckListener(this, 0));
    }
}
