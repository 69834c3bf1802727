package model.csh.dao;

/**
 * The days a timetable covers: the first and the last day of its periods (dd-MM-yyyy).
 */
public class DetalheAulaData {

	private String dtFim;
	private String dtInicio;

	public String getDtFim() {
		return dtFim;
	}

	public String getDtInicio() {
		return dtInicio;
	}

	public void setDtFim(String dtFim) {
		this.dtFim = dtFim;
	}

	public void setDtInicio(String dtInicio) {
		this.dtInicio = dtInicio;
	}
}
