/*
 * Stand-in for the DIF framework's (DIF2) stage interface; no caller reads a member of it.
 */
package pt.bratevex.dif.dem.interfaces;

/**
 * A DIF2 stage.
 */
public interface IStage {
}
