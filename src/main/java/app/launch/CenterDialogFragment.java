package app.launch;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import g1.p_2;

import java.util.Iterator;
import java.util.List;

import na.k_2;

public abstract class CenterDialogFragment<VB extends t0.f_2> extends p_2 implements View.OnClickListener {
    public t0.f_2 binding;
    public boolean clickEnabled;

    public abstract int getLayoutResId();

    public abstract void setupView();

    @Override
    public final View C(LayoutInflater inflater, ViewGroup viewGroup, Bundle bundle) {
        Window window;
        t0.f_2 inflatedBinding = t0.c_2.b(inflater, getLayoutResId(), viewGroup, false);
        this.binding = inflatedBinding;
        Dialog dialog = this.v0;
        WindowManager.LayoutParams layoutParams = null;
        if ((dialog != null ? dialog.getWindow() : null) != null) {
            Dialog dialog2 = this.v0;
            if (!(dialog2 == null || (window = dialog2.getWindow()) == null)) {
                // requestFeature(1) is FEATURE_NO_TITLE. It must run before the window's content
                // is set, or the platform throws.
                window.requestFeature(1);
            }
            Dialog dialog3 = this.v0;
            Window window2 = dialog3 != null ? dialog3.getWindow() : null;
            if (window2 != null) {
                window2.setBackgroundDrawable(new ColorDrawable(0));
            }
            Dialog dialog4 = this.v0;
            Window window3 = dialog4 != null ? dialog4.getWindow() : null;
            if (window3 != null) {
                window3.setDimAmount(0.7f);
            }
        }
        Dialog dialog5 = this.v0;
        if (dialog5 != null) {
            Window window4 = dialog5.getWindow();
            layoutParams = window4 != null ? window4.getAttributes() : null;
        }
        if (layoutParams != null) {
            // 17 is Gravity.CENTER.
            layoutParams.gravity = 17;
        }
        Dialog dialog6 = this.v0;
        if (!(dialog6 == null || dialog6.getWindow() == null)) {
            Dialog dialog7 = this.v0;
            Window window5 = dialog7 != null ? dialog7.getWindow() : null;
            if (window5 != null) {
                // The attributes are set back so that the window applies the changed gravity.
                window5.setAttributes(layoutParams);
            }
        }
        // By default this list is y9.p_2.o. Subclasses override getClickableViews to choose which
        // views send clicks to onClick.
        List clickableViews = getClickableViews(getBinding());
        if (!clickableViews.isEmpty()) {
            Iterator it = clickableViews.iterator();
            while (it.hasNext()) {
                ((View) it.next()).setOnClickListener(this);
            }
        }
        return getBinding().d;
    }

    @Override
    public final void H() {
        this.R = true;
        this.clickEnabled = false;
    }

    @Override
    public final void I() {
        this.R = true;
        this.clickEnabled = true;
    }

    @Override
    public final void K() {
        super.K();
        Dialog dialog = this.v0;
        if (dialog != null) {
            Window window = dialog.getWindow();
            if (window != null) {
                // -1 is MATCH_PARENT for width and -2 is WRAP_CONTENT for height.
                window.setLayout(-1, -2);
            }
        }
    }

    @Override
    public final void M(View view, Bundle bundle) {
        setupView();
    }

    public void onItemClick(int i) {
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        if (this.clickEnabled) {
            onItemClick(view.getId());
        }
    }

    public final t0.f_2 getBinding() {
        t0.f_2 viewBinding = this.binding;
        if (viewBinding != null) {
            return viewBinding;
        }
        k_2.h("binding");
        throw null;
    }

    public List getClickableViews(t0.f_2 viewBinding) {
        return y9.p_2.o;
    }
}
