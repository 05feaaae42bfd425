/*
 * Binds a filter row layout with a label, a check image and a bottom line, none of which is kept
 * as a field once construction ends. The constructor maps the views, marks the root with this
 * binding and schedules one rebind; executeBindings finishes it by zeroing dirtyFlags. No variable
 * or observable feeds the layout.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brarerex.android.client.R;

import androidx.databinding.ViewDataBinding;

public final class FilterItemBinding extends ViewDataBinding {
    /**
     * Id-to-slot table for mapBindings; the ids take slots 1 to 3, with 0 reserved for the root
     * RelativeLayout.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public long dirtyFlags;

    static {
        sViewsWithIds.put(R.id.textFilter, 1);
        sViewsWithIds.put(R.id.ivCheck, 2);
        sViewsWithIds.put(R.id.lineBottom, 3);
    }

    // Clears the dirty flags; this layout has no bound expressions
    @Override
    public final void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }

    // Reports whether bindings are still pending
    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    public FilterItemBinding(View root) {
        super(null, root, 0);
        this.dirtyFlags = -1L;
        // Four slots in all; a root that is not a RelativeLayout fails the cast when its tag is
        // cleared.
        Object[] mapBindings = mapBindings(null, root, 4, null, sViewsWithIds);
        ImageView imageCheck = (ImageView) mapBindings[2];
        View lineBottom = (View) mapBindings[3];
        TextView textFilter = (TextView) mapBindings[1];
        ((RelativeLayout) mapBindings[0]).setTag(null);
        root.setTag(R.id.dataBinding, this);
        // Bit 1 stays set, and hasPendingBindings stays true, until the scheduled executeBindings
        // clears it.
        synchronized (this) {
            this.dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Every variable id reports success although nothing is stored.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
