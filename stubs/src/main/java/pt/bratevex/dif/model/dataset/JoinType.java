/*
 * Stand-in for the DIF framework's data sets: the kinds of query join.
 */
package pt.bratevex.dif.model.dataset;

/**
 * How a relation is joined: NORMAL (inner) drops the rows without it, LEFT_OUTER_JOIN keeps them
 * with the relation null.
 */
public enum JoinType {
	NORMAL,
	LEFT_OUTER_JOIN
}
