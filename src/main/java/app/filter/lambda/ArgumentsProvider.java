/*
 * Fetches the arguments Bundle of one of four fragment types, picked by kind, and fails fast
 * instead of handing back null. The fragment is cast on each invoke, so a kind that does not match
 * the stored fragment throws ClassCastException when invoked, not at construction.
 */
package app.filter.lambda;

import android.os.Bundle;

import com.brarerex.android.client.screen.filter.FilterSelectDialog;
import com.brarerex.android.client.screen.force_update.ForceUpdateBottomSheet;
import com.brarerex.android.client.screen.proxy.proxy_settings.SelectCountryDialog;
import com.brarerex.android.client.screen.two_fa.TwoFAFragment;

import androidx.fragment.app.Fragment;

import kotlin.jvm.functions.Function0;

public final class ArgumentsProvider implements Function0 {
    public final int kind;
    public final Fragment fragment;

    public ArgumentsProvider(int kind, Fragment fragment) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke() {
        // Kinds 0, 1 and 2 map to the filter, force-update and country dialogs; any other value,
        // negative ones included, is treated as the two-factor fragment.
        switch (kind) {
            case 0: {
                FilterSelectDialog filterSelectDialog = (FilterSelectDialog) fragment;
                Bundle bundle = filterSelectDialog.getArguments();
                // Null arguments throw IllegalStateException("Fragment … has null arguments").
                if (bundle == null) {
                    throw new IllegalStateException("Fragment " + filterSelectDialog + " has null arguments");
                }
                return bundle;
            }
            case 1: {
                ForceUpdateBottomSheet forceUpdateBottomSheet = (ForceUpdateBottomSheet) fragment;
                Bundle bundle = forceUpdateBottomSheet.getArguments();
                // Same null check as case 0, so callers can rely on a non-null Bundle from every
                // branch.
                if (bundle == null) {
                    throw new IllegalStateException("Fragment " + forceUpdateBottomSheet + " has null arguments");
                }
                return bundle;
            }
            case 2: {
                SelectCountryDialog selectCountryDialog = (SelectCountryDialog) fragment;
                Bundle bundle = selectCountryDialog.getArguments();
                if (bundle == null) {
                    throw new IllegalStateException("Fragment " + selectCountryDialog + " has null arguments");
                }
                return bundle;
            }
            default: {
                // Because default catches every unlisted kind, a stray kind paired with any other
                // fragment type throws ClassCastException on this cast before the null check is
                // reached.
                TwoFAFragment twoFAFragment = (TwoFAFragment) fragment;
                Bundle bundle = twoFAFragment.getArguments();
                if (bundle == null) {
                    throw new IllegalStateException("Fragment " + twoFAFragment + " has null arguments");
                }
                return bundle;
            }
        }
    }

}
