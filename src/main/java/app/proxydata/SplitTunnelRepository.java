/*
 * Reads and writes the split-tunnel settings kept in the data store's PrefsStore.
 * loadSplitTunnelConfig merges the stored flags, mode and package lists with the current
 * installed-apps snapshot. It returns a SplitTunnelConfig whose bypass list holds only installed,
 * distinct package names. saveSplitTunnelConfig writes a config back, storing its bypass list as
 * the block list and clearing the allow list.
 */
package app.proxydata;

import app.prefs2.PrefsStore;
import app.split.InstalledAppsRepository;
import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptyList;
import kotlin.collections.CollectionsKt;
import com.brarerex.android.common.enum_.SplitMode;
import com.brarerex.android.data.model.AppInstalledDTO;
import com.brarerex.android.data.model.SplitTunnelConfigDTO;
import com.brarerex.android.domain.model.SplitTunnelConfig;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public final class SplitTunnelRepository {
   /**
    * Supplies both inputs used here: settings, the PrefsStore read and written, and appsState, the
    * installed-apps snapshot.
    */
   public final InstalledAppsRepository dataStore;

   // Every variant keeps the same data store; the int only tells the variants apart.
   public SplitTunnelRepository(InstalledAppsRepository dataStore, int variant) {
      this.dataStore = dataStore;
   }

   public SplitTunnelConfig loadSplitTunnelConfig() {
      PrefsStore settings = this.dataStore.settings;
      boolean splitTunnelEnabled = settings.getBoolean("PREF_SPLIT_TUNNEL_ENABLED");
      // SplitMode.valueOf throws IllegalArgumentException if the stored text is not a constant
      // name; the ALLOWLIST name is passed as the default.
      SplitMode mode = SplitMode.valueOf(settings.getString("PREF_SPLIT_MODE", SplitMode.ALLOWLIST.name()));
      List allowList = this.dataStore.settings.getList(String.class, "PREF_ALLOW_SPLIT_TUNNEL_LIST");
      List blockList = this.dataStore.settings.getList(String.class, "PREF_BLOCK_SPLIT_TUNNEL_LIST");
      boolean showSystemApps = this.dataStore.settings.getBoolean("PREF_SHOW_SYSTEM_APP");
      // The snapshot is read once per call; the set built below holds each package name once.
      Iterable installedApps = (Iterable)this.dataStore.appsState.getValue();
      ArrayList packageNames = new ArrayList(CollectionsKt.collectionSizeOrDefault(installedApps, 10));
      Iterator appIterator = installedApps.iterator();

      while(appIterator.hasNext()) {
         packageNames.add(((AppInstalledDTO)appIterator.next()).getPackageName());
      }

      // As a set, a repeated package name counts once and the contains checks below stay cheap.
      Set installedPackages = CollectionsKt.toSet((List)packageNames);
      // Without a stored block list, an allow list is turned into one over the installed packages.
      if (blockList.isEmpty()) {
         // Example: installed {a, b, c}, ALLOWLIST mode and allow list [a] give block list [b, c];
         // in any other mode, or with an empty allow list or installed set, the block list stays
         // empty.
         if (mode == SplitMode.ALLOWLIST && !allowList.isEmpty() && !installedPackages.isEmpty()) {
            ArrayList derivedBlockList = new ArrayList();
            Iterator packageIterator = installedPackages.iterator();

            while(packageIterator.hasNext()) {
               Object packageName = packageIterator.next();
               if (!allowList.contains((String)packageName)) {
                  derivedBlockList.add(packageName);
               }
            }

            blockList = (List)derivedBlockList;
         } else {
            blockList = (List)EmptyList.INSTANCE;
         }
      }

      // Keep only packages that are installed, unless the installed set is unknown.
      Iterable candidates = (Iterable)blockList;
      ArrayList filtered = new ArrayList();
      Iterator candidateIterator = candidates.iterator();

      while(candidateIterator.hasNext()) {
         Object entry = candidateIterator.next();
         String packageName = (String)entry;
         // Example: stored block list [x, a] with installed {a, b} keeps [a]; with an empty
         // installed set it keeps [x, a].
         if (installedPackages.isEmpty() || installedPackages.contains(packageName)) {
            filtered.add(entry);
         }
      }

      // The LinkedHashSet drops repeats while keeping first-seen order, so [b, a, b] becomes [b,
      // a].
      List bypassList = CollectionsKt.toList(new LinkedHashSet(filtered));
      SplitTunnelConfigDTO splitTunnelConfigDTO = new SplitTunnelConfigDTO(splitTunnelEnabled, mode, bypassList, showSystemApps);
      // The DTO only carries the fields across; the domain object gets them unchanged.
      return new SplitTunnelConfig(splitTunnelConfigDTO.getSplitTunnelEnable(), splitTunnelConfigDTO.getMode(), splitTunnelConfigDTO.getBypassList(), splitTunnelConfigDTO.getShowSystemApps());
   }

   public void saveSplitTunnelConfig(SplitTunnelConfig config) {
      SplitTunnelConfigDTO splitTunnelConfigDTO = new SplitTunnelConfigDTO(config.getSplitTunnelEnable(), config.getMode(), config.getBypassList(), config.getShowSystemApps());

      InstalledAppsRepository installedAppsRepository = dataStore;
      PrefsStore prefsStore = installedAppsRepository.settings;
      boolean splitTunnelEnable = splitTunnelConfigDTO.getSplitTunnelEnable();
      prefsStore.putBoolean("PREF_SPLIT_TUNNEL_ENABLED", splitTunnelEnable);
      SplitMode mode = splitTunnelConfigDTO.getMode();
      prefsStore.putString("PREF_SPLIT_MODE", mode.name());
      List emptyList = EmptyList.INSTANCE;
      // Clearing the allow list means a later load with an empty bypass list returns an empty list
      // instead of deriving one from an old allow list.
      prefsStore.putList("PREF_ALLOW_SPLIT_TUNNEL_LIST", emptyList, String.class);
      prefsStore.putList("PREF_BLOCK_SPLIT_TUNNEL_LIST", splitTunnelConfigDTO.getBypassList(), String.class);
      prefsStore.putBoolean("PREF_SHOW_SYSTEM_APP", splitTunnelConfigDTO.getShowSystemApps());

   }
}
