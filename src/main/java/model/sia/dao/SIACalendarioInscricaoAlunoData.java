/*
 * A mutable bean that only stores what its setters receive: four begin and end date pairs
 * (overall, preparation, re-enrolment, classes) and five period flags. Nothing parses a date,
 * compares a begin with its end or relates a flag to its dates.
 */
package model.sia.dao;

/**
 * The enrolment calendar of one student: dates as dd-MM-yyyy HH24:MI:ss text and period flags S/N computed from the current date.
 */
public class SIACalendarioInscricaoAlunoData {

	/**
	 * These texts put the day first, so they do not sort by time: a day 02 text compares before a
	 * day 15 text whatever their months and years. Parse with the Java pattern dd-MM-yyyy HH:mm:ss
	 * before comparing two of them.
	 */
	private String dtFim;
	private String dtFimPreparacao;
	private String dtFimReinsc;
	private String dtFimTurmas;
	private String dtInicio;
	private String dtInicioPreparacao;
	private String dtInicioReinsc;
	private String dtInicioTurmas;
	/**
	 * The five flag names match properties of SIAConfigurationData. Each flag is set on its own,
	 * so a flag can read S while its dates are null.
	 */
	private String periodoAntesReinscricao;
	private String periodoEntreIscrEscTurmas;
	private String periodoIncricaoTurmas;
	private String periodoPreparacao;
	private String periodoReinscricao;

	public String getDtFim() {
		return dtFim;
	}
	public String getDtFimPreparacao() {
		return dtFimPreparacao;
	}
	public String getDtFimReinsc() {
		return dtFimReinsc;
	}
	public String getDtFimTurmas() {
		return dtFimTurmas;
	}
	public String getDtInicio() {
		return dtInicio;
	}
	public String getDtInicioPreparacao() {
		return dtInicioPreparacao;
	}
	public String getDtInicioReinsc() {
		return dtInicioReinsc;
	}
	public String getDtInicioTurmas() {
		return dtInicioTurmas;
	}
	public String getPeriodoAntesReinscricao() {
		return periodoAntesReinscricao;
	}
	public String getPeriodoEntreIscrEscTurmas() {
		return periodoEntreIscrEscTurmas;
	}
	public String getPeriodoIncricaoTurmas() {
		return periodoIncricaoTurmas;
	}
	public String getPeriodoPreparacao() {
		return periodoPreparacao;
	}
	public String getPeriodoReinscricao() {
		return periodoReinscricao;
	}
	/**
	 * Setters take any text, so a flag other than S or N, or a date in another format, is stored
	 * exactly as given.
	 */
	public void setDtFim(String dtFim) {
		this.dtFim = dtFim;
	}
	public void setDtFimPreparacao(String dtFimPreparacao) {
		this.dtFimPreparacao = dtFimPreparacao;
	}
	public void setDtFimReinsc(String dtFimReinsc) {
		this.dtFimReinsc = dtFimReinsc;
	}
	public void setDtFimTurmas(String dtFimTurmas) {
		this.dtFimTurmas = dtFimTurmas;
	}
	public void setDtInicio(String dtInicio) {
		this.dtInicio = dtInicio;
	}
	public void setDtInicioPreparacao(String dtInicioPreparacao) {
		this.dtInicioPreparacao = dtInicioPreparacao;
	}
	public void setDtInicioReinsc(String dtInicioReinsc) {
		this.dtInicioReinsc = dtInicioReinsc;
	}
	public void setDtInicioTurmas(String dtInicioTurmas) {
		this.dtInicioTurmas = dtInicioTurmas;
	}
	public void setPeriodoAntesReinscricao(String periodoAntesReinscricao) {
		this.periodoAntesReinscricao = periodoAntesReinscricao;
	}
	public void setPeriodoEntreIscrEscTurmas(String periodoEntreIscrEscTurmas) {
		this.periodoEntreIscrEscTurmas = periodoEntreIscrEscTurmas;
	}
	public void setPeriodoIncricaoTurmas(String periodoIncricaoTurmas) {
		this.periodoIncricaoTurmas = periodoIncricaoTurmas;
	}
	public void setPeriodoPreparacao(String periodoPreparacao) {
		this.periodoPreparacao = periodoPreparacao;
	}
	public void setPeriodoReinscricao(String periodoReinscricao) {
		this.periodoReinscricao = periodoReinscricao;
	}
}
