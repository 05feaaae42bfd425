/*
 * Binds a row with a text and a close button, handing both up to AbstractImageTextBinding. The
 * public constructor maps the views first, because the superclass takes them in its own
 * constructor call. It then tags the root with this binding and schedules a rebind that only
 * zeroes dirtyFlags; variables and field changes are ignored.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brarerex.android.client.R;

import androidx.databinding.ViewDataBinding;

public final class TextCloseItemBinding extends AbstractImageTextBinding {
    /**
     * Maps text to slot 1 and btnClose to slot 2; slot 0 is the root LinearLayout.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public long dirtyFlags;

    static {
        sViewsWithIds.put(R.id.text, 1);
        sViewsWithIds.put(R.id.btnClose, 2);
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

    public TextCloseItemBinding(View root) {
        // Three slots; the count must exceed the highest slot, 2.
        this(root, mapBindings(null, root, 3, null, sViewsWithIds));
    }

    private TextCloseItemBinding(View root, Object[] mapBindings) {
        // btnClose becomes imageClose and text becomes textMessage in the superclass.
        super(null, root, (ImageView) mapBindings[2], (TextView) mapBindings[1]);
        // -1 marks everything dirty during construction; it becomes 1 before the rebind request.
        this.dirtyFlags = -1L;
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
            this.dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Any variable id is accepted and ignored.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
