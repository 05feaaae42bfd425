/*
 * Loaded-list case of ProxyListState. updateEmptyState shows the empty view when data is empty.
 */
package app.proxy2;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class SuccessState extends ProxyListState {
    public final List data;

    public SuccessState(List data) {
        super();
        this.data = data;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof SuccessState)) {
            return false;
        } else {
            SuccessState successData = (SuccessState)other;
            // Lists compare element by element, so a MutableStateFlow holding this state ignores a
            // new SuccessState with equal items.
            return Intrinsics.areEqual(this.data, successData.data);
        }
    }

    @Override
    public final int hashCode() {
        // data must be non-null here, even though equals tolerates null.
        return this.data.hashCode();
    }

    @Override
    public final String toString() {
        return "Success(data=" + this.data + ")";
    }
}
