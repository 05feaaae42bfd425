/*
 * Runs one of five jobs chosen by kind, casting owner and argument to whatever types that job
 * needs. A mismatched type throws ClassCastException. Kinds 0 to 2 call an apiService and wrap the
 * reply as ApiSuccess or ApiError. Kind 3 loads the next page of proxies into a
 * FavoriteListViewModel and publishes the result on its stateFlow. The fallback branch loads
 * countries into a BrariRixViewModel and refreshes its ipInfoState. These last two return Unit
 * because their results travel through view-model state.
 */
package app.network.calls

import app.data.remote.IpInfoRepository
import app.error.ErrorData
import app.api.ConnectApi
import app.network.result.ApiError
import app.network.result.ApiSuccess
import app.proxy.ui.ErrorState
import app.proxy.ui.FavoriteListViewModel
import app.proxy.ui.FilterQuery
import app.proxy.ui.ProxyRowItem
import app.proxy.ui.SuccessState
import app.braririx.BrariRixViewModel
import app.util.UiMessages
import com.brarerex.android.client.R
import com.brarerex.android.data.t2p.DisconnectRequest
import com.brarerex.android.domain.model.ProxyItem
import java.util.Locale

/** Suspend block whose work is picked by [kind]; [owner] and [argument] are read according to it. */
class ApiResultSuspend(
    private val owner: Any?,
    private val argument: Any?,
    private val kind: Int,
) : suspend () -> Any? {

    /**
     * Without an owner only kind 4 works, since the other kinds cast owner and would throw.
     */
    constructor(argument: Any?, kind: Int) : this(null, argument, kind)

    /** The form Java callers use; the continuation slot is not needed. */
    constructor(owner: Any?, argument: Any?, continuation: Any?, kind: Int) : this(owner, argument, kind)

    @Suppress("UNCHECKED_CAST")
    override suspend operator fun invoke(): Any? {
        when (kind) {
            0 -> {
                val response = (owner as ProxyApi).apiService.checkProxiesFavorite(argument as List<String>)
                return if (response.data != null) {
                    ApiSuccess(response.data)
                } else {
                    ApiError(ErrorData())
                }
            }
            1 -> {
                // The raw token in argument is prefixed with the Bearer scheme before it is sent.
                val response = (owner as IpInfoRepository).apiService.sendAuthenticatorMail("Bearer " + (argument as String))
                val data = response.data
                return if (data != null) {
                    ApiSuccess(data)
                } else {
                    ApiError(ErrorData())
                }
            }
            2 -> {
                val response = (owner as ConnectApi).apiService.disconnect(DisconnectRequest(argument as List<String>))
                return if (response.success == true) {
                    ApiSuccess(true)
                } else {
                    // Unlike kinds 0 and 1, a failed disconnect keeps the server's msg as the
                    // error detail.
                    ApiError(ErrorData(detail = response.msg))
                }
            }
            3 -> {
                val viewModel = owner as FavoriteListViewModel
                val uiState = viewModel.stateFlow
                val proxies = viewModel.items
                val query = argument as FilterQuery
                // The request asks for the current page number, which advances only after a
                // non-empty page arrives.
                val result = viewModel.repository.request(
                    viewModel.page,
                    query.countryCode,
                    query.state,
                    query.city,
                    query.isp,
                    query.zipCode,
                    query.ip
                )
                // On success, every row is rebuilt from the whole accumulated list, not just the
                // new page. On failure, items and page stay untouched, so a retry asks for the
                // same page again.
                result.fold(
                    onSuccess = { list ->
                        if (list.isEmpty()) {
                            // For example, page 2 returns 20 items, so items grows by 20 and page
                            // becomes 3. If page 3 then returns empty, isLastPage turns true and
                            // page stays 3.
                            viewModel.isLastPage = true
                        } else {
                            proxies.addAll(list)
                            viewModel.page++
                        }
                        val items = proxies.mapTo(ArrayList()) { ProxyRowItem(it as ProxyItem) }
                        uiState.value = SuccessState(items, viewModel.isLastPage)
                    },
                    onFailure = { error ->
                        uiState.value = ErrorState(UiMessages.toUiMessage(error, R.string.message_load_proxies_failed))
                    }
                )
                // Unit is returned because the outcome was already pushed to stateFlow.
                return Unit
            }
            else -> {
                val viewModel = argument as BrariRixViewModel
                val countries = viewModel.countryRepository.getCountries()
                // Keys are uppercased with Locale.ROOT so lookups do not depend on the device
                // locale. If two countries share a code, the later one wins.
                viewModel.countryMap = countries.associateBy { it.countryCode.uppercase(Locale.ROOT) }
                val connectData = viewModel.ipInfoState
                // Names are reapplied to the value already shown, so data that arrived before the
                // country map gets its names now. This must run after countryMap is set.
                connectData.value = viewModel.applyCountryNames(connectData.value)
                return Unit
            }
        }
    }
}
