/*
 * Flow collector that turns each UpdateResult from the download flow into a screen state written
 * straight into the view model's stateFlow. Progress becomes DownloadingState, a finished download
 * becomes ReadyToInstallState, and not-found becomes NotChecked.
 */
package forceupdate;

import kotlin.NoWhenBranchMatchedException;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.FlowCollector;
import kotlinx.coroutines.flow.MutableStateFlow;

import app.update.UpdateDownloaded;
import app.update.UpdateFound;
import app.update.UpdateNotFound;
import app.update.UpdateResult;

public final class StateCollector implements FlowCollector {
    public final boolean isForce;
    public final String sourceUrl;
    public final ForceUpdateViewModel viewModel;

    public StateCollector(ForceUpdateViewModel viewModel, String sourceUrl, boolean isForce) {
        this.viewModel = viewModel;
        this.sourceUrl = sourceUrl;
        this.isForce = isForce;
    }

    @Override
    public final Object emit(Object obj, Continuation continuation) {
        UpdateResult result = (UpdateResult) obj;
        MutableStateFlow stateFlow = this.viewModel.stateFlow;
        UpdateState state;
        if (result instanceof UpdateFound) {
            // Carries the reported permille together with the URL and force flag captured at
            // construction, so every progress state names the same source.
            state = new DownloadingState(((UpdateFound) result).permille, this.sourceUrl, this.isForce);
        } else if (result instanceof UpdateDownloaded) {
            state = new ReadyToInstallState(((UpdateDownloaded) result).apkFile);
        } else if (!(result instanceof UpdateNotFound)) {
            // Any other UpdateResult subtype aborts collection with this exception.
            throw new NoWhenBranchMatchedException();
        } else {
            state = NotCheckedState.INSTANCE;
        }
        stateFlow.setValue(state);
        // Returns without suspending, so the upstream flow is never held back.
        return Unit.INSTANCE;
    }
}
