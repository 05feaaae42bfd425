/*
 * Result handler for MainActivity whose id selects the behaviour. As an activity-result callback,
 * id 0 handles the VPN consent screen and other ids a Boolean grant result for notifications; as a
 * fragment-result listener, id 2 handles the notification prompt's choice and other ids open
 * system VPN settings. Outcomes resume or cancel the request pending in the view model's
 * vpnController, record choices in app preferences, or open another screen.
 */
package app.connect;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;

import app.vpn.VpnSessionManager;
import com.brarerex.android.client.screen.activity.MainActivity;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentResultListener;

public final class MainActivityCallbacks implements ActivityResultCallback, FragmentResultListener {
    public final int id;
    public final MainActivity activity;

    public MainActivityCallbacks(MainActivity mainActivity, int i) {
        this.id = i;
        this.activity = mainActivity;
    }

    @Override
    public void onFragmentResult(String str, Bundle bundle) {
        switch (this.id) {
            case 2:
                MainActivity mainActivity = this.activity;
                int i = MainActivity.DEFAULT_MODE;
                // The prompt's answer arrives as the bundle's "action" string; a missing or
                // unrecognised action is ignored.
                String string = bundle.getString("action");
                if (string != null) {
                    // 98615580 is the hash of "grant", 1671672458 the hash of "dismiss"
                    int hashCode = string.hashCode();
                    // A matching hash is confirmed with equals, because different strings can
                    // share a hash.
                    if (hashCode != 98615580) {
                        if (hashCode == 1671672458 && string.equals("dismiss")) {
                            // Dismissing stores a reminder for the next launch and drops the
                            // pending request instead of continuing it.
                            mainActivity.getAppPreferences().edit().putBoolean("notification_permission_remind_on_next_launch", true).apply();
                            mainActivity.getViewModel().vpnController.cancelPendingRequest();
                            return;
                        }
                        return;
                    } else if (string.equals("grant")) {
                        mainActivity.getAppPreferences().edit().putBoolean("notification_permission_requested", true).apply();
                        // Below API 33 notifications need no runtime permission, so the request is
                        // retried at once; from 33 on, POST_NOTIFICATIONS must already be granted
                        // (0 is PERMISSION_GRANTED) or it is requested first.
                        if (Build.VERSION.SDK_INT < 33) {
                            mainActivity.getViewModel().vpnController.retryPendingWithNotify();
                        } else if (ContextCompat.checkSelfPermission(mainActivity, "android.permission.POST_NOTIFICATIONS") == 0) {
                            mainActivity.getViewModel().vpnController.retryPendingWithNotify();
                        } else {
                            // The pending request is not retried on this path; that is left to
                            // whatever handles this launcher's result.
                            mainActivity.settingsLauncher.launch("android.permission.POST_NOTIFICATIONS");
                        }
                    } else {
                        return;
                    }
                } else {
                    return;
                }
                return;
            default:
                Context context = this.activity;
                int i2 = MainActivity.DEFAULT_MODE;
                // Other ids open the system VPN settings screen whatever the request key or bundle
                // holds.
                context.startActivity(new Intent("android.settings.VPN_SETTINGS"));
                return;
        }
    }

    @Override
    public void onActivityResult(Object obj) {
        switch (this.id) {
            case 0:
                MainActivity mainActivity = this.activity;
                ActivityResult activityResult = (ActivityResult) obj;
                int i = MainActivity.DEFAULT_MODE;
                // -1 is Activity.RESULT_OK: the user approved the VPN consent, so the pending
                // request is retried; any other code, including back, cancels it.
                if (activityResult.getResultCode() == -1) {
                    mainActivity.getViewModel().vpnController.retryPending();
                    return;
                }
                mainActivity.getViewModel().vpnController.cancelPendingRequest();
                return;
            default:
                MainActivity mainActivity2 = this.activity;
                Boolean bool = (Boolean) obj;
                int i2 = MainActivity.DEFAULT_MODE;
                // A denial sets the remind-on-next-launch flag and a grant clears it; either way
                // retryPendingWithNotify runs, so a denial does not cancel the request.
                if (!bool.booleanValue()) {
                    mainActivity2.getAppPreferences().edit().putBoolean("notification_permission_remind_on_next_launch", true).apply();
                } else {
                    mainActivity2.getAppPreferences().edit().putBoolean("notification_permission_remind_on_next_launch", false).apply();
                }
                mainActivity2.getViewModel().vpnController.retryPendingWithNotify();
                return;
        }
    }
}
