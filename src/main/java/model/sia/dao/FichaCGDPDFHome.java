package model.sia.dao;

/**
 * The home of the bank's (CGD) form of a student (a stored template).
 * Each field takes the value of the FichaCGDData property it is named after.
 */
public class FichaCGDPDFHome extends FichaCGDHome {

	private static final FichaCGDPDFHome instance = new FichaCGDPDFHome();

	public static FichaCGDPDFHome getHome() {
		return instance;
	}
}
