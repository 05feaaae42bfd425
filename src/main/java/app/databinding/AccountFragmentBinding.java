/*
 * Holds typed references to the account screen's views, resolved once from the inflated root
 * through the id-to-slot table sViewsWithIds. It binds no variables and observes no fields, and
 * executeBindings only clears mDirtyFlags. As a result, hasPendingBindings is true from
 * construction until the first scheduled rebind runs, and again after each invalidateAll until the
 * next one. View content is never set by this class.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.brarerex.android.client.R;
import com.brarerex.android.client.views.DualTextView;
import com.brarerex.android.client.views.GradientAccentButton;
import com.brarerex.android.client.views.SettingsButton;

public final class AccountFragmentBinding extends ViewDataBinding {
    /**
     * Maps each view id to its slot in the array that mapBindings returns. Slot 0, read below as
     * the root ConstraintLayout, has no entry here.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public final SettingsButton changePasswordButton;
    public final GradientAccentButton depositButton;
    public final SettingsButton giveButton;
    public final MaterialButton helpButton;
    public final SettingsButton helpSupportButton;
    public final MaterialButton logoutButton;
    public final ConstraintLayout constUpdate;
    public final ImageView updateIcon;
    public final DualTextView deviceText;
    public final DualTextView deviceKeyText;
    public final TextView mailText;
    public final TextView remainIpText;
    public final TextView textVersion;
    public final TextView informationText;
    public final AppCompatTextView updateTitleText;
    public final AppCompatTextView updateVersionText;
    /**
     * The flag is 1 while a rebind is pending and 0 after executeBindings; it holds -1 only
     * briefly during construction. Reads and writes after construction are synchronized on this.
     */
    public long mDirtyFlags;

    static {
        sViewsWithIds.put(R.id.view1, 1);
        sViewsWithIds.put(R.id.imageApp, 2);
        sViewsWithIds.put(R.id.buttonHelp, 3);
        sViewsWithIds.put(R.id.view, 4);
        sViewsWithIds.put(R.id.imageAvatar, 5);
        sViewsWithIds.put(R.id.textMail, 6);
        sViewsWithIds.put(R.id.textTitleRemain, 7);
        sViewsWithIds.put(R.id.textRemainIp, 8);
        sViewsWithIds.put(R.id.buttonDeposit, 9);
        sViewsWithIds.put(R.id.textDevice, 10);
        sViewsWithIds.put(R.id.textDeviceKey, 11);
        sViewsWithIds.put(R.id.buttonChangePassword, 12);
        sViewsWithIds.put(R.id.buttonHelpSupport, 13);
        sViewsWithIds.put(R.id.buttonGive, 14);
        sViewsWithIds.put(R.id.buttonLogout, 15);
        sViewsWithIds.put(R.id.textVersion, 16);
        sViewsWithIds.put(R.id.tvInformation, 17);
        sViewsWithIds.put(R.id.constUpdate, 18);
        sViewsWithIds.put(R.id.ivUpdate, 19);
        sViewsWithIds.put(R.id.tvTitleUpdate, 20);
        sViewsWithIds.put(R.id.tvVersionUpdate, 21);
        sViewsWithIds.put(R.id.ivRight, 22);
        sViewsWithIds.put(R.id.groupUpdate, 23);
    }

    public AccountFragmentBinding(View view) {
        // 24 is the slot count: the root at slot 0 plus the 23 ids above.
        this(view, mapBindings(null, view, 24, null, sViewsWithIds));
    }

    private AccountFragmentBinding(View view, Object[] bindings) {
        // There is no binding component and zero observed local fields, which is why onFieldChange
        // returns false.
        super(null, view, 0);
        // Each cast throws ClassCastException if the view in that slot has another type. Fields
        // are matched by slot, for example changePasswordButton from slot 12
        // (R.id.buttonChangePassword) and informationText from slot 17 (R.id.tvInformation).
        SettingsButton settingsButton = (SettingsButton) bindings[12];
        GradientAccentButton gradientAccentButton = (GradientAccentButton) bindings[9];
        SettingsButton settingsButton2 = (SettingsButton) bindings[14];
        MaterialButton materialButton = (MaterialButton) bindings[3];
        SettingsButton settingsButton3 = (SettingsButton) bindings[13];
        MaterialButton materialButton2 = (MaterialButton) bindings[15];
        ConstraintLayout layoutUpdate = (ConstraintLayout) bindings[18];
        Group groupUpdate = (Group) bindings[23];
        ImageView imageApp = (ImageView) bindings[2];
        ImageView imageAvatar = (ImageView) bindings[5];
        ImageView ivRight = (ImageView) bindings[22];
        ImageView ivUpdate = (ImageView) bindings[19];
        DualTextView textDevice = (DualTextView) bindings[10];
        DualTextView textDeviceKey = (DualTextView) bindings[11];
        TextView textMail = (TextView) bindings[6];
        TextView textRemainIp = (TextView) bindings[8];
        TextView textTitleRemain = (TextView) bindings[7];
        TextView textVersion = (TextView) bindings[16];
        TextView textInformation = (TextView) bindings[17];
        AppCompatTextView tvTitleUpdate = (AppCompatTextView) bindings[20];
        AppCompatTextView tvVersionUpdate = (AppCompatTextView) bindings[21];
        View viewDivideBelow = (View) bindings[4];
        View viewFacedDivider = (View) bindings[1];
        this.changePasswordButton = settingsButton;
        this.depositButton = gradientAccentButton;
        this.giveButton = settingsButton2;
        this.helpButton = materialButton;
        this.helpSupportButton = settingsButton3;
        this.logoutButton = materialButton2;
        // constUpdate and updateIcon come from slots 18 and 19 (R.id.constUpdate and
        // R.id.ivUpdate). updateTitleText and updateVersionText come from slots 20 and 21.
        this.constUpdate = layoutUpdate;
        this.updateIcon = ivUpdate;
        this.deviceText = textDevice;
        this.deviceKeyText = textDeviceKey;
        this.mailText = textMail;
        this.remainIpText = textRemainIp;
        this.textVersion = textVersion;
        this.informationText = textInformation;
        this.updateTitleText = tvTitleUpdate;
        this.updateVersionText = tvVersionUpdate;

        this.mDirtyFlags = -1L;
        ((ConstraintLayout) bindings[0]).setTag(null);
        // Storing this binding on the root under R.id.dataBinding lets the data binding library
        // find it again from the view.
        view.setTag(R.id.dataBinding, this);
        // Marks the binding dirty and schedules executeBindings, which resets the flag to 0.
        synchronized (this) {
            this.mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    @Override
    public final void executeBindings() {
        // Nothing is written to any view here; only the pending flag is cleared.
        synchronized (this) {
            this.mDirtyFlags = 0L;
        }
    }

    @Override
    public void invalidateAll() {
        // Marks the binding dirty so hasPendingBindings reports true until the scheduled rebind
        // runs.
        synchronized (this) {
            this.mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Reports every variable id as handled while storing nothing.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are observed, so no change ever triggers a rebind.
        return false;
    }
}
