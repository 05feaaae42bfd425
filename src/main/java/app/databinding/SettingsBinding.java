/*
 * Binds a layout with a ConstraintLayout root: a back button and four SettingsButton views become
 * fields, and a RelativeLayout is only type-checked. The constructor maps six ids into seven
 * slots, tags the root with the binding and flags a first rebind. After that, invalidateAll sets
 * the dirty flag and executeBindings clears it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.brarerex.android.client.R;
import com.brarerex.android.client.views.SettingsButton;

public final class SettingsBinding extends ViewDataBinding {

    public static final SparseIntArray sViewsWithIds;
    public final MaterialButton backButton;

    public final SettingsButton howToUseButton;

    public final SettingsButton multiDeviceButton;

    public final SettingsButton privacyPolicyButton;

    public final SettingsButton termsButton;

    public long mDirtyFlags;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.rlHeader, 1);
        sViewsWithIds.put(R.id.buttonBack, 2);
        sViewsWithIds.put(R.id.buttonMultiDeviceControl, 3);
        sViewsWithIds.put(R.id.buttonHowToUse, 4);
        sViewsWithIds.put(R.id.buttonTermsAndConditions, 5);
        sViewsWithIds.put(R.id.buttonPrivacyPolicy, 6);
    }

    public SettingsBinding(View view) {
        // A local field count of 0 means nothing is observed, so onFieldChange below always
        // returns false.
        super(null, view, 0);
        this.mDirtyFlags = -1;
        // Slot indexes follow sViewsWithIds, for example R.id.buttonHowToUse at 4 and
        // R.id.buttonTermsAndConditions at 5. Editing the table therefore changes which view each
        // field gets, or breaks a cast.
        Object[] os = mapBindings(null, view, 7, null, sViewsWithIds);
        this.backButton = (MaterialButton) os[2];
        this.howToUseButton = (SettingsButton) os[4];
        this.multiDeviceButton = (SettingsButton) os[3];
        this.privacyPolicyButton = (SettingsButton) os[6];
        this.termsButton = (SettingsButton) os[5];
        // Cast only to check the view type; this view gets no field
        RelativeLayout rlHeader = (RelativeLayout) os[1];
        ((ConstraintLayout) os[0]).setTag(null);
        // Stores the binding under R.id.dataBinding, the key DataBindingUtil.getBinding reads on
        // the root.
        view.setTag(R.id.dataBinding, this);
        synchronized (this) {
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
    }

    /**
     * Nonzero flags mean pending: 1 after construction or invalidateAll, 0 after executeBindings.
     */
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
        synchronized (this) {
            this.mDirtyFlags = 1L;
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
