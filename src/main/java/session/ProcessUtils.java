/*
 * Lists the running processes that share this app's uid as AppProcessInfo records, and finds the
 * record for the current process. getCurrentProcess builds on getAppProcesses and matches on
 * android.os.Process.myPid(). When the activity manager's list has no entry with that pid, it
 * builds a record from the platform process-name calls instead. The two static SingletonProvider
 * fields use ids 1 and 0, which SingletonProvider.get maps to UuidProvider.INSTANCE and
 * SessionConfigProvider.INSTANCE.
 */
package session;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.os.Build;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Objects;

public abstract class ProcessUtils {
    public static final SingletonProvider uuidSingleton = new SingletonProvider(1);
    public static final SingletonProvider configSingleton = new SingletonProvider(0);

    public static final ArrayList getAppProcesses(Context context) {
        context.getClass();
        final int uid = context.getApplicationInfo().uid;
        final String str = context.getApplicationInfo().processName;
        // A missing service, or one that is not an ActivityManager, leaves activityManager null. A
        // null process list falls back to y9.p_2.o, so the passes below run on that value instead
        // of throwing.
        Object systemService = context.getSystemService("activity");
        ActivityManager activityManager = systemService instanceof ActivityManager ? (ActivityManager) systemService : null;
        Iterable runningAppProcesses = activityManager != null ? activityManager.getRunningAppProcesses() : null;
        if (runningAppProcesses == null) {
            runningAppProcesses = y9.p_2.o;
        }
        ArrayList arrayList = new ArrayList();
        // Three passes in turn: drop null entries, keep entries whose uid equals this app's uid,
        // then map each remaining entry to an AppProcessInfo.
        Iterator it = runningAppProcesses.iterator();
        while (it.hasNext()) {
            Object next = it.next();
            if (next != null) {
                arrayList.add(next);
            }
        }
        ArrayList arrayList2 = new ArrayList();
        Iterator it2 = arrayList.iterator();
        while (it2.hasNext()) {
            Object next2 = it2.next();
            if (((ActivityManager.RunningAppProcessInfo) next2).uid == uid) {
                arrayList2.add(next2);
            }
        }
        ArrayList arrayList3 = new ArrayList(y9.l_2.x(arrayList2, 10));
        Iterator it3 = arrayList2.iterator();
        while (it3.hasNext()) {
            ActivityManager.RunningAppProcessInfo runningAppProcessInfo = (ActivityManager.RunningAppProcessInfo) it3.next();
            // requireNonNull throws if an entry has no process name. The last argument is na.k_2.a
            // applied to the entry's name and the application's own processName.
            arrayList3.add(new AppProcessInfo(Objects.requireNonNull(runningAppProcessInfo.processName), runningAppProcessInfo.pid, runningAppProcessInfo.importance, na.k_2.a(runningAppProcessInfo.processName, str)));
        }
        return arrayList3;
    }

    public static final AppProcessInfo getCurrentProcess(Context context) {
        context.getClass();
        int myPid = android.os.Process.myPid();
        ArrayList appProcesses = getAppProcesses(context);
        AppProcessInfo appProcessInfo = null;
        Iterator it = appProcesses.iterator();
        while (true) {
            if (!it.hasNext()) {
                break;
            }
            Object next = it.next();
            if (((AppProcessInfo) next).pid == myPid) {
                appProcessInfo = (AppProcessInfo) next;
                break;
            }
        }
        AppProcessInfo appProcessInfo2 = appProcessInfo;
        if (appProcessInfo2 != null) {
            return appProcessInfo2;
        }
        // This is reached when no listed pid equals myPid. API 34 and up use
        // Process.myProcessName. API 28 to 33 use Application.getProcessName. Older levels, or a
        // null name, use c4.b_2.a(), and then "" if that is null too. The record always gets
        // importance 0 and a false flag.
        int i = Build.VERSION.SDK_INT;
        String str;
        if (i >= 34) {
            str = android.os.Process.myProcessName();
            str.getClass();
        } else if (i < 28 || (str = Application.getProcessName()) == null) {
            str = c4.b_2.a();
            if (str == null) {
                str = "";
            }
        }
        return new AppProcessInfo(str, myPid, 0, false);
    }
}
