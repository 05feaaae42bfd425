package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.material.card.MaterialCardView;
import com.brarerex.android.client.R;

/**
 * Views come in through the constructor, not a bindings array. This class only tracks mDirtyFlags
 * for d() and a().
 */
public final class ArrowCardItemBinding extends StatusCardBindingBase {
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public long mDirtyFlags;

    static {
        sViewsWithIds.put(R.id.textTitle, 1);
        sViewsWithIds.put(R.id.textDesc, 2);
        sViewsWithIds.put(R.id.iconArrow, 3);
    }

    public ArrowCardItemBinding(t0.b_2 bindingComponent, View view, MaterialCardView materialCardView, ImageView imageView, TextView textView, TextView textView2) {
        super(bindingComponent, view, materialCardView, imageView, textView, textView2);
    }

    /**
     * Clears every flag, so d() returns false afterwards.
     */
    @Override
    public final void a() {
        synchronized (this) {
            this.mDirtyFlags = 0L;
        }
    }

    @Override
    public final boolean d() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }
}
