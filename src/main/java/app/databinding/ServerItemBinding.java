/*
 * Binds a server row on top of Item24hProxyBinding. The public constructor maps twenty ids into
 * twenty-one slots. The private constructor passes twelve of them up as the super class's views
 * and only casts the other eight. It then tags the view with this binding, sets the dirty flag and
 * requests a rebind. The flag is the only state this class adds, and executeBindings resets it
 * without writing any view.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.imageview.ShapeableImageView;
import com.brarerex.android.client.R;
import com.brarerex.android.client.views.ConnectWave;
import com.brarerex.android.client.views.VerticalDashView;

/**
 * Binds one server row. The twelve kept views live as fields of Item24hProxyBinding.
 */
public final class ServerItemBinding extends Item24hProxyBinding  {

    public static final SparseIntArray sViewsWithIds;

    public long dirtyFlags;

    public ServerItemBinding(View view) {
        // Twenty-one slots: root at 0 and the twenty ids of sViewsWithIds at 1 to 20. Mapping
        // inside this(...) lets the array feed the super call, which must come first.
        this(view, mapBindings(null, view, 21, null, sViewsWithIds));
    }

    private ServerItemBinding(View view, Object[] bindings) {
        // Views are passed in the super constructor's parameter order, not index order: slot 7
        // goes first, slot 3 second, slot 1 third. Swapping two arguments of the same type would
        // silently bind the wrong views.
        super(null, view, (ImageView) bindings[7], (ConnectWave) bindings[3], (ShapeableImageView) bindings[1], (MaterialButton) bindings[8], (TextView) bindings[14], (TextView) bindings[2], (TextView) bindings[20], (TextView) bindings[19], (TextView) bindings[6], (TextView) bindings[4], (TextView) bindings[11], (TextView) bindings[16]);
        // views without a field are only type-checked
        ImageView imageDot = (ImageView) bindings[5];
        TextView textTitleCity = (TextView) bindings[13];
        TextView textTitleISP = (TextView) bindings[18];
        TextView textTitleState = (TextView) bindings[10];
        TextView textTitleZip = (TextView) bindings[15];
        // Slot 9 comes from R.id.view1 and is read as a plain View; slots 12 and 17, from
        // R.id.view2 and R.id.view3, must be VerticalDashView.
        View separatorState = (View) bindings[9];
        VerticalDashView dashCity = (VerticalDashView) bindings[12];
        VerticalDashView dashIsp = (VerticalDashView) bindings[17];

        // Replaced by 1 under the lock below, so a rebind is pending from construction until
        // executeBindings sets 0.
        this.dirtyFlags = -1;
        final ConstraintLayout rootView = (ConstraintLayout) bindings[0];
        rootView.setTag(null);
        view.setTag(R.id.dataBinding, this);

        synchronized (this) {
            this.dirtyFlags = 1;
        }
        // request a rebind
        requestRebind();
    }

    // true while bindings are pending
    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    static {
        sViewsWithIds = new SparseIntArray();

        sViewsWithIds.put(R.id.imageCountry, 1);
        sViewsWithIds.put(R.id.textCountry, 2);
        sViewsWithIds.put(R.id.connectWave, 3);
        sViewsWithIds.put(R.id.textPing, 4);
        sViewsWithIds.put(R.id.imageDot, 5);
        sViewsWithIds.put(R.id.textIp, 6);
        // Slot 7 is keyed by R.id.checkbox and cast to ImageView, so the view with that id must be
        // an ImageView or the constructor throws.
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
        sViewsWithIds.put(R.id.textExpired, 20);
    }

    // clears the dirty flags
    @Override
    public final void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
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
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }


}
