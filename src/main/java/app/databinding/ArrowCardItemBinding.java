/*
 * Binds the arrow card item's card, icon and two text views by resolving them from the inflated
 * card and passing them to StatusCardBindingBase, whose fields hold them.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import com.google.android.material.card.MaterialCardView;
import com.brarerex.android.client.R;

/**
 * The (View) constructor maps the card's views; the other one takes them already resolved. This
 * class only tracks mDirtyFlags for hasPendingBindings() and executeBindings().
 */
public final class ArrowCardItemBinding extends StatusCardBindingBase {
    /**
     * Slot 0 is the root card and slots 1 to 3 are these ids, so mapBindings is asked for 4 slots.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public long mDirtyFlags;

    static {
        sViewsWithIds.put(R.id.textTitle, 1);
        sViewsWithIds.put(R.id.textDesc, 2);
        sViewsWithIds.put(R.id.iconArrow, 3);
    }

    public ArrowCardItemBinding(DataBindingComponent bindingComponent, View view, MaterialCardView materialCardView, ImageView imageView, TextView textView, TextView textView2) {
        super(bindingComponent, view, materialCardView, imageView, textView, textView2);
    }

    public ArrowCardItemBinding(View view) {
        this(view, mapBindings(null, view, 4, null, sViewsWithIds));
    }

    private ArrowCardItemBinding(View view, Object[] bindings) {
        // textDesc (slot 2) goes in as titleText and textTitle (slot 1) as subtitleText.
        this(null, view, (MaterialCardView) bindings[0], (ImageView) bindings[3], (TextView) bindings[2], (TextView) bindings[1]);
        // The flag is -1 during setup, then set to 1 under the lock. The rebind requested next
        // therefore finds a pending binding, and executeBindings clears it to 0.
        this.mDirtyFlags = -1L;
        this.card.setTag(null);
        // Storing this binding on the root under R.id.dataBinding lets it be found from the view.
        view.setTag(R.id.dataBinding, this);
        synchronized (this) {
            this.mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0L;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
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
        // Accepts any variable id and keeps nothing, so setting a variable never marks the binding
        // dirty.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
