/*
 * Binds the proxy list screen: a header text, a close image, a search field and the RecyclerView
 * of proxies, of which all but the header become public fields. The constructor maps the five
 * slots, marks the root with this binding and schedules a rebind, which executeBindings ends by
 * zeroing dirtyFlags. Screen code attaches the adapter and listeners to these views itself, since
 * the layout binds no variable.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.brarerex.android.client.R;

import androidx.databinding.ViewDataBinding;

public final class ProxyListBinding2 extends ViewDataBinding {
    /**
     * Id-to-slot table: header 1, close 2, search 3, list 4, and 0 for the root ConstraintLayout.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    public final EditText editSearch;

    public final ImageView imageClose;
    public long dirtyFlags;

    public final RecyclerView recyclerProxies;

    static {
        sViewsWithIds.put(R.id.tvHeader, 1);
        sViewsWithIds.put(R.id.ivClose, 2);
        sViewsWithIds.put(R.id.editSearch, 3);
        sViewsWithIds.put(R.id.recyclerProxies, 4);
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

    public ProxyListBinding2(View root) {
        super(null, root, 0);
        this.dirtyFlags = -1L;
        // Five slots; the count must exceed the highest slot, 4, or the reads below go out of
        // bounds.
        Object[] mapBindings = mapBindings(null, root, 5, null, sViewsWithIds);
        EditText editText = (EditText) mapBindings[3];
        this.editSearch = editText;
        ImageView imageView = (ImageView) mapBindings[2];
        this.imageClose = imageView;
        RecyclerView recyclerView = (RecyclerView) mapBindings[4];
        this.recyclerProxies = recyclerView;
        // The header text is cast but not kept, so it is reachable only through the root view.
        TextView textHeader = (TextView) mapBindings[1];
        ((ConstraintLayout) mapBindings[0]).setTag(null);
        // Stores this binding on the root so the data binding library can return it for that view.
        root.setTag(R.id.dataBinding, this);
        synchronized (this) {
            // Bit 1 is the only flag; the scheduled executeBindings resets it to 0.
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
        // Returns true for every id although no variable exists.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
