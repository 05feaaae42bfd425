/*
 * Binds a selectable row on top of BaseItemBinding. The public constructor maps three ids into
 * four slots and passes the label and icon views up to the base class. The top line view is only
 * cast. The private constructor then tags the view, sets its own dirty flag and requests a rebind.
 * executeBindings only clears that flag.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.brarerex.android.client.R;

public final class SelectItemBinding extends BaseItemBinding  {

    public static final SparseIntArray sViewsWithIds;

    public long dirtyFlags;

    public SelectItemBinding(View view) {
        // Mapping runs inside the this(...) argument because the super call must come first. The
        // private constructor then passes slot 2 as the icon and slot 1 as the label to
        // BaseItemBinding.
        this(view, mapBindings(null, view, 4, null, sViewsWithIds));
    }

    private SelectItemBinding(View view, Object[] bindings) {
        super(null, view, (ImageView) bindings[2], (AppCompatTextView) bindings[1]);
        // views without a field are only type-checked
        View viewLineTop = (View) bindings[3];

        // Replaced by 1 inside the lock below; hasPendingBindings reports true until
        // executeBindings clears it.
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

        // Slot 1 (textValue) becomes textLabel and slot 2 (btnSelect) becomes imageIcon in the
        // base class.
        sViewsWithIds.put(R.id.textValue, 1);
        sViewsWithIds.put(R.id.btnSelect, 2);
        sViewsWithIds.put(R.id.viewLineTop, 3);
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
