/*
 * Checks that the caller is on the Android main thread, caching that thread on first use in
 * MainThreadHolder. On the main thread it returns only when pendingTasks is empty; otherwise it
 * throws the error built from the set's iterator. Off the main thread it throws through
 * ThrowHelper with a fixed message.
 */
package app.viewmodel;

import android.os.Looper;

import app.concat.ConcatHelper;
import app.log.ThrowHelper;
import app.thread.MainThreadHolder;

import java.util.HashSet;
import java.util.Iterator;

public final class MainThreadGuard {
    public final void assertMainThread() {
        // Resolved lazily from the main Looper and stored once, so later checks compare thread
        // identity without asking the Looper again.
        if (MainThreadHolder.mainThread == null) {
            MainThreadHolder.mainThread = Looper.getMainLooper().getThread();
        }
        if (Thread.currentThread() == MainThreadHolder.mainThread) {
            Iterator it = this.pendingTasks.iterator();
            if (it.hasNext()) {
                throw ConcatHelper.concurrentModificationError(it);
            }
            return;
        }
        ThrowHelper.throwIllegalState("Must be called on the Main thread.");
    }

    public final HashSet pendingTasks = new HashSet<>();
}
