package forceupdate;

import android.view.View;

import bb.k0_2;

import com.brarerex.android.client.R;
import com.brarerex.android.client.screen.force_update.ForceUpdateBottomSheet;

import app.concurrent.SwitchLambda;
import app.util.DeviceUtils;

import u6.t1_2;

import ya.d1_2;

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
        // Cases 0 and 1 do the same thing. Case 2 starts the update and any other value cancels
        // it.
        switch (action) {
            case 0:
                t1_2.w(bottomSheet).c();
                return;
            case 1:
                t1_2.w(bottomSheet).c();
                return;
            case 2:
                String versionName = bottomSheet.versionName;
                // With no version name there is nothing to download in-app, so the external
                // download link is tried instead.
                if (versionName == null || va.k_2.H0(versionName)) {
                    String downloadUrl = bottomSheet.downloadUrl;
                    if (downloadUrl != null && !va.k_2.H0(downloadUrl)) {
                        h.h_2 activity = bottomSheet.P();
                        String url = bottomSheet.downloadUrl;
                        if (url == null) {
                            url = "";
                        }
                        // If the link cannot be opened the user sees an error, so the click is
                        // never silently ignored.
                        if (!DeviceUtils.openUrl(activity, url)) {
                            String message = bottomSheet.p(R.string.message_open_update_link_failed);
                            bottomSheet.showError(message);
                            return;
                        }
                        return;
                    }
                    // Neither a version name nor a link is usable, so only an error can be shown.
                    String unavailableMessage = bottomSheet.p(R.string.message_update_link_unavailable);
                    bottomSheet.showError(unavailableMessage);
                    return;
                }
                ForceUpdateViewModel installViewModel = bottomSheet.getInstallViewModel();
                String fileName = bottomSheet.versionName;
                if (fileName == null) {
                    fileName = "";
                }
                d1_2 job = installViewModel.downloadJob;
                // If a job exists and its a() reports true, the click does nothing, so two
                // downloads never run for one sheet.
                if (job != null && job.a()) {
                    return;
                }
                String sourceUrl = UpdateRepository.resolveFileName(fileName);
                UpdateAvailableState availableUpdate = installViewModel.availableUpdate;
                boolean isForce = availableUpdate != null && availableUpdate.isForce;
                k0_2 stateFlow = installViewModel.stateFlow;
                // Downloading is published with -1 before the job starts, so the sheet switches
                // state before StateCollector sends any progress.
                DownloadingState downloadingState = new DownloadingState(-1, sourceUrl, isForce);
                stateFlow.Q(null, downloadingState);
                (installViewModel.downloadJob = installViewModel.launch(false, new ConnectUiState(installViewModel, fileName, sourceUrl, isForce, null))).p(new SwitchLambda(2, installViewModel));
                return;
            default:
                final ForceUpdateViewModel viewModel = bottomSheet.getInstallViewModel();
                d1_2 runningJob = viewModel.downloadJob;
                if (runningJob != null) {
                    runningJob.f(null);
                }
                // Clearing the reference lets the next update click pass the running-job check in
                // case 2.
                viewModel.downloadJob = null;
                k0_2 mutableStateFlow = viewModel.stateFlow;
                // Same fallback as ForceUpdateViewModel.publishState: back to the known update, or
                // Idle if none was recorded.
                UpdateState state = viewModel.availableUpdate;
                if (state == null) {
                    state = IdleState.INSTANCE;
                }
                mutableStateFlow.Q(null, state);
                return;
        }
    }
}
