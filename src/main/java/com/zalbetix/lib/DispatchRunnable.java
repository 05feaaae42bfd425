package com.zalbetix.lib;

import android.os.Bundle;
import android.os.Parcelable;

import com.brarerex.android.client.screen.activity.MainActivity;
import com.brarerex.android.domain.model.Version;

import gc.g_2;

import java.io.Serializable;

import na.k_2;

import o1.u_2;
import o1.x_2;

import w1.a_2;

/**
 * Runs one of several deferred actions chosen by kind; target, code and extra are read differently
 * per kind.
 */
public final class DispatchRunnable implements Runnable {
    public final int kind;
    public final Object target;
    public final int code;
    public final Object extra;

    /**
     * Argument order differs from field order: code comes first, before kind.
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
                // Kind 0: the code and the string extra are handed to runVpnThread on the service.
                Tun2ProxyService.runVpnThread((Tun2ProxyService) target, code, (String) extra);
                break;
            case 1:
                MainActivity target = (MainActivity) this.target;
                Version version = (Version) extra;
                x_2 navController = target.navController;
                // Ends in a throw when navController was never set.
                if (navController == null) {
                    k_2.h("navController");
                    throw null;
                }
                u_2 current = navController.b.g();
                if (current != null) {
                    // Only navigate while the destination that scheduled this is still shown.
                    if (current.p.a == code) {
                        x_2 navController2 = target.navController;
                        if (navController2 == null) {
                            k_2.h("navController");
                            throw null;
                        }
                        Bundle bundle = new Bundle();
                        // Version goes into the bundle under "version" as Parcelable if it is one,
                        // else as Serializable; otherwise no navigation happens.
                        if (Parcelable.class.isAssignableFrom(Version.class)) {
                            bundle.putParcelable("version", (Parcelable) (Object) version);
                        } else if (Serializable.class.isAssignableFrom(Version.class)) {
                            bundle.putSerializable("version", version);
                        } else {
                            g_2.p(Version.class.getName().concat(" must implement Parcelable or Serializable or must be an Enum."));
                            break;
                        }
                        bundle.putBoolean("isForce", false);
                        navController2.b(com.brarerex.android.client.R.id.goToForceUpdateBottomSheet, bundle);
                        break;
                    }
                }
                break;
            default:
                ((a_2) this.target).b.n(code, extra);
                break;
        }
    }
}
