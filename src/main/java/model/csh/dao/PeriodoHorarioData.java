package model.csh.dao;

/**
 * A period of an institution's timetable in a year: its number in the year, description and
 * first and last days (dd-MM-yyyy).
 */
public class PeriodoHorarioData {

	private String descricao;
	private String dtFim;
	private String dtInicio;
	private String idPeriodo;

	public String getDescricao() {
		return descricao;
	}

	public String getDtFim() {
		return dtFim;
	}

	public String getDtInicio() {
		return dtInicio;
	}

	public String getIdPeriodo() {
		return idPeriodo;
	}

	public void setDescricao(String descricao) {
		this.descricao = descricao;
	}

	public void setDtFim(String dtFim) {
		this.dtFim = dtFim;
	}

	public void setDtInicio(String dtInicio) {
		this.dtInicio = dtInicio;
	}

	public void setIdPeriodo(String idPeriodo) {
		this.idPeriodo = idPeriodo;
	}
}
