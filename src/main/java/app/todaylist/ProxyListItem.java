/*
 * List entry that wraps one ProxyItem for ProxyAdapter, which treats every entry of this type as a
 * proxy row. Equality and hash follow the wrapped item, so entries for equal items compare equal.
 */
package app.todaylist;

import androidx.annotation.Nullable;

import com.brarerex.android.domain.model.ProxyItem;

import kotlin.jvm.internal.Intrinsics;

public final class ProxyListItem extends ListItem {
    public final ProxyItem item;

    public ProxyListItem(ProxyItem data) {
        super();
        item = data;
    }

    @Override
    public boolean equals(@Nullable Object obj) {
        if (this == obj)
            return true;
        if (!(obj instanceof ProxyListItem)) {
            return false;
        }
        ProxyListItem it = (ProxyListItem)obj;
        if(!Intrinsics.areEqual(this.item, it.item))
            return false;
        return true;
    }
    @Override public int hashCode() {
        return item.hashCode();
    }
    @Override public String toString() {
        return "Item(data=" + item + ")";
    }
}
