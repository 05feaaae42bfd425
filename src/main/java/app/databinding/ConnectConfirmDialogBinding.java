/*
 * Binds a dialog layout whose root is a FrameLayout. The constructor finds six views by id through
 * sViewsWithIds, keeps the two buttons and the checkbox as fields, tags the view with this
 * binding, marks it dirty and asks for a rebind. The dirty flag is the only state, and
 * hasPendingBindings, executeBindings and invalidateAll read or write it under the object's lock.
 * executeBindings writes nothing to any view, so a rebind only resets the flag.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.material.button.MaterialButton;
import com.brarerex.android.client.R;

import androidx.databinding.ViewDataBinding;

public final class ConnectConfirmDialogBinding extends ViewDataBinding  {

    public static final SparseIntArray sViewsWithIds;

    public final MaterialButton buttonClose;
    public final MaterialButton buttonConnect;
    public final CheckBox checkbox;
    public long dirtyFlags;

    public ConnectConfirmDialogBinding(View view) {
        super(null, view, 0);
        // Seven slots: slot 0 for the root and slots 1 to 6 for the ids in sViewsWithIds. A slot
        // whose id is absent from the layout stays null, and its cast gives null.
        final Object[] bindings = mapBindings(null, view, 7, null, sViewsWithIds);

        this.buttonClose = (MaterialButton) bindings[3];
        this.buttonConnect = (MaterialButton) bindings[4];
        this.checkbox = (CheckBox) bindings[6];
        // views without a field are only type-checked
        ImageView imageApp = (ImageView) bindings[1];
        TextView textMessage = (TextView) bindings[5];
        TextView textTitle = (TextView) bindings[2];

        // The -1 is replaced by 1 under the lock below. Any nonzero value makes hasPendingBindings
        // return true until executeBindings sets the flag to 0.
        this.dirtyFlags = -1;
        final FrameLayout rootView = (FrameLayout) bindings[0];
        rootView.setTag(null);
        // Storing this binding under R.id.dataBinding lets it be looked up from the view later.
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
        sViewsWithIds.put(R.id.buttonConnect, 4);
        sViewsWithIds.put(R.id.textMessage, 5);
        sViewsWithIds.put(R.id.checkbox, 6);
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
        // Returns true for any id and value but stores nothing.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }


}
