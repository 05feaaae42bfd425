package app.mapper

import com.brarerex.android.data.model.response.VersionResponse
import com.brarerex.android.domain.model.ContentVersion
import com.brarerex.android.domain.model.Version

/**
 * Maps one app version. version_code arrives as digits in a string (0 when absent or not a
 * number), force_update as 1 for a forced update.
 */
class NotificationMapper {
    fun map(response: VersionResponse): Version = Version(
        response.id,
        response.name,
        response.versionCode?.trim()?.toLongOrNull() ?: 0,
        response.urlDownload,
        response.urlUpdate,
        response.forceUpdate == 1,
        response.releaseAt ?: 0,
        response.contents?.map { ContentVersion(it.changeLog, it.language) },
    )
}
