package com.brarerex.android.client.screen.activity;

import android.app.Dialog;

import com.brarerex.android.client.R;

import app.databinding.AppNoticeBinding;

import app.connect.InjectedFragment;

import java.util.List;

import u6.t1_2;

import y9.j_2;

/**
 * Blocking notice shown after the session expires. Its only exit is Close, which navigates to the
 * welcome screen.
 */
public final class SessionExpiredDialog extends InjectedFragment<AppNoticeBinding> {
    @Override
    public final List getClickableViews(t0.f_2 viewBinding) {
        AppNoticeBinding appNoticeBinding = (AppNoticeBinding) viewBinding;
        return j_2.j(appNoticeBinding.buttonClose);
    }

    @Override
    public final int getLayoutResId() {
        return R.layout.dialog_session_expired;
    }

    @Override
    public final void onItemClick(int viewId) {
        if (viewId == R.id.buttonClose) {
            t1_2.w(this).b(R.id.goToWelcome, null);
        }
    }

    @Override
    public final void setupView() {
        this.q0 = false;
        Dialog dialog = this.v0;
        // The dialog is made non-cancelable, so back presses and outside taps cannot dismiss it.
        if (dialog != null) {
            dialog.setCancelable(false);
        }
    }
}
