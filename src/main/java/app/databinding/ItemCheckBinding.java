package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.brarerex.android.client.R;
import t0.f_2;

/**
 * Binding built over several root views instead of a single root.
 */
public final class ItemCheckBinding extends f_2 {
    public static final int UNSET;
    public final ImageView imageOne;
    public final ImageView imageTwo;
    public final TextView textLabel;
    public long mDirtyFlags;

    static {
        UNSET = 0;
    }

    /**
     * views must hold at least one element, because views[0] becomes the root. Every view is
     * scanned into the same 3-slot array, so the three bound views may be spread across them.
     */
    public ItemCheckBinding(View[] views) {
        Object[] bindings = new Object[3];

        for (int i = 0; i < views.length; i++) {
            f_2.e(views[i], bindings, null, null, true);
        }

        View view = views[0];
        // Slot order differs from field order: imageOne is slot 2, imageTwo is slot 0 and
        // textLabel is slot 1.
        ImageView imageOne = (ImageView) bindings[2];
        ImageView imageTwo = (ImageView) bindings[0];
        TextView textLabel = (TextView) bindings[1];

        super(null, view, 0);
        this.imageOne = imageOne;
        this.imageTwo = imageTwo;
        this.textLabel = textLabel;
        mDirtyFlags = 0xffffffffffffffffL;
        imageOne.setTag(null);
        imageTwo.setTag(null);
        textLabel.setTag(null);

        for (View v : views) {
            // Each root view gets the tag, so the binding can be found from any of them, not only
            // views[0].
            v.setTag(R.id.dataBinding, this);
        }

        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        g();
    }

    @Override
    public final boolean d() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public final void a() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
