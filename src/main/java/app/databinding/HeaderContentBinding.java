/*
 * Binds a header layout with a title, a search icon, a content text and a close icon, passing
 * three of them up to AbstractHeaderBinding. The public constructor maps the views first, because
 * the superclass needs them in its own constructor call. After that it tags the root with this
 * binding and schedules a rebind that only zeroes dirtyFlags. Variables and field changes are
 * ignored.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brarerex.android.client.R;

import androidx.databinding.ViewDataBinding;

public final class HeaderContentBinding extends AbstractHeaderBinding {
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public long dirtyFlags;

    static {
        sViewsWithIds.put(R.id.tvHeader, 1);
        sViewsWithIds.put(R.id.ivSearch, 2);
        sViewsWithIds.put(R.id.tvContent, 3);
        sViewsWithIds.put(R.id.ivClose, 4);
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

    public HeaderContentBinding(View root) {
        // Five slots: the root LinearLayout and the four ids; the array must exist before super()
        // can receive its views.
        this(root, mapBindings(null, root, 5, null, sViewsWithIds));
    }

    private HeaderContentBinding(View root, Object[] mapBindings) {
        // ivClose (slot 4), tvContent (slot 3) and tvHeader (slot 1) fill clearButton, textContent
        // and textHeader. ivSearch (slot 2) gets no field.
        super(null, root, (ImageView) mapBindings[4], (TextView) mapBindings[3], (TextView) mapBindings[1]);
        // -1 marks everything dirty while the rest of the constructor runs; it becomes 1 before
        // the rebind request.
        this.dirtyFlags = -1L;
        ImageView imageSearch = (ImageView) mapBindings[2];
        ((LinearLayout) mapBindings[0]).setTag(null);
        // Stores this binding on the root so the data binding library can return it for that view.
        root.setTag(R.id.dataBinding, this);
        synchronized (this) {
            this.dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Re-raises bit 1; the next executeBindings simply clears it again, since nothing is
            // bound.
            this.dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns true for any id without keeping the value.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
