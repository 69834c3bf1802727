/*
 * Stand-in for the DIF framework's entity model manager. This program has no DIF2 stages, so the
 * implementation the registry hands out finds none.
 */
package pt.bratevex.dif.dem.managers;

import pt.bratevex.dif.dem.interfaces.IStage;

/**
 * Finds the DIF2 stages.
 */
public interface IDEMManager {

	public IStage getStage(String stageID);
}
