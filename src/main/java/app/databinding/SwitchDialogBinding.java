/*
 * Binds a switch dialog with an app image, title, message, a checkbox and close and switch
 * buttons; unlike the other dialogs its table has no divider id. Only the two buttons and the
 * checkbox become fields. The constructor maps seven slots, marks the root with this binding and
 * schedules a rebind that only zeroes dirtyFlags. Variables and field changes are ignored.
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

public final class SwitchDialogBinding extends ViewDataBinding {
    /**
     * Ids 1 to 6, with slot 0 for the root FrameLayout; close and switch buttons take 3 and 4, the
     * checkbox 6.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    public final MaterialButton buttonClose;

    public final MaterialButton buttonSwitch;

    public final CheckBox checkBox;
    public long dirtyFlags;

    static {
        sViewsWithIds.put(R.id.imageApp, 1);
        sViewsWithIds.put(R.id.textTitle, 2);
        sViewsWithIds.put(R.id.buttonClose, 3);
        sViewsWithIds.put(R.id.buttonSwitch, 4);
        sViewsWithIds.put(R.id.textMessage, 5);
        sViewsWithIds.put(R.id.checkbox, 6);
    }

    // Clears the dirty flags; this layout has no bound expressions
    @Override
    public final void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }

    // Reports whether bindings are still pending
    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    public SwitchDialogBinding(View root) {
        super(null, root, 0);
        this.dirtyFlags = -1L;
        // Seven slots: the root plus ids 1 to 6; the count must exceed the highest slot, 6.
        Object[] mapBindings = mapBindings(null, root, 7, null, sViewsWithIds);
        // Each cast must match the layout's view class or construction throws ClassCastException.
        MaterialButton materialButton = (MaterialButton) mapBindings[3];
        this.buttonClose = materialButton;
        MaterialButton materialButton2 = (MaterialButton) mapBindings[4];
        this.buttonSwitch = materialButton2;
        CheckBox checkBox = (CheckBox) mapBindings[6];
        this.checkBox = checkBox;
        ImageView imageApp = (ImageView) mapBindings[1];
        TextView textMessage = (TextView) mapBindings[5];
        TextView textTitle = (TextView) mapBindings[2];
        ((FrameLayout) mapBindings[0]).setTag(null);
        // Stores this binding on the root so the data binding library can return it for that view.
        root.setTag(R.id.dataBinding, this);
        synchronized (this) {
            // Bit 1 marks the rebind as pending; the scheduled executeBindings sets it back to 0.
            this.dirtyFlags = 1L;
        }
        requestRebind();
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
        // Any variable id is accepted and ignored.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
