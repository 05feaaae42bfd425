package app.filter.lambda;

import android.os.Bundle;

import com.brarerex.android.client.screen.filter.FilterSelectDialog;
import com.brarerex.android.client.screen.force_update.ForceUpdateBottomSheet;
import com.brarerex.android.client.screen.proxy.proxy_settings.SelectCountryDialog;
import com.brarerex.android.client.screen.two_fa.TwoFAFragment;

import messaging.MessagingErrors;

/**
 * Supplies a fragment's arguments, chosen by kind. 0 is the filter dialog, 1 the force-update
 * sheet, 2 the country dialog, and any other value the two-factor screen. The cast fails if the
 * fragment is of another type.
 */
public final class ArgumentsProvider implements ma.a_2 {
    public final int kind;
    public final g1.x_2 fragment;

    public ArgumentsProvider(int kind, g1.x_2 fragment) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final Object a() {
        switch (kind) {
            case 0: {
                FilterSelectDialog filterSelectDialog = (FilterSelectDialog) fragment;
                Bundle bundle = filterSelectDialog.t;
                // Null arguments are passed to throwIllegalState along with the parts of "Fragment
                // … has null arguments". If that call returns, null is what comes back.
                if (bundle == null) {
                    MessagingErrors.throwIllegalState(filterSelectDialog, " has null arguments", "Fragment ");
                    bundle = null;
                }
                return bundle;
            }
            case 1: {
                ForceUpdateBottomSheet forceUpdateBottomSheet = (ForceUpdateBottomSheet) fragment;
                Bundle bundle = forceUpdateBottomSheet.t;
                if (bundle == null) {
                    MessagingErrors.throwIllegalState(forceUpdateBottomSheet, " has null arguments", "Fragment ");
                    bundle = null;
                }
                return bundle;
            }
            case 2: {
                SelectCountryDialog selectCountryDialog = (SelectCountryDialog) fragment;
                Bundle bundle = selectCountryDialog.t;
                if (bundle == null) {
                    MessagingErrors.throwIllegalState(selectCountryDialog, " has null arguments", "Fragment ");
                    bundle = null;
                }
                return bundle;
            }
            default: {
                TwoFAFragment twoFAFragment = (TwoFAFragment) fragment;
                Bundle bundle = twoFAFragment.t;
                if (bundle == null) {
                    MessagingErrors.throwIllegalState(twoFAFragment, " has null arguments", "Fragment ");
                    bundle = null;
                }
                return bundle;
            }
        }
    }

}
