package app.filter.lambda;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import app.databinding.BaseItemBinding;

import bindings.DataBindingUtil;

import com.brarerex.android.client.R;
import com.brarerex.android.domain.model.CommonStringItem;

import java.util.List;

import recycler.ListAdapter;
import recycler.RecyclerViewHolder;

public final class CommonStringAdapter extends ListAdapter {
    /**
     * Shared kind 0 callback, matching the CommonStringItem elements of this adapter.
     */
    public static final DiffCallback DIFF_CALLBACK = new DiffCallback(0);
    public final FilterSelectLambda listener;

    public CommonStringAdapter(FilterSelectLambda filterSelectLambda) {
        super(DIFF_CALLBACK);
        this.listener = filterSelectLambda;
    }

    @Override
    public final void bindViewHolder(RecyclerViewHolder recyclerViewHolder, int position) {
        CommonStringViewHolder commonStringViewHolder = (CommonStringViewHolder) recyclerViewHolder;
        CommonStringItem commonStringItem = (CommonStringItem) getItem(position);
        BaseItemBinding baseItemBinding = commonStringViewHolder.binding;
        baseItemBinding.textLabel.setText(commonStringItem.getString());
        baseItemBinding.imageIcon.setImageResource(commonStringItem.isSelected() ? R.drawable.ic_checked_fill : R.drawable.ic_add);
    }

    /**
     * An empty payload list means a full bind. Any payload comes from a selection toggle, so only
     * the icon is redrawn and the label is left as is.
     */
    @Override
    public final void bindViewHolderWithPayloads(RecyclerViewHolder recyclerViewHolder, int position, List list) {
        CommonStringViewHolder commonStringViewHolder = (CommonStringViewHolder) recyclerViewHolder;
        if (list.isEmpty()) {
            bindViewHolder(commonStringViewHolder, position);
        } else {
            commonStringViewHolder.binding.imageIcon.setImageResource(((CommonStringItem) getItem(position)).isSelected() ? R.drawable.ic_checked_fill : R.drawable.ic_add);
        }
    }

    @Override
    public final RecyclerViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        LayoutInflater layoutInflaterFrom = LayoutInflater.from(viewGroup.getContext());
        int defaultIndex = BaseItemBinding.sDefaultIndex;
        // False leaves attaching to the RecyclerView, which adds item views itself.
        BaseItemBinding baseItemBinding = (BaseItemBinding) DataBindingUtil.inflate(layoutInflaterFrom, R.layout.item_common_string, viewGroup, false);
        return new CommonStringViewHolder(this, baseItemBinding);
    }
}
