/*
 * Binds a form layout with a ConstraintLayout root. Twelve ids map into slots 1 to 12 of a
 * thirteen-slot array: eight views become public fields and four text views are only type-checked.
 * The root is tagged with the binding before the first rebind request. The binding holds no
 * variables, so executeBindings only clears the dirty flag and hasPendingBindings reports whether
 * that flag is nonzero.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.brarerex.android.client.R;
import com.brarerex.android.client.views.GradientAccentButton;

public final class LoginBinding extends ViewDataBinding {

    public static final SparseIntArray sViewsWithIds;
    public final MaterialButton backButton;

    public final MaterialButton forgotPasswordButton;

    public final GradientAccentButton loginButton;

    public final TextInputEditText editPassword;

    public final TextInputLayout layoutInputPassword;

    public final TextView textSignUp;

    public final TextInputEditText editUsername;

    public final TextInputLayout layoutInputUsername;

    public long mDirtyFlags;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.buttonBack, 1);
        sViewsWithIds.put(R.id.textTitleWelcome, 2);
        sViewsWithIds.put(R.id.textMessageLogin, 3);
        sViewsWithIds.put(R.id.textTitleUsername, 4);
        sViewsWithIds.put(R.id.layoutInputUsername, 5);
        sViewsWithIds.put(R.id.editUsername, 6);
        sViewsWithIds.put(R.id.textTitlePassword, 7);
        sViewsWithIds.put(R.id.layoutInputPassword, 8);
        sViewsWithIds.put(R.id.editPassword, 9);
        sViewsWithIds.put(R.id.buttonForgotPassword, 10);
        sViewsWithIds.put(R.id.buttonLogin, 11);
        sViewsWithIds.put(R.id.textSignUp, 12);
    }

    public LoginBinding(View view) {
        super(null, view, 0);
        // All bits are set while the constructor runs, so a pending-bindings check made before
        // construction ends reports true.
        this.mDirtyFlags = -1;
        // The slot count must exceed the highest index in sViewsWithIds; that index is 12
        // (R.id.textSignUp), hence 13.
        Object[] os = mapBindings(null, view, 13, null, sViewsWithIds);
        this.backButton = (MaterialButton) os[1];
        this.forgotPasswordButton = (MaterialButton) os[10];
        // Throws ClassCastException if the view at R.id.buttonLogin is not a GradientAccentButton,
        // so a type change in the layout must be mirrored in this cast.
        this.loginButton = (GradientAccentButton) os[11];
        this.editPassword = (TextInputEditText) os[9];
        this.editUsername = (TextInputEditText) os[6];
        this.layoutInputPassword = (TextInputLayout) os[8];
        this.layoutInputUsername = (TextInputLayout) os[5];
        // Cast only to check the view types; these views get no field
        TextView textMessageLogin = (TextView) os[3];
        this.textSignUp = (TextView) os[12];
        TextView textTitlePassword = (TextView) os[7];
        TextView textTitleUsername = (TextView) os[4];
        TextView textTitleWelcome = (TextView) os[2];
        ((ConstraintLayout) os[0]).setTag(null);
        // Stores the binding under R.id.dataBinding, the key that DataBindingUtil.getBinding
        // reads, so callers can recover this instance from the root view.
        view.setTag(R.id.dataBinding, this);
        synchronized (this) {
            this.mDirtyFlags = 1;
        }
        // Schedules executeBindings for later instead of running it inside the constructor.
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags == 0) {
                return false;
            }
            return true;
        }
    }

    @Override
    public void invalidateAll() {
        // Restores the same value the constructor leaves, so the next executeBindings pass runs as
        // it did after creation.
        synchronized (this) {
            this.mDirtyFlags = 1L;
        }
        requestRebind();
    }

    /**
     * Accepts any variable id and stores nothing.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
