/*
 * Shows installed apps as rows in a RecyclerView list, with each row's label, package name,
 * launcher icon and a selection icon that depends on the current split mode. Rows are created from
 * the item_split_tunnel_app layout and wrapped in AppViewHolder, which links each row back to this
 * adapter. Binding reads splitMode from the adapter. Code that changes splitMode must then call
 * notifyDataSetChanged, or rows already on screen keep the old mode's icons. Recycling clears the
 * icon view's tag so that a late icon result cannot land on a reused row.
 */
package app.auth.sync;

import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.util.LruCache;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;
import app.filter.lambda.ClickHandler;

import com.brarerex.android.client.R;
import com.brarerex.android.common.enum_.SplitMode;
import com.brarerex.android.domain.model.AppInstalled;

import app.databinding.ItemBaseBinding;

import kotlin.NoWhenBranchMatchedException;
import kotlin.Result;
import kotlin.jvm.internal.Intrinsics;

public final class AppListAdapter extends ListAdapter {
    /**
     * Starts as ALLOWLIST and is read by every bind. The state collector replaces it and triggers
     * a full rebind when the mode changes.
     */
    public SplitMode splitMode;
    public final LruCache iconCache;
    public final SplitTunnelUiCallback fragment;

    public AppListAdapter(SplitTunnelUiCallback fragment) {
        super(AppInstalledDiffCallback.DIFF_CALLBACK);
        this.fragment = fragment;
        splitMode = SplitMode.ALLOWLIST;
        // Holds at most 25 entries. Android's LruCache counts each entry as size 1 unless sizeOf
        // is overridden.
        iconCache = new LruCache(25);
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Safe to cast because onCreateViewHolder only ever returns AppViewHolder.
        AppViewHolder vh = (AppViewHolder)holder;
        AppInstalled item = (AppInstalled) getItem(position);
        ItemBaseBinding binding = vh.binding;
        binding.textAppName.setText(item.getLabel());
        binding.textPackage.setText(item.getPackageName());
        LruCache cache = vh.adapter.iconCache;
        String pkg = item.getPackageName();
        ImageView imageAction = binding.imageAction;
        cache.getClass();
        imageAction.getClass();
        pkg.getClass();
        // The package name is stored as the view's tag so the icon step below can check that the
        // row still shows this package.
        imageAction.setTag(pkg);
        // The platform's generic app icon is shown first, so a failed lookup or a reused row never
        // shows an old icon.
        imageAction.setImageResource(android.R.drawable.sym_def_app_icon);
        PackageManager pm = imageAction.getContext().getApplicationContext().getPackageManager();
        pm.getClass();
        Object result;
        try {
            // The icon is loaded on the calling thread. For an uninstalled package this throws
            // NameNotFoundException, which is caught as a failure.
            result = pm.getApplicationIcon(pkg);
        } catch (Throwable throwable) {
            result = new Result.Failure(throwable);
        }
        // A failed lookup leaves the default icon in place.
        Drawable icon = (Drawable) (result instanceof Result.Failure ? null : result);
        // The view may have been rebound to another package meanwhile.
        if (icon != null && Intrinsics.areEqual(imageAction.getTag(), pkg)) {
            imageAction.setImageDrawable(icon);
        }
        // Example: with BLOCKLIST and a selected item, the row gets ic_item_blocklist_selected. An
        // unselected item under ALLOWLIST gets ic_item_allowlist_unselected.
        int iconRes = 0;
        switch (vh.adapter.splitMode) {
            case ALLOWLIST: iconRes = item.isSelected() ? R.drawable.ic_item_allowlist_selected : R.drawable.ic_item_allowlist_unselected;
                break;
            case BLOCKLIST: iconRes = item.isSelected() ? R.drawable.ic_item_blocklist_selected : R.drawable.ic_item_blocklist_unselected;
                break;
            default:
                throw new NoWhenBranchMatchedException();
        }
        binding.imageIcon.setImageResource(iconRes);
        // The whole row is clickable, and the handler is built with this adapter, the kind 3 and
        // the bound item.
        binding.getRoot().setOnClickListener(new ClickHandler(vh.adapter, 3, item));
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        int sFlags = ItemBaseBinding.sFlags;
        // The layout is inflated without attaching it to the parent, because RecyclerView attaches
        // row views itself.
        ItemBaseBinding itemBinding = (ItemBaseBinding) DataBindingUtil.inflate(layoutInflater, R.layout.item_split_tunnel_app, parent, false);
        itemBinding.getClass();
        AppViewHolder holder = new AppViewHolder(this, itemBinding);
        return holder;
    }

    @Override
    public final void onViewRecycled(RecyclerView.ViewHolder holder) {
        AppViewHolder vh = (AppViewHolder)holder;
        vh.getClass();
        ItemBaseBinding binding = vh.binding;
        // Clearing both the drawable and the tag means a lookup for the old package fails the tag
        // check in onBindViewHolder.
        binding.imageAction.setImageDrawable(null);
        binding.imageAction.setTag(null);
    }
}
