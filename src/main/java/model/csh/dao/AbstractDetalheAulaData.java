package model.csh.dao;

/**
 * A lesson of a class in a timetable: its week day (as in the week days of the configuration),
 * start hour (HH:MM), number of consecutive slots it spans (decimal text), course unit and class,
 * room, colour (hex BGR) and the description shown in its cell, parts separated by "||". The room
 * and the description are never null ("" when none).
 */
public abstract class AbstractDetalheAulaData {

	private String cdCor;
	private String cdDiscip;
	private String cdTurma;
	private String descSala = "";
	private String descricaoAula = "";
	private String diaSemana;
	private String dsDiscip;
	private String horaInicio;
	private String totalCelulas;

	public String getCdCor() {
		return cdCor;
	}

	public String getCdDiscip() {
		return cdDiscip;
	}

	public String getCdTurma() {
		return cdTurma;
	}

	public String getDescSala() {
		return descSala;
	}

	public String getDescricaoAula() {
		return descricaoAula;
	}

	public String getDiaSemana() {
		return diaSemana;
	}

	public String getDsDiscip() {
		return dsDiscip;
	}

	public String getHoraInicio() {
		return horaInicio;
	}

	public String getTotalCelulas() {
		return totalCelulas;
	}

	public void setCdCor(String cdCor) {
		this.cdCor = cdCor;
	}

	public void setCdDiscip(String cdDiscip) {
		this.cdDiscip = cdDiscip;
	}

	public void setCdTurma(String cdTurma) {
		this.cdTurma = cdTurma;
	}

	/**
	 * @param descSala the value, null read as ""
	 */
	public void setDescSala(String descSala) {
		this.descSala = (descSala == null) ? "" : descSala;
	}

	/**
	 * @param descricaoAula the value, null read as ""
	 */
	public void setDescricaoAula(String descricaoAula) {
		this.descricaoAula = (descricaoAula == null) ? "" : descricaoAula;
	}

	public void setDiaSemana(String diaSemana) {
		this.diaSemana = diaSemana;
	}

	public void setDsDiscip(String dsDiscip) {
		this.dsDiscip = dsDiscip;
	}

	public void setHoraInicio(String horaInicio) {
		this.horaInicio = horaInicio;
	}

	public void setTotalCelulas(String totalCelulas) {
		this.totalCelulas = totalCelulas;
	}
}
