package model.sia.dao;

/**
 * The home of the ATM references form (template REFMB.pdf), with a row for each account item.
 * Each field takes the value of the ReferenciasMBData property it is named after.
 */
public class ReferenciasMBPDFHome extends ReferenciasMBHome {

	private static final ReferenciasMBPDFHome instance = new ReferenciasMBPDFHome();

	public static ReferenciasMBPDFHome getHome() {
		return instance;
	}
}
