package app.proxydata;

import app.preferences.Preferences;

/**
 * Wraps one Preferences reference, fixed at construction.
 */
public final class PreferenceHolder {
    public final Preferences preferences;

    // Every variant keeps the same preferences; the int only tells the variants apart.
    public PreferenceHolder(Preferences preferences, int variant) {
        this.preferences = preferences;
    }
}
