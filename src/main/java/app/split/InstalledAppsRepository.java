/*
 * Builds the list of installed apps as AppInstalledDTO values and keeps the stored split-tunnel
 * preferences in line with such a list. Construction takes the package manager from the context,
 * creates an IO coroutine scope, a mutex and a state flow, and registers a PackageReceiver for
 * package changes, so that receiver is live once the constructor returns. loadInstalledApps and
 * pruneSplitTunnelLists are static and take the repository as an argument; the list the first
 * returns has the element type the second casts to.
 */
package app.split;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import kotlinx.coroutines.sync.Mutex;
import kotlinx.coroutines.sync.MutexKt;
import app.prefs2.PrefsStore;

import kotlinx.coroutines.flow.StateFlowKt;
import kotlinx.coroutines.flow.MutableStateFlow;

import com.brarerex.android.data.model.AppInstalledDTO;

import kotlinx.coroutines.CoroutineScope;

import kotlinx.coroutines.CompletableJob;
import kotlinx.coroutines.CoroutineDispatcher;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Objects;
import java.util.Set;

import kotlin.jvm.internal.Intrinsics;

import kotlin.coroutines.CoroutineContext;

import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptyList;

import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.SupervisorKt;

import comparators.AppComparator;

/**
 * Repository for fetching and filtering installed Android apps.
 *
 * <p>Listens to {@code PACKAGE_ADDED} / {@code PACKAGE_REMOVED} / {@code PACKAGE_CHANGED}
 * broadcasts. Keeps only apps that request {@code android.permission.INTERNET}
 * and removes the current application by package name. Prunes the stored
 * split-tunnel allow/block lists to packages that are still installed.
 */
public final class InstalledAppsRepository {

    public final PackageManager packageManager;
    public final MutableStateFlow appsState;
    public final PrefsStore settings;
    public final Mutex appsFlow;
    public final Context context;
    public final CoroutineScope scope;

    public InstalledAppsRepository(Context context, PrefsStore settings) {
        this.context = context;
        this.settings = settings;
        this.packageManager = context.getPackageManager();
        CompletableJob supervisorJob = SupervisorKt.SupervisorJob(null);
        CoroutineDispatcher defaultDispatcher = Dispatchers.getDefault();
        // A SupervisorJob keeps one failing child coroutine from cancelling the others in this
        // scope; work launched in it runs on the IO dispatcher.
        this.scope = CoroutineScopeKt.CoroutineScope(
                CoroutineContext.DefaultImpls.plus(
                        supervisorJob,
                        Dispatchers.getIO()));

        // The mutex starts unlocked, and appsState starts holding an empty list.
        this.appsFlow = MutexKt.Mutex(false);
        this.appsState = StateFlowKt.MutableStateFlow(EmptyList.INSTANCE);

        IntentFilter packageFilter = new IntentFilter();
        packageFilter.addAction(Intent.ACTION_PACKAGE_ADDED);
        packageFilter.addAction(Intent.ACTION_PACKAGE_REMOVED);
        packageFilter.addAction(Intent.ACTION_PACKAGE_CHANGED);
        // Package broadcasts carry a package: URI as data, so without this scheme the filter would
        // match none of them.
        packageFilter.addDataScheme("package");

        BroadcastReceiver packageReceiver = new PackageReceiver(0, this);
        // Registration happens in the constructor, so each new repository adds its own receiver to
        // the context.
        context.registerReceiver(packageReceiver, packageFilter);
    }

    /** Lists installed apps that request internet access, excluding this app, sorted. */
    public static final List loadInstalledApps(InstalledAppsRepository repository) {
        PackageManager packageManager = repository.packageManager;
        List<ApplicationInfo> installedApplications = packageManager.getInstalledApplications(PackageManager.GET_META_DATA);

        ArrayList<ApplicationInfo> withInternet = new ArrayList<>();
        for (ApplicationInfo info : installedApplications) {
            boolean requestsInternet = false;
            try {
                // requestedPermissions is null for a package that requests none, which leaves
                // requestsInternet false; the check is an exact string match.
                String[] requestedPermissions = packageManager.getPackageInfo(info.packageName, PackageManager.GET_PERMISSIONS).requestedPermissions;
                if (requestedPermissions != null) {
                    requestsInternet = ArraysKt.contains(requestedPermissions, "android.permission.INTERNET");
                }
            } catch (Exception ignored) {
                // Packages that cannot be queried are skipped
            }
            if (requestsInternet) {
                withInternet.add(info);
            }
        }

        ArrayList<ApplicationInfo> otherApps = new ArrayList<>();
        for (ApplicationInfo info : withInternet) {
            // Drops this application itself by comparing with the context's own package name.
            if (!Intrinsics.areEqual(info.packageName, repository.context.getPackageName())) {
                otherApps.add(info);
            }
        }

        ArrayList apps = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(otherApps, 10));
        for (ApplicationInfo info : otherApps) {
            // isSystem is true whenever the FLAG_SYSTEM bit is set in flags, whatever the other
            // bits are.
            boolean isSystem = (info.flags & ApplicationInfo.FLAG_SYSTEM) != 0;
            // requireNonNull throws NullPointerException if an entry has no package name.
            apps.add(new AppInstalledDTO(Objects.requireNonNull(info.packageName), info.loadLabel(packageManager).toString(), isSystem));
        }
        // sortedWith returns a new list in the order AppComparator(1) defines.
        return CollectionsKt.sortedWith(apps, new AppComparator(1));
    }

    /** Drops packages that are no longer installed from the stored split-tunnel lists. */
    public static final void pruneSplitTunnelLists(InstalledAppsRepository repository, List apps) {
        PrefsStore settings = repository.settings;
        ArrayList packageNames = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(apps, 10));
        for (Object app : apps) {
            packageNames.add(((AppInstalledDTO) app).getPackageName());
        }
        // Only package names matter for pruning; a set makes each membership check below a lookup.
        Set installed = CollectionsKt.toSet(packageNames);
        // Both stored lists are read before either is written.
        Iterable allowed = settings.getList(String.class, "PREF_ALLOW_SPLIT_TUNNEL_LIST");
        Iterable blocked = settings.getList(String.class, "PREF_BLOCK_SPLIT_TUNNEL_LIST");

        ArrayList keptAllowed = new ArrayList<>();
        for (Object packageName : allowed) {
            if (installed.contains((String) packageName)) {
                keptAllowed.add(packageName);
            }
        }
        // LinkedHashSet removes duplicates and keeps first-seen order: stored [a, b, a, c] with c
        // not installed becomes [a, b].
        List allowedList = CollectionsKt.toList(new LinkedHashSet<>(keptAllowed));

        ArrayList keptBlocked = new ArrayList<>();
        for (Object packageName : blocked) {
            if (installed.contains((String) packageName)) {
                keptBlocked.add(packageName);
            }
        }
        List blockedList = CollectionsKt.toList(new LinkedHashSet<>(keptBlocked));

        // Both lists are always written back, even when nothing changed; an empty apps argument
        // therefore clears both.
        settings.putList("PREF_ALLOW_SPLIT_TUNNEL_LIST", allowedList, String.class);
        settings.putList("PREF_BLOCK_SPLIT_TUNNEL_LIST", blockedList, String.class);
    }
}
