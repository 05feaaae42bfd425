package app.error

/**
 * A failed API call. [detail] is the server's message (shown to the user when not blank), [code]
 * tells where it failed (the HTTP status, or a fixed number such as 13 for a refused connect), and
 * [verifyItems] lists the verification methods the server accepts when the device must pass 2FA.
 */
class ErrorData @JvmOverloads constructor(
    @JvmField val detail: String? = null,
    @JvmField val code: Int = 0,
    @JvmField val verifyItems: List<String>? = null,
) : Exception(detail)
