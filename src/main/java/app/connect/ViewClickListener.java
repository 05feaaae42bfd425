/*
 * Click handler whose constructor id fixes both the type target is cast to and the action: hide a
 * toast, dismiss a dialog, copy the device name, toggle a switch, clear a filter, focus a code
 * input, or open and close the split-mode dropdown. The cast happens inside each branch, so a
 * wrong pairing of id and target fails with ClassCastException on the first click. Ids without
 * their own case, 3 to 5 among them, run the dropdown branch.
 */
package app.connect;

import android.animation.ValueAnimator;
import android.graphics.drawable.ColorDrawable;
import android.text.Editable;
import android.text.method.PasswordTransformationMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;

import app.anim.ViewUpdateListener;
import app.databinding.ConnectHomeBinding;
import app.databinding.StatusCardBindingBase;
import app.databinding.ToggleItemBindingBase;
import app.selector.SplitModeDismissListener;
import app.selector.SplitModeOptionListener;
import app.toast.ViewModelProviderHelper;
import app.util.DeviceUtils;

import com.brarerex.android.client.R;
import com.brarerex.android.client.screen.proxy.proxy_settings.SelectCountryDialog;
import com.brarerex.android.client.screen.proxy_hub.BrariRixFragment;
import com.brarerex.android.client.views.CustomSwitch;
import com.brarerex.android.client.views.ItemFilterView;
import com.brarerex.android.client.views.OtpCodeView;
import com.brarerex.android.client.views.SplitModeSelectorView;
import com.brarerex.android.common.enum_.SplitMode;
import com.brarerex.android.domain.model.UIMessage;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

/** Click listener shared by several views; {@code id} selects the action for {@code target}. */
public final class ViewClickListener implements View.OnClickListener {
    public final int id;
    public final Object target;

    public ViewClickListener(int i, Object obj) {
        this.id = i;
        this.target = obj;
    }

    @Override
    public final void onClick(View view) {
        // Stays 0 and is the option index passed for the first dropdown entry.
        int i = 0;
        // Shared flag, starting false. Case 6 uses it for the new checked state.
        boolean z = false;
        switch (this.id) {
            case 0:
                ((ViewModelProviderHelper) this.target).hide();
                return;
            case 1:
                ((SelectCountryDialog) this.target).dismiss();
                return;
            case 2:
                BrariRixFragment brariRixFragment = (BrariRixFragment) this.target;
                String label = brariRixFragment.getString(R.string.label_device);
                // The name is the device row's end text, trimmed, so a value of only whitespace
                // counts as blank and nothing is copied or shown.
                String deviceName = StringsKt.trim(((ConnectHomeBinding) brariRixFragment.getBinding()).deviceText.getEndText()).toString();
                if (!StringsKt.isBlank(deviceName)) {
                    DeviceUtils.copyToClipboard(brariRixFragment.requireContext(), label, deviceName);
                    brariRixFragment.showMessage(new UIMessage.TextRes(R.string.message_device_name_copied), false);
                    return;
                }
                return;
            case 6:
                CustomSwitch customSwitch = (CustomSwitch) this.target;
                // The new state is the inverse of the current one; an unchecked switch becomes
                // checked and animates towards 1.
                if (!customSwitch.checked) {
                    z = true;
                }
                customSwitch.checked = z;
                float f = 0.0f;
                if (z) {
                    f = 1.0f;
                }
                ValueAnimator valueAnimator = customSwitch.animator;
                if (valueAnimator != null) {
                    // Cancelling the running animator lets a second tap reverse mid-way: if
                    // progress is at 0.4 when an unchecked switch is tapped again, the new
                    // animation runs from 0.4 back to 0 rather than restarting from an end.
                    valueAnimator.cancel();
                }
                ValueAnimator ofFloat = ValueAnimator.ofFloat(new float[]{customSwitch.progress, f});
                ofFloat.setDuration(customSwitch.animationDuration);
                ofFloat.setInterpolator(new DecelerateInterpolator());
                ofFloat.addUpdateListener(new ViewUpdateListener(4, customSwitch));
                ofFloat.start();
                // Stored so the next tap can cancel this animation.
                customSwitch.animator = ofFloat;
                Function1 function1 = customSwitch.onCheckedChangeListener;
                if (function1 != null) {
                    // The listener gets the new state as soon as the animation starts, not when it
                    // finishes.
                    function1.invoke(Boolean.valueOf(customSwitch.checked));
                    return;
                }
                return;
            case 7:
                ItemFilterView itemFilterView = (ItemFilterView) this.target;
                // The text is cleared before the listener runs, so the listener sees an empty
                // field.
                itemFilterView.setTextContent(null);
                Function0 function0 = itemFilterView.onClearListener;
                if (function0 != null) {
                    function0.invoke();
                    return;
                }
                return;
            case 8:
                OtpCodeView otpCodeView = (OtpCodeView) this.target;
                View codeInput = otpCodeView.editText;
                if (codeInput != null) {
                    // Focus is requested first so the keyboard attaches to this input; flag 1 is
                    // InputMethodManager.SHOW_IMPLICIT.
                    codeInput.requestFocus();
                    Object systemService = codeInput.getContext().getSystemService("input_method");
                    ((InputMethodManager) systemService).showSoftInput(codeInput, 1);
                    return;
                }
                // A click that arrives before editText is assigned throws here.
                Intrinsics.throwUninitializedPropertyAccessException("editText");
                throw null;
            default:
                SplitModeSelectorView splitModeSelectorView = (SplitModeSelectorView) this.target;
                PopupWindow popupWindow = splitModeSelectorView.popupWindow;
                // The click toggles: a new popup is built only when none is showing; otherwise the
                // current one is dismissed and the field cleared.
                if (popupWindow == null || !popupWindow.isShowing()) {
                    LayoutInflater from = LayoutInflater.from(splitModeSelectorView.getContext());
                    int marker = ToggleItemBindingBase.LAYOUT_MARKER;
                    ToggleItemBindingBase toggleItemBindingBase = (ToggleItemBindingBase) DataBindingUtil.inflate(from, R.layout.view_split_mode_dropdown, null, false);
                    StatusCardBindingBase statusCardBindingBase = splitModeSelectorView.binding;
                    // The popup takes the card's width, wraps its content height (-2 is
                    // WRAP_CONTENT) and is focusable.
                    PopupWindow popupWindow2 = new PopupWindow(toggleItemBindingBase.getRoot(), statusCardBindingBase.getRoot().getWidth(), -2, true);
                    // A transparent background together with outside-touchable lets a tap outside
                    // the popup close it.
                    popupWindow2.setBackgroundDrawable(new ColorDrawable(0));
                    popupWindow2.setOutsideTouchable(true);
                    popupWindow2.setElevation(splitModeSelectorView.getResources().getDimension(R.dimen.dp_8));
                    View view2 = toggleItemBindingBase.imageStart;
                    // Only the check mark of the current mode is visible (0 is VISIBLE, 8 is
                    // GONE).
                    view2.setVisibility(splitModeSelectorView.mode == SplitMode.ALLOWLIST ? 0 : 8);
                    View view3 = toggleItemBindingBase.imageEnd;
                    view3.setVisibility(splitModeSelectorView.mode == SplitMode.BLOCKLIST ? 0 : 8);
                    // The start option is created with index 0 and the end option with 1; both
                    // listeners get the selector and the popup.
                    toggleItemBindingBase.containerStart.setOnClickListener(new SplitModeOptionListener(splitModeSelectorView, popupWindow2, i));
                    toggleItemBindingBase.containerEnd.setOnClickListener(new SplitModeOptionListener(splitModeSelectorView, popupWindow2, 1));
                    popupWindow2.setOnDismissListener(new SplitModeDismissListener(splitModeSelectorView));
                    // The icon rotates to 180 degrees as the dropdown opens.
                    statusCardBindingBase.icon.animate().rotation(180.0f).start();
                    popupWindow2.showAsDropDown(statusCardBindingBase.card);
                    // Stored so the next click finds it showing and dismisses it.
                    splitModeSelectorView.popupWindow = popupWindow2;
                    return;
                }
                PopupWindow popupWindow3 = splitModeSelectorView.popupWindow;
                if (popupWindow3 != null) {
                    popupWindow3.dismiss();
                }
                // Cleared after dismissing so the next click builds a fresh popup.
                splitModeSelectorView.popupWindow = null;
                return;
        }
    }
}
