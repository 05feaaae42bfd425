/*
 * Immutable snapshot of what the split tunnel screen shows: the mode, the app list, the two
 * switches, the search query, the save bar's visibility and the selected count. It is the value
 * type that the state collector renders, with value equality over all seven fields.
 */
package app.auth.sync;

import com.brarerex.android.common.enum_.SplitMode;
import com.brarerex.android.domain.model.AppInstalled;

import java.util.List;

import app.util.ObjectFormat;
import kotlin.jvm.internal.Intrinsics;

public final class SplitTunnelUiState {
    public final SplitMode mode;
    public final List<? extends AppInstalled> apps;
    public final boolean enableSplitTunnel;
    public final boolean showSystemApps;
    public final String searchQuery;
    public final boolean isSaveVisible;
    public final int selectedCount;
    /**
     * A null mode or apps throws NullPointerException through getClass. The search query is not
     * checked.
     */
    public SplitTunnelUiState(SplitMode mode, List<? extends AppInstalled> apps, boolean enableSplitTunnel, boolean showSystemApps, String searchQuery, boolean isSaveVisible, int selectedCount) {
        mode.getClass();
        apps.getClass();
        this.mode = mode;
        this.apps = apps;
        this.enableSplitTunnel = enableSplitTunnel;
        this.showSystemApps = showSystemApps;
        this.searchQuery = searchQuery;
        this.isSaveVisible = isSaveVisible;
        this.selectedCount = selectedCount;
    }

    @Override
    public final boolean equals(Object o) {
        // Identical references return true at once. Otherwise every field must match, and the list
        // is compared with its own equals.
        if (this != o) {
            if (o instanceof SplitTunnelUiState) {
                SplitTunnelUiState other = (SplitTunnelUiState) o;
                if (mode == other.mode && Intrinsics.areEqual(apps, other.apps) && enableSplitTunnel == other.enableSplitTunnel
                        && showSystemApps == other.showSystemApps && searchQuery.equals(other.searchQuery)
                        && isSaveVisible == other.isSaveVisible && selectedCount == other.selectedCount) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Each field is folded in with the usual multiply-by-31 chain in the order of equals, so
        // equal states give equal hashes.
        int modeHash = mode.hashCode() * 31;
        int appsHash = (this.apps.hashCode() + modeHash) * 31;
        int enabledHash = (Boolean.hashCode(enableSplitTunnel) + appsHash) * 31;
        // The search query is folded in through ObjectFormat.addHash, starting from the chain
        // built so far.
        int queryHash = ObjectFormat.addHash((Boolean.hashCode(showSystemApps) + enabledHash) * 31, 31, searchQuery);
        int saveHash = (Boolean.hashCode(isSaveVisible) + queryHash) * 31;
        return Integer.hashCode(selectedCount) + saveHash;
    }

    @Override
    public final String toString() {
        // Lists every field by name in declaration order, for logging.
        return new StringBuilder("SplitTunnelUiState(mode=").append(mode).append(", apps=").append(apps)
                .append(", enableSplitTunnel=").append(enableSplitTunnel).append(", showSystemApps=").append(showSystemApps).append(", searchQuery=")
                .append(searchQuery).append(", isSaveVisible=").append(isSaveVisible).append(", selectedCount=").append(selectedCount).append(")").toString();
    }
}
