package app.mapper

import com.brarerex.android.data.model.response.AuthDataResponse
import com.brarerex.android.domain.model.AuthData

/** Maps the proxy credentials (authData) of connect-info; missing values become "" or 0. */
class ConfigMapper {
    fun map(response: AuthDataResponse): AuthData = AuthData(
        response.user.orEmpty(),
        response.pass.orEmpty(),
        response.host.orEmpty(),
        response.port ?: 0,
    )
}
