/*
 * Session-expired notice built on InjectedFragment with the dialog_session_expired layout. It
 * cannot be dismissed by back or outside touches, and pressing its close button navigates to the
 * welcome destination.
 */
package com.brarerex.android.client.screen.activity;

import android.app.Dialog;

import com.brarerex.android.client.R;

import app.databinding.AppNoticeBinding;

import app.connect.InjectedFragment;

import java.util.List;

import androidx.navigation.fragment.NavHostFragment;

import kotlin.collections.CollectionsKt;

public final class SessionExpiredDialog extends InjectedFragment<AppNoticeBinding> {
    @Override
    public final List getClickableViews(AppNoticeBinding viewBinding) {
        AppNoticeBinding appNoticeBinding = (AppNoticeBinding) viewBinding;
        // buttonClose is the only view returned here, so its id is the one onItemClick checks.
        return CollectionsKt.listOf(appNoticeBinding.buttonClose);
    }

    @Override
    public final int getLayoutResId() {
        return R.layout.dialog_session_expired;
    }

    @Override
    public final void onItemClick(int viewId) {
        if (viewId == R.id.buttonClose) {
            NavHostFragment.findNavController(this).navigate(R.id.goToWelcome, null);
        }
    }

    @Override
    public final void setupView() {
        // Non-cancelable is set on the fragment and also on its Dialog if one exists, so back
        // presses and outside taps leave the notice open.
        setCancelable(false);
        Dialog dialog = getDialog();
        if (dialog != null) {
            dialog.setCancelable(false);
        }
    }
}
