/*
 * A mutable bean of 48 text properties, each with a plain getter and setter and no constructor,
 * validation or conversion. A property whose setter is never called reads as null. Values that
 * look numeric, such as day counts, stay text for callers to parse.
 */
package model.sia.dao;

/**
 * Holds the SIA configuration row. Every value is a String: dates arrive already formatted as
 * dd-MM-yyyy HH24:MI:ss, the flags hold S or N, and lists are comma separated. Each property is
 * named after a column alias of SIAConfigurationOracleHome's query.
 */
public class SIAConfigurationData {

	/**
	 * Where a property holds a list, it stays one comma-separated string: a reader splits "1,2"
	 * into "1" and "2" itself and trims any spaces after the commas.
	 */
	private String ectsModular;
	/**
	 * The year is held as text in whatever form it is given; no year arithmetic happens here.
	 */
	private String anoLectivo;
	/**
	 * A switch such as this holds S or N as text, so test it with "S".equals(value), which also
	 * treats null as not set. Boolean.parseBoolean would read "S" as false.
	 */
	private String impressaoDuplicado;
	private String imprimirRefMB;
	private String inscComInterrupcao;
	private String rejeitarInscricao;
	private String tornarDefenitivas;
	/**
	 * dataInicial and dataFinal form a begin and end pair with no check that the begin comes
	 * first. Because the day leads the text, comparing the two strings directly gives the wrong
	 * order across months.
	 */
	private String dataInicial;
	private String dataFinal;
	private String periodosDisponiveis;
	private String graus;
	private String grausPreparacao;
	private String ignorarPrenchBoletimMatr;
	private String copiarHistorico;
	private String gerarPropinas;
	private String gerarCC;
	private String atribuirRefMB;
	private String gerarFactura;
	private String gerarFacturaPrest;
	private String calculaPropinasSemValidacao;
	private String modoEscolhaTurmas;
	private String escolhaTurmasIncrDef;
	/**
	 * Counts such as this stay text. Integer.parseInt throws NumberFormatException on null or an
	 * empty string, so a reader checks for both first.
	 */
	private String diasAvisoIniInsc;
	private String diasAvisoFimInsc;
	/**
	 * periodoIncricaoTurmas and periodoEntreIscrEscTurmas share their names with
	 * SIACalendarioInscricaoAlunoData's flags and sit next to the dataInicioTurmas and
	 * dataFimTurmas pair. Nothing here keeps a flag in step with those dates.
	 */
	private String periodoIncricaoTurmas;
	private String periodoEntreIscrEscTurmas;
	private String dataInicioTurmas;
	private String dataFimTurmas;
	private String impressaoHorario;
	private String situacoesAlunoExclusao;
	private String sitAlunoExclPrep;
	private String sitAlunoExclHistAnt;
	private String tiposAlunoExclHistAnt;
	private String exclASHistAntUltPlanEst;
	private String ambitoEscolhaTurmasDefinitivas;
	/**
	 * The preparation pair dtPreparacaoInicial/dtPreparacaoFinal and the re-enrolment pair
	 * dtReinscInicial/dtReinscFinal sit with their period flags. No begin is checked against its
	 * end, and no window is checked against another.
	 */
	private String dtPreparacaoInicial;
	private String dtPreparacaoFinal;
	private String periodoPreparacao;
	private String dtReinscInicial;
	private String dtReinscFinal;
	private String periodoReinscricao;
	private String periodoAntesReinscricao;
	/**
	 * periodo and descricaoPeriodo are set separately, so the description is not derived from the
	 * code and can be null while the code is set.
	 */
	private String periodo;
	private String descricaoPeriodo;
	private String diasUteisAposInscricao;
	private String maxAltPermitidas;
	private String exePrepMat;
	private String tipoAlunoInscricao;

	/**
	 * Getters return the stored String unchanged. Strings are immutable, so handing one out lets
	 * no caller alter the stored value.
	 */
	public String getEctsModular() {
		return ectsModular;
	}
	public String getAnoLectivo() {
		return anoLectivo;
	}
	public String getImpressaoDuplicado() {
		return impressaoDuplicado;
	}
	public String getImprimirRefMB() {
		return imprimirRefMB;
	}
	public String getInscComInterrupcao() {
		return inscComInterrupcao;
	}
	public String getRejeitarInscricao() {
		return rejeitarInscricao;
	}
	public String getTornarDefenitivas() {
		return tornarDefenitivas;
	}
	/**
	 * Returns the date as formatted text, not a Date. A reader parses it with the Java pattern
	 * dd-MM-yyyy HH:mm:ss before doing any date arithmetic.
	 */
	public String getDataInicial() {
		return dataInicial;
	}
	public String getDataFinal() {
		return dataFinal;
	}
	public String getPeriodosDisponiveis() {
		return periodosDisponiveis;
	}
	public String getGraus() {
		return graus;
	}
	public String getGrausPreparacao() {
		return grausPreparacao;
	}
	public String getIgnorarPrenchBoletimMatr() {
		return ignorarPrenchBoletimMatr;
	}
	public String getCopiarHistorico() {
		return copiarHistorico;
	}
	public String getGerarPropinas() {
		return gerarPropinas;
	}
	public String getGerarCC() {
		return gerarCC;
	}
	public String getAtribuirRefMB() {
		return atribuirRefMB;
	}
	public String getGerarFactura() {
		return gerarFactura;
	}
	public String getGerarFacturaPrest() {
		return gerarFacturaPrest;
	}
	public String getCalculaPropinasSemValidacao() {
		return calculaPropinasSemValidacao;
	}
	public String getModoEscolhaTurmas() {
		return modoEscolhaTurmas;
	}
	public String getEscolhaTurmasIncrDef() {
		return escolhaTurmasIncrDef;
	}
	public String getDiasAvisoIniInsc() {
		return diasAvisoIniInsc;
	}
	public String getDiasAvisoFimInsc() {
		return diasAvisoFimInsc;
	}
	public String getPeriodoIncricaoTurmas() {
		return periodoIncricaoTurmas;
	}
	public String getPeriodoEntreIscrEscTurmas() {
		return periodoEntreIscrEscTurmas;
	}
	public String getDataInicioTurmas() {
		return dataInicioTurmas;
	}
	public String getDataFimTurmas() {
		return dataFimTurmas;
	}
	public String getImpressaoHorario() {
		return impressaoHorario;
	}
	public String getSituacoesAlunoExclusao() {
		return situacoesAlunoExclusao;
	}
	public String getSitAlunoExclPrep() {
		return sitAlunoExclPrep;
	}
	public String getSitAlunoExclHistAnt() {
		return sitAlunoExclHistAnt;
	}
	public String getTiposAlunoExclHistAnt() {
		return tiposAlunoExclHistAnt;
	}
	public String getExclASHistAntUltPlanEst() {
		return exclASHistAntUltPlanEst;
	}
	public String getAmbitoEscolhaTurmasDefinitivas() {
		return ambitoEscolhaTurmasDefinitivas;
	}
	public String getDtPreparacaoInicial() {
		return dtPreparacaoInicial;
	}
	public String getDtPreparacaoFinal() {
		return dtPreparacaoFinal;
	}
	public String getPeriodoPreparacao() {
		return periodoPreparacao;
	}
	public String getDtReinscInicial() {
		return dtReinscInicial;
	}
	public String getDtReinscFinal() {
		return dtReinscFinal;
	}
	public String getPeriodoReinscricao() {
		return periodoReinscricao;
	}
	public String getPeriodoAntesReinscricao() {
		return periodoAntesReinscricao;
	}
	public String getPeriodo() {
		return periodo;
	}
	public String getDescricaoPeriodo() {
		return descricaoPeriodo;
	}
	public String getDiasUteisAposInscricao() {
		return diasUteisAposInscricao;
	}
	public String getMaxAltPermitidas() {
		return maxAltPermitidas;
	}
	public String getExePrepMat() {
		return exePrepMat;
	}
	public String getTipoAlunoInscricao() {
		return tipoAlunoInscricao;
	}
	/**
	 * Setters store their argument as is, including null or an empty string, and overwrite any
	 * earlier value.
	 */
	public void setEctsModular(String ectsModular) {
		this.ectsModular = ectsModular;
	}
	public void setAnoLectivo(String anoLectivo) {
		this.anoLectivo = anoLectivo;
	}
	public void setImpressaoDuplicado(String impressaoDuplicado) {
		this.impressaoDuplicado = impressaoDuplicado;
	}
	public void setImprimirRefMB(String imprimirRefMB) {
		this.imprimirRefMB = imprimirRefMB;
	}
	public void setInscComInterrupcao(String inscComInterrupcao) {
		this.inscComInterrupcao = inscComInterrupcao;
	}
	public void setRejeitarInscricao(String rejeitarInscricao) {
		this.rejeitarInscricao = rejeitarInscricao;
	}
	public void setTornarDefenitivas(String tornarDefenitivas) {
		this.tornarDefenitivas = tornarDefenitivas;
	}
	public void setDataInicial(String dataInicial) {
		this.dataInicial = dataInicial;
	}
	public void setDataFinal(String dataFinal) {
		this.dataFinal = dataFinal;
	}
	public void setPeriodosDisponiveis(String periodosDisponiveis) {
		this.periodosDisponiveis = periodosDisponiveis;
	}
	public void setGraus(String graus) {
		this.graus = graus;
	}
	public void setGrausPreparacao(String grausPreparacao) {
		this.grausPreparacao = grausPreparacao;
	}
	public void setIgnorarPrenchBoletimMatr(String ignorarPrenchBoletimMatr) {
		this.ignorarPrenchBoletimMatr = ignorarPrenchBoletimMatr;
	}
	public void setCopiarHistorico(String copiarHistorico) {
		this.copiarHistorico = copiarHistorico;
	}
	public void setGerarPropinas(String gerarPropinas) {
		this.gerarPropinas = gerarPropinas;
	}
	public void setGerarCC(String gerarCC) {
		this.gerarCC = gerarCC;
	}
	public void setAtribuirRefMB(String atribuirRefMB) {
		this.atribuirRefMB = atribuirRefMB;
	}
	public void setGerarFactura(String gerarFactura) {
		this.gerarFactura = gerarFactura;
	}
	public void setGerarFacturaPrest(String gerarFacturaPrest) {
		this.gerarFacturaPrest = gerarFacturaPrest;
	}
	public void setCalculaPropinasSemValidacao(String calculaPropinasSemValidacao) {
		this.calculaPropinasSemValidacao = calculaPropinasSemValidacao;
	}
	public void setModoEscolhaTurmas(String modoEscolhaTurmas) {
		this.modoEscolhaTurmas = modoEscolhaTurmas;
	}
	public void setEscolhaTurmasIncrDef(String escolhaTurmasIncrDef) {
		this.escolhaTurmasIncrDef = escolhaTurmasIncrDef;
	}
	public void setDiasAvisoIniInsc(String diasAvisoIniInsc) {
		this.diasAvisoIniInsc = diasAvisoIniInsc;
	}
	public void setDiasAvisoFimInsc(String diasAvisoFimInsc) {
		this.diasAvisoFimInsc = diasAvisoFimInsc;
	}
	public void setPeriodoIncricaoTurmas(String periodoIncricaoTurmas) {
		this.periodoIncricaoTurmas = periodoIncricaoTurmas;
	}
	public void setPeriodoEntreIscrEscTurmas(String periodoEntreIscrEscTurmas) {
		this.periodoEntreIscrEscTurmas = periodoEntreIscrEscTurmas;
	}
	public void setDataInicioTurmas(String dataInicioTurmas) {
		this.dataInicioTurmas = dataInicioTurmas;
	}
	public void setDataFimTurmas(String dataFimTurmas) {
		this.dataFimTurmas = dataFimTurmas;
	}
	public void setImpressaoHorario(String impressaoHorario) {
		this.impressaoHorario = impressaoHorario;
	}
	public void setSituacoesAlunoExclusao(String situacoesAlunoExclusao) {
		this.situacoesAlunoExclusao = situacoesAlunoExclusao;
	}
	public void setSitAlunoExclPrep(String sitAlunoExclPrep) {
		this.sitAlunoExclPrep = sitAlunoExclPrep;
	}
	public void setSitAlunoExclHistAnt(String sitAlunoExclHistAnt) {
		this.sitAlunoExclHistAnt = sitAlunoExclHistAnt;
	}
	public void setTiposAlunoExclHistAnt(String tiposAlunoExclHistAnt) {
		this.tiposAlunoExclHistAnt = tiposAlunoExclHistAnt;
	}
	public void setExclASHistAntUltPlanEst(String exclASHistAntUltPlanEst) {
		this.exclASHistAntUltPlanEst = exclASHistAntUltPlanEst;
	}
	public void setAmbitoEscolhaTurmasDefinitivas(String ambitoEscolhaTurmasDefinitivas) {
		this.ambitoEscolhaTurmasDefinitivas = ambitoEscolhaTurmasDefinitivas;
	}
	public void setDtPreparacaoInicial(String dtPreparacaoInicial) {
		this.dtPreparacaoInicial = dtPreparacaoInicial;
	}
	public void setDtPreparacaoFinal(String dtPreparacaoFinal) {
		this.dtPreparacaoFinal = dtPreparacaoFinal;
	}
	public void setPeriodoPreparacao(String periodoPreparacao) {
		this.periodoPreparacao = periodoPreparacao;
	}
	public void setDtReinscInicial(String dtReinscInicial) {
		this.dtReinscInicial = dtReinscInicial;
	}
	public void setDtReinscFinal(String dtReinscFinal) {
		this.dtReinscFinal = dtReinscFinal;
	}
	public void setPeriodoReinscricao(String periodoReinscricao) {
		this.periodoReinscricao = periodoReinscricao;
	}
	public void setPeriodoAntesReinscricao(String periodoAntesReinscricao) {
		this.periodoAntesReinscricao = periodoAntesReinscricao;
	}
	public void setPeriodo(String periodo) {
		this.periodo = periodo;
	}
	public void setDescricaoPeriodo(String descricaoPeriodo) {
		this.descricaoPeriodo = descricaoPeriodo;
	}
	public void setDiasUteisAposInscricao(String diasUteisAposInscricao) {
		this.diasUteisAposInscricao = diasUteisAposInscricao;
	}
	public void setMaxAltPermitidas(String maxAltPermitidas) {
		this.maxAltPermitidas = maxAltPermitidas;
	}
	public void setExePrepMat(String exePrepMat) {
		this.exePrepMat = exePrepMat;
	}
	/**
	 * Like every setter here, it keeps case and spacing as given. A flag of "s" or "S " does not
	 * equal "S", so a reader comparing with "S" gets false for both.
	 */
	public void setTipoAlunoInscricao(String tipoAlunoInscricao) {
		this.tipoAlunoInscricao = tipoAlunoInscricao;
	}
}
