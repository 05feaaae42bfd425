package app.proxydata

import com.brarerex.android.data.model.AppInstalledDTO
import com.brarerex.android.domain.model.AppInstalled
import kotlinx.coroutines.flow.FlowCollector

/** Maps each emitted list of installed-app DTOs to domain models and forwards it downstream. */
class AppInstalledMapper(
	private val downstream: FlowCollector<List<AppInstalled>>
) : FlowCollector<List<AppInstalledDTO>> {
	
	override suspend fun emit(value: List<AppInstalledDTO>) {
		val mapped = value.map {
			// The fourth field is always false for every mapped app.
			AppInstalled(
				it.packageName,
				it.label,
				it.isSystemApp,
				false
			)
		}
		// An empty input list is still forwarded, as an empty list.
		downstream.emit(mapped)
	}
}
