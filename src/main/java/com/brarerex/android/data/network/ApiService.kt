/*
 * Declares the backend endpoints as a Retrofit interface: proxy listing and filters, login and
 * account info, device connect, heartbeat and disconnect, version checks, IP lookup and favorites.
 * Retrofit generates the implementation, and each suspend call returns the decoded body wrapped in
 * BaseResponse. Most account-scoped calls carry the using_author header. Login, version, IP, the
 * country, state, city, ISP and zipcode lists, and the calls taking an explicit Authorization
 * value send no such header. Optional filters are nullable query values that Retrofit leaves out
 * of the URL when null.
 */
package com.brarerex.android.data.network

import com.brarerex.android.data.model.request.HeartbeatRequest
import com.brarerex.android.data.model.request.LoginRequest
import com.brarerex.android.data.model.response.BaseResponse
import com.brarerex.android.data.model.response.ConnectInfoResponse
import com.brarerex.android.data.model.response.CountryResponse
import com.brarerex.android.data.model.response.HeartbeatResponse
import com.brarerex.android.data.model.response.IpInfoResponse
import com.brarerex.android.data.model.response.LatestVersionResponse
import com.brarerex.android.data.model.response.LoginResponse
import com.brarerex.android.data.model.response.Proxy
import com.brarerex.android.data.model.response.ProxyListResponse
import com.brarerex.android.data.model.response.TodayProxy
import com.brarerex.android.data.model.response.UserInfoResponse
import com.brarerex.android.data.t2p.DisconnectRequest
import retrofit2.http.Body
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Field
import retrofit2.http.Header
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * Paths start with a slash, so Retrofit resolves them from the host root of the base URL and drops
 * any path segment the base URL has.
 */
interface ApiService {

    /**
     * Only non-null filters reach the URL, so getProxyList(countryCode = "US") requests
     * ?limit=30&countryCode=US.
     */
    @Headers("using_author: true")
    @GET("/app/module_px/v1/listByAccount")
    suspend fun getProxyList(
        @Query("limit") limit: Int = 30,
        @Query("countryCode") countryCode: String? = null,
        @Query("state") state: String? = null,
        @Query("city") city: String? = null,
        @Query("isp") isp: String? = null,
        @Query("zipCode") zipCode: String? = null,
        @Query("ip") ip: String? = null
    ): BaseResponse<ProxyListResponse>

    /**
     * This call has no using_author header, so it can be made before any account token exists.
     */
    @POST("/shared/module_auth/v2/login")
    suspend fun login(
        @Body request: LoginRequest
    ): BaseResponse<LoginResponse>

    /**
     * When uuid is null, the query is sent without it.
     */
    @Headers("using_author: true")
    @GET("/app/module_device/v2/devices/connect-info")
    suspend fun getConnectInfo(
        @Query("uuid") uuid: String? = null
    ): BaseResponse<ConnectInfoResponse>

    /**
     * Fields are form-encoded in the body. A null proxyId is left out, while every other field is
     * required.
     */
    @Headers("using_author: true")
    @FormUrlEncoded
    @POST("/app/module_px/v1/requestConnectMobile")
    suspend fun requestConnectMobile(
        @Field("clientCountryCode") clientCountryCode: String,
        @Field("uuid") uuid: String,
        @Field("maximumRefresh") maximumRefresh: Int,
        @Field("proxyId") proxyId: String? = null,
        @Field("source") source: String,
        @Field("autoRefreshDelay") autoRefreshDelay: Int,
        @Field("filterCountry") filterCountry: String
    ): BaseResponse<ConnectInfoResponse>

    /**
     * The defaults make getLatestVersion() request ?platform=android&language=en&limit=10.
     */
    @GET("/app/module_version/v1/versions/get-data")
    suspend fun getLatestVersion(
        @Query("platform") platform: String = "android",
        @Query("language") language: String = "en",
        @Query("limit") limit: Int = 10
    ): BaseResponse<LatestVersionResponse>

    // --- Device APIs ---

    @Headers("using_author: true")
    @POST("/app/module_device/v2/devices/heartbeat")
    suspend fun heartbeat(
        @Body request: HeartbeatRequest
    ): BaseResponse<HeartbeatResponse>

    /**
     * The body is typed as Any, so callers only rely on the BaseResponse wrapper and not on a
     * payload shape.
     */
    @Headers("using_author: true")
    @POST("/app/module_device/v2/devices/disconnect")
    suspend fun disconnect(
        @Body request: DisconnectRequest
    ): BaseResponse<Any>

    // --- User APIs ---

    @Headers("using_author: true")
    @GET("/shared/module_account/v2/getInfo")
    suspend fun getUserInfo(): BaseResponse<UserInfoResponse>

    /**
     * This overload takes the Authorization value from the caller instead of using the
     * using_author header. The two verification codes are omitted when null, and the refresh
     * header defaults to the literal text "refresh".
     */
    @GET("/shared/module_account/v2/getInfo")
    suspend fun getUserInfo(
        @Header("Authorization") authHeader: String,
        @Query("_2fa_code") twoFaCode: String?,
        @Query("email_code") emailCode: String?,
        @Header("refresh") refresh: String = "refresh"
    ): BaseResponse<UserInfoResponse>

    // --- IP Info ---

    @GET("/shared/module_srv/v1/ip/parse")
    suspend fun getIpInfo(): BaseResponse<IpInfoResponse>

    // --- Authenticator ---

    @POST("/shared/module_account/v2/resendCodeVerifyDevice")
    suspend fun sendAuthenticatorMail(
        @Header("Authorization") authHeader: String
    ): BaseResponse<Any>

    // --- Favorite APIs ---

    @Headers("using_author: true")
    @GET("/app/module_px/v1/listFavoriteByAccount")
    suspend fun getListFavorite(
        @Query("page") page: Int = 1,
        @Query("limit") limit: Int = 30,
        @Query("countryCode") countryCode: String? = null,
        @Query("state") state: String? = null,
        @Query("city") city: String? = null,
        @Query("isp") isp: String? = null,
        @Query("zipCode") zipCode: String? = null,
        @Query("ip") ip: String? = null
    ): BaseResponse<List<Proxy>>

    /**
     * A list query repeats the key, so ids ["a","b"] becomes ?ids[]=a&ids[]=b. An empty list adds
     * no parameter.
     */
    @Headers("using_author: true")
    @GET("/app/module_px/v1/checkProxiesFavorite")
    suspend fun checkProxiesFavorite(
        @Query("ids[]") ids: List<String>
    ): BaseResponse<List<String>>

    /**
     * The proxy id is sent as a form field. Each change to a favorite is a separate POST.
     */
    @Headers("using_author: true")
    @FormUrlEncoded
    @POST("/app/module_px/v1/addFavorite")
    suspend fun addFavorite(
        @Field("proxyId") proxyId: String
    ): BaseResponse<Any>

    /**
     * Mirrors addFavorite with the same single form field, against the remove path.
     */
    @Headers("using_author: true")
    @FormUrlEncoded
    @POST("/app/module_px/v1/removeFavorite")
    suspend fun removeFavorite(
        @Field("proxyId") proxyId: String
    ): BaseResponse<Any>

    /**
     * Unlike the other list calls, limit is nullable here, so passing null drops it from the
     * query.
     */
    @Headers("using_author: true")
    @GET("/app/module_px/v1/listTodayByAccount")
    suspend fun getTodayList(
        @Query("page") page: Int = 1,
        @Query("limit") limit: Int? = 20,
        @Query("countryCode") countryCode: String? = null,
        @Query("state") state: String? = null,
        @Query("city") city: String? = null,
        @Query("isp") isp: String? = null,
        @Query("zipCode") zipCode: String? = null,
        @Query("ip") ip: String? = null
    ): BaseResponse<List<TodayProxy>>

    /**
     * No filter or auth header is sent, so it returns the country list as the server gives it.
     */
    @GET("/app/module_px/v1/listCountry")
    suspend fun getListCountry(): BaseResponse<List<CountryResponse>>

    /**
     * The state, city, ISP and zipcode lists share one shape: an optional country code in, plain
     * strings out. A null code sends no filter.
     */
    @GET("/app/module_px/v1/listState")
    suspend fun getListState(
        @Query("countryCode") countryCode: String? = null
    ): BaseResponse<List<String>>

    @GET("/app/module_px/v1/listCity")
    suspend fun getListCity(
        @Query("countryCode") countryCode: String? = null
    ): BaseResponse<List<String>>

    @GET("/app/module_px/v1/listIsp")
    suspend fun getListISP(
        @Query("countryCode") countryCode: String? = null
    ): BaseResponse<List<String>>

    @GET("/app/module_px/v1/listZipcode")
    suspend fun getListZipCode(
        @Query("countryCode") countryCode: String? = null
    ): BaseResponse<List<String>>
}
