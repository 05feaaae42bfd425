/*
 * Binds a login screen rooted in a ConstraintLayout. The constructor maps seven ids to slots 1 to
 * 7 and keeps every mapped view as a field: the back, login and 2FA-switch buttons, the OTP code
 * view and three texts. It then tags the view, marks the binding dirty and requests a rebind. The
 * dirty flag, guarded by the object's lock, is the only state; executeBindings resets it without
 * touching any view.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.button.MaterialButton;
import com.brarerex.android.client.R;
import com.brarerex.android.client.views.GradientAccentButton;
import com.brarerex.android.client.views.OtpCodeView;

import androidx.databinding.ViewDataBinding;

public final class LoginOtpBinding extends ViewDataBinding  {

    public static final SparseIntArray sViewsWithIds;

    public final MaterialButton buttonBack;
    public final GradientAccentButton buttonLogin;
    public final MaterialButton buttonSwitch2FA;
    public final OtpCodeView otpView;
    public final TextView textMessageLogin;
    public final TextView textTitle;
    public final TextView textTitleUsername;
    public long dirtyFlags;

    public LoginOtpBinding(View view) {
        super(null, view, 0);
        // Eight slots: root at 0 and the seven ids of sViewsWithIds at 1 to 7. An index of 8 or
        // more would need this count raised.
        final Object[] bindings = mapBindings(null, view, 8, null, sViewsWithIds);

        // A slot left null because the layout lacks that id casts without error and leaves the
        // field null.
        this.buttonBack = (MaterialButton) bindings[1];
        // buttonLogin must be a GradientAccentButton and otpView an OtpCodeView, or these casts
        // throw ClassCastException.
        this.buttonLogin = (GradientAccentButton) bindings[6];
        this.buttonSwitch2FA = (MaterialButton) bindings[7];
        this.otpView = (OtpCodeView) bindings[5];
        this.textMessageLogin = (TextView) bindings[3];
        this.textTitle = (TextView) bindings[2];
        this.textTitleUsername = (TextView) bindings[4];

        // Replaced by 1 inside the lock below; either value is nonzero, so a rebind is pending
        // until executeBindings sets 0.
        this.dirtyFlags = -1;
        final ConstraintLayout rootView = (ConstraintLayout) bindings[0];
        rootView.setTag(null);
        view.setTag(R.id.dataBinding, this);

        synchronized (this) {
            this.dirtyFlags = 1;
        }
        // request a rebind
        requestRebind();
    }

    // true while bindings are pending
    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    static {
        sViewsWithIds = new SparseIntArray();

        sViewsWithIds.put(R.id.buttonBack, 1);
        sViewsWithIds.put(R.id.textTitle, 2);
        sViewsWithIds.put(R.id.textMessageLogin, 3);
        sViewsWithIds.put(R.id.textTitleUsername, 4);
        sViewsWithIds.put(R.id.otpView, 5);
        sViewsWithIds.put(R.id.buttonLogin, 6);
        sViewsWithIds.put(R.id.buttonSwitch2FA, 7);
    }

    // clears the dirty flags
    @Override
    public final void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }

    @Override
    public void invalidateAll() {
        // Sets the flag back to 1 under the lock before asking for a rebind, so hasPendingBindings
        // is already true when the request is made.
        synchronized (this) {
            this.dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }


}
