package c5;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.fragment.app.FragmentResultListener;

import com.brarerex.android.client.R;
import com.brarerex.android.client.screen.force_update.ForceUpdateBottomSheet;

/**
 * Result of the install-permission dialog (kind 4): "open_settings" opens the system screen that
 * lets this app install packages and waits for the user to come back (the sheet's onResume checks
 * again); "close" reports the missing permission.
 */
public final class ResultCallback implements FragmentResultListener {
    public final int kind;
    public final ForceUpdateBottomSheet sheet;

    public ResultCallback(int kind, ForceUpdateBottomSheet sheet) {
        this.kind = kind;
        this.sheet = sheet;
    }

    @Override
    public final void onFragmentResult(String requestKey, Bundle result) {
        ForceUpdateBottomSheet sheet = this.sheet;
        String action = result.getString("action");
        if ("open_settings".equals(action)) {
            sheet.awaitingPermission = true;
            Intent intent = new Intent("android.settings.MANAGE_UNKNOWN_APP_SOURCES", Uri.parse("package:" + sheet.requireContext().getPackageName()));
            sheet.startActivity(intent);
        } else if ("close".equals(action)) {
            sheet.showError(sheet.getString(R.string.message_update_install_permission_denied));
            sheet.getInstallViewModel().publishState();
        }
    }
}
