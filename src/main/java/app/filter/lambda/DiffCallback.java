/*
 * Supplies DiffUtil with item identity, content equality and change payloads for several list
 * types, chosen by kind: 0 CommonStringItem, 1 CountryItem, 2 String, 3 ProxyRow, 4 ProxyItem and
 * any other value ListItem. Items are the same when their key matches (text, country code or id),
 * and contents are the same when equals holds. Only kinds 0 and 1 return a payload, which lets
 * their adapters redraw just the selection icon.
 */
package app.filter.lambda;

import com.brarerex.android.domain.model.CommonStringItem;
import com.brarerex.android.domain.model.CountryItem;
import com.brarerex.android.domain.model.ProxyItem;

import app.proxy.ui.ProxyRow;
import app.proxy.ui.ProxyRowItem;
import app.todaylist.ListItem;
import app.todaylist.ProxyListItem;

import androidx.recyclerview.widget.DiffUtil;

import kotlin.jvm.internal.Intrinsics;

public final class DiffCallback extends DiffUtil.ItemCallback {
    /**
     * Must match the item type of the list being diffed; a mismatch throws ClassCastException on
     * the first comparison.
     */
    public final int kind;

    public DiffCallback(int kind) {
        this.kind = kind;
    }

    @Override
    public final boolean areContentsTheSame(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                return ((CommonStringItem) obj).equals((CommonStringItem) obj2);
            case 1:
                return ((CountryItem) obj).equals((CountryItem) obj2);
            case 2:
                return ((String) obj).equals((String) obj2);
            case 3:
                return ((ProxyRow) obj).equals((ProxyRow) obj2);
            case 4:
                return ((ProxyItem) obj).equals((ProxyItem) obj2);
            default:
                return ((ListItem) obj).equals((ListItem) obj2);
        }
    }

    @Override
    public final boolean areItemsTheSame(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                CommonStringItem commonStringItem = (CommonStringItem) obj;
                CommonStringItem commonStringItem2 = (CommonStringItem) obj2;
                return Intrinsics.areEqual(commonStringItem.getString(), commonStringItem2.getString());
            case 1:
                CountryItem countryItem = (CountryItem) obj;
                CountryItem countryItem2 = (CountryItem) obj2;
                return Intrinsics.areEqual(countryItem.getCountryCode(), countryItem2.getCountryCode());
            case 2:
                // Strings have no separate key, so identity and contents both use equals.
                return ((String) obj).equals((String) obj2);
            case 3:
                ProxyRow oldRow = (ProxyRow) obj;
                ProxyRow newRow = (ProxyRow) obj2;
                // Two ProxyRowItem rows match by proxy id. Any other pair matches only when both
                // rows have the same class, so two rows of one non-item class count as the same
                // row, while an item row and a non-item row never do.
                return (oldRow instanceof ProxyRowItem) && (newRow instanceof ProxyRowItem) ? Intrinsics.areEqual(((ProxyRowItem) oldRow).proxy.getId(), ((ProxyRowItem) newRow).proxy.getId()) : oldRow.getClass() == newRow.getClass();
            case 4:
                ProxyItem proxyItem = (ProxyItem) obj;
                ProxyItem proxyItem2 = (ProxyItem) obj2;
                return Intrinsics.areEqual(proxyItem.getId(), proxyItem2.getId());
            default:
                ListItem oldListItem = (ListItem) obj;
                ListItem newListItem = (ListItem) obj2;
                // Same rule as kind 3, with ProxyListItem keyed by its item's id.
                return (oldListItem instanceof ProxyListItem) && (newListItem instanceof ProxyListItem) ? Intrinsics.areEqual(((ProxyListItem) oldListItem).item.getId(), ((ProxyListItem) newListItem).item.getId()) : oldListItem.getClass() == newListItem.getClass();
        }
    }

    @Override
    public Object getChangePayload(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                CommonStringItem commonStringItem = (CommonStringItem) obj;
                CommonStringItem commonStringItem2 = (CommonStringItem) obj2;
                // Example: same text, with selection false before and true after, gives
                // Boolean.TRUE, so the adapter swaps only the icon; without a selection change
                // null is returned and the whole row is rebound.
                return commonStringItem.isSelected() != commonStringItem2.isSelected() ? Boolean.TRUE : null;
            case 1:
                CountryItem countryItem = (CountryItem) obj;
                CountryItem countryItem2 = (CountryItem) obj2;
                return countryItem.isSelected() != countryItem2.isSelected() ? Boolean.TRUE : null;
            default:
                // Other kinds use DiffUtil's default, which gives no payload.
                return super.getChangePayload(obj, obj2);
        }
    }
}
