/*
 * Names the five kinds of filter a selection can be for; the filter search compares against
 * COUNTRY to pick its query path.
 */
package app.filter.lambda;

public enum FilterType {

    COUNTRY,
    STATES,
    CITY,
    ZIP,
    ISP;

}
