/*
 * Builds a JSON description of the device and network location, saves it in preferences and sends
 * it with a login request. run first asks the repository for IP info, then reads android.os.Build,
 * the screen configuration and the file system to fill in device fields. It concatenates
 * everything into one JSON string and stores it under PREF_DEVICE_INFO before calling
 * apiService.login. The result is an ApiSuccess holding the response data, or an ApiError carrying
 * the response message.
 */
package app.data.remote

import app.error.ErrorData
import app.network.result.ApiError
import app.network.result.ApiSuccess
import com.brarerex.android.data.model.request.LoginRequest
import com.brarerex.android.data.model.response.IpInfoResponse
import java.util.Locale

class DeviceLoginTask(
    private val repository: IpInfoRepository,
    private val appBundle: String,
    private val appVersionName: String,
    private val deviceToken: String,
    private val username: String,
    private val password: String,
) {
    suspend fun run(): Any {
        // fetchIpInfo may return null, and each IP field below then falls back to an empty string,
        // so the JSON still has every key.
        val ipInfo: IpInfoResponse? = repository.fetchIpInfo()
        val context = repository.context

        val values = arrayOf(
            ipInfo?.ip ?: "",
            ipInfo?.city ?: "",
            ipInfo?.iso2 ?: "",
            ipInfo?.country ?: "",
            appBundle,
            appVersionName,
            deviceToken,
        )
        // The array always has seven entries, so getOrNull never returns null here, although the
        // values are typed as String?.
        val ip = values.getOrNull(0)
        val city = values.getOrNull(1)
        val countryCode = values.getOrNull(2)
        val countryName = values.getOrNull(3)
        val appId = values.getOrNull(4)
        val appVer = values.getOrNull(5)
        val pushToken = values.getOrNull(6)

        val osRelease = android.os.Build.VERSION.RELEASE
        val osVer = osRelease ?: ""
        // Only the first character is title-cased, so "samsung" becomes "Samsung"; an empty
        // manufacturer stays empty.
        val deviceBrand = (android.os.Build.MANUFACTURER ?: "").replaceFirstChar {
            if (it.isLowerCase()) it.titlecase(Locale.ROOT) else it.toString()
        }
        val deviceName = android.os.Build.MODEL ?: ""
        val deviceOSBuildVer = android.os.Build.ID ?: ""
        val rawTitle = deviceName.trim()
        // "Samsung" with model "SM-G991B" gives "Samsung SM-G991B", while a model already starting
        // with the brand in any case is kept as is; an empty brand matches every model, so no
        // leading space is added.
        val deviceTitle = if (!rawTitle.startsWith(deviceBrand, ignoreCase = true)) "$deviceBrand $rawTitle" else rawTitle
        val deviceDescription = "$deviceTitle Android Version $osVer (Build $deviceOSBuildVer)"
        val deviceFingerprint = android.os.Build.FINGERPRINT
        // joinToString uses ", " by default, giving for example "arm64-v8a, armeabi-v7a".
        val deviceSupportedAbis = android.os.Build.SUPPORTED_ABIS.joinToString()

        // Detect emulator, root, tablet
        val isEmulator = android.os.Build.FINGERPRINT.startsWith("generic") ||
                android.os.Build.FINGERPRINT.startsWith("unknown") ||
                android.os.Build.MODEL.contains("google_sdk") ||
                android.os.Build.MODEL.contains("Emulator") ||
                android.os.Build.MODEL.contains("Android SDK built for x86") ||
                android.os.Build.MANUFACTURER.contains("Genymotion") ||
                (android.os.Build.BRAND.startsWith("generic") && android.os.Build.DEVICE.startsWith("generic")) ||
                "google_sdk" == android.os.Build.PRODUCT

        // A smallest width of 600dp or more counts as a tablet, so a 411dp phone gives false.
        val isTablet = context.resources.configuration.smallestScreenWidthDp >= 600

        val appBundleId = context.packageName

        // Root detection
        val isRooted = checkForRootFiles()

        val osIncremental = android.os.Build.VERSION.INCREMENTAL
        val osSecurityPatch = android.os.Build.VERSION.SECURITY_PATCH
        val deviceHardware = android.os.Build.HARDWARE ?: ""
        val deviceManufacture = android.os.Build.MANUFACTURER ?: ""
        val deviceModel = android.os.Build.MODEL ?: ""

        // The JSON is built by hand: only the four IP fields pass through escapeJson, and booleans
        // are written as quoted strings such as "isEmulator":"false" rather than JSON booleans.
        val deviceID = "{" +
                "\"ip\":\"${escapeJson(ip)}\"," +
                "\"city\":\"${escapeJson(city)}\"," +
                "\"countryCode\":\"${escapeJson(countryCode)}\"," +
                "\"countryName\":\"${escapeJson(countryName)}\"," +
                "\"deviceId\":\"$appId\"," +
                "\"deviceType\":\"android\"," +
                "\"deviceOs\":\"Android $osRelease\"," +
                "\"deviceDescription\":\"$deviceDescription\"," +
                "\"platform\":\"android\"," +
                "\"extraInfo\":{" +
                "\"deviceOs\":\"Android $osRelease\"," +
                "\"deviceFingerprint\":\"$deviceFingerprint\"," +
                "\"deviceSupportedAbis\":\"$deviceSupportedAbis\"," +
                "\"isEmulator\":\"$isEmulator\"," +
                "\"isTablet\":\"$isTablet\"," +
                "\"appBundleId\":\"$appBundleId\"," +
                "\"appVersion\":\"$appVer\"," +
                "\"osBuildNumber\":\"$pushToken\"," +
                "\"osIncremental\":\"$osIncremental\"," +
                "\"osSecurityPath\":\"$osSecurityPatch\"," +
                "\"deviceIsRoot\":\"$isRooted\"," +
                "\"deviceHardware\":\"$deviceHardware\"," +
                "\"deviceManufacture\":\"$deviceManufacture\"," +
                "\"deviceModel\":\"$deviceModel\"" +
                "}" +
                "}"

        // The device info is saved before the network call, so it stays stored even when login
        // throws or fails.
        repository.prefs.putString("PREF_DEVICE_INFO", deviceID)
        val api = repository.apiService
        val response = api.login(LoginRequest(username, password, deviceID, "android"))

        // A null data field is treated as failure and the server's msg becomes the error detail.
        if (response.data != null) return ApiSuccess(response.data)
        return ApiError(ErrorData(detail = response.msg))
    }

    /**
     * Root detection helper
     */
    private fun checkForRootFiles(): Boolean {
        // Returns true as soon as one of these su or superuser paths exists.
        val paths = arrayOf(
            "/system/app/Superuser.apk",
            "/system/xbin/su",
            "/system/bin/su",
            "/sbin/su",
            "/data/local/xbin/su",
            "/data/local/bin/su",
            "/system/bin/.ext/.su",
            "/system/usr/we-need-root/su",
            "/system/app/Kinguser.apk",
            "/data/local/su"
        )

        // The loop stops at the first existing file, so the TAGS check runs only when none exist.
        for (path in paths) {
            if (java.io.File(path).exists()) {
                return true
            }
        }

        // Check if test-keys are present
        if (android.os.Build.TAGS != null && android.os.Build.TAGS.contains("test-keys")) {
            return true
        }

        // Reached only when no listed file exists and the build tags lack "test-keys".
        return false
    }

    // Escapes backslashes and quotes so remote values cannot break out of their JSON string
    private fun escapeJson(value: String?): String =
        value.toString().replace("\\", "\\\\").replace("\"", "\\\"")
}
