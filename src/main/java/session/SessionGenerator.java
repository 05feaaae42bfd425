/*
 * Creates the next SessionData from the previous one. The session id comes from a random UUID
 * string run through va.r_2.v0 and lower-cased in Locale.ROOT. firstSessionId is carried over, or
 * set to the new id when there is none. The timestamp is SessionConfigProvider.now().micros.
 */
package session;

import java.util.Locale;
import java.util.UUID;

public final class SessionGenerator {
    public final SessionConfigProvider timeSource;
    public final UuidProvider uuidProvider;

    public SessionGenerator(SessionConfigProvider timeSource, UuidProvider uuidProvider) {
        timeSource.getClass();
        uuidProvider.getClass();
        this.timeSource = timeSource;
        this.uuidProvider = uuidProvider;
    }

    public final SessionData createSession(SessionData sessionData) {
        this.uuidProvider.getClass();
        UUID randomUUID = UUID.randomUUID();
        randomUUID.getClass();
        String uuid = randomUUID.toString();
        uuid.getClass();
        String lowerCase = va.r_2.v0(uuid, "-", "").toLowerCase(Locale.ROOT);
        lowerCase.getClass();
        String firstSessionId;
        // The new id is also used when previous data exists but its firstSessionId is null.
        if (sessionData == null || (firstSessionId = sessionData.firstSessionId) == null) {
            firstSessionId = lowerCase;
        }
        // For example, previous index 4 gives 5, and no previous data gives 0.
        int sessionIndex = sessionData != null ? sessionData.sessionIndex + 1 : 0;
        this.timeSource.getClass();
        long micros = SessionConfigProvider.now().micros;
        return new SessionData(lowerCase, firstSessionId, sessionIndex, micros);
    }
}
