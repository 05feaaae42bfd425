/*
 * Maps nineteen ids of a row layout into a twenty-slot array. Eleven of the views are passed in a
 * fixed order to the ItemProxyBinding constructor, and eight more are cast only to check their
 * types. The ConstraintLayout root is tagged with the binding and a first rebind is requested. The
 * dirty flag uses 2 as its pending value and executeBindings resets it to 0.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.imageview.ShapeableImageView;
import com.brarerex.android.client.R;
import com.brarerex.android.client.views.ConnectWave;
import com.brarerex.android.client.views.VerticalDashView;

/**
 * Row binding for a server entry; the views kept as fields go to ItemProxyBinding, and this
 * class only maps slots and tracks the dirty state.
 */
public final class ServerItemBinding2 extends ItemProxyBinding {

    public static final SparseIntArray sViewsWithIds;
    public long mDirtyFlags;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.imageCountry, 1);
        sViewsWithIds.put(R.id.textCountry, 2);
        sViewsWithIds.put(R.id.connectWave, 3);
        sViewsWithIds.put(R.id.textPing, 4);
        sViewsWithIds.put(R.id.imageDot, 5);
        sViewsWithIds.put(R.id.textIp, 6);
        sViewsWithIds.put(R.id.checkbox, 7);
        sViewsWithIds.put(R.id.ivFavorite, 8);
        sViewsWithIds.put(R.id.view1, 9);
        sViewsWithIds.put(R.id.textTitleState, 10);
        sViewsWithIds.put(R.id.textState, 11);
        sViewsWithIds.put(R.id.view2, 12);
        sViewsWithIds.put(R.id.textTitleCity, 13);
        sViewsWithIds.put(R.id.textCity, 14);
        sViewsWithIds.put(R.id.textTitleZip, 15);
        sViewsWithIds.put(R.id.textZip, 16);
        sViewsWithIds.put(R.id.view3, 17);
        sViewsWithIds.put(R.id.textTitleISP, 18);
        sViewsWithIds.put(R.id.textISP, 19);
    }

    public ServerItemBinding2(View view) {
        // Twenty slots, because the highest index in sViewsWithIds is 19 (R.id.textISP); slot 0 is
        // the root, which is cast to ConstraintLayout below.
        this(view, mapBindings(null, view, 20, null, sViewsWithIds));
    }

    private ServerItemBinding2(View view, Object[] os) {
        // Argument order follows the ItemProxyBinding constructor, not slot order: slot 7
        // (R.id.checkbox) goes first as an ImageView and slot 3 (R.id.connectWave) second as a
        // ConnectWave. Reordering entries here hands views to the wrong parameters or fails a
        // cast.
        super(null, view, (ImageView) os[7], (ConnectWave) os[3], (ShapeableImageView) os[1], (MaterialButton) os[8], (TextView) os[14], (TextView) os[2], (TextView) os[19], (TextView) os[6], (TextView) os[4], (TextView) os[11], (TextView) os[16]);
        // All bits are set while the constructor runs, so a pending-bindings check before
        // construction ends reports true.
        this.mDirtyFlags = -1;
        // Cast only to check the view types; these views get no field
        ImageView imageDot = (ImageView) os[5];
        TextView textTitleCity = (TextView) os[13];
        TextView textTitleISP = (TextView) os[18];
        TextView textTitleState = (TextView) os[10];
        TextView textTitleZip = (TextView) os[15];
        View view1 = (View) os[9];
        // The views at R.id.view2 and R.id.view3 must be VerticalDashView instances, while
        // R.id.view1 may be any view.
        VerticalDashView view2 = (VerticalDashView) os[12];
        VerticalDashView view3 = (VerticalDashView) os[17];
        ((ConstraintLayout) os[0]).setTag(null);
        // Stores the binding under R.id.dataBinding, so DataBindingUtil.getBinding on the row's
        // root view returns this instance.
        view.setTag(R.id.dataBinding, this);
        synchronized (this) {
            // The pending value is 2 here and in invalidateAll; hasPendingBindings only tests for
            // zero, so any nonzero value would read the same there.
            this.mDirtyFlags = 2;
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
            this.mDirtyFlags = 2L;
        }
        requestRebind();
    }

    /**
     * Accepts any variable id and stores nothing, so no call through here changes what the row
     * shows.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
