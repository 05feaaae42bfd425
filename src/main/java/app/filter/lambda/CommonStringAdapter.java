/*
 * Shows CommonStringItem rows, each with its text and an icon that reflects selection, and exposes
 * listener for the kind-0 ClickHandler to call. DiffCallback kind 0 matches rows by their string
 * and returns a Boolean.TRUE payload when selection flips. The payload overload then redraws only
 * the icon instead of rebinding the whole row.
 */
package app.filter.lambda;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import app.databinding.BaseItemBinding;

import com.brarerex.android.client.R;
import com.brarerex.android.domain.model.CommonStringItem;

import java.util.List;

public final class CommonStringAdapter extends ListAdapter {
    /**
     * One static instance is shared by every adapter; DiffCallback holds no state other than its
     * kind.
     */
    public static final DiffCallback DIFF_CALLBACK = new DiffCallback(0);
    public final FilterSelectLambda listener;

    public CommonStringAdapter(FilterSelectLambda filterSelectLambda) {
        super(DIFF_CALLBACK);
        this.listener = filterSelectLambda;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder recyclerViewHolder, int position) {
        CommonStringViewHolder commonStringViewHolder = (CommonStringViewHolder) recyclerViewHolder;
        CommonStringItem commonStringItem = (CommonStringItem) getItem(position);
        BaseItemBinding baseItemBinding = commonStringViewHolder.binding;
        baseItemBinding.textLabel.setText(commonStringItem.getString());
        // Selected rows get the filled check icon and all others the add icon.
        baseItemBinding.imageIcon.setImageResource(commonStringItem.isSelected() ? R.drawable.ic_checked_fill : R.drawable.ic_add);
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder recyclerViewHolder, int position, List list) {
        CommonStringViewHolder commonStringViewHolder = (CommonStringViewHolder) recyclerViewHolder;
        // An empty payload list means a full bind; any payload, such as DiffCallback's
        // Boolean.TRUE, updates only the icon and leaves the label as it was.
        if (list.isEmpty()) {
            onBindViewHolder(commonStringViewHolder, position);
        } else {
            commonStringViewHolder.binding.imageIcon.setImageResource(((CommonStringItem) getItem(position)).isSelected() ? R.drawable.ic_checked_fill : R.drawable.ic_add);
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        LayoutInflater layoutInflaterFrom = LayoutInflater.from(viewGroup.getContext());
        int defaultIndex = BaseItemBinding.sDefaultIndex;
        // Not attached to the parent here, because RecyclerView adds the row itself.
        BaseItemBinding baseItemBinding = (BaseItemBinding) DataBindingUtil.inflate(layoutInflaterFrom, R.layout.item_common_string, viewGroup, false);
        return new CommonStringViewHolder(this, baseItemBinding);
    }
}
