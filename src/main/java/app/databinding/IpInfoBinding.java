/*
 * Binds a header layout: three child views are mapped by id, a button and a text view become
 * fields, and the ConstraintLayout root is tagged with the binding. markDirty is the one place
 * that flags a rebind. The constructor and invalidateAll both go through it, and ProxyListBinding3
 * and TabsBinding call it on the header they include.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.brarerex.android.client.R;

public final class IpInfoBinding extends ViewDataBinding {

    public static final SparseIntArray sViewsWithIds;
    public final MaterialButton helpButton;

    public final TextView ipCountText;

    public long mDirtyFlags;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.imageApp, 1);
        sViewsWithIds.put(R.id.buttonHelp, 2);
        sViewsWithIds.put(R.id.textRemainIp, 3);
    }

    public IpInfoBinding(View view) {
        super(null, view, 0);
        this.mDirtyFlags = -1;
        // Four slots: slot 0 is the root cast below and slots 1 to 3 come from sViewsWithIds, so
        // R.id.buttonHelp lands in os[2].
        Object[] os = mapBindings(null, view, 4, null, sViewsWithIds);
        this.helpButton = (MaterialButton) os[2];
        // Cast only to check the view type; this view gets no field
        ImageView imageApp = (ImageView) os[1];
        this.ipCountText = (TextView) os[3];
        ((ConstraintLayout) os[0]).setTag(null);
        view.setTag(R.id.dataBinding, this);
        markDirty();
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
    }

    /**
     * Any nonzero flag counts as pending; there are no child bindings to consult.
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

    /**
     * When a parent has registered this binding through setContainedBinding, the rebind request
     * goes through the parent instead of being scheduled here.
     */
    public final void markDirty() {
        synchronized (this) {
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public void invalidateAll() {
        markDirty();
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
