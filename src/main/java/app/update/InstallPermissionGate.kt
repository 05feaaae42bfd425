package app.update

import android.content.Context

/**
 * Whether this app may install a downloaded update package.
 */
class InstallPermissionGate(@JvmField val context: Context) {
    fun canInstall(): Boolean = context.packageManager.canRequestPackageInstalls()
}
