package com.brarerex.android.client.screen.help_and_support;

import android.view.View;

import app.databinding.SettingsBinding;

import fragment.Fragment;

import h.h_2;

import java.util.List;

import app.launch.BaseBindingFragment;

import o1.x_2;

import u6.t1_2;

import app.util.DeviceUtils;

import y9.k_2;

/**
 * Help screen whose buttons each open a fixed page, except back, which goes through the parent's
 * controller.
 */
public final class HelpAndSupportFragment extends BaseBindingFragment<SettingsBinding> {

    @Override
    public final int getLayoutId() {
        return com.brarerex.android.client.R.layout.fragment_help_and_support;
    }

    @Override
    public final void onButtonClick(int id) {
        // Ids not matched below are ignored, and every page-opening branch does nothing when j()
        // returns null.
        h_2 activity;
        if (id == com.brarerex.android.client.R.id.buttonBack) {
            // Back acts only when both J and the value from t1_2.w are non-null; otherwise the
            // click is silently dropped.
            Fragment parent = J;
            if (parent != null) {
                x_2 navController = t1_2.w(parent);
                if (navController != null) {
                    navController.c();
                    return;
                }
            }
            return;
        }
        if (id == com.brarerex.android.client.R.id.buttonMultiDeviceControl) {
            activity = j();
            if (activity != null) {
                DeviceUtils.openUrl(activity, "https://docs.app.example/guide/pro");
                return;
            }
            return;
        }
        if (id == com.brarerex.android.client.R.id.buttonHowToUse) {
            activity = j();
            if (activity != null) {
                DeviceUtils.openUrl(activity, "https://docs.app.example/guide/lite");
                return;
            }
            return;
        }
        if (id == com.brarerex.android.client.R.id.buttonTermsAndConditions) {
            activity = j();
            if (activity != null) {
                DeviceUtils.openUrl(activity, "https://app.example/terms-of-service");
                return;
            }
            return;
        }
        if (id == com.brarerex.android.client.R.id.buttonPrivacyPolicy) {
            activity = j();
            if (activity != null) {
                DeviceUtils.openUrl(activity, "https://app.example/privacy-policy");
            }
        }
    }

    @Override
    public final List<View> getClickableViews(SettingsBinding binding) {
        return k_2.t(
            new View[]{
                binding.backButton,
                binding.multiDeviceButton,
                binding.howToUseButton,
                binding.termsButton,
                binding.privacyPolicyButton
            }
        );
    }
}
