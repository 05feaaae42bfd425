/*
 * Runnable that carries one of two deferred actions, chosen by kind, reusing the same four fields
 * for both. Kind 0 passes code and a string to a Tun2ProxyService's runVpnThread. Kind 1 treats
 * target as a MainActivity, code as a navigation destination id and extra as a Version, and opens
 * the update bottom sheet only while that destination is still current. Any other kind does
 * nothing.
 */
package com.zalbetix.lib;

import android.os.Bundle;
import android.os.Parcelable;

import com.brarerex.android.client.screen.activity.MainActivity;
import com.brarerex.android.domain.model.Version;

import androidx.navigation.NavController;
import androidx.navigation.NavDestination;

import java.io.Serializable;

import kotlin.jvm.internal.Intrinsics;

public final class DispatchRunnable implements Runnable {
    public final int kind;
    public final Object target;
    public final int code;
    public final Object extra;

    /**
     * The parameter order (code, kind, target, extra) differs from the field order, so callers
     * must pass code first.
     */
    public DispatchRunnable(int code, int kind, Object target, Object extra) {
        this.kind = kind;
        this.target = target;
        this.code = code;
        this.extra = extra;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                ((Tun2ProxyService) target).runVpnThread(code, (String) extra);
                break;
            case 1:
                MainActivity target = (MainActivity) this.target;
                Version version = (Version) extra;
                NavController navController = target.navController;
                if (navController == null) {
                    // If navController has not been set yet, the run fails with
                    // UninitializedPropertyAccessException instead of being skipped.
                    Intrinsics.throwUninitializedPropertyAccessException("navController");
                    throw null;
                }
                NavDestination current = navController.getCurrentDestination();
                // When the controller has no current destination, navigation is skipped as well.
                if (current != null) {
                    // Only navigate while the destination that scheduled this is still shown.
                    if (current.getId() == code) {
                        NavController navController2 = target.navController;
                        if (navController2 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("navController");
                            throw null;
                        }
                        Bundle bundle = new Bundle();
                        // These checks test the Version class itself: it is stored under "version"
                        // as a Parcelable if it implements Parcelable, otherwise as a
                        // Serializable, and the run throws UnsupportedOperationException if it is
                        // neither.
                        if (Parcelable.class.isAssignableFrom(Version.class)) {
                            bundle.putParcelable("version", (Parcelable) (Object) version);
                        } else if (Serializable.class.isAssignableFrom(Version.class)) {
                            bundle.putSerializable("version", version);
                        } else {
                            throw new UnsupportedOperationException(Version.class.getName().concat(" must implement Parcelable or Serializable or must be an Enum."));
                        }
                        // The sheet receives isForce=false together with the version.
                        bundle.putBoolean("isForce", false);
                        navController2.navigate(com.brarerex.android.client.R.id.goToForceUpdateBottomSheet, bundle);
                        break;
                    }
                }
                break;
        }
    }
}
