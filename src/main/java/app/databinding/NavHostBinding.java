/*
 * Binds the host screen layout, rooted in a ConstraintLayout. The constructor maps three ids and
 * keeps the toast view and the loading FrameLayout as fields. The fragment container is only cast,
 * never kept. The view is tagged with this binding and the dirty flag is set before a rebind is
 * requested. executeBindings resets the flag and sets no view property.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;

import com.brarerex.android.client.R;

import androidx.databinding.ViewDataBinding;

public final class NavHostBinding extends ViewDataBinding  {

    public static final SparseIntArray sViewsWithIds;

    public final View appToast;
    public final FrameLayout layoutLoading;
    public long dirtyFlags;

    public NavHostBinding(View view) {
        super(null, view, 0);
        // Four slots: root at 0 plus appToast, nav_host and layoutLoading at 1 to 3.
        final Object[] bindings = mapBindings(null, view, 4, null, sViewsWithIds);

        // appToast is read as a plain View, so any view type under that id is accepted.
        this.appToast = (View) bindings[1];
        this.layoutLoading = (FrameLayout) bindings[3];
        // views without a field are only type-checked
        FragmentContainerView navHost = (FragmentContainerView) bindings[2];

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

        sViewsWithIds.put(R.id.appToast, 1);
        // The key is R.id.nav_host with its underscore; this map key, not a field name, decides
        // which view lands in slot 2.
        sViewsWithIds.put(R.id.nav_host, 2);
        sViewsWithIds.put(R.id.layoutLoading, 3);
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
        // Sets the flag to 1 under the lock, then requests the rebind outside it.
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
