package app.launch;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.brarerex.android.client.screen.activity.MainActivity;
import com.brarerex.android.client.screen.container.ContainerFragment;
import com.brarerex.android.domain.model.UIMessage;

import app.connect.Outcome;

import g1.x_2;

import java.util.Iterator;
import java.util.List;
import java.util.WeakHashMap;

import n0.b0_2;
import n0.k0_2;

import na.k_2;

import q7.ViewModelProviderHelper;

public abstract class BaseBindingFragment<VB extends t0.f_2> extends x_2 implements View.OnClickListener {
    public t0.f_2 binding;
    public boolean clickEnabled = true;
    public final boolean insetsEnabled = true;

    public abstract int getLayoutResId();

    /**
     * Any exception from the call is printed and swallowed, so a failed action never reaches the
     * caller.
     */
    public static void dispatchAction(BaseBindingFragment baseBindingFragment, int i) {
        try {
            u6.t1_2.w(baseBindingFragment).b(i, null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Any exception here is dropped without logging.
     */
    public static void dismissSafely(AppViewModel appViewModel) {
        try {
            u6.t1_2.w(appViewModel).c();
        } catch (Exception unused) {
        }
    }

    @Override
    public View C(LayoutInflater inflater, ViewGroup viewGroup, Bundle bundle) {
        t0.f_2 inflatedBinding = t0.c_2.b(inflater, getLayoutResId(), viewGroup, false);
        this.binding = inflatedBinding;
        getBinding().h(r());
        // Each view from getClickableViews sends its clicks to onClick. The default list is
        // y9.p_2.o.
        Iterator it = getClickableViews(getBinding()).iterator();
        while (it.hasNext()) {
            ((View) it.next()).setOnClickListener(this);
        }
        e4.a_2.B(this, getBinding().d);
        setupListeners();
        // The insets listener is attached only when shouldApplyInsets() is true, which is the
        // default.
        if (shouldApplyInsets()) {
            View view = getBinding().d;
            c5.a_2 insetsListener = new c5.a_2(2, this);
            WeakHashMap weakHashMap = k0_2.a;
            b0_2.k(view, insetsListener);
        }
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

    public boolean shouldApplyInsets() {
        return this.insetsEnabled;
    }

    /**
     * insets.b becomes top padding and insets.d bottom padding. Left and right are set to 0,
     * overwriting any padding from the layout.
     */
    public void applyInsets(f0.c_2 insets) {
        View view = getBinding().d;
        int i = insets.b;
        view.setPadding(0, i, 0, insets.d);
    }

    public void setupListeners() {
    }

    public void setupView() {
    }

    @Override
    public void M(View view, Bundle bundle) {
        setupView();
    }

    public List getClickableViews(t0.f_2 viewBinding) {
        return y9.p_2.o;
    }

    public void onViewClicked(int i) {
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // A null view is ignored, and so is every click while clickEnabled is false.
        if (this.clickEnabled && view != null) {
            onViewClicked(view.getId());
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

    /**
     * z selects the error outcome; false shows the message as a success.
     */
    public void showMessage(UIMessage uIMessage, boolean z) {
        String text;
        x_2 parent = this.J;
        ContainerFragment containerFragment = null;
        // the nearest enclosing container shows the message itself
        while (true) {
            if (parent != null) {
                if (parent instanceof ContainerFragment) {
                    containerFragment = (ContainerFragment) parent;
                    break;
                }
                parent = parent.J;
            } else {
                break;
            }
        }
        if (containerFragment != null) {
            containerFragment.showMessage(uIMessage, z);
            return;
        }
        // With no container, Text and TextRes messages become a toast. Any other message type goes
        // to gc.g_2.s() and nothing is shown.
        if (uIMessage instanceof UIMessage.Text) {
            text = ((UIMessage.Text) uIMessage).getText();
        } else if (uIMessage instanceof UIMessage.TextRes) {
            text = p(((UIMessage.TextRes) uIMessage).getResId());
        } else {
            gc.g_2.s();
            return;
        }
        MainActivity mainActivity = null;
        Outcome outcome = z ? Outcome.ERROR : Outcome.SUCCESS;
        h.h_2 hostActivity = j();
        // Outside a MainActivity the message is dropped without notice.
        if (hostActivity instanceof MainActivity) {
            mainActivity = (MainActivity) hostActivity;
        }
        if (mainActivity != null) {
            ViewModelProviderHelper rootViewWrapper = mainActivity.toastController;
            // An unset toastController throws instead of losing the message.
            if (rootViewWrapper != null) {
                rootViewWrapper.showToast(text, outcome);
            } else {
                k_2.h("toastController");
                throw null;
            }
        }
    }
}
