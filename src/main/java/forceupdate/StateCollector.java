package forceupdate;

import bb.k0_2;

import x9.y_2;

import app.update.UpdateDownloaded;
import app.update.UpdateFound;
import app.update.UpdateNotFound;
import app.update.UpdateResult;

public final class StateCollector implements bb.d_2 {
    public final boolean isForce;
    public final String sourceUrl;
    public final ForceUpdateViewModel viewModel;

    public StateCollector(ForceUpdateViewModel viewModel, String sourceUrl, boolean isForce) {
        this.viewModel = viewModel;
        this.sourceUrl = sourceUrl;
        this.isForce = isForce;
    }

    @Override
    public final Object emit(Object obj, ba.d_2 continuation) {
        UpdateResult result = (UpdateResult) obj;
        k0_2 stateFlow = this.viewModel.stateFlow;
        UpdateState state;
        if (result instanceof UpdateFound) {
            state = new DownloadingState(((UpdateFound) result).permille, this.sourceUrl, this.isForce);
        } else if (result instanceof UpdateDownloaded) {
            state = new ReadyToInstallState(((UpdateDownloaded) result).apkFile);
        } else if (!(result instanceof UpdateNotFound)) {
            gc.g_2.s();
            return null;
        } else {
            state = NotCheckedState.INSTANCE;
        }
        stateFlow.Q(null, state);
        return y_2.a;
    }
}
