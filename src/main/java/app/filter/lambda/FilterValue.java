/*
 * Common serializable base for filter values; subclasses add the selected entries.
 */
package app.filter.lambda;

import java.io.Serializable;

public abstract class FilterValue implements Serializable {
}
