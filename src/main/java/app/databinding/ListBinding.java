/*
 * Binds a layout with a FrameLayout root that holds one RecyclerView. The public (View)
 * constructor maps both and hands them to the private one, which tags the root with the binding
 * and requests a first rebind. After that, invalidateAll sets the dirty flag and executeBindings
 * clears it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.brarerex.android.client.R;

/**
 * Binding of the filter popup. The (View) constructor maps the list at slot 1 but keeps no field
 * for it; the (Object, View, int) constructor passes its arguments straight to ViewDataBinding.
 */
public final class ListBinding extends ViewDataBinding {

    public static final SparseIntArray sViewsWithIds;
    public long mDirtyFlags;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.listView, 1);
    }

    public ListBinding(Object obj, View view, int i) {
        super(obj, view, i);
    }

    public ListBinding(View view) {
        // Two slots: the root in slot 0 and R.id.listView in slot 1, its only entry in
        // sViewsWithIds.
        this(view, mapBindings(null, view, 2, null, sViewsWithIds));
    }

    private ListBinding(View view, Object[] bindings) {
        // Goes through the pass-through constructor with a local field count of 0, so no fields
        // are observed and onFieldChange has nothing to react to.
        this(null, view, 0);
        RecyclerView list = (RecyclerView) bindings[1];
        this.mDirtyFlags = -1L;
        ((FrameLayout) bindings[0]).setTag(null);
        view.setTag(R.id.dataBinding, this);
        synchronized (this) {
            this.mDirtyFlags = 1L;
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
     * Pending means a nonzero flag: 1 after construction or invalidateAll, 0 after
     * executeBindings.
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
