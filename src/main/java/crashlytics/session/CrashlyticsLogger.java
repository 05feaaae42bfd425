/*
 * Offers leveled logging under the "FirebaseCrashlytics" tag and builds records describing the
 * app's processes. getRunningProcessInfos turns the system's list of running processes into
 * records, keeping only those with the app's uid. getCurrentProcessInfo searches that list for the
 * current pid, and if none matches it builds a record for the current process alone. DISABLED and
 * DEFAULT are separate instances, and the class holds no per-instance state.
 */
package crashlytics.session;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.os.Process;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

import na.k_2;

import u6.c2_2;
import u6.y0_2;
import u6.z0_2;

import y9.l_2;
import y9.p_2;

public final class CrashlyticsLogger {
    public static final CrashlyticsLogger DISABLED = new CrashlyticsLogger();
    public static final CrashlyticsLogger DEFAULT = new CrashlyticsLogger();

    public c2_2 getCurrentProcessInfo(Context context) {
        int myPid = Process.myPid();
        ArrayList runningProcessInfos = getRunningProcessInfos(context);
        Object match = null;
        for (Object next : runningProcessInfos) {
            // Matches on field b, which the builder in getRunningProcessInfos fills with the pid.
            if (((z0_2) (c2_2) next).b == myPid) {
                match = next;
                break;
            }
        }
        c2_2 runningProcessInfo = (c2_2) match;
        if (runningProcessInfo != null) {
            return runningProcessInfo;
        }
        // fall back to a description of the current process only
        int sdkInt = Build.VERSION.SDK_INT;
        String processName;
        // The process name depends on the SDK level: above 33 it comes from Process.myProcessName;
        // from 28 to 33 from Application.getProcessName, with null becoming ""; below 28 it is
        // always "".
        if (sdkInt > 33) {
            processName = Process.myProcessName();
        } else if (sdkInt >= 28) {
            processName = Application.getProcessName();
            if (processName == null) {
                processName = "";
            }
        } else {
            processName = "";
        }
        y0_2 builder = new y0_2();
        builder.a = processName;
        builder.b = myPid;
        // Bits 1, 2 and 4 of e are set after b, c and d are assigned, the same pattern as in
        // getRunningProcessInfos; this fallback record has c 0 and d false.
        builder.e = (byte) (builder.e | 1);
        builder.c = 0;
        builder.d = false;
        builder.e = (byte) ((byte) (builder.e | 2) | 4);
        return builder.a();
    }

    public boolean isLoggable(int level) {
        // Levels 4 and above always log, so warn (5) is never filtered. Debug (3) and verbose (2)
        // log only when Log.isLoggable enables the tag at that level.
        return 4 <= level || Log.isLoggable("FirebaseCrashlytics", level);
    }

    public void debug(String str) {
        if (isLoggable(3)) {
            Log.d("FirebaseCrashlytics", str, null);
        }
    }

    public void verbose(String str) {
        if (isLoggable(2)) {
            Log.v("FirebaseCrashlytics", str, null);
        }
    }

    public void warn(String str, Exception exc) {
        if (isLoggable(5)) {
            Log.w("FirebaseCrashlytics", str, exc);
        }
    }

    public static ArrayList getRunningProcessInfos(Context context) {
        int uid = context.getApplicationInfo().uid;
        String appProcessName = context.getApplicationInfo().processName;
        Object systemService = context.getSystemService("activity");
        // Any service object that is not an ActivityManager is treated as no manager.
        if (!(systemService instanceof ActivityManager)) {
            systemService = null;
        }
        ActivityManager activityManager = (ActivityManager) systemService;
        // When the manager or its process list is null, iteration uses p_2.o instead.
        Iterable processes = p_2.o;
        List<ActivityManager.RunningAppProcessInfo> runningAppProcesses = activityManager != null ? activityManager.getRunningAppProcesses() : null;
        if (runningAppProcesses != null) {
            processes = runningAppProcesses;
        }
        ArrayList nonNullProcesses = new ArrayList();
        // Null entries are dropped first, then the uid filter keeps only processes running as this
        // application.
        for (Object process : processes) {
            if (process != null) {
                nonNullProcesses.add(process);
            }
        }
        ArrayList sameUidProcesses = new ArrayList();
        for (Object process : nonNullProcesses) {
            if (((ActivityManager.RunningAppProcessInfo) process).uid == uid) {
                sameUidProcesses.add(process);
            }
        }
        ArrayList result = new ArrayList(l_2.x(sameUidProcesses, 10));
        for (Object process : sameUidProcesses) {
            ActivityManager.RunningAppProcessInfo runningAppProcessInfo = (ActivityManager.RunningAppProcessInfo) process;
            y0_2 builder = new y0_2();
            String processName = runningAppProcessInfo.processName;
            // A single entry with a null name calls c7.c_2.q and makes the whole method return
            // null, not a shorter list.
            if (processName == null) {
                c7.c_2.q("Null processName");
                return null;
            }
            builder.a = processName;
            builder.b = runningAppProcessInfo.pid;
            builder.e = (byte) (builder.e | 1);
            builder.c = runningAppProcessInfo.importance;
            builder.e = (byte) (builder.e | 2);
            // d holds k_2.a applied to this process's name and the application's own process name.
            builder.d = k_2.a(processName, appProcessName);
            builder.e |= 4;
            result.add(builder.a());
        }
        return result;
    }
}
