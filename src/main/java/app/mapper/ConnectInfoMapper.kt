package app.mapper

import com.brarerex.android.data.model.response.ConnectInfoResponse
import com.brarerex.android.domain.model.ConnectInfo

/** Maps a connect-info reply; a part missing from the reply stays null. */
class ConnectInfoMapper(
    private val nodeMapper: NodeMapper,
    private val configMapper: ConfigMapper,
) {
    fun map(response: ConnectInfoResponse): ConnectInfo = ConnectInfo(
        response.connectDataResponse?.let { nodeMapper.map(it) },
        response.authDataResponse?.let { configMapper.map(it) },
    )
}
