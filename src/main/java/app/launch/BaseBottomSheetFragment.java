package app.launch;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import b5.q_2;

import g1.q0_2;

import na.k_2;

public abstract class BaseBottomSheetFragment<VB extends t0.f_2> extends q_2 implements View.OnClickListener {
    public t0.f_2 binding;
    public boolean clickEnabled = true;

    public abstract int getLayoutResId();

    public abstract void setupView();

    @Override
    public final void B(Bundle bundle) {
        super.B(bundle);
        if (q0_2.I(2)) {
            Log.d("FragmentManager", "Setting style and theme for DialogFragment " + this + " to 0, 2131952240");
        }
        o0 = 0;
        p0 = com.brarerex.android.client.R.style.Theme_BottomSheetDialog;
    }

    @Override
    public final View C(LayoutInflater inflater, ViewGroup viewGroup, Bundle bundle) {
        t0.f_2 inflatedBinding = t0.c_2.b(inflater, getLayoutResId(), viewGroup, false);
        this.binding = inflatedBinding;
        Dialog dialog = this.v0;
        Window window = null;
        // requestFeature(1) is FEATURE_NO_TITLE. It must run before the window's content is set,
        // or the platform throws. Each window access stays null-checked because v0 may be unset.
        if ((dialog != null ? dialog.getWindow() : null) != null) {
            Dialog dialog2 = this.v0;
            if (!(dialog2 == null || (window = dialog2.getWindow()) == null)) {
                window.requestFeature(1);
            }
            Dialog dialog3 = this.v0;
            Window window2 = dialog3 != null ? dialog3.getWindow() : null;
            if (window2 != null) {
                // A transparent window background with 0.8 dim leaves only the layout visible over
                // a darkened screen.
                window2.setBackgroundDrawable(new ColorDrawable(0));
            }
            Dialog dialog4 = this.v0;
            Window window3 = dialog4 != null ? dialog4.getWindow() : null;
            if (window3 != null) {
                window3.setDimAmount(0.8f);
            }
        }
        setupView();
        // getBinding() never returns null; it throws when binding is unset, so it relies on the
        // assignment above.
        getBinding();
        return getBinding().d;
    }

    @Override
    public final void H() {
        this.R = true;
        this.clickEnabled = false;
    }

    @Override
    public void I() {
        this.R = true;
        this.clickEnabled = true;
    }

    @Override
    public final Dialog Z(Bundle bundle) {
        Dialog dialog = super.Z(bundle);
        // Sheet styling runs from the show listener, once the dialog is being shown.
        dialog.setOnShowListener(new BottomSheetShowListener(this));
        return dialog;
    }

    /**
     * This never returns null; an unset binding always ends in a thrown exception.
     */
    public final t0.f_2 getBinding() {
        t0.f_2 viewBinding = this.binding;
        if (viewBinding != null) {
            return viewBinding;
        }
        k_2.h("binding");
        throw null;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        if (this.clickEnabled) {
            view.getId();
        }
    }
}
