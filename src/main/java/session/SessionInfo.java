/*
 * Immutable record of a session. It holds the session ids, the index, the event timestamp in
 * microseconds, a data-collection status, and the installation and authentication strings. equals,
 * hashCode and toString cover all seven fields.
 */
package session;

public final class SessionInfo {
    public final long eventTimestampUs;
    public final String firebaseAuthenticationToken;
    public final String firebaseInstallationId;
    public final String firstSessionId;
    public final int sessionIndex;
    public final String sessionId;
    public final DataCollectionStatus dataCollectionStatus;

    public SessionInfo(String sessionId, String firstSessionId, int sessionIndex, long eventTimestampUs, DataCollectionStatus dataCollectionStatus, String firebaseInstallationId, String firebaseAuthenticationToken) {
        // A null sessionId, firstSessionId or authentication token throws NullPointerException
        // here, before any field is assigned.
        sessionId.getClass();
        firstSessionId.getClass();
        firebaseAuthenticationToken.getClass();
        this.sessionId = sessionId;
        this.firstSessionId = firstSessionId;
        this.sessionIndex = sessionIndex;
        this.eventTimestampUs = eventTimestampUs;
        this.dataCollectionStatus = dataCollectionStatus;
        this.firebaseInstallationId = firebaseInstallationId;
        this.firebaseAuthenticationToken = firebaseAuthenticationToken;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SessionInfo)) {
            return false;
        }
        SessionInfo sessionInfo = (SessionInfo) obj;
        // The && chain stops at the first mismatch. sessionId, firstSessionId and the token are
        // compared through na.k_2.a; sessionIndex and eventTimestampUs by ==; dataCollectionStatus
        // and firebaseInstallationId through their own equals.
        return na.k_2.a(this.sessionId, sessionInfo.sessionId) && na.k_2.a(this.firstSessionId, sessionInfo.firstSessionId) && this.sessionIndex == sessionInfo.sessionIndex && this.eventTimestampUs == sessionInfo.eventTimestampUs && this.dataCollectionStatus.equals(sessionInfo.dataCollectionStatus) && this.firebaseInstallationId.equals(sessionInfo.firebaseInstallationId) && na.k_2.a(this.firebaseAuthenticationToken, sessionInfo.firebaseAuthenticationToken);
    }

    @Override
    public final int hashCode() {
        // The hash is folded with multiplier 31, starting from sessionId. firstSessionId and
        // firebaseInstallationId are passed to n7.d_2.b with the running value and 31. The index,
        // timestamp and status hashes are added between them, and the token's hash is added last
        // without a multiplier.
        return this.firebaseAuthenticationToken.hashCode() + n7.d_2.b((this.dataCollectionStatus.hashCode() + ((Long.hashCode(this.eventTimestampUs) + ((Integer.hashCode(this.sessionIndex) + n7.d_2.b(this.sessionId.hashCode() * 31, 31, this.firstSessionId)) * 31)) * 31)) * 31, 31, this.firebaseInstallationId);
    }

    @Override
    public final String toString() {
        return "SessionInfo(sessionId=" + this.sessionId + ", firstSessionId=" + this.firstSessionId + ", sessionIndex=" + this.sessionIndex + ", eventTimestampUs=" + this.eventTimestampUs + ", dataCollectionStatus=" + this.dataCollectionStatus + ", firebaseInstallationId=" + this.firebaseInstallationId + ", firebaseAuthenticationToken=" + this.firebaseAuthenticationToken + ')';
    }
}
