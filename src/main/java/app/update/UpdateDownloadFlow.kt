/*
 * Downloads an update file into the "updates" cache folder and reports progress to a flow
 * collector. The folder is cleared first. Progress arrives as UpdateFound values, then
 * UpdateDownloaded on success or UpdateNotFound on failure. The context, HTTP client and file name
 * all come from owner.
 */
package app.update

import android.content.Context
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.flow.FlowCollector
import okhttp3.Request
import java.io.BufferedOutputStream
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.util.concurrent.CancellationException

/**
 * Downloads [url] into the "updates" cache folder. Progress is emitted in steps of 0..1000,
 * or -1 when the size is unknown.
 */
class UpdateDownloadFlow(private val owner: UpdateRepository, private val url: String) :
    suspend (FlowCollector<UpdateResult>) -> Unit {
    override suspend fun invoke(flowCollector: FlowCollector<UpdateResult>) {
        val context: Context = owner.context
        val dir: File = File(context.externalCacheDir ?: context.cacheDir, "updates")
        dir.mkdirs()
        // Only plain files are deleted, so subfolders stay.
        val files = File(context.externalCacheDir ?: context.cacheDir, "updates").listFiles()
        if (files != null) {
            for (f in files) {
                if (f.isFile) {
                    f.delete()
                }
            }
        }
        val apk: File = File(dir, UpdateRepository.fileName(url))
        try {
            val call = owner.client.newCall(Request.Builder().url(url).build())
            call.execute().use { resp ->
                if (!resp.isSuccessful) {
                    throw IOException("Download failed: HTTP ${resp.code}")
                }
                val body = resp.body
                if (body == null) {
                    throw IOException("Empty response body")
                }
                val total: Long = body.contentLength()
                BufferedOutputStream(FileOutputStream(apk), 65536).use { out ->
                    body.source().use { input ->
                        val buf = ByteArray(65536)
                        var loaded = 0L
                        // contentLength is -1 when the size is unknown, so progress stays -1 for
                        // the whole download.
                        var lastPercent = if (total > 0) 0 else -1
                        flowCollector.emit(UpdateFound(lastPercent))
                        while (true) {
                            // Checks for cancellation between reads, so a cancelled collector
                            // stops the download.
                            currentCoroutineContext().ensureActive()
                            val n = input.read(buf)
                            if (n == -1) break
                            out.write(buf, 0, n)
                            loaded += n
                            // Progress is counted per mille; e.g. 1,000,000 of 2,000,000 bytes
                            // gives 500. minOf caps it at 1000 if more bytes arrive than
                            // announced.
                            val pct = if (total > 0) minOf((1000 * loaded / total).toInt(), 1000) else -1
                            // Emits only when the value changes, so there are at most 1001
                            // progress emissions.
                            if (pct != lastPercent) {
                                flowCollector.emit(UpdateFound(pct))
                                lastPercent = pct
                            }
                        }
                    }
                }
            }
            flowCollector.emit(UpdateDownloaded(apk))
        } catch (ce: CancellationException) {
            // The partial file is removed and cancellation is rethrown rather than reported as a
            // failure.
            apk.delete()
            throw ce
        } catch (e: Exception) {
            // HTTP errors and IO errors end here.
            apk.delete()
            flowCollector.emit(UpdateNotFound(cause = e))
        }
    }
}
