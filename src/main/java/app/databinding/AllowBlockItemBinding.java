package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.brarerex.android.client.R;
import t0.b_2;

/**
 * Concrete toggle binding. sViewsWithIds lists six ids at slots 1 to 6, but the constructor takes
 * resolved views and never reads that table.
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

    public AllowBlockItemBinding(b_2 component, View root,
                                 ImageView imageStart, ImageView imageEnd,
                                 ConstraintLayout containerStart, ConstraintLayout containerEnd) {
        // Unlike the single-root bindings, this constructor neither sets dirty bits, nor tags the
        // root, nor calls g().
        super(component, root, imageStart, imageEnd, containerStart, containerEnd);
    }

    @Override
    public final void a() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    public final boolean d() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }
}
