package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import com.brarerex.android.client.R;

/**
 * Row of the split-tunnel app list. The (View) constructor maps the row's views; the other one
 * receives them already resolved and does no slot mapping, tagging or rebind request.
 */
public final class AppItemBinding extends ItemBaseBinding {

    public static final SparseIntArray sViewsWithIds;
    public long mDirtyFlags;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.imageIcon, 1);
        sViewsWithIds.put(R.id.textAppName, 2);
        sViewsWithIds.put(R.id.textPackage, 3);
        sViewsWithIds.put(R.id.imageAction, 4);
    }

    public AppItemBinding(DataBindingComponent bindingComponent, View view, ImageView imageIcon, ImageView imageAction, TextView textAppName, TextView textPackage) {
        // mDirtyFlags is never set here, so it keeps its default 0 and hasPendingBindings returns
        // false from the start.
        super(bindingComponent, view, imageIcon, imageAction, textAppName, textPackage);
    }

    public AppItemBinding(View view) {
        // Five slots: slot 0 is the root and slots 1 to 4 are the child views listed in
        // sViewsWithIds. The count and the slot-to-view casts must agree with that table, or a
        // ClassCastException or an index error follows.
        this(view, mapBindings(null, view, 5, null, sViewsWithIds));
    }

    private AppItemBinding(View view, Object[] bindings) {
        // Slot 1 is R.id.imageIcon and slot 4 is R.id.imageAction.
        this(null, view, (ImageView) bindings[1], (ImageView) bindings[4], (TextView) bindings[2], (TextView) bindings[3]);
        // All dirty bits are set while the binding is wired up. The layout's own tag is then
        // cleared, because it was needed only for this lookup. Storing the binding under
        // R.id.dataBinding lets later lookups on the same root return this instance.
        this.mDirtyFlags = -1L;
        ((LinearLayout) bindings[0]).setTag(null);
        view.setTag(R.id.dataBinding, this);
        // The flag is rewritten while holding the binding's monitor, so readers that lock the
        // binding see 1 before the first rebind runs.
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
