package y8

/**
 * One exhausted domain failover: the domain tried first, the backups tried after it, the request,
 * the user's country (ISO2) and the last attempt's HTTP code or exception class name.
 */
data class FailoverReport(
    val currentDomain: String,
    val fallbacks: List<String>,
    val method: String,
    val host: String,
    val path: String,
    val country: String?,
    val code: Int?,
    val exception: String?
)
