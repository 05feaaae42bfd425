/*
 * A centered dialog that asks for notification permission and reports the tap back to its parent.
 * The mode, read afresh from the fragment arguments on each getMode call, drives everything:
 * whether the dialog can be cancelled, which title and message appear, whether the close button is
 * visible and clickable, and the mode name sent with the result.
 */
package app.connect;

import android.app.Dialog;
import android.os.BaseBundle;
import android.os.Bundle;
import android.view.View;

import com.brarerex.android.client.R;

import app.databinding.GrantPermissionDialogBinding;
import app.launch.CenterDialogFragment;
import androidx.core.os.BundleKt;
import kotlin.Pair;
import kotlin.collections.CollectionsKt;

import java.util.ArrayList;
import java.util.List;

/**
 * Modal prompt for the notification permission:
 *   - mode=FORCE: the dialog cannot be dismissed.
 *   - mode=SOFT : the dialog is dismissible.
 */
public final class NotificationPermissionDialog extends CenterDialogFragment<GrantPermissionDialogBinding> {

    public final int layoutId = R.layout.dialog_notification_permission;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only SOFT is cancellable; getDialog() may return null here, so the flag is copied onto
        // the dialog only when one already exists.
        setCancelable(getMode() == PromptMode.SOFT);
        Dialog dialog = getDialog();
        if (dialog != null) {
            dialog.setCancelable(isCancelable());
        }
    }

    @Override
    public List getClickableViews(GrantPermissionDialogBinding binding) {
        GrantPermissionDialogBinding b = (GrantPermissionDialogBinding) binding;
        // The grant button is always clickable; close is added only in SOFT, matching setupView,
        // which hides it in FORCE.
        ArrayList list = CollectionsKt.arrayListOf(b.buttonGrant);
        if (getMode() == PromptMode.SOFT) {
            list.add(b.buttonClose);
        }
        return list;
    }

    @Override
    public int getLayoutResId() {
        return layoutId;
    }

    @Override
    public void onItemClick(int viewId) {
        int buttonClose = R.id.buttonClose;
        int buttonGrant = R.id.buttonGrant;

        // Both buttons post the same fragment result with action and mode, then dismiss. Any other
        // id does nothing.
        if (viewId == buttonGrant) {
            // Listeners on the parent FragmentManager for this key receive, for example, action
            // "grant" with mode "FORCE"; the mode is the enum constant's name.
            getParentFragmentManager().setFragmentResult(
                "notification_permission_dialog",
                BundleKt.bundleOf(
                    new Pair("action", "grant"),
                    new Pair("mode", getMode().name())
                )
            );
            dismiss();
        } else if (viewId == buttonClose) {
            getParentFragmentManager().setFragmentResult(
                "notification_permission_dialog",
                BundleKt.bundleOf(
                    new Pair("action", "dismiss"),
                    new Pair("mode", getMode().name())
                )
            );
            dismiss();
        }
    }

    @Override
    public void setupView() {
        // FORCE picks the required title and connected prompt text and hides close with GONE so it
        // takes no space; SOFT shows the reminder texts and the close button.
        boolean forced = getMode() == PromptMode.FORCE;

        GrantPermissionDialogBinding binding = (GrantPermissionDialogBinding) getBinding();
        binding.textTitle.setText(forced ? R.string.label_notification_permission_required : R.string.label_notification_permission_reminder);
        ((GrantPermissionDialogBinding) getBinding()).textMessage.setText(forced ? R.string.message_notification_permission_connected_prompt : R.string.message_notification_permission_soft_prompt);
        ((GrantPermissionDialogBinding) getBinding()).buttonGrant.setText(R.string.label_grant_now);

        ((GrantPermissionDialogBinding) getBinding()).buttonClose.setVisibility(forced ? View.GONE : View.VISIBLE);
    }

    /** Reads the prompt mode from the fragment arguments, SOFT by default. */
    public final PromptMode getMode() {
        BaseBundle args = getArguments();

        // Missing arguments or a missing arg_mode key give null and fall back; a present value
        // must be exactly "FORCE" or "SOFT", since valueOf throws IllegalArgumentException for any
        // other string.
        String modeName = args != null ? args.getString("arg_mode") : null;
        PromptMode mode;
        if (modeName != null && (mode = PromptMode.valueOf(modeName)) != null) {
            return mode;
        }

        return PromptMode.SOFT;
    }
}
