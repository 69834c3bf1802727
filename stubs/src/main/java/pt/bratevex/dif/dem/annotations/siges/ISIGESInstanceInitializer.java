/*
 * Stand-in for the DIF framework's provider of SIGES instances.
 */
package pt.bratevex.dif.dem.annotations.siges;

import pt.bratevex.siges.SIGESException;
import pt.bratevex.siges.model.ISIGESInstance;

/**
 * Gives the SIGES instance: the data sets and the Hibernate session of the SIGES database.
 */
public interface ISIGESInstanceInitializer {

	/**
	 * @param instanceName the instance's name, null for the default one
	 */
	public ISIGESInstance getSIGESInstance(String instanceName) throws SIGESException;
}
