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

/** Click listener shared by several views; {@code id} selects the action for {@code target}. */
public final class ViewClickListener implements View.OnClickListener {
    public final int id;
    public final Object target;

    public ViewClickListener(int i, Object obj) {
        this.id = i;
        this.target = obj;
    }

    /**
     * Each case casts target to the type its id implies. Pairing an id with the wrong target fails
     * with ClassCastException at click time.
     */
    @Override
    public final void onClick(View view) {
        // Stays 0 and is used as the start-row option index when the split-mode popup is built.
        int i = 0;
        // Shared flag, starting false. Case 5 uses it for "currently masked" and case 6 for the
        // new checked state.
        boolean z = false;
        switch (this.id) {
            case 0:
                ((ViewModelProviderHelper) this.target).hide();
                return;
            case 1:
                ((SelectCountryDialog) this.target).X();
                return;
            case 2:
                BrariRixFragment brariRixFragment = (BrariRixFragment) this.target;
                String label = brariRixFragment.p(R.string.label_device);
                String deviceName = va.k_2.X0(((ConnectHomeBinding) brariRixFragment.requireBinding()).deviceText.getEndText()).toString();
                // Nothing is copied and no message is shown when the H0 check on the name holds.
                if (!va.k_2.H0(deviceName)) {
                    DeviceUtils.copyToClipboard(brariRixFragment.Q(), label, deviceName);
                    brariRixFragment.showMessage(new UIMessage.TextRes(R.string.message_device_name_copied), false);
                    return;
                }
                return;
            case 3:
                x5.d_2 clearDelegate = (x5.d_2) this.target;
                EditText editText = clearDelegate.i;
                // With no EditText, nothing is cleared and p() is not called.
                if (editText != null) {
                    Editable text = editText.getText();
                    if (text != null) {
                        text.clear();
                    }
                    clearDelegate.p();
                    return;
                }
                return;
            case 4:
                ((x5.k_2) this.target).t();
                return;
            case 5:
                x5.u_2 passwordDelegate = (x5.u_2) this.target;
                TextView textView = passwordDelegate.f;
                if (textView != null) {
                    // The selection end is read before the transformation method is swapped and
                    // put back afterwards, so the cursor stays where it was. A value of -1 (no
                    // selection) is not restored.
                    int selectionEnd = textView.getSelectionEnd();
                    TextView textView2 = passwordDelegate.f;
                    if (textView2 != null && (textView2.getTransformationMethod() instanceof PasswordTransformationMethod)) {
                        z = true;
                    }
                    TextView textView3 = passwordDelegate.f;
                    // Masked text becomes plain, and plain text becomes masked.
                    if (z) {
                        textView3.setTransformationMethod(null);
                    } else {
                        textView3.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    }
                    if (selectionEnd >= 0) {
                        passwordDelegate.f.setSelection(selectionEnd);
                    }
                    passwordDelegate.p();
                    return;
                }
                return;
            case 6:
                CustomSwitch customSwitch = (CustomSwitch) this.target;
                // Toggles the checked state. Progress animates from its current value to 1
                // (checked) or 0, so a click mid-animation reverses from where it is.
                if (!customSwitch.checked) {
                    z = true;
                }
                customSwitch.checked = z;
                float f = 0.0f;
                if (z) {
                    f = 1.0f;
                }
                ValueAnimator valueAnimator = customSwitch.animator;
                // Cancelling the running animator keeps two animations from writing progress at
                // once.
                if (valueAnimator != null) {
                    valueAnimator.cancel();
                }
                ValueAnimator ofFloat = ValueAnimator.ofFloat(new float[]{customSwitch.progress, f});
                ofFloat.setDuration(customSwitch.animationDuration);
                ofFloat.setInterpolator(new DecelerateInterpolator());
                ofFloat.addUpdateListener(new ViewUpdateListener(4, customSwitch));
                ofFloat.start();
                // Stored so the next click can cancel this animator.
                customSwitch.animator = ofFloat;
                // The listener receives the new state after the animation has started.
                ma.l_2 function1 = customSwitch.onCheckedChangeListener;
                if (function1 != null) {
                    function1.e(Boolean.valueOf(customSwitch.checked));
                    return;
                }
                return;
            case 7:
                ItemFilterView itemFilterView = (ItemFilterView) this.target;
                int i2 = ItemFilterView.INSTANCE_MARKER;
                // The filter is cleared before the clear listener is notified.
                itemFilterView.setFilter(null);
                ma.a_2 function0 = itemFilterView.onClearListener;
                if (function0 != null) {
                    function0.a();
                    return;
                }
                return;
            case 8:
                OtpCodeView otpCodeView = (OtpCodeView) this.target;
                View codeInput = otpCodeView.editText;
                // Focus is requested first because the keyboard is shown for the focused input.
                // Flag 1 is InputMethodManager.SHOW_IMPLICIT.
                if (codeInput != null) {
                    codeInput.requestFocus();
                    Object systemService = codeInput.getContext().getSystemService("input_method");
                    ((InputMethodManager) systemService).showSoftInput(codeInput, 1);
                    return;
                }
                // With no editText, the click ends in an exception.
                na.k_2.h("editText");
                throw null;
            default:
                SplitModeSelectorView splitModeSelectorView = (SplitModeSelectorView) this.target;
                PopupWindow popupWindow = splitModeSelectorView.popupWindow;
                // Acts as a toggle: it opens the dropdown when none is showing, and otherwise
                // dismisses it and clears the reference.
                if (popupWindow == null || !popupWindow.isShowing()) {
                    LayoutInflater from = LayoutInflater.from(splitModeSelectorView.getContext());
                    int marker = ToggleItemBindingBase.LAYOUT_MARKER;
                    ToggleItemBindingBase toggleItemBindingBase = (ToggleItemBindingBase) t0.c_2.b(from, R.layout.view_split_mode_dropdown, null, false);
                    StatusCardBindingBase statusCardBindingBase = splitModeSelectorView.binding;
                    // The popup matches the card's width, wraps its height (-2), and is focusable.
                    PopupWindow popupWindow2 = new PopupWindow(toggleItemBindingBase.d, statusCardBindingBase.d.getWidth(), -2, true);
                    popupWindow2.setBackgroundDrawable(new ColorDrawable(0));
                    popupWindow2.setOutsideTouchable(true);
                    popupWindow2.setElevation(splitModeSelectorView.getResources().getDimension(R.dimen.dp_8));
                    View view2 = toggleItemBindingBase.imageStart;
                    // The check marks show the current mode: the start image for ALLOWLIST, the
                    // end image for BLOCKLIST. 0 is VISIBLE and 8 is GONE.
                    view2.setVisibility(splitModeSelectorView.splitMode == SplitMode.ALLOWLIST ? 0 : 8);
                    View view3 = toggleItemBindingBase.imageEnd;
                    view3.setVisibility(splitModeSelectorView.splitMode == SplitMode.BLOCKLIST ? 0 : 8);
                    // Option index 0 (i) goes to the start row and 1 to the end row.
                    toggleItemBindingBase.containerStart.setOnClickListener(new SplitModeOptionListener(splitModeSelectorView, popupWindow2, i));
                    toggleItemBindingBase.containerEnd.setOnClickListener(new SplitModeOptionListener(splitModeSelectorView, popupWindow2, 1));
                    popupWindow2.setOnDismissListener(new SplitModeDismissListener(splitModeSelectorView));
                    statusCardBindingBase.icon.animate().rotation(180.0f).start();
                    popupWindow2.showAsDropDown(statusCardBindingBase.card);
                    // Stored so the next click finds the popup showing and dismisses it.
                    splitModeSelectorView.popupWindow = popupWindow2;
                    return;
                }
                PopupWindow popupWindow3 = splitModeSelectorView.popupWindow;
                if (popupWindow3 != null) {
                    popupWindow3.dismiss();
                }
                splitModeSelectorView.popupWindow = null;
                return;
        }
    }
}
