package model.cse.dao;

/**
 * An academic year: its code (e.g. 202627) as shown (e.g. 2026/27).
 */
public class AnoLectivoData {

	private String cdLectivoForm;

	public String getCdLectivoForm() {
		return cdLectivoForm;
	}
	public void setCdLectivoForm(String cdLectivoForm) {
		this.cdLectivoForm = cdLectivoForm;
	}
}
