/*
 * Decides on an update by comparing the installed version code with the forced and latest versions
 * from LatestVersionSource.
 */
package app.proxydata

import com.brarerex.android.domain.model.LatestVersion
import com.brarerex.android.domain.model.UpdateDecision

class UpdateChecker(
	@JvmField val api: LatestVersionSource
) {
	
	/**
	 * A fetch failure passes through unchanged, and only a successful result is decided.
	 */
	@JvmName("checkLatestVersionAvailable")
	suspend fun checkUpdate(currentVersionCode: Int): Result<UpdateDecision> =
	    api.getLatestVersion().map { decide(it, currentVersionCode) }
	
	companion object {
		@JvmStatic
		fun decide(latest: LatestVersion, currentVersionCode: Int): UpdateDecision {
			val currentCode = currentVersionCode.toLong()
			
			// A newer forced version wins over an optional one. For example, current 10, force 12
			// and latest 15 gives Force.
			latest.forceVersion
				?.takeIf { it.versionCode > currentCode }
				?.let { return UpdateDecision.Force(it) }
			
			latest.latestVersion
				?.takeIf { it.versionCode > currentCode }
				?.let { return UpdateDecision.Optional(it) }
			
			// Neither version is newer, or both are absent.
			return UpdateDecision.None
		}
	}
}
