package app.proxydata

import com.brarerex.android.domain.model.LatestVersion
import com.brarerex.android.domain.model.UpdateDecision

class UpdateChecker(
	private val source: LatestVersionSource
) {
	
	suspend fun checkUpdate(currentVersionCode: Int): Result<UpdateDecision> =
	    source.getLatestVersion().map { decide(it, currentVersionCode) }
	
	companion object {
		fun decide(latest: LatestVersion, currentVersionCode: Int): UpdateDecision {
			val currentCode = currentVersionCode.toLong()
			
			// Force is checked first, so it wins when both versions are newer.
			latest.forceVersion
				?.takeIf { it.versionCode > currentCode }
				?.let { return UpdateDecision.Force(it) }
			
			// Only a strictly higher code counts: latest 12 with current 12 yields None.
			latest.latestVersion
				?.takeIf { it.versionCode > currentCode }
				?.let { return UpdateDecision.Optional(it) }
			
			return UpdateDecision.None
		}
	}
}
