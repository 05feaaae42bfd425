/*
 * Immutable event carrying the verification item list and the email, access and refresh strings
 * that the two-factor screen needs, with value-based equals, hashCode and toString.
 */
package app.login;

import app.util.ObjectFormat;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class GoTo2FaEvent extends LoginEvent {
    public final String access;
    public final String email;
    public final String refresh;
    public final List verifyItems;

    public GoTo2FaEvent(String email, String access, String refresh, List verifyItems) {
        super();
        // Calling getClass makes a null email, access or refresh throw NullPointerException at
        // construction. A null verifyItems is accepted here but fails later in equals or hashCode.
        email.getClass();
        access.getClass();
        refresh.getClass();
        this.verifyItems = verifyItems;
        this.email = email;
        this.access = access;
        this.refresh = refresh;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj instanceof GoTo2FaEvent) {
            GoTo2FaEvent goTo2FaEvent = (GoTo2FaEvent) obj;
            if (this.verifyItems.equals(goTo2FaEvent.verifyItems) && Intrinsics.areEqual(this.email, goTo2FaEvent.email) && Intrinsics.areEqual(this.access, goTo2FaEvent.access) && Intrinsics.areEqual(this.refresh, goTo2FaEvent.refresh)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Mixes all four fields, starting from the list hash times 31, so events that are equal
        // under equals also hash equally.
        return this.refresh.hashCode() + ObjectFormat.addHash(ObjectFormat.addHash(this.verifyItems.hashCode() * 31, 31, this.email), 31, this.access);
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("GoTo2FA(verifyItems=");
        sb.append(this.verifyItems);
        sb.append(", email=");
        sb.append(this.email);
        sb.append(", access=");
        return sb.append(this.access).append(", refresh=").append(this.refresh).append(")").toString();
    }
}
