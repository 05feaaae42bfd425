/*
 * Wraps a list of chosen states as a filter value with equality by contents.
 */
package app.filter.lambda;

import java.util.ArrayList;

public final class StatesFilter extends FilterValue {

    public final ArrayList states;

    public StatesFilter(ArrayList states) {
        this.states = states;
    }

    @Override
    public boolean equals(final Object other) {
        if (this == other) {
            return true;
        } else {
            // Equal only to another StatesFilter whose list is equal element by element; a
            // ZipFilter with the same list is not equal.
            return other instanceof StatesFilter && states.equals(((StatesFilter) other).states);
        }
    }

    @Override
    public int hashCode() {
        return states.hashCode();
    }

    @Override
    public String toString() {
        return "States(states=" + this.states + ")";
    }

}
