/*
 * Stand-in for the DIF framework's data sets: the kinds of query filter.
 */
package pt.bratevex.dif.model.dataset;

/**
 * How a filter compares: a property equal to a value, a property in a comma-separated list of
 * values, or a raw SQL condition.
 */
public enum FilterType {
	EQUALS,
	IN,
	SQL
}
