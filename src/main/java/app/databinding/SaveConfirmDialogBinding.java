/*
 * Binds a save-confirmation dialog rooted in a FrameLayout. The constructor maps seven ids to
 * slots 1 to 7. It keeps the close, don't-save and save buttons and the message and title texts as
 * fields, and only casts the divider and app image. It tags the view, marks itself dirty and
 * requests a rebind. executeBindings clears the dirty flag under the same lock hasPendingBindings
 * uses and writes no view.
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

public final class SaveConfirmDialogBinding extends ViewDataBinding  {

    public static final SparseIntArray sViewsWithIds;

    public final MaterialButton buttonClose;
    public final MaterialButton buttonDontSave;
    public final MaterialButton buttonSave;
    public final TextView textMessage;
    public final TextView textTitle;
    public long dirtyFlags;

    public SaveConfirmDialogBinding(View view) {
        super(null, view, 0);
        // Eight slots: root at 0 and indices 1 to 7, the highest being buttonSave at 7.
        final Object[] bindings = mapBindings(null, view, 8, null, sViewsWithIds);

        this.buttonClose = (MaterialButton) bindings[3];
        // buttonDontSave is slot 6 and buttonSave slot 7, both MaterialButton; swapping their
        // indices in the map would swap the fields with no error.
        this.buttonDontSave = (MaterialButton) bindings[6];
        this.buttonSave = (MaterialButton) bindings[7];
        // views without a field are only type-checked
        View divider = (View) bindings[4];
        ImageView imageApp = (ImageView) bindings[1];
        this.textMessage = (TextView) bindings[5];
        this.textTitle = (TextView) bindings[2];

        // Replaced by 1 under the lock below; hasPendingBindings stays true until executeBindings
        // sets 0.
        this.dirtyFlags = -1;
        final FrameLayout rootView = (FrameLayout) bindings[0];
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

        sViewsWithIds.put(R.id.imageApp, 1);
        sViewsWithIds.put(R.id.textTitle, 2);
        sViewsWithIds.put(R.id.buttonClose, 3);
        sViewsWithIds.put(R.id.divider, 4);
        sViewsWithIds.put(R.id.textMessage, 5);
        sViewsWithIds.put(R.id.buttonDontSave, 6);
        sViewsWithIds.put(R.id.buttonSave, 7);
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
        // Sets the flag to 1, then asks for a rebind; that rebind runs executeBindings, which sets
        // it back to 0.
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
