/*
 * One click listener type serves several lists, with kind choosing how owner and payload are read.
 * Kinds 0 and 1 are installed by the string and country view holders, with the holder as owner and
 * its adapter as payload. On click they resolve the holder's current position and pass the item
 * there to the adapter's callback. Kind 2 passes a fixed string to a FilterAdapter callback, and
 * any other kind passes a fixed app to an AppListAdapter callback.
 */
package app.filter.lambda;

import android.view.View;

import app.auth.sync.AppListAdapter;
import app.auth.sync.SplitTunnelUiCallback;

import com.brarerex.android.domain.model.AppInstalled;
import com.brarerex.android.domain.model.CommonStringItem;
import com.brarerex.android.domain.model.CountryItem;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.functions.Function1;

public final class ClickHandler
        implements View.OnClickListener {

    /**
     * 0, 1 and 2 select their own case and every other value falls to the app-list case; owner and
     * payload must have the types that case casts to, or the click throws ClassCastException.
     */
    public final int kind;

    public final Object owner;

    public final Object payload;

    public ClickHandler(
            Object owner,
            int kind,
            Object payload
    ) {
        this.kind = kind;
        this.owner = owner;
        this.payload = payload;
    }

    @Override
    public final void onClick(
            View view
    ) {

        switch (this.kind) {

            case 0: {
                CommonStringViewHolder holder = (CommonStringViewHolder) this.owner;
                CommonStringAdapter adapter = (CommonStringAdapter) this.payload;

                // Stays -1, meaning no usable row, unless every check below passes.
                int index = -1;

                RecyclerView.Adapter current =
                        holder.getBindingAdapter();

                boolean valid =
                        current != null
                                && holder.itemView.getParent() instanceof RecyclerView;

                if (valid) {

                    // Comparing with the RecyclerView's own adapter matters when adapters are
                    // nested: the binding adapter then differs from it, and the absolute position
                    // would not index the binding adapter's list.
                    RecyclerView.Adapter adapter2 =
                            ((RecyclerView) holder.itemView.getParent()).getAdapter();

                    if (adapter2 != null) {

                        int pos =
                                holder.getAbsoluteAdapterPosition();

                        // The click is ignored if the holder is unbound, is detached from its
                        // RecyclerView, is bound to a different adapter than the view's current
                        // one, or its position is -1.
                        if (pos != -1 && current == adapter2) {
                            index = pos;
                        }
                    }
                }

                if (index != -1) {
                    FilterSelectLambda listener =
                            adapter.listener;

                    // Example: a bound holder at absolute position 3, with both adapters the same,
                    // passes item 3 of the current list to the listener.
                    CommonStringItem item =
                            (CommonStringItem) adapter.getCurrentList().get(index);

                    listener.invoke(item);
                }
                return;
            }

            case 1: {
                CountryViewHolder holder = (CountryViewHolder) this.owner;
                CountryAdapter adapter = (CountryAdapter) this.payload;

                // Same position guard as case 0; only the holder, adapter and callback types
                // differ.
                int index = -1;

                RecyclerView.Adapter current =
                        holder.getBindingAdapter();

                boolean valid =
                        current != null
                                && holder.itemView.getParent() instanceof RecyclerView;

                if (valid) {

                    RecyclerView.Adapter adapter2 =
                            ((RecyclerView) holder.itemView.getParent()).getAdapter();

                    if (adapter2 != null) {

                        int pos =
                                holder.getAbsoluteAdapterPosition();

                        if (pos != -1 && current == adapter2) {
                            index = pos;
                        }
                    }
                }

                if (index != -1) {
                    Function1 lambda =
                            adapter.onCountrySelected;

                    CountryItem item =
                            (CountryItem) adapter.getCurrentList().get(index);

                    CountryItem clicked =
                            item;

                    lambda.invoke(clicked);
                }
                return;
            }

            case 2: {
                FilterAdapter adapter = (FilterAdapter) this.owner;
                String item = (String) this.payload;

                // The string was fixed when the handler was built, so no position lookup is
                // needed.
                adapter.onItemClick.invoke(item);
                return;
            }

            default: {
                AppListAdapter adapter = (AppListAdapter) this.owner;
                AppInstalled app = (AppInstalled) this.payload;

                SplitTunnelUiCallback cb =
                        adapter.fragment;

                // A null fragment callback makes the click do nothing.
                if (cb != null) {
                    cb.invoke(app);
                }
            }
        }
    }
}
