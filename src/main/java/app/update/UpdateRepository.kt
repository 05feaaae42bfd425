package app.update

import android.content.Context
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import okhttp3.OkHttpClient

/**
 * Downloads update packages with [client] into the app's "updates" cache folder.
 */
class UpdateRepository(@JvmField val client: OkHttpClient, @JvmField val context: Context) {

    /** The download runs on the IO dispatcher; see UpdateDownloadFlow for its steps. */
    fun download(url: String): Flow<UpdateResult> = flow(UpdateDownloadFlow(this, url)).flowOn(Dispatchers.IO)

    companion object {
        /**
         * The package's file name: the URL's last path segment, with ".apk" added when missing,
         * or "update.apk" when the URL has no file name.
         */
        @JvmStatic
        fun fileName(url: String): String {
            val name = url.substringBefore('?').substringBefore('#').substringAfterLast('/')
            if (name.isBlank()) return "update.apk"
            return if (name.endsWith(".apk", ignoreCase = true)) name else "$name.apk"
        }
    }
}
