/*
 * Base class for data-bound dialogs that sit centred at full screen width with a height that wraps
 * their content. onCreateView inflates getLayoutResId into binding and makes the window
 * title-less, transparent, dimmed and centred. It also registers the views from getClickableViews
 * with onClick, and onStart then sets the window size. setupView runs from onViewCreated, and
 * onItemClick receives the clicked view's id. View models use the extras from
 * BaseBindingFragment.viewModelExtras.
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
import android.view.WindowManager;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.SavedStateHandleSupport;
import androidx.lifecycle.viewmodel.CreationExtras;
import androidx.fragment.app.DialogFragment;

import java.util.Iterator;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

public abstract class CenterDialogFragment<VB extends ViewDataBinding> extends DialogFragment implements View.OnClickListener {
    public VB binding;
    /**
     * Starts as false, unlike in BaseBindingFragment, so clicks are ignored until the first
     * onResume.
     */
    public boolean clickEnabled;

    public abstract int getLayoutResId();

    public abstract void setupView();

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
        Window window;
        VB inflatedBinding = DataBindingUtil.inflate(inflater, getLayoutResId(), viewGroup, false);
        this.binding = inflatedBinding;
        Dialog dialog = getDialog();
        WindowManager.LayoutParams layoutParams = null;
        if ((dialog != null ? dialog.getWindow() : null) != null) {
            Dialog dialog2 = getDialog();
            if (!(dialog2 == null || (window = dialog2.getWindow()) == null)) {
                // Feature 1 is FEATURE_NO_TITLE, and it must be requested before the window's
                // content is added.
                window.requestFeature(1);
            }
            Dialog dialog3 = getDialog();
            Window window2 = dialog3 != null ? dialog3.getWindow() : null;
            if (window2 != null) {
                // Color 0 is fully transparent, so only the layout's own background is drawn.
                window2.setBackgroundDrawable(new ColorDrawable(0));
            }
            Dialog dialog4 = getDialog();
            Window window3 = dialog4 != null ? dialog4.getWindow() : null;
            if (window3 != null) {
                // A dim amount of 0.7 darkens the content behind the dialog to 70 percent of full
                // black.
                window3.setDimAmount(0.7f);
            }
        }
        Dialog dialog5 = getDialog();
        if (dialog5 != null) {
            Window window4 = dialog5.getWindow();
            layoutParams = window4 != null ? window4.getAttributes() : null;
        }
        if (layoutParams != null) {
            // 17 is Gravity.CENTER, which centres the window both horizontally and vertically.
            layoutParams.gravity = 17;
        }
        Dialog dialog6 = getDialog();
        if (!(dialog6 == null || dialog6.getWindow() == null)) {
            Dialog dialog7 = getDialog();
            Window window5 = dialog7 != null ? dialog7.getWindow() : null;
            if (window5 != null) {
                // Writing the edited attributes back makes the window apply the new gravity.
                window5.setAttributes(layoutParams);
            }
        }
        // Each returned view gets this dialog as its click listener, and the default empty list
        // wires none.
        List clickableViews = getClickableViews(getBinding());
        if (!clickableViews.isEmpty()) {
            Iterator it = clickableViews.iterator();
            while (it.hasNext()) {
                ((View) it.next()).setOnClickListener(this);
            }
        }
        return getBinding().getRoot();
    }

    @Override
    public final void onPause() {
        super.onPause();
        this.clickEnabled = false;
    }

    @Override
    public final void onResume() {
        super.onResume();
        this.clickEnabled = true;
    }

    @Override
    public final void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            Window window = dialog.getWindow();
            if (window != null) {
                // -1 is MATCH_PARENT and -2 is WRAP_CONTENT, giving full width and content height.
                // This runs after super.onStart, which shows the dialog, so the size applies to
                // the visible window.
                window.setLayout(-1, -2);
            }
        }
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        // onViewCreated is final, so setupView is the only hook that runs at this point.
        setupView();
    }

    public void onItemClick(int i) {
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        if (this.clickEnabled) {
            // view is dereferenced without a null check, and onItemClick receives the id that
            // subclasses switch on.
            onItemClick(view.getId());
        }
    }

    public final VB getBinding() {
        VB viewBinding = this.binding;
        if (viewBinding != null) {
            return viewBinding;
        }
        Intrinsics.throwUninitializedPropertyAccessException("binding");
        throw null;
    }

    /**
     * The default empty list means no view is wired to onClick.
     */
    public List getClickableViews(VB viewBinding) {
        return CollectionsKt.emptyList();
    }
}
