package tasks

import app.braririx.BrariRixViewModel
import kotlin.coroutines.Continuation

/**
 * The proxy hub's start-up task (BrariRixFragment launches it once the client id is set): looks up
 * the country ISO code from the IP info, so the first cloud connect need not wait for it.
 */
internal class ViewModelTask(
    private val viewModel: BrariRixViewModel,
    continuation: Continuation<*>?,
    private val kind: Int,
) : suspend () -> Any? {
    override suspend fun invoke(): Any? = viewModel.fetchCountryIso()
}
