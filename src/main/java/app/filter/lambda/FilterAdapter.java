/*
 * Lists plain strings as removable rows: each row shows its text and a close button whose click
 * handler is built for that row's string, with list changes diffed by a shared callback.
 */
package app.filter.lambda;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.brarerex.android.client.R;

import app.databinding.AbstractImageTextBinding;

import kotlin.jvm.functions.Function1;

public final class FilterAdapter extends ListAdapter {

    /**
     * One instance, built with argument 2, serves every adapter of this type.
     */
    public static final DiffCallback DIFF_CALLBACK = new DiffCallback(2);
    public final Function1 onItemClick;

    public FilterAdapter(Function1 onItemClick) {
        super(DIFF_CALLBACK);
        this.onItemClick = onItemClick;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        FilterHolder holder = (FilterHolder) viewHolder;
        String item = (String) getItem(position);

        AbstractImageTextBinding binding = holder.binding;

        binding.textMessage.setText(item);

        final FilterAdapter adapter = holder.adapter;
        // Replaced on every bind so a recycled row's button acts on the string now shown, not the
        // one it held before.
        binding.imageClose.setOnClickListener(new ClickHandler(adapter, 2, item));
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // Inflated unattached; RecyclerView attaches the row.
        AbstractImageTextBinding binding = (AbstractImageTextBinding) DataBindingUtil.inflate(inflater, R.layout.item_filter, parent, false);
        return new FilterHolder(this, binding);
    }

}
