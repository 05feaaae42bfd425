package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.brarerex.android.client.R;
import androidx.databinding.DataBindingComponent;

/**
 * Concrete toggle binding. sViewsWithIds lists six ids at slots 1 to 6; the (View) constructor
 * maps them, the other constructor takes resolved views and never reads that table.
 */
public final class AllowBlockItemBinding extends ToggleItemBindingBase {
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * Starts at 0 and is only ever cleared in this class, so d() returns false unless a bit is set
     * elsewhere.
     */
    public long mDirtyFlags;

    static {
        sViewsWithIds.put(R.id.itemAllow, 1);
        sViewsWithIds.put(R.id.textAllow, 2);
        sViewsWithIds.put(R.id.icCheckAllow, 3);
        sViewsWithIds.put(R.id.itemBlock, 4);
        sViewsWithIds.put(R.id.textBlock, 5);
        sViewsWithIds.put(R.id.icCheckBlock, 6);
    }

    public AllowBlockItemBinding(DataBindingComponent component, View root,
                                 ImageView imageStart, ImageView imageEnd,
                                 ConstraintLayout containerStart, ConstraintLayout containerEnd) {
        // Unlike the single-root bindings, this constructor neither sets dirty bits, nor tags the
        // root, nor calls g().
        super(component, root, imageStart, imageEnd, containerStart, containerEnd);
    }

    public AllowBlockItemBinding(View root) {
        // Seven slots: the LinearLayout root at 0, then a row, a label and a check mark for each
        // of the two choices, at 1 to 3 and 4 to 6.
        this(root, mapBindings(null, root, 7, null, sViewsWithIds));
    }

    private AllowBlockItemBinding(View root, Object[] bindings) {
        this(null, root, (ImageView) bindings[3], (ImageView) bindings[6], (ConstraintLayout) bindings[1], (ConstraintLayout) bindings[4]);
        // The labels are only type-checked.
        TextView firstLabel = (TextView) bindings[2];
        TextView secondLabel = (TextView) bindings[5];
        mDirtyFlags = -1L;
        ((LinearLayout) bindings[0]).setTag(null);
        root.setTag(R.id.dataBinding, this);
        synchronized (this) {
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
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
