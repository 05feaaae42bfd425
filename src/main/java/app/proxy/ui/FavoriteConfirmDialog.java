package app.proxy.ui;

import android.os.Bundle;

import androidx.lifecycle.ViewModelLazy;

import app.connect.ProxyViewModel;
import app.connect2.ConfirmCheckListener;
import app.databinding.SaveDialogBinding;
import app.launch.CenterDialogFragment;

import com.brarerex.android.client.R;
import com.google.android.material.button.MaterialButton;

import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Reflection;

/**
 * Asks before a favourite is removed. Remove posts an empty "REQUEST_KEY_UNFAVORITE" result on the
 * FragmentManager the dialog was shown on; the checkbox turns the question off for later removals
 * (PREF_CONFIRM_FAVORITE, written through the activity's ProxyViewModel).
 */
public final class FavoriteConfirmDialog extends CenterDialogFragment<SaveDialogBinding> {
    public final ViewModelLazy viewModel = new ViewModelLazy(Reflection.getOrCreateKotlinClass(ProxyViewModel.class),
            () -> requireActivity().getViewModelStore(),
            () -> requireActivity().getDefaultViewModelProviderFactory(),
            () -> requireActivity().getDefaultViewModelCreationExtras());

    @Override
    public final int getLayoutResId() {
        return R.layout.dialog_remove_favorite;
    }

    @Override
    public final List getClickableViews(SaveDialogBinding binding) {
        return CollectionsKt.listOf(new MaterialButton[]{binding.buttonSave, binding.buttonClose});
    }

    @Override
    public final void setupView() {
        getBinding().checkBox.setOnCheckedChangeListener(new ConfirmCheckListener(this, 4));
    }

    @Override
    public final void onItemClick(int viewId) {
        if (viewId == R.id.buttonSave) {
            getParentFragmentManager().setFragmentResult("REQUEST_KEY_UNFAVORITE", new Bundle());
            dismiss();
        } else if (viewId == R.id.buttonClose) {
            dismiss();
        }
    }
}
