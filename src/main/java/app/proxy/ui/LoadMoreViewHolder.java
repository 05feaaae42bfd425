package app.proxy.ui;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Holder of the load-more footer (item_load_more); it shows a progress row and binds nothing.
 */
public final class LoadMoreViewHolder extends RecyclerView.ViewHolder {
    public LoadMoreViewHolder(View view) {
        super(view);
    }
}
