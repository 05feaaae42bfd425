/*
 * Binds a layout that has several root views to three view fields: a shapeable image, a text and
 * an image. The constructor fills the slots from the views' own tags, stores the binding on every
 * root and requests a first rebind. With no variables or observed fields, executeBindings only
 * clears the dirty state.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.imageview.ShapeableImageView;
import com.brarerex.android.client.R;

public final class CountryItemBinding3 extends ViewDataBinding {

    public static final int NO_FLAGS = 0;

    public final ImageView imageView;
    public final ShapeableImageView shapeImage;
    public final TextView textView;

    /**
     * Zero means nothing is pending; the constructor and invalidateAll set it to 1, and
     * executeBindings clears it.
     */
    public long mDirtyFlags;

    /**
     * Takes one or more root views; views[0] goes to ViewDataBinding, so an empty array throws
     * ArrayIndexOutOfBoundsException.
     */
    public CountryItemBinding3(View[] views) {
        // No id table is passed, so slots 0 to 2 are filled only from the tags that mapBindings
        // parses on the given views and their children; a view without such a tag leaves its slot
        // null.
        this(views, mapBindings(null, views, 3, null, null));
    }

    private CountryItemBinding3(View[] views, Object[] os) {
        super(null, views[0], 0);
        this.mDirtyFlags = -1;
        this.imageView = (ImageView) os[2];
        this.shapeImage = (ShapeableImageView) os[0];
        this.textView = (TextView) os[1];
        // Clearing the plain tags leaves the binding itself untouched, because that is stored
        // under the separate R.id.dataBinding key below.
        this.imageView.setTag(null);
        this.shapeImage.setTag(null);
        this.textView.setTag(null);

        // Every root gets the binding tag, not only views[0], so a lookup through any of them
        // finds this instance.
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

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

}
