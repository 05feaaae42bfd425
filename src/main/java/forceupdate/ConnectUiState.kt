package forceupdate

import kotlin.coroutines.Continuation

/**
 * Downloads the package at [url] and publishes each step as the sheet's state: Downloading with
 * [fileName], then ReadyToInstall, or NotChecked on failure.
 */
class ConnectUiState(
    private val viewModel: ForceUpdateViewModel,
    private val url: String,
    private val fileName: String,
    private val isForce: Boolean,
    completion: Continuation<Unit>?
) : suspend () -> Unit {
    override suspend fun invoke() {
        viewModel.updateChecker.download(url).collect(StateCollector(viewModel, fileName, isForce))
    }
}
