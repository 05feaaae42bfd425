package forceupdate

import com.brarerex.android.domain.model.UpdateDecision
import kotlin.coroutines.Continuation

/**
 * Checks for a newer version (this build is version code 2) when the sheet opens without one: a
 * found version becomes UpdateAvailable, none UpToDate, a failed check NotChecked.
 */
class StartupCheckLambda(private val viewModel: ForceUpdateViewModel, completion: Continuation<Unit>?) : suspend () -> Unit {
    override suspend fun invoke() {
        val state = viewModel.repository.checkUpdate(2).fold({ decision ->
            when (decision) {
                is UpdateDecision.Force -> UpdateAvailableState(decision.version, true).also { viewModel.availableUpdate = it }
                is UpdateDecision.Optional -> UpdateAvailableState(decision.version, false).also { viewModel.availableUpdate = it }
                UpdateDecision.None -> UpToDateState()
            }
        }, { NotCheckedState.INSTANCE })
        viewModel.stateFlow.value = state
    }
}
