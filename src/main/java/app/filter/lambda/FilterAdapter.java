package app.filter.lambda;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.brarerex.android.client.R;

import app.databinding.AbstractImageTextBinding;
import y1.h1_2;

/**
 * Rows of plain filter strings, each with its own close button.
 */
public final class FilterAdapter extends y1.d0_2 {

    public static final DiffCallback DIFF_CALLBACK = new DiffCallback(2);
    public final ma.l_2 onItemClick;

    public FilterAdapter(ma.l_2 onItemClick) {
        super(DIFF_CALLBACK);
        this.onItemClick = onItemClick;
    }

    @Override
    public final void f(h1_2 viewHolder, int position) {
        FilterHolder holder = (FilterHolder) viewHolder;
        String item = (String) m(position);

        AbstractImageTextBinding binding = holder.binding;

        binding.textMessage.setText(item);

        final FilterAdapter adapter = holder.adapter;
        // A new listener is set on every bind, so a recycled row reports the string it shows now,
        // not the one it showed before.
        binding.imageClose.setOnClickListener(new ClickHandler(adapter, 2, item));
    }

    @Override
    public final h1_2 h(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        AbstractImageTextBinding binding = (AbstractImageTextBinding) t0.c_2.b(inflater, R.layout.item_filter, parent, false);
        return new FilterHolder(this, binding);
    }

}
