/*
 * Stand-in for the DIF framework's entity kinds.
 */
package pt.bratevex.dif.dem;

/**
 * Kinds of DIF2 entities a permission is checked on.
 */
public enum Entity {
	STAGE
}
