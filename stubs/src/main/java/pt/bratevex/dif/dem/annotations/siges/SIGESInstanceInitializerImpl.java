/*
 * Stand-in for the DIF framework's provider of SIGES instances: one instance per thread.
 */
package pt.bratevex.dif.dem.annotations.siges;

import pt.bratevex.siges.model.ISIGESInstance;
import pt.bratevex.siges.model.SIGESInstance;

/**
 * Gives each thread its own SIGES instance, so that the session a caller begins a transaction on
 * is the one it later commits, and a thread holds at most one connection.
 */
public class SIGESInstanceInitializerImpl implements ISIGESInstanceInitializer {

	private final ThreadLocal<ISIGESInstance> instances = ThreadLocal.withInitial(SIGESInstance::new);

	/**
	 * @param instanceName ignored: there is one SIGES database
	 */
	public ISIGESInstance getSIGESInstance(String instanceName) {
		return instances.get();
	}
}
