package tasks.sianet.data;

import java.io.Serializable;
import java.sql.SQLException;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import model.cse.dao.PeriodoData;
import model.sia.dao.SIAConfigurationData;
import model.sia.dao.SIAConfigurationOracleHome;

import util.dateutils.DateConverter;

/**
 * The SIA (online enrolment) configuration of a session: the configuration row, read once and then
 * overlaid by the calendars of the course and the student. Dates are set as dd-MM-yyyy HH:mm:ss
 * texts; flags as S/N texts or booleans.
 */
public class SessionConfigurations implements Serializable {

	private static final String DATE_FORMAT = "dd-MM-yyyy HH:mm:ss";

	private static final long serialVersionUID = 1L;

	private static List<String> list(String csv) {
		if (csv == null || csv.trim().length() == 0)
			return null;
		List<String> result = new ArrayList<String>();
		for (String item : Arrays.asList(csv.split(",")))
			result.add(item.trim());
		return result;
	}

	/**
	 * Reads the configuration through SIAConfigurationOracleHome.
	 *
	 * @param language the language of the session (the configuration has one description only)
	 * @return the configuration, or null when there is none
	 */
	public static SessionConfigurations loadConfigurations(String language) throws SQLException {
		SIAConfigurationData data = SIAConfigurationOracleHome.getHome().getSIAConfigurations();
		if (data == null)
			return null;
		SessionConfigurations config = new SessionConfigurations();
		config.anoLectivo = data.getAnoLectivo();
		config.periodo = data.getPeriodo();
		config.descricaoPeriodo = data.getDescricaoPeriodo();
		config.ambitoEscolhaTurmasDefinitivas = (data.getAmbitoEscolhaTurmasDefinitivas() != null)
				? data.getAmbitoEscolhaTurmasDefinitivas() : AmbitoAlteracoes.AMBOS.toString();
		config.tiposAlunoPermitidos = data.getTipoAlunoInscricao();
		config.situacoesAlunoExclusao = list(data.getSituacoesAlunoExclusao());
		config.situacoesAlunoExclusaoPreparacao = list(data.getSitAlunoExclPrep());
		config.situacoesAlunoExclusaoHistoricoAnterior = data.getSitAlunoExclHistAnt();
		config.tiposAlunoExclusaoHistoricoAnterior = data.getTiposAlunoExclHistAnt();
		config.excluirAluASCurHistAntSejaUltPlanEst = "S".equals(data.getExclASHistAntUltPlanEst());
		List<String> graus = list(data.getGraus());
		config.graus = (graus != null) ? graus : new ArrayList<String>();
		config.grausPreparacao = list(data.getGrausPreparacao());
		List<String> periodos = list(data.getPeriodosDisponiveis());
		for (String cdDuracao : (periodos != null) ? periodos : new ArrayList<String>()) {
			PeriodoData periodo = new PeriodoData();
			periodo.setCdDuracao(cdDuracao);
			periodo.setCdDuracaoCalc(cdDuracao);
			config.periodosLectivos.add(periodo);
		}
		config.setEscolhaTurmasIncrDef(data.getEscolhaTurmasIncrDef());
		config.modoEscolhaTurmas = data.getModoEscolhaTurmas();
		config.periodoIncricaoTurmas = data.getPeriodoIncricaoTurmas();
		config.periodoEntreIscrEscTurmas = data.getPeriodoEntreIscrEscTurmas();
		config.periodoPreparacao = "S".equals(data.getPeriodoPreparacao());
		config.periodoReinscricao = "S".equals(data.getPeriodoReinscricao());
		config.periodoAntesReinscricao = "S".equals(data.getPeriodoAntesReinscricao());
		config.executarPreparacaoMatricula = "S".equals(data.getExePrepMat());
		config.tornarDefinitivas = "S".equals(data.getTornarDefenitivas());
		config.inscricaoComInterrupcao = "S".equals(data.getInscComInterrupcao());
		config.imprimirDuplicado = "S".equals(data.getImpressaoDuplicado());
		config.imprimirRefMB = "S".equals(data.getImprimirRefMB());
		config.imprimirHorario = "S".equals(data.getImpressaoHorario());
		config.ectsModular = (data.getEctsModular() != null) ? data.getEctsModular() : "N";
		config.rejeitarInscricoes = "S".equals(data.getRejeitarInscricao());
		config.calculaPropinasSemValidacao = "S".equals(data.getCalculaPropinasSemValidacao());
		config.copiarHistorico = "S".equals(data.getCopiarHistorico());
		config.gerarCC = "S".equals(data.getGerarCC());
		config.gerarPropinas = "S".equals(data.getGerarPropinas());
		config.atribuirRefMB = "S".equals(data.getAtribuirRefMB());
		config.gerarFactura = "S".equals(data.getGerarFactura());
		config.gerarFacturaPrest = "S".equals(data.getGerarFacturaPrest());
		config.ignorarBoletimMatricula = "S".equals(data.getIgnorarPrenchBoletimMatr());
		config.setDataInicial(data.getDataInicial());
		config.setDataFinal(data.getDataFinal());
		config.setDataInicioTurmas(data.getDataInicioTurmas());
		config.setDataFimTurmas(data.getDataFimTurmas());
		config.setDataPreparacaoInicial(data.getDtPreparacaoInicial());
		config.setDataPreparacaoFinal(data.getDtPreparacaoFinal());
		config.setDataReinscricaoInicial(data.getDtReinscInicial());
		config.setDataReinscricaoFinal(data.getDtReinscFinal());
		config.diasAvisoInicioInsc = number(data.getDiasAvisoIniInsc());
		config.diasAvisoFimInsc = number(data.getDiasAvisoFimInsc());
		config.diasUteisAposInscricao = number(data.getDiasUteisAposInscricao());
		config.numeroMaximoAlteracoesPermitidas = number(data.getMaxAltPermitidas());
		config.calculateDataAvisoInicioInscri();
		config.calculateDataAvisoFimInscri();
		return config;
	}

	private static Integer number(String text) {
		return (text == null || text.trim().length() == 0) ? Integer.valueOf(0) : Integer.valueOf(text.trim());
	}

	/**
	 * @return the text as a date, or null when it is empty or not a dd-MM-yyyy HH:mm:ss date
	 */
	private static Date toDate(String text) {
		try {
			return (text == null || text.length() == 0) ? null : DateConverter.stringToDate(text, DATE_FORMAT);
		} catch (ParseException e) {
			return null;
		}
	}

	private String ambitoEscolhaTurmasDefinitivas;
	private String anoLectivo;
	private Date dataAvisoFimInscri;
	private Date dataAvisoInicioInscri;
	private Date dataAvisoInicioReInscri;
	private Date dataFinal;
	private String dataFimTurmas = "";
	private Date dataInicial;
	private String dataInicioTurmas = "";
	private String dataPreparacaoFinal;
	private String dataPreparacaoInicial;
	private String dataReinscricaoFinal;
	private String dataReinscricaoInicial;
	private String descricaoPeriodo;
	private Integer diasAvisoFimInsc;
	private Integer diasAvisoInicioInsc;
	private Integer diasUteisAposInscricao;
	private String escolhaTurmasIncrDef;
	private boolean excluirAluASCurHistAntSejaUltPlanEst;
	private boolean imprimirDuplicado;
	private boolean imprimirRefMB;
	private boolean imprimirHorario;
	private String ectsModular;
	private boolean rejeitarInscricoes;
	private boolean calculaPropinasSemValidacao;
	private boolean copiarHistorico;
	private boolean gerarCC;
	private boolean gerarPropinas;
	private boolean atribuirRefMB;
	private boolean gerarFactura;
	private boolean gerarFacturaPrest;
	private boolean ignorarBoletimMatricula;
	private boolean executarPreparacaoMatricula;
	private List<String> graus;
	private List<String> grausPreparacao;
	private boolean inscricaoComInterrupcao;
	private String modoEscolhaTurmas;
	private Integer numeroMaximoAlteracoesPermitidas;
	private String periodo;
	private boolean periodoAntesReinscricao;
	private String periodoEntreIscrEscTurmas;
	private String periodoIncricaoTurmas;
	private final ArrayList<PeriodoData> periodosLectivos = new ArrayList<PeriodoData>();
	private boolean periodoPreparacao;
	private boolean periodoReinscricao;
	private List<String> situacoesAlunoExclusao;
	private String situacoesAlunoExclusaoHistoricoAnterior;
	private List<String> situacoesAlunoExclusaoPreparacao;
	private String tiposAlunoExclusaoHistoricoAnterior;
	private String tiposAlunoPermitidos;
	private boolean tornarDefinitivas;

	/**
	 * The warning of the start of enrolment: the days before the start that it is shown.
	 */
	public void calculateDataAvisoInicioInscri() {
		dataAvisoInicioInscri = (dataInicial == null) ? null : DateConverter.addDays(dataInicial, -diasAvisoInicioInsc);
	}

	/**
	 * The warning of the end of enrolment: the days after the end that it is shown.
	 */
	public void calculateDataAvisoFimInscri() {
		dataAvisoFimInscri = (dataFinal == null) ? null : DateConverter.addDays(dataFinal, diasAvisoFimInsc);
	}

	/**
	 * The warning of the start of re-enrolment: the same days before its start as for enrolment.
	 */
	public void calculateDataAvisoInicioReinscri() {
		Date inicio = toDate(dataReinscricaoInicial);
		dataAvisoInicioReInscri = (inicio == null) ? null : DateConverter.addDays(inicio, -diasAvisoInicioInsc);
	}

	/**
	 * @return the code of the students whose class choices may be definitive (AmbitoAlteracoes)
	 */
	public String getAmbitoEscolhaTurmasDefinitivas() {
		return ambitoEscolhaTurmasDefinitivas;
	}

	public String getAnoLectivo() {
		return anoLectivo;
	}

	public Date getDataAvisoFimInscri() {
		return dataAvisoFimInscri;
	}

	public Date getDataAvisoInicioInscri() {
		return dataAvisoInicioInscri;
	}

	public Date getDataAvisoInicioReInscri() {
		return dataAvisoInicioReInscri;
	}

	public Date getDataFinal() {
		return dataFinal;
	}

	/**
	 * @return the end of the class choice as text, "" when there is none
	 */
	public String getDataFinalTurmas() {
		return dataFimTurmas;
	}

	public Date getDataFimTurmas() {
		return toDate(dataFimTurmas);
	}

	public Date getDataInicial() {
		return dataInicial;
	}

	/**
	 * @return the start of the class choice as text, "" when there is none
	 */
	public String getDataInicialTurmas() {
		return dataInicioTurmas;
	}

	public Date getDataInicioTurmas() {
		return toDate(dataInicioTurmas);
	}

	public String getDataPreparacaoFinal() {
		return dataPreparacaoFinal;
	}

	public String getDataPreparacaoInicial() {
		return dataPreparacaoInicial;
	}

	public String getDataReinscricaoFinal() {
		return dataReinscricaoFinal;
	}

	public String getDataReinscricaoInicial() {
		return dataReinscricaoInicial;
	}

	public String getDescricaoPeriodo() {
		return descricaoPeriodo;
	}

	public Integer getDiasAvisoInicioInsc() {
		return diasAvisoInicioInsc;
	}

	public Integer getDiasUteisAposInscricao() {
		return diasUteisAposInscricao;
	}

	/**
	 * @return S when the class choices made in the enrolment are definitive, else N
	 */
	public String getEscolhaTurmasIncrDef() {
		return escolhaTurmasIncrDef;
	}

	/**
	 * @return the degrees of the courses that may enrol online
	 */
	public List<String> getGraus() {
		return graus;
	}

	/**
	 * @return the degrees of the courses that may prepare an enrolment, or null for any
	 */
	public List<String> getGrausPreparacao() {
		return grausPreparacao;
	}

	public Integer getNumeroMaximoAlteracoesPermitidas() {
		return numeroMaximoAlteracoesPermitidas;
	}

	public String getPeriodo() {
		return periodo;
	}

	public String getPeriodoEntreIscrEscTurmas() {
		return periodoEntreIscrEscTurmas;
	}

	public String getPeriodoIncricaoTurmas() {
		return periodoIncricaoTurmas;
	}

	/**
	 * @return the periods of the year that an enrolment covers
	 */
	public ArrayList<PeriodoData> getPeriodosLectivos() {
		return periodosLectivos;
	}

	/**
	 * @return the situations that exclude a student from enrolling, or null
	 */
	public Iterable<String> getSituacoesAlunoExclusao() {
		return situacoesAlunoExclusao;
	}

	/**
	 * @return the situations of the previous year that exclude a student from preparing, comma
	 *         separated, or null
	 */
	public String getSituacoesAlunoExclusaoHistoricoAnterior() {
		return situacoesAlunoExclusaoHistoricoAnterior;
	}

	/**
	 * @return the situations that exclude a student from preparing an enrolment, or null
	 */
	public Iterable<String> getSituacoesAlunoExclusaoPreparacao() {
		return situacoesAlunoExclusaoPreparacao;
	}

	/**
	 * @return the student types of the previous year that exclude a student from preparing, comma
	 *         separated, or null
	 */
	public String getTiposAlunoExclusaoHistoricoAnterior() {
		return tiposAlunoExclusaoHistoricoAnterior;
	}

	/**
	 * @return the student types that may enrol, comma separated, or null for any
	 */
	public String getTiposAlunoPermitidos() {
		return tiposAlunoPermitidos;
	}

	/**
	 * @return true when the inscriptions of an enrolment that fails validation are rejected
	 */
	public boolean isRejeitarInscricoes() {
		return rejeitarInscricoes;
	}

	/**
	 * @return true when the fees are calculated for an enrolment that is not validated
	 */
	public boolean isCalculaPropinasSemValidacao() {
		return calculaPropinasSemValidacao;
	}

	/**
	 * @return true when a finalized enrolment copies its pre-history into the student's record
	 */
	public boolean isCopiarHistorico() {
		return copiarHistorico;
	}

	/**
	 * @return true when a finalized enrolment opens the student's current account
	 */
	public boolean isGerarCC() {
		return gerarCC;
	}

	/**
	 * @return true when a finalized enrolment generates its fees
	 */
	public boolean isGerarPropinas() {
		return gerarPropinas;
	}

	/**
	 * @return true when the fees get ATM references
	 */
	public boolean isAtribuirRefMB() {
		return atribuirRefMB;
	}

	/**
	 * @return true when the fees are invoiced
	 */
	public boolean isGerarFactura() {
		return gerarFactura;
	}

	/**
	 * @return true when the instalments are invoiced
	 */
	public boolean isGerarFacturaPrest() {
		return gerarFacturaPrest;
	}

	/**
	 * @return true when the student-record form is not required of protected students
	 */
	public boolean isIgnorarBoletimMatricula() {
		return ignorarBoletimMatricula;
	}

	/**
	 * @return true when the enrolment proof is printed twice
	 */
	public boolean isImprimirDuplicado() {
		return imprimirDuplicado;
	}

	/**
	 * @return true when the ATM references are printed with the proof
	 */
	public boolean isImprimirRefMB() {
		return imprimirRefMB;
	}

	/**
	 * @return true when the timetable is printed with the proof
	 */
	public boolean isImprimirHorario() {
		return imprimirHorario;
	}

	/**
	 * @return M when the ECTS are counted by module, else N
	 */
	public String getEctsModular() {
		return ectsModular;
	}

	/**
	 * @return the periods in which single classes are chosen in order; the configuration has none
	 */
	public String getEscolhaOrdenacaoTurmaUnicaPeriodos() {
		return null;
	}

	/**
	 * @return false: the configuration does not ask students to order single classes
	 */
	public boolean isEscolhaOrdenacaoTurmasUnicas() {
		return false;
	}

	public boolean isExcluirAluASCurHistAntSejaUltPlanEst() {
		return excluirAluASCurHistAntSejaUltPlanEst;
	}

	public boolean isExecutarPreparacaoMatricula() {
		return executarPreparacaoMatricula;
	}

	public boolean isInscricaoComInterrupcao() {
		return inscricaoComInterrupcao;
	}

	public boolean isPeriodoAntesReinscricao() {
		return periodoAntesReinscricao;
	}

	public boolean isPeriodoPreparacao() {
		return periodoPreparacao;
	}

	public boolean isPeriodoReinscricao() {
		return periodoReinscricao;
	}

	public boolean isTornarDefinitivas() {
		return tornarDefinitivas;
	}

	public void setDataFimTurmas(String dataFimTurmas) {
		this.dataFimTurmas = (dataFimTurmas == null) ? "" : dataFimTurmas;
	}

	public void setDataFinal(String dataFinal) {
		this.dataFinal = toDate(dataFinal);
	}

	public void setDataInicial(String dataInicial) {
		this.dataInicial = toDate(dataInicial);
	}

	public void setDataInicioTurmas(String dataInicioTurmas) {
		this.dataInicioTurmas = (dataInicioTurmas == null) ? "" : dataInicioTurmas;
	}

	public void setDataPreparacaoFinal(String dataPreparacaoFinal) {
		this.dataPreparacaoFinal = dataPreparacaoFinal;
	}

	public void setDataPreparacaoInicial(String dataPreparacaoInicial) {
		this.dataPreparacaoInicial = dataPreparacaoInicial;
	}

	public void setDataReinscricaoFinal(String dataReinscricaoFinal) {
		this.dataReinscricaoFinal = dataReinscricaoFinal;
	}

	public void setDataReinscricaoInicial(String dataReinscricaoInicial) {
		this.dataReinscricaoInicial = dataReinscricaoInicial;
	}

	/**
	 * @param escolhaTurmasIncrDef S when the class choices are definitive; anything else reads N
	 */
	public void setEscolhaTurmasIncrDef(String escolhaTurmasIncrDef) {
		this.escolhaTurmasIncrDef = "S".equals(escolhaTurmasIncrDef) ? "S" : "N";
	}

	public void setExecutarPreparacaoMatricula(boolean executarPreparacaoMatricula) {
		this.executarPreparacaoMatricula = executarPreparacaoMatricula;
	}

	public void setModoEscolhaTurmas(String modoEscolhaTurmas) {
		this.modoEscolhaTurmas = modoEscolhaTurmas;
	}

	public void setPeriodoAntesReinscricao(boolean periodoAntesReinscricao) {
		this.periodoAntesReinscricao = periodoAntesReinscricao;
	}

	public void setPeriodoEntreIscrEscTurmas(String periodoEntreIscrEscTurmas) {
		this.periodoEntreIscrEscTurmas = periodoEntreIscrEscTurmas;
	}

	public void setPeriodoIncricaoTurmas(String periodoIncricaoTurmas) {
		this.periodoIncricaoTurmas = periodoIncricaoTurmas;
	}

	public void setPeriodoPreparacao(boolean periodoPreparacao) {
		this.periodoPreparacao = periodoPreparacao;
	}

	public void setPeriodoReinscricao(boolean periodoReinscricao) {
		this.periodoReinscricao = periodoReinscricao;
	}

	public void setTornarDefinitivas(boolean tornarDefinitivas) {
		this.tornarDefinitivas = tornarDefinitivas;
	}
}
