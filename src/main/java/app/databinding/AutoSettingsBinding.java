/*
 * Binds the auto-settings screen layout to typed view references. The public constructor has data
 * binding's mapBindings walk the root into a 30-slot array using the id-to-slot table. The private
 * constructor casts each slot, keeps eleven of them in public fields and tags the root with this
 * binding. No variables or observables are bound. After construction, mDirtyFlags only holds 0x1
 * (a rebind is pending) or 0 (bindings have run), and the methods change it under the instance
 * lock.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.brarerex.android.client.R;
import com.brarerex.android.client.views.CustomSwitch;
import com.brarerex.android.client.views.IconButtonView;
import androidx.databinding.ViewDataBinding;

/**
 * Callers reach views through the final fields. Views cast into locals but not assigned, such as
 * the titles and dividers, are only checked for their type.
 */
public final class AutoSettingsBinding extends ViewDataBinding {
    /**
     * Maps each layout id to its slot in the bindings array. Slot 0 is left for the root
     * ConstraintLayout, so ids start at 1, and the highest slot, 29, sets the array size of 30.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public final AppCompatButton saveButton;
    public final IconButtonView selectButton;
    public final EditText delayEdit;
    public final EditText maxRefreshEdit;
    public final FrameLayout saveContainer;
    public final CustomSwitch alwaysOnVpnSwitch;
    public final CustomSwitch autoRefreshSwitch;
    public final TextView alwaysOnMessage;
    public final TextView delayMessage;
    public final ConstraintLayout alwaysOnContainer;
    public final ConstraintLayout splitTunnelContainer;
    /**
     * Bit 0x1 means a rebind is pending. The methods below read and write it inside synchronized
     * (this).
     */
    public long mDirtyFlags;

    static {
        sViewsWithIds.put(R.id.imageView, 1);
        sViewsWithIds.put(R.id.textMessage, 2);
        sViewsWithIds.put(R.id.buttonFilter, 3);
        sViewsWithIds.put(R.id.buttonSelect, 4);
        sViewsWithIds.put(R.id.textTitleAutoSettings, 5);
        sViewsWithIds.put(R.id.view1, 6);
        sViewsWithIds.put(R.id.textTitleAutoRefresh, 7);
        sViewsWithIds.put(R.id.textMessageAutoRefresh, 8);
        sViewsWithIds.put(R.id.switchAutoRefresh, 9);
        sViewsWithIds.put(R.id.view2, 10);
        sViewsWithIds.put(R.id.textTitleDelayTime, 11);
        sViewsWithIds.put(R.id.textMessageDelayTime, 12);
        sViewsWithIds.put(R.id.editDelayTime, 13);
        sViewsWithIds.put(R.id.view3, 14);
        sViewsWithIds.put(R.id.textTitleMaximumRefresh, 15);
        sViewsWithIds.put(R.id.textMessageMaximumRefresh, 16);
        sViewsWithIds.put(R.id.editMaximumRefresh, 17);
        sViewsWithIds.put(R.id.textTitleRouting, 18);
        sViewsWithIds.put(R.id.viewSplitTunneling, 19);
        sViewsWithIds.put(R.id.textTitleSplitTunneling, 20);
        sViewsWithIds.put(R.id.textMessageSplitTunneling, 21);
        sViewsWithIds.put(R.id.textManageSplitTunneling, 22);
        sViewsWithIds.put(R.id.textTitleProtection, 23);
        sViewsWithIds.put(R.id.viewAlwaysOnVPN, 24);
        sViewsWithIds.put(R.id.textTitleAlwaysOnVPN, 25);
        sViewsWithIds.put(R.id.textMessageAlwaysOnVPN, 26);
        sViewsWithIds.put(R.id.switchAlwaysOnVPN, 27);
        sViewsWithIds.put(R.id.flSave, 28);
        sViewsWithIds.put(R.id.btn_save, 29);
    }

    public AutoSettingsBinding(View root) {
        // 30 is the highest slot, 29 for btn_save, plus one.
        this(root, mapBindings(null, root, 30, null, sViewsWithIds));
    }

    private AutoSettingsBinding(View root, Object[] bindings) {
        super(null, root, 0);

        // Each cast must match the view class the layout declares for that id, or construction
        // throws ClassCastException. For example, slot 29, btn_save, must be an AppCompatButton.
        AppCompatButton btnSave = (AppCompatButton) bindings[29];
        IconButtonView buttonFilter = (IconButtonView) bindings[3];
        IconButtonView buttonSelect = (IconButtonView) bindings[4];
        EditText editDelayTime = (EditText) bindings[13];
        EditText editMaximumRefresh = (EditText) bindings[17];
        FrameLayout flSave = (FrameLayout) bindings[28];
        ImageView imageView = (ImageView) bindings[1];
        CustomSwitch switchAlwaysOnVPN = (CustomSwitch) bindings[27];
        CustomSwitch switchAutoRefresh = (CustomSwitch) bindings[9];
        TextView textManageSplitTunneling = (TextView) bindings[22];
        TextView textMessage = (TextView) bindings[2];
        TextView textMessageAlwaysOnVPN = (TextView) bindings[26];
        TextView textMessageAutoRefresh = (TextView) bindings[8];
        TextView textMessageDelayTime = (TextView) bindings[12];
        TextView textMessageMaximumRefresh = (TextView) bindings[16];
        TextView textMessageSplitTunneling = (TextView) bindings[21];
        TextView textTitleAlwaysOnVPN = (TextView) bindings[25];
        TextView textTitleAutoRefresh = (TextView) bindings[7];
        TextView textTitleAutoSettings = (TextView) bindings[5];
        TextView textTitleDelayTime = (TextView) bindings[11];
        TextView textTitleMaximumRefresh = (TextView) bindings[15];
        TextView textTitleProtection = (TextView) bindings[23];
        TextView textTitleRouting = (TextView) bindings[18];
        TextView textTitleSplitTunneling = (TextView) bindings[20];
        ConstraintLayout view1 = (ConstraintLayout) bindings[6];
        ConstraintLayout view2 = (ConstraintLayout) bindings[10];
        ConstraintLayout view3 = (ConstraintLayout) bindings[14];
        ConstraintLayout viewAlwaysOnVPN = (ConstraintLayout) bindings[24];
        ConstraintLayout viewSplitTunneling = (ConstraintLayout) bindings[19];

        // Only eleven views are kept, and field names differ from layout ids: saveButton holds
        // btn_save and selectButton holds buttonSelect, while buttonFilter at slot 3 is not kept.
        this.saveButton = btnSave;
        this.selectButton = buttonSelect;
        this.delayEdit = editDelayTime;
        this.maxRefreshEdit = editMaximumRefresh;
        this.saveContainer = flSave;
        this.alwaysOnVpnSwitch = switchAlwaysOnVPN;
        this.autoRefreshSwitch = switchAutoRefresh;
        this.alwaysOnMessage = textMessageAlwaysOnVPN;
        this.delayMessage = textMessageDelayTime;
        this.alwaysOnContainer = viewAlwaysOnVPN;
        this.splitTunnelContainer = viewSplitTunneling;

        // All bits are set while the constructor wires views, then narrowed to 0x1 below.
        mDirtyFlags = 0xffffffffffffffffL;

        ((ConstraintLayout) bindings[0]).setTag(null);
        // Tagging the root under R.id.dataBinding lets data binding's lookup return this instance
        // for the view.
        root.setTag(R.id.dataBinding, this);

        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        // Schedules a bind pass. While 0x1 is set, hasPendingBindings reports true.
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
        // Nothing is bound, so a bind pass only clears the dirty bits.
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    public void invalidateAll() {
        // Sets the same 0x1 the constructor sets, so invalidating leads to the same empty bind
        // pass.
        synchronized (this) {
            this.mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns true for every id and stores nothing.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // super was given 0 observable fields, so no change is handled here and false is always
        // returned.
        return false;
    }
}
