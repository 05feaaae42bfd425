/*
 * Declares one parameterless hook, onChanged, that returns nothing and carries no data.
 */
package app.filter.lambda;

public interface Callback {

    void onChanged();
}
