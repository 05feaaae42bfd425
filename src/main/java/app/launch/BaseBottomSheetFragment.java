/*
 * Base class for data-bound bottom sheets. onCreate applies the sheet theme. onCreateView inflates
 * getLayoutResId into binding, makes the dialog window title-less, transparent and dimmed, and
 * then calls setupView. onCreateDialog attaches BottomSheetShowListener, which opens the sheet
 * fully expanded once it is shown. View models get their creation extras from
 * BaseBindingFragment.viewModelExtras, and clickEnabled follows pause and resume.
 */
package app.launch;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.SavedStateHandleSupport;
import androidx.lifecycle.viewmodel.CreationExtras;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import kotlin.jvm.internal.Intrinsics;

public abstract class BaseBottomSheetFragment<VB extends ViewDataBinding> extends BottomSheetDialogFragment implements View.OnClickListener {
    public VB binding;
    public boolean clickEnabled = true;

    public abstract int getLayoutResId();

    public abstract void setupView();

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Style 0 is STYLE_NORMAL, so only the theme changes the dialog's look.
        setStyle(0, com.brarerex.android.client.R.style.Theme_BottomSheetDialog);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        SavedStateHandleSupport.enableSavedStateHandles(this);
    }

    @Override
    public CreationExtras getDefaultViewModelCreationExtras() {
        return BaseBindingFragment.viewModelExtras(this);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup viewGroup, Bundle bundle) {
        // attachToParent is false because the dialog fragment places the returned root itself.
        VB inflatedBinding = DataBindingUtil.inflate(inflater, getLayoutResId(), viewGroup, false);
        this.binding = inflatedBinding;
        Dialog dialog = getDialog();
        Window window = null;
        if ((dialog != null ? dialog.getWindow() : null) != null) {
            Dialog dialog2 = getDialog();
            if (!(dialog2 == null || (window = dialog2.getWindow()) == null)) {
                // Feature 1 is FEATURE_NO_TITLE, and window features must be requested before the
                // window's content is added.
                window.requestFeature(1);
            }
            Dialog dialog3 = getDialog();
            Window window2 = dialog3 != null ? dialog3.getWindow() : null;
            if (window2 != null) {
                // A transparent window background leaves only the layout's own background visible,
                // and 0.8 darkens what lies behind the sheet.
                window2.setBackgroundDrawable(new ColorDrawable(0));
            }
            Dialog dialog4 = getDialog();
            Window window3 = dialog4 != null ? dialog4.getWindow() : null;
            if (window3 != null) {
                window3.setDimAmount(0.8f);
            }
        }
        // setupView runs before the root is returned, so it can use getBinding, but requireView
        // would still fail at this point.
        setupView();
        getBinding();
        return getBinding().getRoot();
    }

    @Override
    public final void onPause() {
        super.onPause();
        this.clickEnabled = false;
    }

    @Override
    public void onResume() {
        super.onResume();
        this.clickEnabled = true;
    }

    @Override
    public final Dialog onCreateDialog(Bundle bundle) {
        Dialog dialog = super.onCreateDialog(bundle);
        // The listener reads the parent of the fragment's view, which exists only once the dialog
        // is showing.
        dialog.setOnShowListener(new BottomSheetShowListener(this));
        return dialog;
    }

    public final VB getBinding() {
        VB viewBinding = this.binding;
        if (viewBinding != null) {
            return viewBinding;
        }
        Intrinsics.throwUninitializedPropertyAccessException("binding");
        throw null;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        if (this.clickEnabled) {
            view.getId();
        }
    }
}
