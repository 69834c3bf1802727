/*
 * Stand-in for the DIF framework's SQL dialects of SQL data sets.
 */
package pt.bratevex.dif.model.sql;

/**
 * The dialect a SQL data set's SQL is written in. The database (H2 in Oracle mode) runs Oracle's.
 */
public enum SQLDialect {
	ORACLE
}
