/*
 * Binds a dialog layout rooted in a FrameLayout. The constructor maps six ids to slots 1 to 6 and
 * keeps the close and grant buttons and the message and title texts as fields. The divider and app
 * image are only cast. It then tags the view with this binding, sets the dirty flag and requests a
 * rebind. executeBindings only clears that flag under the lock that hasPendingBindings also takes.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.material.button.MaterialButton;
import com.brarerex.android.client.R;

import androidx.databinding.ViewDataBinding;

public final class GrantPermissionDialogBinding extends ViewDataBinding  {

    public static final SparseIntArray sViewsWithIds;

    public final MaterialButton buttonClose;
    public final MaterialButton buttonGrant;
    public final TextView textMessage;
    public final TextView textTitle;
    public long dirtyFlags;

    public GrantPermissionDialogBinding(View view) {
        super(null, view, 0);
        // Seven slots, because the highest index in sViewsWithIds is 6 and slot 0 holds the root.
        final Object[] bindings = mapBindings(null, view, 7, null, sViewsWithIds);

        this.buttonClose = (MaterialButton) bindings[3];
        // buttonGrant comes from slot 6, not the next number after buttonClose; the index is fixed
        // by the map below.
        this.buttonGrant = (MaterialButton) bindings[6];
        // views without a field are only type-checked
        View divider = (View) bindings[4];
        ImageView imageApp = (ImageView) bindings[1];
        this.textMessage = (TextView) bindings[5];
        this.textTitle = (TextView) bindings[2];

        // Overwritten with 1 under the lock below, so hasPendingBindings reports true from
        // construction until executeBindings runs.
        this.dirtyFlags = -1;
        final FrameLayout rootView = (FrameLayout) bindings[0];
        rootView.setTag(null);
        // Lets the binding be found again from the inflated view.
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

        sViewsWithIds.put(R.id.imageApp, 1);
        sViewsWithIds.put(R.id.textTitle, 2);
        sViewsWithIds.put(R.id.buttonClose, 3);
        sViewsWithIds.put(R.id.divider, 4);
        sViewsWithIds.put(R.id.textMessage, 5);
        sViewsWithIds.put(R.id.buttonGrant, 6);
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
        // Returns false for every field, so no reported field change asks for a rebind.
        return false;
    }


}
