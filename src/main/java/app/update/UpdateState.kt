package app.update

import com.brarerex.android.domain.model.Version

/**
 * Optional update found by the splash check, shown once the next screen is reached.
 */
object UpdateState {
    @JvmField
    var pendingVersion: Version? = null
}
