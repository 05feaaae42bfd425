package app.auth.refresh

/**
 * Result of one token refresh: [TokenSuccess] with the new access token, [SessionExpired] when the
 * session was cleared, or [RefreshFailure] when the refresh failed and the tokens were kept.
 */
interface RefreshState

object SessionExpired : RefreshState

object RefreshFailure : RefreshState
