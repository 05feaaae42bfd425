package app.network.calls

import app.auth.AuthApi
import app.error.ErrorData
import app.mobile.MobileApi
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
import java.util.Locale
import v0.r0_2
import v0.w_2
import v0.z0_2

/** Suspend block whose work is picked by [kind]; [owner] and [argument] are read according to it. */
class ApiResultSuspend(
    private val owner: Any?,
    private val argument: Any?,
    private val kind: Int,
) : suspend () -> Any? {

    /**
     * Without an owner only kind 4 and the default branch work, since the other kinds cast owner
     * and would throw.
     */
    constructor(argument: Any?, kind: Int) : this(null, argument, kind)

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
                // The token is sent with the "Bearer " scheme prefix.
                val response = (owner as AuthApi).apiService.sendAuthenticatorMail("Bearer " + (argument as String))
                val data = response.data
                return if (data != null) {
                    ApiSuccess(data)
                } else {
                    ApiError(ErrorData())
                }
            }
            2 -> {
                val response = (owner as MobileApi).apiService.disconnect(DisconnectRequest(argument as List<String>))
                return if (response.success == true) {
                    ApiSuccess(true)
                } else {
                    // Unlike the other failures, this one keeps the server's msg for display.
                    ApiError(ErrorData(message = response.msg))
                }
            }
            3 -> {
                val viewModel = owner as FavoriteListViewModel
                val uiState = viewModel.uiState
                val proxies = viewModel.proxies
                val query = argument as FilterQuery
                val result = viewModel.repository.loadProxies(
                    viewModel.page,
                    query.country,
                    query.state,
                    query.city,
                    query.zip,
                    query.isp,
                    query.search
                )
                // An empty page marks the end and leaves page unchanged. A non-empty page is
                // appended and page advances, so the next call fetches the following page.
                result.fold(
                    onSuccess = { list ->
                        if (list.isEmpty()) {
                            viewModel.isLastPage = true
                        } else {
                            proxies.addAll(list)
                            viewModel.page++
                        }
                        val items = proxies.map { ProxyRowItem(it) }
                        uiState.value = SuccessState(items, viewModel.isLastPage)
                    },
                    onFailure = { error ->
                        uiState.value = ErrorState(UiMessages.errorMessage(error, R.string.message_load_proxies_failed))
                    }
                )
                return Unit
            }
            4 -> {
                val viewModel = argument as BrariRixViewModel
                val countries = viewModel.countryRepository.getCountries()
                // Codes are uppercased with Locale.ROOT so lookups do not depend on the device
                // locale.
                viewModel.countriesByCode = countries.associateBy { it.countryCode.uppercase(Locale.ROOT) }
                val connectData = viewModel.connectData
                // Existing connect data is re-enriched because the country map was just replaced.
                connectData.value = viewModel.withCountryInfo(connectData.value)
                return Unit
            }
            else -> {
                val store = argument as w_2
                // A failed read is reported together with the current version.
                val state: z0_2 = try {
                    w_2.g(store, true)
                } catch (e: Throwable) {
                    r0_2(e, store.h().b())
                }
                // The result is always paired with true, on success and on failure.
                return state to true
            }
        }
    }
}
