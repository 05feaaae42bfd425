/*
 * Binds a list screen rooted in a ConstraintLayout. The constructor maps five ids and keeps each
 * mapped view as a field: a search field, a cancel text, the recycler, a select button and a
 * loading LinearLayout. It tags the view with this binding, sets the dirty flag and requests a
 * rebind. The flag is read and reset under the object's lock, and executeBindings sets no view
 * property.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.brarerex.android.client.R;

import androidx.databinding.ViewDataBinding;

public final class ProxyListBinding extends ViewDataBinding  {

    public static final SparseIntArray sViewsWithIds;

    public final AppCompatTextView btnCancel;
    public final MaterialButton buttonSelect;
    public final EditText editSearch;
    public final LinearLayout layoutLoading;
    public final RecyclerView recyclerProxies;
    public long dirtyFlags;

    public ProxyListBinding(View view) {
        super(null, view, 0);
        // Six slots: root at 0 and the five ids below at 1 to 5.
        final Object[] bindings = mapBindings(null, view, 6, null, sViewsWithIds);

        // btnCancel is an AppCompatTextView, not a button type; the cast fails if the layout's
        // view is not one.
        this.btnCancel = (AppCompatTextView) bindings[2];
        this.buttonSelect = (MaterialButton) bindings[4];
        this.editSearch = (EditText) bindings[1];
        this.layoutLoading = (LinearLayout) bindings[5];
        this.recyclerProxies = (RecyclerView) bindings[3];

        // Replaced by 1 inside the lock below, which keeps hasPendingBindings true until
        // executeBindings runs.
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

        sViewsWithIds.put(R.id.editSearch, 1);
        sViewsWithIds.put(R.id.btnCancel, 2);
        sViewsWithIds.put(R.id.recyclerProxies, 3);
        sViewsWithIds.put(R.id.buttonSelect, 4);
        // The layout id is layout_loading while the field is layoutLoading; only this key decides
        // that slot 5 becomes the field.
        sViewsWithIds.put(R.id.layout_loading, 5);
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
        // Returns false for any field, so no observed-field change requests a rebind.
        return false;
    }


}
