package app.mapper

import com.brarerex.android.data.model.response.LatestVersionResponse
import com.brarerex.android.domain.model.LatestVersion

/**
 * Maps the versions reply: the newest of latest_versions (highest version code) and the newest
 * forced version.
 */
class UpdateInfoMapper(private val versionMapper: NotificationMapper) {
    fun map(response: LatestVersionResponse): LatestVersion = LatestVersion(
        response.versions?.map { versionMapper.map(it) }?.maxByOrNull { it.versionCode },
        response.latestVersion?.let { versionMapper.map(it) },
    )
}
