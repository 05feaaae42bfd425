/*
 * Handles taps in the filter dialog by flipping the isSelected flag of the matching entry and
 * publishing the new list. Both the view model's plain list and its observable holder are
 * replaced, so later taps map over the updated list.
 */
package app.filter.lambda

import com.brarerex.android.client.screen.filter.FilterSelectDialog
import com.brarerex.android.domain.model.CommonStringItem
import com.brarerex.android.domain.model.CountryItem
import com.brarerex.android.domain.model.Event

/** Toggles the selection of a clicked country ([kind] 0) or string item (any other [kind]). */
class FilterSelectLambda(@JvmField val dialog: FilterSelectDialog, @JvmField val kind: Int) : Function1<Any?, Any?> {

    override operator fun invoke(arg : Any?) : Any? {
        when (kind) {
            0 -> {
                val country : CountryItem = arg as CountryItem
                val viewModel = dialog.getFilterViewModel()
                val countryCode = country.countryCode
                // Every entry with the tapped code toggles, so duplicates flip together; entries
                // that do not match keep their instances.
                val list = viewModel.countries.map { entry ->
                    if (entry.countryCode == countryCode) entry.copy(isSelected = !entry.isSelected) else entry
                }
                viewModel.countries = list
                viewModel.countriesState.value = list
            }
            else -> {
                val item : CommonStringItem = arg as CommonStringItem
                val viewModel = dialog.getFilterViewModel()
                val string = item.string
                val list = viewModel.items.map { entry ->
                    if (entry.string == string) entry.copy(isSelected = !entry.isSelected) else entry
                }
                viewModel.items = list
                // The list is wrapped in Event(SuccessResult) so the collector that
                // FilterSelectCoroutine kind 1 runs on itemsEvent receives it.
                viewModel.itemsEvent.value = Event(SuccessResult(list))
            }
        }
        return Unit
    }
}
