package app.split

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.withLock

/**
 * Reloads the installed apps when a package is added, removed or changed, and drops uninstalled
 * packages from the split-tunnel lists. [kind] tells the receiver's registrations apart.
 */
class PackageReceiver(
    private val kind: Int,
    private val repository: InstalledAppsRepository,
) : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        refresh(repository)
    }

    companion object {
        /** Reloads the installed apps on the repository's own scope (also after a permission grant). */
        @JvmStatic
        fun refresh(repository: InstalledAppsRepository): Job = repository.scope.launch {
            repository.appsFlow.withLock {
                val apps = InstalledAppsRepository.loadInstalledApps(repository)
                repository.appsState.value = apps
                InstalledAppsRepository.pruneSplitTunnelLists(repository, apps)
            }
        }
    }
}
