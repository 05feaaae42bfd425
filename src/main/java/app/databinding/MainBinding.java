/*
 * Binds a layout with a ConstraintLayout root holding a toast view, a FrameLayout, a LinearLayout,
 * a button, a bottom navigation view and an indicator view. Six ids map to slots 1 to 6 of a
 * seven-slot array. Five of the views become fields and the FrameLayout is only type-checked. The
 * root is tagged with the binding before the first rebind request.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.button.MaterialButton;
import com.brarerex.android.client.R;

public final class MainBinding extends ViewDataBinding {

    public static final SparseIntArray sViewsWithIds;
    public final BottomNavigationView bottomNavView;

    public final MaterialButton depositButton;

    public final LinearLayout noIpsView;

    public final View navIndicator;

    public long mDirtyFlags;

    public final View toastView;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.appToast, 1);
        sViewsWithIds.put(R.id.home_tabs_container, 2);
        sViewsWithIds.put(R.id.layout0IPs, 3);
        sViewsWithIds.put(R.id.buttonDeposit, 4);
        sViewsWithIds.put(R.id.bottomNavView, 5);
        sViewsWithIds.put(R.id.navIndicator, 6);
    }

    public MainBinding(View view) {
        super(null, view, 0);
        this.mDirtyFlags = -1;
        // For example, R.id.bottomNavView maps to 5, so mapBindings places that view at os[5],
        // which is read into bottomNavView below.
        Object[] os = mapBindings(null, view, 7, null, sViewsWithIds);
        // The cast to plain View accepts any view type at R.id.appToast; the same holds for
        // navIndicator in slot 6.
        this.toastView = (View) os[1];
        this.bottomNavView = (BottomNavigationView) os[5];
        this.depositButton = (MaterialButton) os[4];
        // Cast only to check the view type; this view gets no field
        FrameLayout homeTabsContainer = (FrameLayout) os[2];
        this.noIpsView = (LinearLayout) os[3];
        this.navIndicator = (View) os[6];
        ((ConstraintLayout) os[0]).setTag(null);
        // Stores the binding under R.id.dataBinding, so DataBindingUtil.getBinding on the root
        // returns this instance.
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
