/*
 * Tells RecyclerView's list diffing how to compare AppInstalled rows: two rows count as the same
 * item when AppInstalled.equals holds, and their contents count as unchanged when their package
 * names match.
 */
package app.auth.sync;

import com.brarerex.android.domain.model.AppInstalled;

import androidx.recyclerview.widget.DiffUtil;

import kotlin.jvm.internal.Intrinsics;

/**
 * A single shared instance, DIFF_CALLBACK, is handed to the app list adapter's constructor.
 */
public final class AppInstalledDiffCallback extends DiffUtil.ItemCallback {
    public static final AppInstalledDiffCallback DIFF_CALLBACK = new AppInstalledDiffCallback();
    @Override
    public final boolean areItemsTheSame(Object oldItem, Object newItem) {
        return ((AppInstalled)oldItem).equals(((AppInstalled)newItem));
    }

    @Override
    public final boolean areContentsTheSame(Object oldItem, Object newItem) {
        return Intrinsics.areEqual(((AppInstalled)oldItem).getPackageName(), ((AppInstalled)newItem).getPackageName());
    }
}
