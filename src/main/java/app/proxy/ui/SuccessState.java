/*
 * A list state with the rows to show and a last-page flag. equals and hashCode cover both fields,
 * so a StateFlow already holding an equal SuccessState ignores the new one; the hash is the items'
 * hash times 31 plus the flag's.
 */
package app.proxy.ui;

import java.util.ArrayList;

public final class SuccessState extends ListState {
    public final ArrayList items;
    public final boolean isLastPage;

    public SuccessState(ArrayList items, boolean isLastPage) {
        this.items = items;
        this.isLastPage = isLastPage;
    }

    @Override
    public final boolean equals(Object obj) {
        boolean same = this == obj
            || (obj instanceof SuccessState
               && this.items.equals(((SuccessState) obj).items)
               && isLastPage == ((SuccessState) obj).isLastPage);

        return same;
    }

    @Override
    public final int hashCode() {
        return Boolean.hashCode(this.isLastPage) + (this.items.hashCode() * 31);
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("Success(data=").append(this.items).append(", isLastPage=").append(this.isLastPage).append(")");

        return sb.toString();
    }
}
