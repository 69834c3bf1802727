/*
 * Stand-in for the DIF framework's client monitoring: no monitoring service is used, so the timing
 * blocks are empty.
 */
package pt.bratevex.dif.utils.monitor;

/**
 * The client timing scripts of the monitoring service.
 */
public class MonitorUtil {

	public static String getBrowserTimingFooter() {
		return "";
	}

	public static String getBrowserTimingHeader() {
		return "";
	}
}
