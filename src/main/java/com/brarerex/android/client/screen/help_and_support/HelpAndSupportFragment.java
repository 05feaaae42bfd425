/*
 * A help-and-support screen that turns button clicks into actions. The back button pops the
 * navigation back stack of the parent fragment, and each of the other four buttons opens its own
 * fixed web page through DeviceUtils.openUrl. getClickableViews returns the five binding views,
 * onViewClicked branches on a resource id, and getLayoutId names the layout resource.
 */
package com.brarerex.android.client.screen.help_and_support;

import android.view.View;

import app.databinding.SettingsBinding;

import androidx.fragment.app.Fragment;

import androidx.fragment.app.FragmentActivity;

import java.util.List;

import app.launch.BaseBindingFragment;

import androidx.navigation.NavController;

import androidx.navigation.fragment.NavHostFragment;

import app.util.DeviceUtils;

import kotlin.collections.CollectionsKt;

public final class HelpAndSupportFragment extends BaseBindingFragment<SettingsBinding> {

    @Override
    public final int getLayoutId() {
        return com.brarerex.android.client.R.layout.fragment_help_and_support;
    }

    @Override
    public final void onViewClicked(int id) {
        FragmentActivity activity;
        // The NavController is looked up from the parent fragment, not from this one; with no
        // parent or no controller the click does nothing.
        if (id == com.brarerex.android.client.R.id.buttonBack) {
            Fragment parent = getParentFragment();
            if (parent != null) {
                NavController navController = NavHostFragment.findNavController(parent);
                if (navController != null) {
                    navController.popBackStack();
                    return;
                }
            }
            return;
        }
        if (id == com.brarerex.android.client.R.id.buttonMultiDeviceControl) {
            // Each link branch needs the activity as context; while the fragment is detached
            // getActivity() returns null and the click is dropped without an error.
            activity = getActivity();
            if (activity != null) {
                DeviceUtils.openUrl(activity, "https://docs.app.example/guide/pro");
                return;
            }
            return;
        }
        if (id == com.brarerex.android.client.R.id.buttonHowToUse) {
            activity = getActivity();
            if (activity != null) {
                DeviceUtils.openUrl(activity, "https://docs.app.example/guide/lite");
                return;
            }
            return;
        }
        if (id == com.brarerex.android.client.R.id.buttonTermsAndConditions) {
            activity = getActivity();
            if (activity != null) {
                DeviceUtils.openUrl(activity, "https://app.example/terms-of-service");
                return;
            }
            return;
        }
        if (id == com.brarerex.android.client.R.id.buttonPrivacyPolicy) {
            activity = getActivity();
            if (activity != null) {
                DeviceUtils.openUrl(activity, "https://app.example/privacy-policy");
            }
        }
    }

    @Override
    public final List<View> getClickableViews(SettingsBinding binding) {
        // The five views are listed here while onViewClicked branches on ids, so a new button
        // needs both an entry here and an id branch there.
        return CollectionsKt.listOf(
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
