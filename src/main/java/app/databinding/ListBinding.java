package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import binding.ViewBinding;

import com.brarerex.android.client.R;

/**
 * Passes its arguments straight to ViewBinding; listView has slot 1 in sViewsWithIds, but this
 * constructor maps no views.
 */
public final class ListBinding extends ViewBinding {

    public static final SparseIntArray sViewsWithIds;
    public long mDirtyFlags;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.listView, 1);
    }

    public ListBinding(Object obj, View view, int i) {
        // mDirtyFlags stays at its default 0, so a new instance reports no pending bindings.
        super(obj, view, i);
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
}
