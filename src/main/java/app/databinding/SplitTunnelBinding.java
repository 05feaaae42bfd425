/*
 * Gives the split tunnel screen typed access to its views. mapBindings fills a slot array from the
 * CoordinatorLayout root using sViewsWithIds, and the constructor casts each slot and copies the
 * ones it keeps into public fields. There are no variables or observed fields, so the rebind cycle
 * only toggles mDirtyFlags between 1 and 0 and never writes to a view.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.brarerex.android.client.R;
import com.brarerex.android.client.views.CustomSwitch;
import com.brarerex.android.client.views.GradientAccentButton;
import com.brarerex.android.client.views.SplitModeSelectorView;

public final class SplitTunnelBinding extends ViewDataBinding {
    /**
     * Field names differ from layout ids. For example, layoutSplitTunnel is R.id.layoutItemEnable
     * (slot 3) and splitTunnelSwitch is R.id.switchEnableSplitTunnel (slot 6).
     */
    public final AppBarLayout appBarLayout;
    public final AppCompatButton saveButton;
    public final MaterialButton backButton;
    public final EditText searchInput;
    public final FrameLayout layoutSave;
    public final ConstraintLayout layoutEnable;
    public final ConstraintLayout layoutSplitTunnel;
    public final LinearLayout permissionBanner;
    public final RecyclerView appsList;
    public final SplitModeSelectorView modeSelector;
    public final CustomSwitch splitTunnelSwitch;
    public final CustomSwitch switchShowSystemApps;
    /**
     * These three are TextViews from slots 17 to 19 (R.id.textNumberSelected, R.id.textSelectAll
     * and R.id.textUnselectAll), even where the name says button.
     */
    public final TextView textSelectedCount;
    public final TextView buttonSelectAll;
    public final TextView buttonDeselectAll;
    public final GradientAccentButton btnOpenSettings;
    /**
     * viewDisabledOverlay is R.id.viewSplitTunnelOverlay (slot 23), and bottomAnchor is slot 28,
     * the highest slot.
     */
    public final View viewDisabledOverlay;
    public final View bottomAnchor;
    /**
     * The flag is -1 while constructing, 1 after construction or invalidateAll, and 0 after
     * executeBindings. It is guarded by this.
     */
    public long mDirtyFlags;
    /**
     * Slots 1 to 28. Each must match the index and view type the constructor casts from, or
     * construction throws ClassCastException.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.appBar, 1);
        sViewsWithIds.put(R.id.layoutEnable, 2);
        sViewsWithIds.put(R.id.layoutItemEnable, 3);
        sViewsWithIds.put(R.id.textHeaderEnable, 4);
        sViewsWithIds.put(R.id.textMessageEnable, 5);
        sViewsWithIds.put(R.id.switchEnableSplitTunnel, 6);
        sViewsWithIds.put(R.id.layoutList, 7);
        sViewsWithIds.put(R.id.textHeaderSelectMode, 8);
        sViewsWithIds.put(R.id.textMessageSelectMode, 9);
        sViewsWithIds.put(R.id.splitModeSelector, 10);
        sViewsWithIds.put(R.id.view1, 11);
        sViewsWithIds.put(R.id.ic_eyes, 12);
        sViewsWithIds.put(R.id.switchShowSystemApps, 13);
        sViewsWithIds.put(R.id.contentContainer, 14);
        sViewsWithIds.put(R.id.cardView, 15);
        sViewsWithIds.put(R.id.editSearch, 16);
        sViewsWithIds.put(R.id.textNumberSelected, 17);
        sViewsWithIds.put(R.id.textSelectAll, 18);
        sViewsWithIds.put(R.id.textUnselectAll, 19);
        sViewsWithIds.put(R.id.layoutPermissionBanner, 20);
        sViewsWithIds.put(R.id.btnOpenSettings, 21);
        sViewsWithIds.put(R.id.recyclerApps, 22);
        sViewsWithIds.put(R.id.viewSplitTunnelOverlay, 23);
        sViewsWithIds.put(R.id.layoutBack, 24);
        sViewsWithIds.put(R.id.buttonBack, 25);
        sViewsWithIds.put(R.id.flSave, 26);
        sViewsWithIds.put(R.id.btn_save, 27);
        sViewsWithIds.put(R.id.bottomAnchor, 28);
    }

    public SplitTunnelBinding(View view) {
        // 29 covers slot 0 for the root and slots 1 to 28. A new view needs both an entry above
        // and a larger count.
        this(view, mapBindings(null, view, 29, null, sViewsWithIds));
    }

    private SplitTunnelBinding(View view, Object[] bindings) {
        // There is a null binding component and no observed local fields, so onFieldChange is
        // never asked to track anything.
        super(null, view, 0);
        AppBarLayout appBarLayout = (AppBarLayout) bindings[1];
        // Locals are read in a different order than the slots. Each field is matched by slot
        // number; for example, saveButton comes from slot 27 (R.id.btn_save) and btnOpenSettings from
        // slot 21.
        GradientAccentButton gradientAccentButton = (GradientAccentButton) bindings[21];
        AppCompatButton appCompatButton = (AppCompatButton) bindings[27];
        MaterialButton materialButton = (MaterialButton) bindings[25];
        MaterialCardView materialCardView = (MaterialCardView) bindings[15];
        ConstraintLayout contentContainer = (ConstraintLayout) bindings[14];
        EditText editText = (EditText) bindings[16];
        FrameLayout frameLayout = (FrameLayout) bindings[26];
        ImageView imageView = (ImageView) bindings[12];
        FrameLayout layoutBack = (FrameLayout) bindings[24];
        ConstraintLayout constraintLayout = (ConstraintLayout) bindings[2];
        ConstraintLayout constraintLayout2 = (ConstraintLayout) bindings[3];
        ConstraintLayout layoutListApp = (ConstraintLayout) bindings[7];
        LinearLayout linearLayout = (LinearLayout) bindings[20];
        RecyclerView recyclerView = (RecyclerView) bindings[22];
        // Slot 10 must inflate as the custom SplitModeSelectorView, and slots 6 and 13 as
        // CustomSwitch.
        SplitModeSelectorView splitModeSelectorView = (SplitModeSelectorView) bindings[10];
        CustomSwitch switchEnableSplitTunnel = (CustomSwitch) bindings[6];
        CustomSwitch switchShowSystemApps = (CustomSwitch) bindings[13];
        TextView textHeaderEnable = (TextView) bindings[4];
        TextView textHeaderSelectMode = (TextView) bindings[8];
        TextView textMessageEnable = (TextView) bindings[5];
        TextView textMessageSelectMode = (TextView) bindings[9];
        TextView textNumberSelected = (TextView) bindings[17];
        TextView textSelectAll = (TextView) bindings[18];
        TextView textUnselectAll = (TextView) bindings[19];
        View viewDivideBelow = (View) bindings[11];
        View overlayView = (View) bindings[23];
        this.appBarLayout = appBarLayout;
        this.btnOpenSettings = gradientAccentButton;
        this.saveButton = appCompatButton;
        this.backButton = materialButton;
        this.searchInput = editText;
        // layoutSave is the FrameLayout R.id.flSave (slot 26), and layoutEnable is the
        // ConstraintLayout R.id.layoutEnable (slot 2).
        this.layoutSave = frameLayout;
        this.layoutEnable = constraintLayout;
        this.layoutSplitTunnel = constraintLayout2;
        // permissionBanner is the LinearLayout R.id.layoutPermissionBanner (slot 20), and appsList
        // is the RecyclerView R.id.recyclerApps (slot 22).
        this.permissionBanner = linearLayout;
        this.appsList = recyclerView;
        this.modeSelector = splitModeSelectorView;
        this.splitTunnelSwitch = switchEnableSplitTunnel;
        this.switchShowSystemApps = switchShowSystemApps;
        this.textSelectedCount = textNumberSelected;
        this.buttonSelectAll = textSelectAll;
        this.buttonDeselectAll = textUnselectAll;
        this.viewDisabledOverlay = overlayView;
        this.bottomAnchor = (View) bindings[28];

        this.mDirtyFlags = -1L;
        ((CoordinatorLayout) bindings[0]).setTag(null);
        // Tagging the root with this binding under R.id.dataBinding lets it be looked up from the
        // view later.
        view.setTag(R.id.dataBinding, this);
        // Marks everything dirty and schedules a rebind; executeBindings then clears the flag.
        synchronized (this) {
            this.mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        // True from construction until the first rebind runs, and after each invalidateAll until
        // the next one.
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    @Override
    public final void executeBindings() {
        // Only the flag is cleared and no view is written, so a rebind has no visible effect on
        // the screen.
        synchronized (this) {
            this.mDirtyFlags = 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Every variable id is reported as handled, and the value is discarded.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false for any change, so nothing observed here triggers a rebind.
        return false;
    }
}
