/*
 * An immutable proxy settings value: auto refresh on or off, delay time, maximum refresh count and
 * selected country. Changes are made with copy, whose mask chooses which fields come from the
 * source and which from the arguments. Equality over all four fields is what the view model uses
 * to decide whether an edit differs from the stored setting.
 */
package app.proxy.settings;

import com.brarerex.android.domain.model.CountryItem;

import kotlin.jvm.internal.Intrinsics;

public final class SettingsProxyState {
    public final boolean autoRefresh;
    public final int delayTime;
    public final int maximumRefresh;
    public final CountryItem selectedCountry;

    public SettingsProxyState(boolean autoRefresh, int delayTime, int maxRotations, CountryItem selectedCountry) {
        this.autoRefresh = autoRefresh;
        this.delayTime = delayTime;
        this.maximumRefresh = maxRotations;
        this.selectedCountry = selectedCountry;
    }

    // Each set bit of the mask keeps the matching value of the source state
    public static SettingsProxyState copy(SettingsProxyState settingsProxyState, boolean autoRefresh, int delayTime, int maximumRefresh, CountryItem selectedCountry, int mask) {
        // The bits are 1 for autoRefresh, 2 for delayTime, 4 for maximumRefresh and 8 for
        // selectedCountry. Mask 14 keeps bits 2, 4 and 8, so only autoRefresh comes from the
        // argument. Mask 0 takes all four from the arguments, and 15 makes a plain copy.
        if ((mask & 1) != 0) {
            autoRefresh = settingsProxyState.autoRefresh;
        }
        if ((mask & 2) != 0) {
            delayTime = settingsProxyState.delayTime;
        }
        if ((mask & 4) != 0) {
            maximumRefresh = settingsProxyState.maximumRefresh;
        }
        if ((mask & 8) != 0) {
            selectedCountry = settingsProxyState.selectedCountry;
        }
        return new SettingsProxyState(autoRefresh, delayTime, maximumRefresh, selectedCountry);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SettingsProxyState)) {
            return false;
        }
        SettingsProxyState settingsProxyState = (SettingsProxyState) obj;
        return this.autoRefresh == settingsProxyState.autoRefresh
                && this.delayTime == settingsProxyState.delayTime
                && this.maximumRefresh == settingsProxyState.maximumRefresh
                && Intrinsics.areEqual(this.selectedCountry, settingsProxyState.selectedCountry);
    }

    @Override
    public final int hashCode() {
        // Needs a non-null selectedCountry, since its hashCode is called directly. In hash terms
        // the result is ((autoRefresh*31 + delay)*31 + max)*31 + country.
        return this.selectedCountry.hashCode()
                + (Integer.hashCode(this.maximumRefresh)
                + ((Integer.hashCode(this.delayTime)
                + (Boolean.hashCode(this.autoRefresh) * 31)) * 31)) * 31;
    }

    @Override
    public final String toString() {
        return "SettingsProxyState(autoRefresh="
                + this.autoRefresh
                + ", delayTime="
                + this.delayTime
                + ", maximumRefresh="
                + this.maximumRefresh
                + ", selectedCountry="
                + this.selectedCountry
                + ")";
    }
}
