package app.filter.lambda

import androidx.lifecycle.ViewModel
import app.proxydata.CommonStringRepository
import app.proxydata.CountryRepository
import app.proxydata.StringListRepository
import app.proxydata.StringListSource
import app.proxydata.TagListSource
import com.brarerex.android.domain.model.CommonStringItem
import com.brarerex.android.domain.model.CountryItem
import com.brarerex.android.domain.model.Event
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * State of the filter select dialog: the countries (COUNTRY) or the strings of one other filter
 * type, each with its selection. [countries] and [items] are the full lists; the flows carry what
 * is shown, which the search narrows.
 */
class FilterViewModel(
    val countryRepository: CountryRepository,
    private val commonStringRepository: CommonStringRepository,
    private val stringListSource: StringListSource,
    private val tagListSource: TagListSource,
    private val stringListRepository: StringListRepository
) : ViewModel() {
    var countries: List<CountryItem> = emptyList()
    val countriesState = MutableStateFlow<List<CountryItem>>(emptyList())
    val countriesFlow = countriesState.asStateFlow()

    var items: List<CommonStringItem> = emptyList()

    /** FilterEvents while loading, SuccessResult with the shown strings, null content on failure. */
    @JvmField val itemsEvent = MutableStateFlow<Event<LoadResult?>>(Event(null))

    /**
     * Loads the strings of [type] for the country [countryCode]; the values in [selected] come
     * marked and first.
     */
    suspend fun loadItems(type: FilterType, countryCode: String?, selected: List<String>) {
        val code = countryCode.orEmpty()
        val result = when (type) {
            FilterType.STATES -> commonStringRepository.fetchCommonItems(code)
            FilterType.CITY -> stringListSource.getStringList(code)
            FilterType.ISP -> tagListSource.getTagList(code)
            else -> stringListRepository.fetchStrings(code)
        }
        val loaded = result.getOrNull()
        if (loaded == null) {
            // The loader is hidden and the previous list stays.
            itemsEvent.value = Event(null)
            return
        }
        val marked = loaded.map { it.copy(isSelected = selected.contains(it.string)) }
        items = marked.sortedWith(compareByDescending { it.isSelected })
        itemsEvent.value = Event(SuccessResult(items))
    }

    /** The selected strings, in list order. */
    fun selectedItems(): List<String> = items.filter { it.isSelected }.map { it.string }
}
