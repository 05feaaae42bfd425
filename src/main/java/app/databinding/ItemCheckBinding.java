/*
 * Binds a layout whose several root views arrive as an array. mapBindings fills three slots with
 * no id table, and the constructor keeps two images and a label, clears their tags and tags every
 * root view with this binding. No variables are bound, so mDirtyFlags is 0x1 after construction or
 * invalidateAll and 0 after executeBindings.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.brarerex.android.client.R;
import androidx.databinding.ViewDataBinding;

public final class ItemCheckBinding extends ViewDataBinding {
    public static final int NONE;
    public final ImageView imageOne;
    public final ImageView imageIcon;
    public final TextView textLabel;
    public long mDirtyFlags;

    static {
        NONE = 0;
    }

    public ItemCheckBinding(View[] views) {
        // views[0] becomes the binding's root, and all three slots are filled from the whole
        // array.
        this(views, mapBindings(null, views, 3, null, null));
    }

    private ItemCheckBinding(View[] views, Object[] bindings) {
        super(null, views[0], 0);
        // Slot order differs from field order: imageOne is slot 2, imageIcon is slot 0 and
        // textLabel is slot 1.
        ImageView imageOne = (ImageView) bindings[2];
        ImageView imageTwo = (ImageView) bindings[0];
        TextView textLabel = (TextView) bindings[1];

        this.imageOne = imageOne;
        this.imageIcon = imageTwo;
        this.textLabel = textLabel;
        mDirtyFlags = 0xffffffffffffffffL;
        imageOne.setTag(null);
        imageTwo.setTag(null);
        textLabel.setTag(null);

        // Each root view gets the tag, so looking up the binding from any of them returns this
        // instance.
        for (View v : views) {
            v.setTag(R.id.dataBinding, this);
        }

        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 0x1L;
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
