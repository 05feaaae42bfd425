package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import binding.ViewBinding;

import com.google.android.material.imageview.ShapeableImageView;
import com.brarerex.android.client.R;

public final class CountryItemBinding3 extends ViewBinding {

    public static final int NO_FLAGS = 0;

    public final ImageView imageView;
    public final ShapeableImageView shapeImage;
    public final TextView textView;

    public long mDirtyFlags;

    /**
     * Takes one or more root views; views[0] goes to ViewBinding, so an empty array throws
     * ArrayIndexOutOfBoundsException.
     */
    public CountryItemBinding3(View[] views) {
        super(null, views[0], 0);
        this.mDirtyFlags = -1;
        Object[] os = new Object[3];
        // Every root is collected into one 3-slot array; no include table or id map is passed.
        for (int i = 0; i < views.length; i++) {
            ViewBinding.collectBindings(views[i], os, null, null, true);
        }
        this.imageView = (ImageView) os[2];
        this.shapeImage = (ShapeableImageView) os[0];
        this.textView = (TextView) os[1];
        // All three slots must be filled by now, or setTag throws NullPointerException.
        this.imageView.setTag(null);
        this.shapeImage.setTag(null);
        this.textView.setTag(null);

        // Every root, not only views[0], is tagged with this same binding.
        for ( View view : views ) {
            view.setTag(R.id.dataBinding, this);
        }

        synchronized (this) {
            this.mDirtyFlags = 1;
        }
        requestRebind();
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
