/*
 * Click handler for the update sheet's buttons; the action code picks the behaviour. Codes 0 and 1
 * close the sheet, and code 2 starts an in-app download. When there is no version name, code 2
 * opens the download link in a browser instead. Any other code cancels the download and restores
 * the last known state. Download state lives in the sheet's ForceUpdateViewModel, so all listeners
 * on one sheet share the same job.
 */
package forceupdate;

import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.navigation.fragment.NavHostFragment;

import kotlinx.coroutines.Job;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlin.text.StringsKt;

import com.brarerex.android.client.R;
import com.brarerex.android.client.screen.force_update.ForceUpdateBottomSheet;

import app.concurrent.SwitchLambda;
import app.util.DeviceUtils;

import app.update.UpdateRepository;

public final class UpdateButtonListener implements View.OnClickListener {
    public final int action;
    public final ForceUpdateBottomSheet sheet;

    public UpdateButtonListener(ForceUpdateBottomSheet forceUpdateBottomSheet, int action) {
        this.action = action;
        this.sheet = forceUpdateBottomSheet;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View v) {
        int action = this.action;
        ForceUpdateBottomSheet bottomSheet = this.sheet;
        switch (action) {
            case 0:
                NavHostFragment.findNavController(bottomSheet).popBackStack();
                return;
            case 1:
                NavHostFragment.findNavController(bottomSheet).popBackStack();
                return;
            case 2:
                String versionName = bottomSheet.versionName;
                // A null or blank versionName means no in-app download, so the external link is
                // used instead.
                if (versionName == null || StringsKt.isBlank(versionName)) {
                    String downloadUrl = bottomSheet.downloadUrl;
                    if (downloadUrl != null && !StringsKt.isBlank(downloadUrl)) {
                        FragmentActivity activity = bottomSheet.requireActivity();
                        String url = bottomSheet.downloadUrl;
                        if (url == null) {
                            url = "";
                        }
                        // openUrl returning false is reported to the user as an error rather than
                        // ignored.
                        if (!DeviceUtils.openUrl(activity, url)) {
                            String message = bottomSheet.getString(R.string.message_open_update_link_failed);
                            bottomSheet.showError(message);
                            return;
                        }
                        return;
                    }
                    // Reached when both versionName and downloadUrl are null or blank.
                    String unavailableMessage = bottomSheet.getString(R.string.message_update_link_unavailable);
                    bottomSheet.showError(unavailableMessage);
                    return;
                }
                ForceUpdateViewModel installViewModel = bottomSheet.getInstallViewModel();
                String fileName = bottomSheet.versionName;
                if (fileName == null) {
                    fileName = "";
                }
                Job job = installViewModel.downloadJob;
                // If a job exists and is still active, the click does nothing, so two
                // downloads never run for one sheet.
                if (job != null && job.isActive()) {
                    return;
                }
                // The URL is derived from the file name; for example, versionName "x" is passed to
                // UpdateRepository.fileName("x").
                String sourceUrl = UpdateRepository.fileName(fileName);
                UpdateAvailableState availableUpdate = installViewModel.availableUpdate;
                // Treated as not forced when no available update has been recorded.
                boolean isForce = availableUpdate != null && availableUpdate.isForce;
                MutableStateFlow stateFlow = installViewModel.stateFlow;
                // The -1 progress is published right away, before the download coroutine starts.
                DownloadingState downloadingState = new DownloadingState(-1, sourceUrl, isForce);
                stateFlow.setValue(downloadingState);
                (installViewModel.downloadJob = installViewModel.launch(false, new ConnectUiState(installViewModel, fileName, sourceUrl, isForce, null))).invokeOnCompletion((kotlin.jvm.functions.Function1) new SwitchLambda(2, installViewModel));
                return;
            default:
                // Cancels any running download, clears the job so a new one can start, and shows
                // availableUpdate again or Idle when there is none.
                final ForceUpdateViewModel viewModel = bottomSheet.getInstallViewModel();
                Job runningJob = viewModel.downloadJob;
                if (runningJob != null) {
                    runningJob.cancel(null);
                }
                viewModel.downloadJob = null;
                MutableStateFlow mutableStateFlow = viewModel.stateFlow;
                UpdateState state = viewModel.availableUpdate;
                if (state == null) {
                    state = IdleState.INSTANCE;
                }
                mutableStateFlow.setValue(state);
                return;
        }
    }
}
