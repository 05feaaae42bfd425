/*
 * Loaded-items state carrying the result list. Equality, hash and toString all follow that list,
 * so a StateFlow holding this state would not re-emit a successor with an equal list.
 */
package app.todaylist;

import androidx.annotation.Nullable;

import java.util.ArrayList;

public final class SuccessState extends ItemsState {
    public final ArrayList data;

    public SuccessState(ArrayList arrayList) {
        this.data = arrayList;
    }

    @Override
    public boolean equals(@Nullable Object obj) {
        if (this == obj)
            return true;
        if (!(obj instanceof SuccessState)) {
            return false;
        }
        SuccessState it = (SuccessState)obj;
        if(!data.equals(it.data))
            return false;
        return true;
    }
    @Override public int hashCode() {
        return data.hashCode();
    }
    @Override public String toString() {
        return "Success(data=" + data + ")";
    }
}
