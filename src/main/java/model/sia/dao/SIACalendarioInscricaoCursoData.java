/*
 * Holds one course's enrolment calendar row as plain strings, set and read through accessors with
 * no checks. When filled by SIACalendarioInscricaoCursoOracleHome, the date properties arrive as
 * text in the pattern 'dd-MM-yyyy HH24:MI:ss' and the Periodo properties arrive as 'S' or 'N'.
 */
package model.sia.dao;

public class SIACalendarioInscricaoCursoData {
	
	private String cdCurso;
	/**
	 * Dates are held as text, not as a date type, so a caller comparing them must parse them with
	 * the query's pattern first.
	 */
	private String dtInicio;
	private String dtFim;
	private String dtInicioTurmas;
	private String dtFimTurmas;
	/**
	 * These three are copied from their columns unchanged.
	 */
	private String disponivel;
	private String modoEscolhaTurmas;
	private String escolhaTurmasIncrDef;
	/**
	 * These computed flags are 'S' when the database clock fell inside the matching window at read
	 * time and 'N' otherwise. They do not update afterwards.
	 */
	private String periodoIncricaoTurmas;
	private String periodoEntreIscrEscTurmas;
	private String dtPreparacaoInicial;
	private String dtPreparacaoFinal;
	private String periodoPreparacao;
	private String dtReinscInicial;
	private String dtReinscFinal;
	private String periodoReinscricao;
	/**
	 * Unlike its siblings, this field starts with a capital letter, though its getter and setter
	 * follow the usual naming.
	 */
	private String PeriodoAntesReinscricao;
	
	public String getCdCurso() {
		return cdCurso;
	}
	public String getDisponivel() {
		return disponivel;
	}
	public String getDtFim() {
		return dtFim;
	}
	public String getDtFimTurmas() {
		return dtFimTurmas;
	}
	public String getDtInicio() {
		return dtInicio;
	}
	public String getDtInicioTurmas() {
		return dtInicioTurmas;
	}
	public String getDtPreparacaoFinal() {
		return dtPreparacaoFinal;
	}
	public String getDtPreparacaoInicial() {
		return dtPreparacaoInicial;
	}
	public String getDtReinscFinal() {
		return dtReinscFinal;
	}
	public String getDtReinscInicial() {
		return dtReinscInicial;
	}
	public String getEscolhaTurmasIncrDef() {
		return escolhaTurmasIncrDef;
	}
	public String getModoEscolhaTurmas() {
		return modoEscolhaTurmas;
	}
	public String getPeriodoAntesReinscricao() {
		return PeriodoAntesReinscricao;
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
	public void setCdCurso(String cdCurso) {
		this.cdCurso = cdCurso;
	}
	public void setDisponivel(String disponivel) {
		this.disponivel = disponivel;
	}
	public void setDtFim(String dtFim) {
		this.dtFim = dtFim;
	}
	public void setDtFimTurmas(String dtFimTurmas) {
		this.dtFimTurmas = dtFimTurmas;
	}
	public void setDtInicio(String dtInicio) {
		this.dtInicio = dtInicio;
	}
	public void setDtInicioTurmas(String dtInicioTurmas) {
		this.dtInicioTurmas = dtInicioTurmas;
	}
	public void setDtPreparacaoFinal(String dtPreparacaoFinal) {
		this.dtPreparacaoFinal = dtPreparacaoFinal;
	}
	public void setDtPreparacaoInicial(String dtPreparacaoInicial) {
		this.dtPreparacaoInicial = dtPreparacaoInicial;
	}
	public void setDtReinscFinal(String dtReinscFinal) {
		this.dtReinscFinal = dtReinscFinal;
	}
	public void setDtReinscInicial(String dtReinscInicial) {
		this.dtReinscInicial = dtReinscInicial;
	}
	public void setEscolhaTurmasIncrDef(String escolhaTurmasIncrDef) {
		this.escolhaTurmasIncrDef = escolhaTurmasIncrDef;
	}
	public void setModoEscolhaTurmas(String modoEscolhaTurmas) {
		this.modoEscolhaTurmas = modoEscolhaTurmas;
	}
	/**
	 * No this prefix is needed because the field differs in case from the parameter. If the field
	 * were renamed to lowercase without adding this, the line would assign the parameter to
	 * itself.
	 */
	public void setPeriodoAntesReinscricao(String periodoAntesReinscricao) {
		PeriodoAntesReinscricao = periodoAntesReinscricao;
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
