package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import binding.BindingComponent;

import com.brarerex.android.client.R;

/**
 * Receives its views already resolved; no slot mapping, tagging or rebind request happens here.
 */
public final class AppItemBinding extends ItemBaseBinding {

    public static final SparseIntArray sViewsWithIds;
    public long mDirtyFlags;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.imageIcon, 1);
        sViewsWithIds.put(R.id.textAppName, 2);
        sViewsWithIds.put(R.id.textPackage, 3);
        sViewsWithIds.put(R.id.imageAction, 4);
    }

    public AppItemBinding(BindingComponent bindingComponent, View view, ImageView imageIcon, ImageView imageAction, TextView textAppName, TextView textPackage) {
        // mDirtyFlags is never set here, so it keeps its default 0 and hasPendingBindings returns
        // false from the start.
        super(bindingComponent, view, imageIcon, imageAction, textAppName, textPackage);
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
