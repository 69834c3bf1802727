/*
 * Gathers the state of one student's enrolment (matricula) in one course for the configured school
 * year. It hands that state to the presentation layer as "S"/"N" response attributes, session
 * values and XML elements. init reads the student and course codes and the request flags, and
 * validator loads the course. run then clears old session keys, loads SessionConfigurations, lets
 * the student's own calendar and then the course calendar override its dates, and decides which
 * period the current moment falls in. Most results live in instance fields that run fills in a
 * fixed order and writeTaskAttributes reads at the end, so the order of calls inside run matters;
 * processPeriodoInscricao runs once for the ordinary period and, when reinscription applies, a
 * second time with the reinscription checks.
 */
package tasks.sianet;

import controller.exceptions.TaskException;

import java.sql.SQLException;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Iterator;
import java.util.List;

import model.cse.dao.AlunoData;
import model.cse.dao.AnoLectivoData;
import model.cse.dao.CSEFactoryHome;
import model.cse.dao.CursoData;
import model.cse.dao.DocumentosAlunoData;
import model.cse.dao.HistAlunoData;
import model.cse.dao.InscricaoData;
import model.cse.dao.PeriodoData;
import model.cse.dao.PlanoData;
import model.sia.dao.DocumentosImprimirData;
import model.sia.dao.MatriculaData;
import model.sia.dao.SIACalendarioInscricaoAlunoData;
import model.sia.dao.SIACalendarioInscricaoCursoData;
import model.sia.dao.SIAFactoryHome;
import model.sia.dao.TentativaData;

import modules.userpreferences.SigesNetUserPreferences;
import modules.userpreferences.UserPreferencesException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

import pt.bratevex.cgd.CGDISConfigurations;
import pt.bratevex.dif.controller.interfaces.IDIFSession;
import pt.bratevex.dif.controller.security.managers.ISessionManager;
import pt.bratevex.dif.dem.annotations.siges.ISIGESInstanceInitializer;
import pt.bratevex.dif.ioc.DIFIoCRegistry;
import pt.bratevex.dif.model.dataset.DataSetException;
import pt.bratevex.dif.model.dataset.Filter;
import pt.bratevex.dif.model.dataset.FilterType;
import pt.bratevex.dif.model.dataset.JoinType;
import pt.bratevex.dif.model.dataset.Query;
import pt.bratevex.dif.model.sql.GenericBeanAttributes;
import pt.bratevex.dif.model.sql.SQLDataSet;
import pt.bratevex.dif.model.sql.SQLDialect;
import pt.bratevex.dif.utils.http.HttpUtils;
import pt.bratevex.siges.SIGESException;
import pt.bratevex.siges.entities.config.sianet.SIAConfiguration;
import pt.bratevex.siges.model.ISIGESInstance;
import pt.bratevex.siges.model.data.cse.Alunos;
import pt.bratevex.siges.model.data.cse.Sitaluno;
import pt.bratevex.siges.model.data.cse.Tipaluno;
import pt.bratevex.siges.model.data.sia_optico.MatriculasSiaOpt;
import pt.bratevex.siges.model.data.sia_optico.TentativasSiaOpt;
import pt.bratevex.utils.common.DateUtils;
import pt.bratevex.utils.common.StringUtils;

import tasks.DIFBusinessLogic;
import tasks.DIFRequest;
import tasks.DIFSession;
import tasks.DIFUser;
import tasks.SigesNetGroupConstants;
import tasks.SigesNetOperationContants;
import tasks.SigesNetRequestConstants;
import tasks.SigesNetSessionKeys;
import tasks.sianet.data.AmbitoAlteracoes;
import tasks.sianet.data.SessionConfigurations;
import tasks.sianet.locker.SIALockerData;
import tasks.sianet.locker.SIALockerPool;
import tasks.sianet.requirement.engine.EngineSianetConfiguration;
import tasks.sianet.requirement.engine.EngineValues;
import tasks.taglibs.transferobjects.InformationHeader;
import tasks.taskexceptions.InvalidSigesUserException;
import tasks.taskexceptions.sianet.SIANetException;

import util.dateutils.DateAuxFunctions;
import util.dateutils.DateConverter;

/**
 * Each instance serves one request: the boolean fields start at their declared defaults and are
 * filled during run, and several flags are only ever set to true by the steps that touch them, so
 * a value raised by one step survives later steps unless a step explicitly clears it.
 */
public class MostraInformacaoMatricula extends DIFBusinessLogic {

  /**
   * Taken from the request attribute alertId in init and echoed back in the response, with null
   * replaced by an empty string.
   */
  private String                            alertId;

  /**
   * Formatted school year of the previous history row; filled only when validaAnosInterrupcao
   * finds interruption years, and written to the response only while anosInterrupcaoPassou is
   * true.
   */
  private String                            anoAnterior                                = null;

  boolean                                   anosInterrupcaoPassou                      = false;

  private boolean                           avisoPosInscri                             = false;

  private boolean                           avisoPreInscri                             = false;

  private boolean                           avisoPreReinscri                           = false;

  /**
   * Calendar of the course, loaded in run; when present its dates and flags replace those of the
   * configuration and of the student's own calendar, and only its getDisponivel value "S" keeps
   * the course available.
   */
  SIACalendarioInscricaoCursoData           calendarioInscricaoCurso                   = null;

  /**
   * Starts true and is cleared only by the reinscription pass of processPeriodoInscricao, when a
   * matricula in reinscription is seen outside the reinscription period or when a business-day or
   * alteration limit was exceeded.
   */
  private boolean                           canContinuarMatricula                      = true;

  /**
   * Student code read from the cd_aluno request attribute in init; run refuses to go on while it
   * or cdCurso is null.
   */
  public Long                               cdAluno;

  public Integer                            cdCurso;

  /**
   * Set to true only by validaCursoActivo when the course's activity code is "S"; nothing in this
   * class sets it back to false.
   */
  private boolean                           cursoActivo                                = false;

  private CursoData                         cursoAluno                                 = null;

  /**
   * Starts true and is replaced in run by calendarioCursoActivo; writeTaskAttributes reports the
   * course as active only when this and validaCursoActivo both hold.
   */
  private boolean                           cursoDisponivel                            = true;

  private String                            dataFimInscricao;

  /**
   * Date string in dd-MM-yyyy HH:mm:ss form; first copied from the configuration, then possibly
   * moved earlier to the business-day limit after the end of inscription.
   */
  private String                            dataReinscricaoFinal;

  private String                            dataUltimaAlteracao;

  /**
   * Starts as a single space and grows by one "description (code), " piece per distinct exclusion
   * situation, before run cuts the final two characters.
   */
  private String                            descSituacoesAlunoExclPrep                 = " ";

  private String                            descTiposAlunoExclPrep                     = " ";

  /**
   * Stays zero unless today is before the start of the inscription period.
   */
  private int                               diasParaInicioInscricao;

  private int                               diasParaInicioTurmas;

  /**
   * Shared configuration instance; imprimeFichaCGD reads its FICHA_CGD property.
   */
  protected EngineSianetConfiguration       engineSianetConfiguration                  = EngineSianetConfiguration
                                                                                           .getInstance();

  /**
   * Set in run when the curricular year of the previous history equals the highest curricular year
   * of its plan, branch and special path.
   */
  private boolean                           excluirAluASCurHistAntSejaUltPlanEst       = false;

  /**
   * run creates this as the current moment and overwrites it with the configured final date when
   * one exists, so a missing end date leaves the moment of the request.
   */
  private Calendar                          finalDate;

  boolean                                   grauCursoDisponivel                        = false;

  boolean                                   grupoAluno                                 = false;

  boolean                                   grupoFuncionario                           = false;

  /**
   * Set in run: true when the student already has inscriptions in the school year or the matricula
   * is in state "D"; the reinscription test and the ended-period branch read it.
   */
  private boolean                           hasInscricoes                              = false;

  private boolean                           hasPlano                                   = false;

  private boolean                           hasRamo                                    = false;

  /**
   * Last history row of the student in the course whose school year differs from the configured
   * one, loaded lazily by setHistoricoAnterior; null while no such row has been found.
   */
  private HistAlunoData                     historicoAnterior                          = null;

  private Calendar                          inicialDate;

  boolean                                   inscricaoComInterrupcao                    = false;

  /**
   * True when another session holds the lock for this student and course.
   */
  boolean                                   lockerActivo                               = false;

  boolean                                   matriculaFinalizada                        = false;

  private boolean                           mostraComprovativo                         = false;

  /**
   * Set by processPeriodoInscricao when the reinscription period is open and the matricula
   * situation allows a reinscription; it also makes the class choice assume the earlier choices.
   */
  private boolean                           newReinscricao                             = false;

  String                                    nmAluno                                    = null;

  String                                    nmCurso                                    = null;

  boolean                                   novaMatricula                              = false;

  /**
   * String form of the alterations left, the maximum minus the attempts already made; stays null
   * when no maximum is configured.
   */
  private String                            numeroAlteracoesDisponiveis;

  private boolean                           periodoAntesInscricao                      = false;

  private boolean                           periodoAntesReinscricao                    = false;

  private boolean                           periodoEntreIscrEscTurmas                  = false;

  private boolean                           periodoInscricaoTerminou                   = false;

  private boolean                           periodoInscricaoTurmas                     = false;

  /**
   * Written through setPeriodoInscricaoValido, which also records a session key whenever the value
   * is true.
   */
  boolean                                   periodoInscricaoValido                     = false;

  /**
   * True when a joined document exists for the matricula; regerarComprovativoInscricao asks for
   * regeneration only when this is false.
   */
  boolean                                   printOption                                = false;

  private boolean                           printPreInscricaoOption;

  private boolean                           printReinscricaoOption;

  boolean                                   printTurmaOption                           = false;

  private boolean                           processoInscricaoTerminou                  = false;

  private boolean                           processoTurmasTerminou                     = false;

  boolean                                   protegido                                  = false;

  private boolean                           regerarComprovativo                        = false;

  /**
   * Set when, in the previous history's school year, the student had one of the situations
   * configured for exclusion; their descriptions go into descSituacoesAlunoExclPrep.
   */
  private boolean                           situacaoAlunoExclusaoHistoricoAnterior     = false;

  /**
   * Set in run when the student's current situation is among the configured exclusion situations,
   * equals the instalment-process situation, or, during preparation, is among the preparation
   * exclusion situations.
   */
  private boolean                           situacaoExclusao                           = false;

  boolean                                   suspenso                                   = false;

  /**
   * Starts true and is recomputed only when permitted student types are configured, so an empty
   * setting lets every student through.
   */
  private boolean                           temTipoAluno                               = true;

  private boolean                           tipoAlunoExclusaoHistoricoAnterior         = false;

  /**
   * Set when the current time is past the end of inscription plus the configured business days; it
   * blocks reinscription and continuation.
   */
  private boolean                           ultrapassouDiasUteisAposInscricao          = false;

  /**
   * Set when the reinscription attempts reach the configured maximum.
   */
  private boolean                           ultrapassouNumeroMaximoAlteracoes          = false;

  /**
   * 
   * Acrescenta ao documento XML a lista de periodos lectivos.
   * 
   */
  private void buildPeriodosXML(SessionConfigurations newConfigurations) {

    // The list must hold at least one period, because the ultimo attribute is read from its last
    // element before the loop; for three periods the element gets three Periodo children and
    // ultimo takes the third one's cdDuracao.
    ArrayList<PeriodoData> listaPeriodos = newConfigurations.getPeriodosLectivos();

    PeriodoData perObj = null;

    Document dom = this.getContext().getXMLDocument();

    Element periodosElement = dom.createElement("Periodos");

    Element periodoElement;

    Iterator<PeriodoData> iterator = listaPeriodos.iterator();

    periodosElement.setAttribute("ultimo", listaPeriodos.get(listaPeriodos.size() - 1)
        .getCdDuracao());

    while (iterator.hasNext()) {

      perObj = iterator.next();

      periodoElement = dom.createElement("Periodo");

      periodoElement.setAttribute("cdDuracao", perObj.getCdDuracao());
      periodoElement.setAttribute("cdDuracaoCalc", perObj.getCdDuracaoCalc());

      periodosElement.appendChild(periodoElement);

    }

    dom.getDocumentElement().appendChild(periodosElement);

  }

  /**
   * run calls this first so that values left in the session by an earlier request (configuration,
   * matricula codes, period flags, class lists) cannot carry into this one; later steps write back
   * only the keys this request needs.
   */
  private void cleanSession() {

    DIFSession session = this.getContext().getDIFSession();

    session.removeValue(SigesNetSessionKeys.SIA_SESSION_CONFIGURATION);
    session.removeValue(SigesNetSessionKeys.SIA_SESSION_MATRICULA);
    session.removeValue(SigesNetSessionKeys.SIA_CD_ALUNO);
    session.removeValue(SigesNetSessionKeys.SIA_CD_CURSO);
    session.removeValue(SigesNetSessionKeys.SIA_CD_MATRICULA);
    session.removeValue(SigesNetSessionKeys.SIA_CD_LECTIVO);
    session.removeValue(SigesNetSessionKeys.ALUNO);
    session.removeValue(SigesNetSessionKeys.CONTA_CORRENTE_ALUNO);
    session.removeValue(SigesNetSessionKeys.ANOS_LECTIVOS_ALUNO);
    session.removeValue(SigesNetSessionKeys.SIA_SESSION_ISS_PROCESS);
    session.removeValue(SigesNetSessionKeys.SIA_FICHA_CGD);
    session.removeValue(SigesNetSessionKeys.SESSION_SIA_CONFIGURATION);
    session.removeValue(SigesNetSessionKeys.AVAILABLE_PERIODOS);
    session.removeValue(SigesNetSessionKeys.TENTATIVA_CRIADA);
    session.removeValue(SigesNetSessionKeys.SIA_PERIODO_INSCRICAO_ATIVO);
    session.removeValue(SigesNetSessionKeys.SIA_PERIODO_INSCRICAO_TURMAS_ATIVO);
    session.removeValue(SigesNetSessionKeys.SESSION_TURMAS);
    session.removeValue(SigesNetSessionKeys.SESSION_TURMAS_INSCRITAS);
  }

  /**
   * Changes the configuration only when the student has a history row in the configured year and
   * the scope of definitive class choice is not AMBOS.
   */
  private void controloAmbitoAlteracoes(SessionConfigurations newConfigurations)
      throws SQLException {

    String tipoInscricaoAluno;

    HistAlunoData historicoCSE = CSEFactoryHome.getFactory().getHistAluno(
        newConfigurations.getAnoLectivo(), this.getCdCurso(), this.getCdAluno());

    if (historicoCSE != null) {

      tipoInscricaoAluno = CSEFactoryHome.getFactory().getTipoInscricaoAluno(
          newConfigurations.getAnoLectivo(), new Long(this.getCdCurso().intValue()),
          this.getCdAluno(), historicoCSE.getCdCiclo());

      if (!newConfigurations.getAmbitoEscolhaTurmasDefinitivas().equals(
          AmbitoAlteracoes.AMBOS.toString())) {

        // Restringe a escolha de turmas definitivas ao ambito configurado
        // M -> Alunos matriculados
        // I -> Alunos inscritos

        if (SigesNetOperationContants.TipoMatricula.M.toString().equals(tipoInscricaoAluno)
            && !newConfigurations.getAmbitoEscolhaTurmasDefinitivas().equals(
                AmbitoAlteracoes.MATRICULAS.toString())) {

          // Example: with scope INSCRICOES and type M the test holds because the scope is not
          // MATRICULAS, so definitive class choice is switched off with "N"; with scope MATRICULAS
          // and type M it stays on.
          newConfigurations.setEscolhaTurmasIncrDef("N");

        } else if (SigesNetOperationContants.TipoMatricula.I.toString().equals(tipoInscricaoAluno)
            && !newConfigurations.getAmbitoEscolhaTurmasDefinitivas().equals(
                AmbitoAlteracoes.INSCRICOES.toString())) {

          newConfigurations.setEscolhaTurmasIncrDef("N");
        }
      }
    }
  }

  public String getAlertId() {

    return alertId;
  }

  public String getAnoAnterior() {

    return anoAnterior;
  }

  public Long getCdAluno() {

    return cdAluno;
  }

  public Integer getCdCurso() {

    return cdCurso;
  }

  public CursoData getCursoAluno() {

    return cursoAluno;
  }

  public String getDataFimInscricao() {

    return dataFimInscricao;
  }

  public String getDataReinscricaoFinal() {

    return dataReinscricaoFinal;
  }

  public String getDataUltimaAlteracao() {

    return dataUltimaAlteracao;
  }

  public String getDescSituacoesAlunoExclPrep() {

    return descSituacoesAlunoExclPrep;
  }

  public int getDiasParaInicioInscricao() {

    return diasParaInicioInscricao;
  }

  public int getDiasParaInicioTurmas() {

    return diasParaInicioTurmas;
  }

  public Calendar getFinalDate() {

    return finalDate;
  }

  public Calendar getInicialDate() {

    return inicialDate;
  }

  public boolean getMostraComprovativo() {

    return mostraComprovativo;
  }

  /**
   * @return Returns the nmAluno.
   */
  public String getNmAluno() {

    return nmAluno;
  }

  /**
   * @return Returns the nmCurso.
   */
  public String getNmCurso() {

    return nmCurso;
  }

  /**
   * Returns the name of the course loaded by initCursoAluno, or an empty string when none was
   * loaded; run uses it only when no matricula supplies the course description.
   */
  private String getNomeCurso() throws SQLException {

    String descCurso = "";

    CursoData curData = this.getCursoAluno();

    if (curData != null) {
      descCurso = curData.getNmCurso();
    }

    return descCurso;
  }

  public String getNumeroAlteracoesDisponiveis() {

    return numeroAlteracoesDisponiveis;
  }

  /**
   * Looks up the individual code of the user from the user preferences and counts the student
   * records linked to that individual; a count above one yields true.
   */
  private Boolean hasAlunoMaisQueUmCurso() throws SIGESException, DataSetException,
      UserPreferencesException {

    ISIGESInstance sigesInstance = DIFIoCRegistry.getRegistry()
        .getImplementation(ISIGESInstanceInitializer.class).getSIGESInstance(null);

    String idIndividuo = SigesNetUserPreferences.getUserPreferences(getContext())
        .getCodeIndividuo();
    Query<Alunos> queryAlunos = sigesInstance.getCSE().getAlunosDataSet().query()
        .addFilter(new Filter(Alunos.FK().individuo().IDINDIVIDUO(), FilterType.EQUALS, idIndividuo));
    // The count runs in the data layer, so only the number of rows comes back, not the records.
    Long numeroAlunos = queryAlunos.count();

    return (numeroAlunos > 1);
  }

  /**
   * With a null matricula nothing is looked up and every print flag keeps its earlier value; run
   * may call this several times, and each call overwrites the flags it reaches.
   */
  private void imprimeDocumentos(SessionConfigurations newConfigurations, MatriculaData data)
      throws SQLException {

    DocumentosImprimirData newDocImp;

    DocumentosAlunoData newDocAluTurma;

    DocumentosImprimirData docReinsc;

    if (data != null) {

      // SIA - PRINTING - inicio
      newDocImp = SIAFactoryHome.getFactory().getDocumentosImprimirByMatriculaCDLectivoId(
          data.getCdLectivo(), Long.valueOf(Long.parseLong(data.getCdMatricula())),
          FinalizarInscricao.JOINED_DOCUMENT_ID);

      // A joined document for the matricula enables printing and stores its matricula and
      // school-year codes in the session, where the print step finds them.
      if (newDocImp != null) {

        this.setPrintOption(true);

        this.writePrintSessionAttributes(Long.parseLong(data.getCdMatricula()), data.getCdLectivo());

      } else {

        this.setPrintOption(false);
      }

      // Documentos disponiveis apenas com a matricula definitiva ou em
      // reinscricao
      if (SigesNetOperationContants.EstadoMatricula.Definitiva.getValue().equals(data.getCdEstado())
          || "S".equals(data.getReinscricao())) {

        /*
         * Disponibilizar documentos do aluno - Comprovativo da Inscri&ccedil;
         * &atilde;o de Turmas Este documento tem um ID associado -
         * GeraComprovativoTurmasInscricao.JOINED_TURMAS_DOCUMENT
         */

        newDocAluTurma = CSEFactoryHome.getFactory().getDocumentosAlunoById(
            newConfigurations.getAnoLectivo(), this.getCdAluno(), this.getCdCurso(),
            GeraComprovativoTurmasInscricao.JOINED_TURMAS_DOCUMENT, false);

        // The class-inscription document is searched by school year, student and course rather
        // than by matricula, and only for a definitive matricula or one already in reinscription
        // ("S").
        if (newDocAluTurma != null) {

          this.setPrintTurmaOption(true);

          this.writePrintTurmasSessionAttributes(this.getCdCurso(), this.getCdAluno(),
              data.getCdLectivo());

        } else {

          this.setPrintTurmaOption(false);
        }

        // REINSCRICOES
        docReinsc = SIAFactoryHome.getFactory().getDocumentosImprimirByMatriculaCDLectivoId(
            data.getCdLectivo(), Long.valueOf(Long.parseLong(data.getCdMatricula())),
            FinalizarInscricao.JOINED_REINSC_ID, false);

        // The reinscription document reuses writePrintSessionAttributes, writing the same
        // matricula and school-year codes as the joined document.
        if (docReinsc != null) {

          this.setPrintReinscricaoOption(true);

          this.writePrintSessionAttributes(Long.parseLong(data.getCdMatricula()), data.getCdLectivo());

        } else {

          this.setPrintReinscricaoOption(false);
        }
        // SIA - PRINTING - Fim
      }
    }
  }

  /**
   * Reads FICHA_CGD from the engine configuration, trims and upper-cases it, and returns true when
   * the text of EngineValues.P appears anywhere in it; a missing property gives false.
   */
  protected boolean imprimeFichaCGD(){

    String property = engineSianetConfiguration.getProperty("FICHA_CGD");

    if(property != null && property.trim().toUpperCase().contains(EngineValues.P.toString())) {
      return true;
    }
    return false;
  }

  /**
   * Both groups read the same two request attributes; the student group is checked first, and a
   * user in neither group leaves the codes null, which run then rejects. The result is always
   * true.
   */
  public boolean init() {

    DIFRequest difRequest = this.getContext().getDIFRequest();

    DIFUser objUser = this.getContext().getDIFUser();

    boolean res = true;

    if (objUser.hasGroup(SigesNetGroupConstants.ALUNOS_IDENTIFIER)) { // Caso
                                                                      // Seja o
                                                                      // preenchimento
                                                                      // da
                                                                      // matricula
                                                                      // por
                                                                      // parte
                                                                      // de um
                                                                      // aluno

      this.setGrupoAluno(true);

      this.setCdAluno(difRequest.getLongAttribute("cd_aluno"));

      this.setCdCurso(difRequest.getIntegerAttribute("cd_curso"));

    } else if (objUser.hasGroup(SigesNetGroupConstants.FUNCIONARIOS_IDENTIFIER)) { // preenchimento
                                                                                   // por
                                                                                   // parte
                                                                                   // de
                                                                                   // um
                                                                                   // funcionario

      this.setGrupoFuncionario(true);

      this.setCdAluno(difRequest.getLongAttribute("cd_aluno"));

      this.setCdCurso(difRequest.getIntegerAttribute("cd_curso"));

    }

    // These request values are read for every user, whatever the group.
    this.setAlertId(difRequest.getStringAttribute("alertId"));
    this.setMostraComprovativo(difRequest
        .getBooleanAttribute("mostraComprovativo"));
    this.setRegerarComprovativo(difRequest
        .getBooleanAttribute("REGERAR_COMPROVATIVO"));

    return res;
  }

  /**
   * Loads the course by code on each call; validator calls it before run, so the course is ready
   * for validaGrauCurso and validaCursoActivo.
   */
  public void initCursoAluno() throws SQLException {

    this.cursoAluno = CSEFactoryHome.getFactory().getCurso(this.getCdCurso());

  }

  public boolean isAnosInterrupcaoPassou() {

    return anosInterrupcaoPassou;
  }

  public boolean isAvisoPosInscri() {

    return avisoPosInscri;
  }

  public boolean isAvisoPreInscri() {

    return avisoPreInscri;
  }

  public boolean isAvisoPreReinscri() {

    return avisoPreReinscri;
  }

  public boolean isCanContinuarMatricula() {

    return canContinuarMatricula;
  }

  public boolean isCursoActivo() {

    return cursoActivo;
  }

  public boolean isExcluirAluASCurHistAntSejaUltPlanEst() {

    return excluirAluASCurHistAntSejaUltPlanEst;
  }

  public boolean isGrauCursoDisponivel() {

    return this.grauCursoDisponivel;
  }

  /**
   * @return Returns the grupoAluno.
   */
  public boolean isGrupoAluno() {

    return grupoAluno;
  }

  /**
   * @return Returns the grupoFuncionario.
   */
  public boolean isGrupoFuncionario() {

    return grupoFuncionario;
  }

  public boolean isHasPlano() {

    return hasPlano;
  }

  public boolean isHasRamo() {

    return hasRamo;
  }

  public boolean isInscricaoComInterrupcao() {

    return inscricaoComInterrupcao;
  }

  private boolean isLockerActivo() {

    return lockerActivo;
  }

  public boolean isMatriculaFinalizada() {

    return this.matriculaFinalizada;
  }

  public boolean isNewReinscricao() {

    return newReinscricao;
  }

  public boolean isNovaMatricula() {

    return this.novaMatricula;
  }

  public boolean isPeriodoAntesInscricao() {

    return periodoAntesInscricao;
  }

  public boolean isPeriodoAntesReinscricao() {

    return periodoAntesReinscricao;
  }

  public boolean isPeriodoEntreIscrEscTurmas() {

    return periodoEntreIscrEscTurmas;
  }

  public boolean isPeriodoInscricaoTerminou() {

    return periodoInscricaoTerminou;
  }

  public boolean isPeriodoInscricaoTurmas() {

    return periodoInscricaoTurmas;
  }

  public boolean isPeriodoInscricaoValido() {

    return this.periodoInscricaoValido;
  }

  private boolean isPrintOption() {

    return printOption;
  }

  /**
   * @return Returns the printPreInscricaoOption.
   */
  public boolean isPrintPreInscricaoOption() {

    return printPreInscricaoOption;
  }

  /**
   * @return Returns the printReinscricaoOption.
   */
  public boolean isPrintReinscricaoOption() {

    return printReinscricaoOption;
  }

  public boolean isPrintTurmaOption() {

    return printTurmaOption;
  }

  public boolean isProcessoInscricaoTerminou() {

    return processoInscricaoTerminou;
  }

  public boolean isProcessoTurmasTerminou() {

    return processoTurmasTerminou;
  }

  public boolean isProtegido() {

    return protegido;
  }

  public boolean isRegerarComprovativo() {

    return regerarComprovativo;
  }

  public boolean isSituacaoAlunoExclusaoHistoricoAnterior() {

    return situacaoAlunoExclusaoHistoricoAnterior;
  }

  public boolean isSituacaoExclusao() {

    return this.situacaoExclusao;
  }

  public boolean isSuspenso() {

    return suspenso;
  }

  public boolean isTipoAlunoExclusaoHistoricoAnterior() {

    return tipoAlunoExclusaoHistoricoAnterior;
  }

  public boolean isUltrapassouDiasUteisAposInscricao() {

    return ultrapassouDiasUteisAposInscricao;
  }

  public boolean isUltrapassouNumeroMaximoAlteracoes() {

    return ultrapassouNumeroMaximoAlteracoes;
  }

  /**
   * 
   * processa os dados do periodo de inscri&ccedil;&atilde;o.
   *
   * @param newConfigurations
   *          objecto configuracoes.
   *
   * @param data
   *          dados da matricula do aluno
   *
   * @param reinscricao
   *          processa tambem os dados da reinscricao
   *
   * @throws SQLException
   * @throws ParseException
   *
   */

  private void processPeriodoInscricao(SessionConfigurations newConfigurations, MatriculaData data,
      boolean reinscricao) throws SQLException, ParseException {

    // Valido Grau
    if (!this.validaGrauCurso(newConfigurations)) {}

    else {

      // The work below happens only when validaGrauCurso accepts the course grade. A missing
      // matricula, or one without a code, counts as new when the inscription period is valid or a
      // preparation is due; the periods XML is added then because generating the matricula needs
      // the periods.
      if ((data == null || data.getCdMatricula() == null)
          && (periodoInscricaoValido || newConfigurations.isPeriodoPreparacao()
              && newConfigurations.isExecutarPreparacaoMatricula())) {

        this.setNovaMatricula(true);

        // Vamos precisar dos periodos lectivos para podermos gerar a
        // matricula

        this.buildPeriodosXML(newConfigurations);

      } else if (data != null) {
        // An existing matricula is never new, and counts as finished only in state "D"; when data
        // exists without a code and the period is closed, neither branch runs and both flags keep
        // their values.
        this.setNovaMatricula(false);

        if ("D".equals(data.getCdEstado()))
          this.setMatriculaFinalizada(true);
        else
          this.setMatriculaFinalizada(false);

      }

      // Only run's second call passes true. The matricula is searched again for the configured
      // year with a null period, so it is found in any state and period.
      if (reinscricao) {
        // Procura a matricula do ano lectivo actual (independentemente do
        // estado)
        // para saber quais os dados de reinscricao
        MatriculaData matriculaAnoLectivoActual = SIAFactoryHome.getFactory().getMatricula(
            this.getCdAluno(), this.getCdCurso(), newConfigurations.getAnoLectivo(), null, super
                .getContext().getDIFRequest().getDIF2LanguageISO());

        // Guardar o fim da reinscricao para efeitos de informar o utilizador
        this.setDataReinscricaoFinal(newConfigurations.getDataReinscricaoFinal());

        // The end of inscription is shown only when the current matricula records one.
        if (matriculaAnoLectivoActual != null
            && matriculaAnoLectivoActual.getDataFimInscricao() != null) {
          this.setDataFimInscricao(matriculaAnoLectivoActual.getDataFimInscricao());
        }

        // Validar Dias uteis apos a inscricao
        if (matriculaAnoLectivoActual != null
            && matriculaAnoLectivoActual.getDataFimInscricao() != null
            && !"".equals(matriculaAnoLectivoActual.getDataFimInscricao())
            && newConfigurations.getDiasUteisAposInscricao().intValue() != 0) {

          // Determinar a data final - dias uteis apos o fim da inscricao
          Date dateAfterInscricao = DateUtils.addBusinessDays(DateConverter.stringToDate(
              matriculaAnoLectivoActual.getDataFimInscricao(), "dd-MM-yyyy HH:mm:ss"),
              newConfigurations.getDiasUteisAposInscricao());

          // The limit is the end of inscription, parsed as dd-MM-yyyy HH:mm:ss, plus the
          // configured business days as computed by DateUtils.addBusinessDays; a zero setting or
          // an empty end skips the whole check.
          Calendar sysdate = Calendar.getInstance();

          // Verificar se já ultrapassou a data limite
          if (sysdate.getTimeInMillis() > dateAfterInscricao.getTime()) {
            // Past the limit the flag is raised, and the limit itself becomes the reinscription
            // end shown to the user.
            this.setUltrapassouDiasUteisAposInscricao(true);
            this.setDataReinscricaoFinal(DateConverter.dateToString(dateAfterInscricao,
                "dd-MM-yyyy HH:mm:ss"));
          } else {
            // Caso não ultrapasse o dia, usa a data mais cedo entre o limite
            // e o fim das reinscrições
            Date dataReinscricaoFinal = DateConverter.stringToDate(
                newConfigurations.getDataReinscricaoFinal(), "dd-MM-yyyy HH:mm:ss");

            // Before the limit the shown end is the earlier of the two: a limit on day 10 with a
            // reinscription end on day 15 shows day 10, while a limit on day 20 keeps day 15.
            if (dateAfterInscricao.getTime() < dataReinscricaoFinal.getTime()) {
              this.setDataReinscricaoFinal(DateConverter.dateToString(dateAfterInscricao,
                  "dd-MM-yyyy HH:mm:ss"));
            }
          }
        }

        // Validar Numero de Alteracoes
        if (newConfigurations.getNumeroMaximoAlteracoesPermitidas().intValue() != 0
            && matriculaAnoLectivoActual != null) {
          // contar as tentativas de reinscrições
          Integer nrTentativasReinscricao = SIAFactoryHome.getFactory()
              .countNumeroTentativasReinscricao(matriculaAnoLectivoActual.getCdMatricula(),
                  matriculaAnoLectivoActual.getCdLectivo());

          // Example: a maximum of 3 with 1 counted attempt stores "2"; a maximum of zero skips the
          // count and leaves the field null.
          this.setNumeroAlteracoesDisponiveis((newConfigurations
              .getNumeroMaximoAlteracoesPermitidas().intValue() - nrTentativasReinscricao.intValue())
              + "");

          if (nrTentativasReinscricao.intValue() >= newConfigurations
              .getNumeroMaximoAlteracoesPermitidas().intValue()) {
            // At or above the maximum, the attempt whose number is the matricula's current attempt
            // number is loaded to report the date of the last alteration.
            TentativaData tentativa = SIAFactoryHome.getFactory().findTentativaById(
                new Integer(matriculaAnoLectivoActual.getNrTentativa()),
                matriculaAnoLectivoActual.getCdLectivo(),
                new Long(matriculaAnoLectivoActual.getCdMatricula()));
            this.setDataUltimaAlteracao(tentativa.getDtMatricula());
            this.setUltrapassouNumeroMaximoAlteracoes(true);
          }
        }

        // Valida se é reinscricao
        if (newConfigurations.isPeriodoReinscricao() &&
        // Nao tem matricula do proximo ano lectivo, mas tem a do ano lectivo
            // actual
            ((data == null && hasInscricoes && matriculaAnoLectivoActual == null)
                // Tem matricula do proximo ano lectivo Em Estudo
                || (data != null && "E".equals(data.getCdEstado())) ||
                // Tem matricula do proximo ano lectivo Definitiva
                (data != null && "D".equals(data.getCdEstado())))

            && !this.isUltrapassouDiasUteisAposInscricao()
            && !this.isUltrapassouNumeroMaximoAlteracoes()) {
          // Reinscription is granted when the period is open, neither limit was exceeded, and
          // either the student has inscriptions with neither matricula found, or the matricula
          // passed in is in state "E" or "D"; the enrolment is then valid but not new.
          this.setPeriodoInscricaoValido(true);
          this.setNovaMatricula(false);
          this.setNewReinscricao(true);

          // Matricula ja em reinscricao: cria a matricula para a reinscricao
        } else if (newConfigurations.isPeriodoReinscricao() && data != null
            && "S".equals(data.getReinscricao()) && !this.isUltrapassouDiasUteisAposInscricao()
            && !this.isUltrapassouNumeroMaximoAlteracoes()) {
          // A matricula already marked for reinscription ("S") gets a matricula created for the
          // configured year and period with the reinscription flag true, and the period is
          // declared valid; newReinscricao keeps its value.
          SIAFactoryHome.getFactory().createMatricula(newConfigurations.getAnoLectivo(),
              newConfigurations.getPeriodo(), cdAluno, cdCurso, true);

          this.setPeriodoInscricaoValido(true);
        }

        // A new or an existing reinscription makes the class choice definitive and sets its mode
        // to "S", so the earlier choices are taken over.
        if (this.isNewReinscricao() || (data != null && "S".equals(data.getReinscricao()))) {
          // Assume as escolhas de turma anterior.
          newConfigurations.setTornarDefinitivas(true);
          newConfigurations.setModoEscolhaTurmas("S");
        }

        if ((data != null && "S".equals(data.getReinscricao()))
            && !newConfigurations.isPeriodoReinscricao()
            || this.isUltrapassouDiasUteisAposInscricao()
            || this.isUltrapassouNumeroMaximoAlteracoes()) {
          // && binds tighter than ||, so continuation is refused when a matricula in reinscription
          // is seen outside the reinscription period, or whenever either limit was exceeded,
          // whatever the matricula.
          this.setCanContinuarMatricula(false);
        }
      }

      // Imprime dados do aluno.
      this.imprimeDocumentos(newConfigurations, data);

      // Runs after the document lookup; it may load historicoAnterior and set the interruption
      // flags that writeTaskAttributes reads.
      this.validaAnosInterrupcao(newConfigurations);

      this.setInscricaoComInterrupcao(newConfigurations.isInscricaoComInterrupcao());
    }
  }

  /**
   * Always throws; run calls this outside its try block, so this exception reaches the caller
   * unchanged when either code is missing.
   */
  private void redirectToImpersonate() {

    throw new SIANetException("Not allowed to do impersonate", null,
        this.getContext().getDIFRequest());

  }

  private void regerarComprovativoInscricao(MatriculaData matricula) {

    // Regeneration is requested ("S") only when the request asked for it, the matricula is
    // definitive and imprimeDocumentos found no joined document, so this must run after
    // printOption is final.
    if (isRegerarComprovativo() && matricula != null
        && SigesNetOperationContants.EstadoMatricula.Definitiva.getValue().equals(
            matricula.getCdEstado()) && !isPrintOption())
      this.getContext().putResponse("reGerarDocumentos", "S");
    else
      this.getContext().putResponse("reGerarDocumentos", "N");

    this.getContext().putResponse("mostraComprovativo", this.getMostraComprovativo() ? "S" : "N");
  }

  public boolean run() {

    boolean res = true;

    List<Tipaluno> listaTiposAlunoExcluir;

    // Clearing comes before the code check, so even a rejected request leaves the listed session
    // keys empty.
    this.cleanSession();

    if ((this.getCdCurso() == null) || (this.getCdAluno() == null)) {
      this.redirectToImpersonate();

    } else {
      SessionConfigurations newConfigurations = null;
      ISIGESInstance sigesInstance = null;
      Query<Tipaluno> queryTiposAluno = null;

      long totalTiposAluno = 0;

      try {
        // Everything up to the end of the try block is wrapped: any exception, including a
        // SIANetException raised inside, is printed and replaced by the generic database error.
        newConfigurations = SessionConfigurations.loadConfigurations(super.getContext()
            .getDIFRequest().getDIF2LanguageISO());

        sigesInstance = DIFIoCRegistry.getRegistry()
            .getImplementation(ISIGESInstanceInitializer.class).getSIGESInstance(null);

        if (newConfigurations != null) {

          // Verifica se o aluno tem algum dos tipos de aluno permitidos
          if (StringUtils.isNotBlank(newConfigurations.getTiposAlunoPermitidos())) {

            // Counts the student's type rows in the last school year of the course, as chosen by
            // the database function in the SQL filter, restricted to the permitted types; the IN
            // filter receives the configured value as given.
            queryTiposAluno = sigesInstance
                .getCSE()
                .getTipalunoDataSet()
                .query()
                .equals(Tipaluno.FK().id().CODEALUNO(), this.getCdAluno().toString())
                .equals(Tipaluno.FK().id().CODECURSO(), this.getCdCurso().toString())
                .addFilter(
                    new Filter(FilterType.SQL, "CD_LECTIVO = MANU_CSE.LAST_LECTIVO(CD_CURSO,CD_ALUNO)"))
                .addFilter(
                    new Filter(Tipaluno.FK().id().CODETIPALU(), FilterType.IN, newConfigurations
                        .getTiposAlunoPermitidos()));

            totalTiposAluno = queryTiposAluno.count();

            // Zero matching rows means the student has none of the permitted types.
            this.temTipoAluno = totalTiposAluno > 0;
          }

          // Calculo da situacao do aluno para recuperar as configuracoes
          // de situacoes de aluno a excluir

          AlunoData alunoData = null;
          if (newConfigurations.getSituacoesAlunoExclusao() != null) {
            // The situation record is fetched once and reused by the two later checks, which fetch
            // it themselves only when this step was skipped.
            alunoData = CSEFactoryHome.getFactory().getSituacaoAluno(this.getCdCurso(),
                this.getCdAluno());

            for (String situacaoExclusao : newConfigurations.getSituacoesAlunoExclusao()) {
              // The first configured situation equal to the student's current one marks the
              // exclusion and ends the loop.
              if (situacaoExclusao.equals(alunoData.getCdSituacao())) {
                this.situacaoExclusao = true;
                break;
              }
            }
          } else
            this.situacaoExclusao = false;

          // Apenas avaliamos a outra configuracao caso a situacao
          // n&atilde;o esteja j&aacute; excluida
          if (this.situacaoExclusao == false) {

            // Exclui tambem o aluno cuja situacao e a configurada para o
            // processo de prestacoes
            if (alunoData == null)
              alunoData = CSEFactoryHome.getFactory().getSituacaoAluno(this.getCdCurso(),
                  this.getCdAluno());

            // Students already excluded skip this; for the others the situation configured for the
            // instalment process also excludes.
            String procPrestSitAlu = CSEFactoryHome.getFactory().getCSEConfigurations()
                .getProcPrestSitAlu();

            if (alunoData.getCdSituacao().equals(procPrestSitAlu))
              this.situacaoExclusao = true;
          }

          // Excluimos ainda aqueles que pertencem a situacoes que estao
          // configuradas para excluir
          if (this.situacaoExclusao == false && newConfigurations.isPeriodoPreparacao()
              && newConfigurations.isExecutarPreparacaoMatricula()
              && newConfigurations.getSituacoesAlunoExclusaoPreparacao() != null) {

            // This third check applies only to a student not yet excluded, during an active
            // preparation with a preparation exclusion list configured.
            if (alunoData == null)
              alunoData = CSEFactoryHome.getFactory().getSituacaoAluno(this.getCdCurso(),
                  this.getCdAluno());

            for (String situacaoExclusao : newConfigurations.getSituacoesAlunoExclusaoPreparacao()) {
              if (situacaoExclusao.equals(alunoData.getCdSituacao())) {
                this.situacaoExclusao = true;
                break;
              }
            }
          }
          // Loaded before the date work because it overrides the configured calendar further down
          // and also decides cursoDisponivel.
          this.calendarioInscricaoCurso = SIAFactoryHome.getFactory().getCalendarioInscricaoByCurso(
              this.cdCurso);

          Calendar todayDate = new GregorianCalendar();

          // Both dates start as the current moment and keep it unless the configuration supplies a
          // date at the later setTime calls.
          this.finalDate = new GregorianCalendar();
          this.inicialDate = new GregorianCalendar();

          // Pesquisa na tabela da Matriculas caso a matricula ja esteja
          // feita para
          // o ano lectivo actual...

          MatriculaData data = SIAFactoryHome.getFactory().getMatricula(this.getCdAluno(),
              this.getCdCurso(), newConfigurations.getAnoLectivo(), newConfigurations.getPeriodo(),
              super.getContext().getDIFRequest().getDIF2LanguageISO());

          // Inscricoes do aluno no ano lectivo
          ArrayList<InscricaoData> inscricoes = CSEFactoryHome
              .getFactory()
              .getAllInscricoesAluno(this.getCdCurso(), this.getCdAluno(),
                  newConfigurations.getAnoLectivo());

          // Matricula nao definitiva: indica na sessao se ja existem
          // tentativas criadas
          if (data != null && !"D".equals(data.getCdEstado())) {

            // Contar o numero de tentativas.
            try {

              // Counts the attempts of a non-definitive matricula whose reinscription flag equals
              // the matricula's; a positive count is recorded in the session as TENTATIVA_CRIADA.
              Query<MatriculasSiaOpt> queryTentativas = sigesInstance.getSIAOptico()
                  .getMatriculasSiaOptDataSet().query();

              // The join name and the filter path two filters below are built from the same class
              // name, so both must keep the same form for the filter to match the join.
              queryTentativas.addJoin(
                  StringUtils.toLowerFirstChar(TentativasSiaOpt.class.getSimpleName())
                      + "s", JoinType.NORMAL);

              queryTentativas.addFilter(new Filter("id.codeLectivo",
                  FilterType.EQUALS, data.getCdLectivo()));
              queryTentativas.addFilter(new Filter("id.numberMatricula",
                  FilterType.EQUALS, data.getCdMatricula()));
              queryTentativas.addFilter(new Filter(StringUtils.toLowerFirstChar(TentativasSiaOpt.class
                  .getSimpleName())
                  + "s.reinscricao", FilterType.EQUALS, data
                  .getReinscricao()));

              long totalTentativas = queryTentativas.count();

              if (totalTentativas > 0) {
                this.getContext().getDIFSession()
                .putValue(SigesNetSessionKeys.TENTATIVA_CRIADA, true);
              }

            } catch (Exception e) {
              // Any failure of the count is printed and turned into a SIANetException carrying the
              // attempt-count message.
              e.printStackTrace();
              throw new SIANetException("Erro a calcular o n\u00ba de tentativas!", null,
                  this.getContext().getDIFRequest());
            }

          }

          // Default to now, replaced only when the configuration supplies class dates.
          Calendar inicioTurmas = new GregorianCalendar();
          Calendar fimTurmas = new GregorianCalendar();

          // Obter os calendarios do aluno
          SIACalendarioInscricaoAlunoData calendariosInscricaoAluno = SIAFactoryHome.getFactory()
              .getCalendariosInscricaoForAluno(this.cdAluno);

          // Sobrepor Datas de Inscrições e Preparação de inscrição
          // Verificar os dados do calendario do aluno e sobrepor as defaults
          if (calendariosInscricaoAluno != null) {

            // Calendario Inscrições
            if (calendariosInscricaoAluno.getDtInicio() != null
                && !"".equals(calendariosInscricaoAluno.getDtInicio())
                && calendariosInscricaoAluno.getDtFim() != null
                && !"".equals(calendariosInscricaoAluno.getDtFim())) {

              // The student's inscription dates replace the defaults only when both start and end
              // are present; the warning dates are recalculated afterwards because they derive
              // from the new range.
              newConfigurations.setDataInicial(calendariosInscricaoAluno.getDtInicio());
              newConfigurations.setDataFinal(calendariosInscricaoAluno.getDtFim());
              // Data Aviso Inicio e Data Aviso Final
              newConfigurations.calculateDataAvisoInicioInscri();
              newConfigurations.calculateDataAvisoFimInscri();
            }
            // Calendario Preparacao
            if (calendariosInscricaoAluno.getDtInicioPreparacao() != null
                && !"".equals(calendariosInscricaoAluno.getDtInicioPreparacao())
                && calendariosInscricaoAluno.getDtFimPreparacao() != null
                && !"".equals(calendariosInscricaoAluno.getDtFimPreparacao())) {

              // Preparation dates and flag are replaced only when both preparation dates exist.
              newConfigurations.setDataPreparacaoInicial(calendariosInscricaoAluno
                  .getDtInicioPreparacao());
              newConfigurations.setDataPreparacaoFinal(calendariosInscricaoAluno.getDtFimPreparacao());
              newConfigurations.setPeriodoPreparacao("S".equals(calendariosInscricaoAluno
                  .getPeriodoPreparacao()));
            }
            // Calendario Reinscricao
            if (calendariosInscricaoAluno.getDtInicioReinsc() != null
                && !"".equals(calendariosInscricaoAluno.getDtInicioReinsc())
                && calendariosInscricaoAluno.getDtFimReinsc() != null
                && !"".equals(calendariosInscricaoAluno.getDtFimReinsc())
                && newConfigurations.getDataReinscricaoInicial() != null
                && !"".equals(newConfigurations.getDataReinscricaoInicial())) {

              // Reinscription dates are replaced only when the student calendar has both and the
              // configuration already holds a reinscription start.
              newConfigurations.setDataReinscricaoInicial(calendariosInscricaoAluno
                  .getDtInicioReinsc());
              newConfigurations.setDataReinscricaoFinal(calendariosInscricaoAluno.getDtFimReinsc());
              newConfigurations.setPeriodoReinscricao("S".equals(calendariosInscricaoAluno
                  .getPeriodoReinscricao()));
              newConfigurations.setPeriodoAntesReinscricao("S".equals(calendariosInscricaoAluno
                  .getPeriodoAntesReinscricao()));

            }
            // Calendario Turmas
            if (calendariosInscricaoAluno.getDtInicioTurmas() != null
                && !"".equals(calendariosInscricaoAluno.getDtInicioTurmas())
                && calendariosInscricaoAluno.getDtFimTurmas() != null
                && !"".equals(calendariosInscricaoAluno.getDtFimTurmas())
                && "S".equals(newConfigurations.getEscolhaTurmasIncrDef())) {

              // Class dates and the class-period flag come from the student calendar only while
              // definitive class choice is on ("S").
              newConfigurations.setPeriodoIncricaoTurmas(calendariosInscricaoAluno
                  .getPeriodoIncricaoTurmas());
              newConfigurations.setDataInicioTurmas(calendariosInscricaoAluno.getDtInicioTurmas());
              newConfigurations.setDataFimTurmas(calendariosInscricaoAluno.getDtFimTurmas());
            }
            // Calendario Entre Inscrição das Escolhas de Turmas
            if (calendariosInscricaoAluno.getDtInicioTurmas() != null
                && !"".equals(calendariosInscricaoAluno.getDtInicioTurmas())
                && calendariosInscricaoAluno.getDtFimTurmas() != null
                && !"".equals(calendariosInscricaoAluno.getDtFimTurmas())
                && "S".equals(newConfigurations.getEscolhaTurmasIncrDef())) {

              // Same condition as the previous block; only the between-periods flag is copied.
              newConfigurations.setPeriodoEntreIscrEscTurmas(calendariosInscricaoAluno
                  .getPeriodoEntreIscrEscTurmas());
            }
          }
          // Calendario de inscricao do curso sobrepoe-se as configuracoes
          if (this.calendarioInscricaoCurso != null) {

            // Assume os valores em função do calendario
            newConfigurations.setDataInicioTurmas(this.calendarioInscricaoCurso.getDtInicioTurmas());
            // The course calendar is applied after the student calendar, so when it exists every
            // field it sets wins over both the configuration and the student values, including
            // definitive class choice and its mode.
            newConfigurations.setDataFimTurmas(this.calendarioInscricaoCurso.getDtFimTurmas());
            newConfigurations.setPeriodoEntreIscrEscTurmas(this.calendarioInscricaoCurso
                .getPeriodoEntreIscrEscTurmas());
            newConfigurations
                .setPeriodoIncricaoTurmas(this.calendarioInscricaoCurso.getPeriodoIncricaoTurmas());
            newConfigurations.setDataInicial(this.calendarioInscricaoCurso.getDtInicio());
            newConfigurations.setDataFinal(this.calendarioInscricaoCurso.getDtFim());
            newConfigurations.setEscolhaTurmasIncrDef(this.calendarioInscricaoCurso
                .getEscolhaTurmasIncrDef());
            newConfigurations.setModoEscolhaTurmas(this.calendarioInscricaoCurso
                .getModoEscolhaTurmas());

            newConfigurations.setDataPreparacaoInicial(this.calendarioInscricaoCurso
                .getDtPreparacaoInicial());
            newConfigurations
                .setDataPreparacaoFinal(this.calendarioInscricaoCurso.getDtPreparacaoFinal());
            newConfigurations.setPeriodoPreparacao("S".equals(this.calendarioInscricaoCurso
                .getPeriodoPreparacao()));

            newConfigurations.setDataReinscricaoInicial(this.calendarioInscricaoCurso
                .getDtReinscInicial());
            newConfigurations.setDataReinscricaoFinal(this.calendarioInscricaoCurso
                .getDtReinscFinal());
            newConfigurations.setPeriodoReinscricao("S".equals(this.calendarioInscricaoCurso
                .getPeriodoReinscricao()));
            newConfigurations.setPeriodoAntesReinscricao("S".equals(this.calendarioInscricaoCurso
                .getPeriodoAntesReinscricao()));

            // Data Aviso Inicio e Data Aviso Final
            newConfigurations.calculateDataAvisoInicioInscri();
            // Warning dates are recalculated once more because the range may have changed.
            newConfigurations.calculateDataAvisoFimInscri();
          }

          // Caso a escolha de turmas definitivas esteja activa, aplica o
          // ambito das alteracoes
          if (newConfigurations.getEscolhaTurmasIncrDef().equals("S")) {

            // Controla as escolhas de turmas
            this.controloAmbitoAlteracoes(newConfigurations);
          }

          // The scope check above has already run on the final class-choice value. Null configured
          // dates leave the fields at the moment of the request.
          if (newConfigurations.getDataInicial() != null) {
            this.inicialDate.setTime(newConfigurations.getDataInicial());
          }
          if (newConfigurations.getDataFinal() != null) {
            this.finalDate.setTime(newConfigurations.getDataFinal());
          }
          // Class dates are copied only when the configured class date strings are not empty.
          if (!"".equals(newConfigurations.getDataInicialTurmas())) {
            inicioTurmas.setTime(newConfigurations.getDataInicioTurmas());
          }
          if (!"".equals(newConfigurations.getDataFinalTurmas())) {
            fimTurmas.setTime(newConfigurations.getDataFimTurmas());
          }

          // Existe Periodo de Inscricao das Turmas e Escolha Definitivas
          // Activa
          this.periodoInscricaoTurmas = "S".equals(newConfigurations.getEscolhaTurmasIncrDef())
              && "S".equals(newConfigurations.getPeriodoIncricaoTurmas());

          // Stored in the session only when true; cleanSession removed it at the start, so its
          // absence means the class period is off.
          if (this.periodoInscricaoTurmas) {
            this.getContext().getDIFSession()
                .putValue(SigesNetSessionKeys.SIA_PERIODO_INSCRICAO_TURMAS_ATIVO, true);
          }

          // Sets the pre- and post-inscription warnings, which gate the before-period and
          // after-period branches below.
          this.trataAvisos(newConfigurations.getDataAvisoInicioInscri(),
              newConfigurations.getDataAvisoFimInscri(), todayDate);

          // Calcula o numero de dias até o inicio das inscrições
          if (todayDate.before(this.inicialDate)) {
            // Days are counted only when today precedes the start; otherwise the field stays zero.
            this.setDiasParaInicioInscricao(DateAuxFunctions.calculaDiasEntreDatas(todayDate,
                this.inicialDate));
          }

          // Valida Existência de Inscricoes
          if (data == null) {
            // Without a matricula, inscriptions alone decide hasInscricoes.
            hasInscricoes = inscricoes.size() > 0;
          } else {

            // Se o documento de preparacao ja existe, permite a sua
            // impressao e nao volta a executar a preparacao
            DocumentosImprimirData docPreInscri = SIAFactoryHome.getFactory()
                .getDocumentosImprimirByMatriculaCDLectivoId(data.getCdLectivo(),
                    Long.valueOf(Long.parseLong(data.getCdMatricula())),
                    SigesNetRequestConstants.DOC_PREP_INSCRI, false);
            // An existing preparation document enables its printing and stops the preparation from
            // running again, which changes every later isExecutarPreparacaoMatricula test.
            this.setPrintPreInscricaoOption(docPreInscri != null);
            newConfigurations.setExecutarPreparacaoMatricula(newConfigurations
                .isExecutarPreparacaoMatricula() && docPreInscri == null);

            // Matricula definitiva conta como tendo inscricoes
            if ("D".equals(data.getCdEstado())) {
              // A definitive matricula counts as having inscriptions even with an empty
              // inscription list.
              hasInscricoes = true;
            } else {
              if (inscricoes.size() > 0) {
                hasInscricoes = true;
              }
            }
          }

          // Example: no course calendar gives true; a calendar with disponivel "N" gives false,
          // which makes the inscription period invalid whatever the dates.
          boolean calendarioCursoActivo = (this.calendarioInscricaoCurso != null && "S"
              .equals(this.calendarioInscricaoCurso.getDisponivel()))
              || this.calendarioInscricaoCurso == null;

          // The period is valid when the course is available and today lies within both bounds
          // inclusive: with start at 09:00 and end at 18:00 of the same day, a request at exactly
          // 18:00 still counts through isSameDateTime.
          this.setCursoDisponivel(calendarioCursoActivo);
          // Periodo de inscricao valido
          this.setPeriodoInscricaoValido(calendarioCursoActivo
              && ((this.finalDate != null
                  && this.inicialDate != null
                  && (this.finalDate.after(todayDate) || DateAuxFunctions.isSameDateTime(
                      todayDate.getTime(), this.finalDate.getTime())) && (this.inicialDate
                  .before(todayDate) || DateAuxFunctions.isSameDateTime(todayDate.getTime(),
                  this.inicialDate.getTime())))));

          // Processa o periodo de inscricao
          this.processPeriodoInscricao(newConfigurations, data, false);

          // Runs only when the period is not valid and no preparation is due; the branches below
          // are tried in order and the first match wins.
          if (!periodoInscricaoValido
              && !(newConfigurations.isPeriodoPreparacao() && newConfigurations
                  .isExecutarPreparacaoMatricula())) {

            /*
             * Verifica se tem o período de inscrição das escolhas de turmas ativo
             */
            if ((newConfigurations.getPeriodoEntreIscrEscTurmas().equals("S")
                && newConfigurations.getEscolhaTurmasIncrDef().equals("S") && // Matricula
                                                                              // nao
                                                                              // definitiva
                (data == null || !"D".equals(data.getCdEstado())))
                || (newConfigurations.getPeriodoIncricaoTurmas().equals("S") && // Existe
                                                                                // periodo
                                                                                // activo
                                                                                // das
                                                                                // turmas
                newConfigurations.getEscolhaTurmasIncrDef().equals("S"))
                // E o aluno nao tem inscricoes
                && !hasInscricoes) {

              // && binds tighter than ||: the period counts as ended when the between-periods flag
              // and class choice are on for a matricula not in state "D", or when the class period
              // is on and the student has no inscriptions.
              this.setPeriodoInscricaoTerminou(true);

              this.setPeriodoInscricaoValido(false);

            } else if (newConfigurations.getPeriodoIncricaoTurmas().equals("S")
                && newConfigurations.getEscolhaTurmasIncrDef().equals("S") // Existe
                                                                           // periodo
                                                                           // activo
                                                                           // das
                                                                           // turmas
            ) {
              // Class period open and the first branch did not apply: the matricula is treated as
              // finished, the class period is flagged in field and session, and the grade,
              // interruption and document checks run again for this state.
              this.setMatriculaFinalizada(true); // Matricula finalizada
                                                 // (caso exista)

              this.setPeriodoInscricaoTurmas(true);

              this.getContext().getDIFSession()
                  .putValue(SigesNetSessionKeys.SIA_PERIODO_INSCRICAO_TURMAS_ATIVO, true);

              this.validaGrauCurso(newConfigurations);

              this.validaAnosInterrupcao(newConfigurations);

              this.setInscricaoComInterrupcao(newConfigurations.isInscricaoComInterrupcao());

              this.imprimeDocumentos(newConfigurations, data);

            } else if (newConfigurations.getPeriodoEntreIscrEscTurmas().equals("S")
                && data != null // Existe
                                // uma
                                // matricula
                                // para
                                // o
                                // ano
                                // actual
                && "D".equals(data.getCdEstado()) // O estado da matricula está
                                                  // finalizado
                && newConfigurations.getEscolhaTurmasIncrDef().equals("S") // Escolha
                                                                           // de
                                                                           // turmas
                                                                           // definitivas
                                                                           // activa
            ) {

              // Between inscription and class choice with a definitive matricula; the days until
              // class choice are counted from today to the class start.
              this.setMatriculaFinalizada(true); // Matricula finalizada

              this.setPeriodoEntreIscrEscTurmas(true);

              // Calcula o numero de dias até o inicio das turmas
              this.setDiasParaInicioTurmas(DateAuxFunctions.calculaDiasEntreDatas(todayDate,
                  inicioTurmas));

              this.validaGrauCurso(newConfigurations);

              this.validaAnosInterrupcao(newConfigurations);

              this.setInscricaoComInterrupcao(newConfigurations.isInscricaoComInterrupcao());

              this.imprimeDocumentos(newConfigurations, data);

            } else if (this.finalDate != null
                && this.inicialDate != null
                && this.inicialDate.after(todayDate) // Antes do Periodo
                                                     // Inscricao
                && this.finalDate.after(todayDate) // Antes do Final do
                                                   // Periodo Inscricao
                && this.isAvisoPreInscri()) {

              // Before the inscription period, reported only when the pre-inscription warning is
              // on.
              this.setPeriodoAntesInscricao(true);

              this.validaGrauCurso(newConfigurations);

              this.validaAnosInterrupcao(newConfigurations);

              this.setInscricaoComInterrupcao(newConfigurations.isInscricaoComInterrupcao());

            } else if (this.finalDate != null && this.inicialDate != null
                && this.finalDate.before(todayDate) // Depois do Final do
                                                    // Periodo Inscricao
                && newConfigurations.getEscolhaTurmasIncrDef().equals("N") // Não
                                                                           // Existe
                                                                           // escolha
                                                                           // de
                                                                           // turmas
                                                                           // definitivas
                && this.isAvisoPosInscri()
                && !newConfigurations.isPeriodoReinscricao() // Periodo
                                                            // Reinscricao
                                                            // nao
                                                            // esta
                                                            // activo
            ) {

              // After the inscription period with definitive class choice off, the post warning on
              // and no open reinscription period.
              this.setProcessoInscricaoTerminou(true);

              this.imprimeDocumentos(newConfigurations, data);

            } else if (newConfigurations.getEscolhaTurmasIncrDef().equals("S")
                && fimTurmas.before(todayDate) && this.isAvisoPosInscri()) {

              // Class choice on, its end already passed, and the post warning on.
              this.setProcessoTurmasTerminou(true);

              this.imprimeDocumentos(newConfigurations, data);

            } else {

              // No other case fits: documents are still offered and the period is marked invalid.
              this.imprimeDocumentos(newConfigurations, data);

              this.setPeriodoInscricaoValido(false);
            }

          } else { // Caso o prazo e as inscricoes n&atilde;o estejam
                   // fechadas

            // Indicar caso a matricula esta antes da inscricao

            if (this.finalDate != null && this.inicialDate != null
                && this.inicialDate.after(todayDate) // Antes do Periodo
                                                     // Inscricao
                && this.finalDate.after(todayDate) // Antes do Final do
                                                   // Periodo Inscricao
                && this.isAvisoPreInscri()) {
              // With the period valid or a preparation due, the only extra state is whether today
              // still precedes the start while the warning is on.
              this.setPeriodoAntesInscricao(true);
            }
          }

          // Throws when the student's personal data cannot be read; it also sets nmAluno, which
          // the name step below replaces when a matricula exists.
          this.validaDadosProtegidos(newConfigurations);

          if (newConfigurations.isPeriodoPreparacao()
              && newConfigurations.isExecutarPreparacaoMatricula()) {
            // Caso nao tenha Historico Anterior
            if (historicoAnterior == null)
              this.setHistoricoAnterior(newConfigurations);

            // The previous-history checks need historicoAnterior, which setHistoricoAnterior
            // leaves null when no earlier-year row exists.
            if (historicoAnterior != null) {

              // para cada uma das referencias do historico anterior calcula se
              // tem alguma situacao de aluno
              // para excluir o aluno
              if (StringUtils.isNotEmpty(newConfigurations.getSituacoesAlunoExclusaoHistoricoAnterior())) {

                // Situation rows of the student in the previous history's school year whose code
                // is in the configured list, joined with the situation table for the descriptions.
                List<Sitaluno> listaSituacoesAluno = sigesInstance
                    .getCSE()
                    .getSitalunoDataSet()
                    .query()
                    .addFilter(
                        new Filter(Sitaluno.FK().id().CODEALUNO(), FilterType.EQUALS, this.getCdAluno()
                            .toString()))
                    .addFilter(
                        new Filter(Sitaluno.FK().id().CODECURSO(), FilterType.EQUALS, this.getCdCurso()
                            .toString()))
                    .addFilter(
                        new Filter(Sitaluno.FK().id().CODELECTIVO(), FilterType.EQUALS, historicoAnterior
                            .getCdLectivo()))
                    .addFilter(
                        new Filter(Sitaluno.FK().id().CODESITALU(), FilterType.IN,
                            newConfigurations.getSituacoesAlunoExclusaoHistoricoAnterior()))
                    .addJoin(Sitaluno.FK().tableSitalu(), JoinType.NORMAL).asList();

                if (!listaSituacoesAluno.isEmpty()) {

                  for (Sitaluno sit : listaSituacoesAluno) {

                    // Duplicates are skipped by searching the accumulated text for the exact
                    // piece.
                    if (!this.descSituacoesAlunoExclPrep.contains(sit.getTableSitalu().getDescSitAlu()
                        + " (" + sit.getTableSitalu().getCodeSitAlu() + "), ")) {
                      this.descSituacoesAlunoExclPrep = this.descSituacoesAlunoExclPrep
                          + sit.getTableSitalu().getDescSitAlu() + " ("
                          + sit.getTableSitalu().getCodeSitAlu() + "), ";
                    }
                  }

                  // Removes the trailing ", ": for example " X (1), Y (2), " becomes " X (1), Y
                  // (2)", keeping the leading space from the initial value.
                  this.descSituacoesAlunoExclPrep = this.descSituacoesAlunoExclPrep.substring(0,
                      this.descSituacoesAlunoExclPrep.length() - 2);

                  this.setSituacaoAlunoExclusaoHistoricoAnterior(true);
                }

              }

              // para cada uma das referencias do historico anterior calcula se
              // tem algum tipo de aluno
              // para excluir o aluno
              if (StringUtils.isNotEmpty(newConfigurations.getTiposAlunoExclusaoHistoricoAnterior())) {

                // Same pattern for the student types of the previous history's school year.
                listaTiposAlunoExcluir = sigesInstance
                    .getCSE()
                    .getTipalunoDataSet()
                    .query()
                    .addFilter(
                        new Filter(Tipaluno.FK().id().CODEALUNO(), FilterType.EQUALS, this.getCdAluno()
                            .toString()))
                    .addFilter(
                        new Filter(Tipaluno.FK().id().CODECURSO(), FilterType.EQUALS, this.getCdCurso()
                            .toString()))
                    .addFilter(
                        new Filter(Tipaluno.FK().id().CODELECTIVO(), FilterType.EQUALS, historicoAnterior
                            .getCdLectivo()))
                    .addFilter(
                        new Filter(Tipaluno.FK().id().CODETIPALU(), FilterType.IN,
                            newConfigurations.getTiposAlunoExclusaoHistoricoAnterior()))
                    .addJoin(Tipaluno.FK().tableTipalu(), JoinType.NORMAL).asList();

                if (!listaTiposAlunoExcluir.isEmpty()) {

                  for (Tipaluno tip : listaTiposAlunoExcluir) {

                    if (!this.descTiposAlunoExclPrep.contains(tip.getTableTipalu().getDescTipAlu()
                        + " (" + tip.getTableTipalu().getCodeTipAlu() + "), ")) {
                      this.descTiposAlunoExclPrep = this.descTiposAlunoExclPrep
                          + tip.getTableTipalu().getDescTipAlu() + " ("
                          + tip.getTableTipalu().getCodeTipAlu() + "), ";
                    }

                  }

                  // Same trimming of the last ", " as for situations.
                  this.descTiposAlunoExclPrep = this.descTiposAlunoExclPrep.substring(0,
                      this.descTiposAlunoExclPrep.length() - 2);

                  this.setTipoAlunoExclusaoHistoricoAnterior(true);
                }

              }

              // Exclui o aluno cujo ano curricular do historico anterior seja o
              // ultimo do plano de estudos
              if (newConfigurations.isExcluirAluASCurHistAntSejaUltPlanEst()) {

                // Builds a query for the highest curricular year in PLANDISC_ATRIB for the course
                // and for the plan, branch and special path of the previous history, with those
                // codes placed into the SQL text.
                String sql = "\n"
                    + "SELECT MAX(CD_A_S_CUR) AS cdAsCur \n"
                    + "           FROM   PLANDISC_ATRIB P\n"
                    + "           WHERE  P.CD_CURSO     ="
                    + this.getCdCurso().toString()
                    + "\n"
                    + "           AND    P.CD_PLANO     = "
                    + historicoAnterior.getCdPlano()
                    + "\n"
                    + "           AND    P.CD_RAMO      = "
                    + historicoAnterior.getCdRamo()
                    + "\n"
                    + "           AND    P.CD_PESPECIAL =  "
                    + historicoAnterior.getCdPespecial();

                SQLDataSet sqlDataset = new SQLDataSet(sigesInstance.getSession(), sql,
                    SQLDialect.ORACLE);

                // singleValue reads one row; an empty cdAsCur, or one different from the previous
                // curricular year, leaves the flag false. Example: highest year 3 and previous
                // year 3 sets it.
                GenericBeanAttributes result = sqlDataset.query().singleValue();

                // Verificar se o ultimo ano do plano de estudo corresponde ao
                // historico do ano anterior
                if (StringUtils.isNotEmpty(result.getAttributeAsString("cdAsCur"))
                    && result.getAttributeAsString("cdAsCur").equals(
                        historicoAnterior.getCdASCur()))
                  this.setExcluirAluASCurHistAntSejaUltPlanEst(true);

              }

            }
          }

          // Without a matricula only the course name is set here and nmAluno keeps the value from
          // validaDadosProtegidos; with one, both names come from the matricula.
          if (data == null)
            this.setNmCurso(this.getNomeCurso());
          else {
            this.setNmAluno(data.getNmAluno());
            this.setNmCurso(data.getDescCurso());
          }

          // Processa a reinscricao no periodo de reinscricao ou antes dele
          if (calendarioCursoActivo
              && (newConfigurations.isPeriodoReinscricao() || newConfigurations
                  .isPeriodoAntesReinscricao())) {
            // The second pass repeats the first part of processPeriodoInscricao (new matricula
            // detection, documents, interruption) and then adds the reinscription checks.
            this.processPeriodoInscricao(newConfigurations, data, true);
          }

          // Aviso de inicio da reinscricao
          newConfigurations.calculateDataAvisoInicioReinscri();

          // The reinscription warning is computed after reinscription processing, from the final
          // configuration.
          this.trataAvisosReinscricao(newConfigurations.getDataAvisoInicioReInscri(), todayDate,
              newConfigurations);

          // Verifica se a matricula esta bloqueada por outra sessao

          if (SIALockerPool.getLockerPool().isActive(
              SIALockerData.getCode(this.getCdAluno(), this.getCdCurso()))
              && !SIALockerPool.getLockerPool().isSameSession(
                  SIALockerData.getCode(this.getCdAluno(), this.getCdCurso()),
                  this.getContext().getDIFSession().getSession())) {
            // Locked only when the lock pool has an active entry for this student and course held
            // by a different HTTP session; the same session coming back is not treated as locked.
            this.setLockerActivo(true);
          } else {
            this.setLockerActivo(false);
          }

          // writeTaskAttributes comes first; writeSessionAttributes then stores the configuration
          // with every override and change applied during this run.
          this.writeTaskAttributes(data, newConfigurations);

          this.writeSessionAttributes(newConfigurations);
        } else {
          // A null configuration raises a SIANetException, which the catch below replaces with the
          // generic error.
          throw new SIANetException("Can't obtain SIA configurations", null,
              this.getContext().getDIFRequest());
        }

      } catch (Exception e) {
        e.printStackTrace();
        throw new SIANetException("Erro a obter os dados da base de dados", null, this.getContext()
            .getDIFRequest());

      }

    }

    // The result is either true or an exception; this method never returns false.
    return res;

  }

  public void setAlertId(String alertId) {

    this.alertId = alertId;
  }

  public void setAnoAnterior(String anoAnterior) {

    this.anoAnterior = anoAnterior;
  }

  public void setAnosInterrupcaoPassou(boolean anosInterrupcaoPassou) {

    this.anosInterrupcaoPassou = anosInterrupcaoPassou;
  }

  public void setAvisoPosInscri(boolean avisoPosInscri) {

    this.avisoPosInscri = avisoPosInscri;
  }

  public void setAvisoPreInscri(boolean avisoPreInscri) {

    this.avisoPreInscri = avisoPreInscri;
  }

  public void setAvisoPreReinscri(boolean avisoPreReinscri) {

    this.avisoPreReinscri = avisoPreReinscri;
  }

  public void setCanContinuarMatricula(boolean canContinuarMatricula) {

    this.canContinuarMatricula = canContinuarMatricula;
  }

  /**
   * @param cdAluno
   *          The cdAluno to set.
   */
  public void setCdAluno(Long cdAluno) {

    this.cdAluno = cdAluno;
  }

  /**
   * @param cdCurso
   *          The cdCurso to set.
   */
  public void setCdCurso(Integer cdCurso) {

    this.cdCurso = cdCurso;
  }

  public void setCursoActivo(boolean cursoActivo) {

    this.cursoActivo = cursoActivo;
  }

  public void setCursoDisponivel(boolean cursoDisponivel) {

    this.cursoDisponivel = cursoDisponivel;
  }

  public void setDataFimInscricao(String dataFimInscricao) {

    this.dataFimInscricao = dataFimInscricao;
  }

  public void setDataReinscricaoFinal(String dataReinscricaoFinal) {

    this.dataReinscricaoFinal = dataReinscricaoFinal;
  }

  public void setDataUltimaAlteracao(String dataUltimaAlteracao) {

    this.dataUltimaAlteracao = dataUltimaAlteracao;
  }

  public void setDescSituacoesAlunoExclPrep(String descSituacoesAlunoExclPrep) {

    this.descSituacoesAlunoExclPrep = descSituacoesAlunoExclPrep;
  }

  public void setDiasParaInicioInscricao(int diasParaInicioInscricao) {

    this.diasParaInicioInscricao = diasParaInicioInscricao;
  }

  public void setDiasParaInicioTurmas(int diasParaInicioTurmas) {

    this.diasParaInicioTurmas = diasParaInicioTurmas;
  }

  public void setExcluirAluASCurHistAntSejaUltPlanEst(
      boolean excluirAluASCurHistAntSejaUltPlanEst_) {

    this.excluirAluASCurHistAntSejaUltPlanEst = excluirAluASCurHistAntSejaUltPlanEst_;
  }

  public void setFinalDate(Calendar finalDate) {

    this.finalDate = finalDate;
  }

  public void setGrauCursoDisponivel(boolean grauCursoValido) {

    this.grauCursoDisponivel = grauCursoValido;
  }

  /**
   * @param grupoAluno
   *          The grupoAluno to set.
   */
  public void setGrupoAluno(boolean grupoAluno) {

    this.grupoAluno = grupoAluno;
  }

  /**
   * @param grupoFuncionario
   *          The grupoFuncionario to set.
   */
  public void setGrupoFuncionario(boolean grupoFuncionario) {

    this.grupoFuncionario = grupoFuncionario;
  }

  public void setHasPlano(boolean hasPlano) {

    this.hasPlano = hasPlano;
  }

  public void setHasRamo(boolean hasRamo) {

    this.hasRamo = hasRamo;
  }

  /**
   *
   * @param sessionConfigurations
   *          dados configuracoes transportados entre sessoes
   *
   * @throws SQLException
   */
  private void setHistoricoAnterior(SessionConfigurations sessionConfigurations) throws SQLException {

    // Takes the last element of the list in the order returned; when that row belongs to the
    // configured year, historicoAnterior keeps its previous value.
    ArrayList<HistAlunoData> histAluno = CSEFactoryHome.getFactory().getAllHistByCursoAluno(
        this.getCdCurso(), this.getCdAluno());

    if ((histAluno != null) && !histAluno.isEmpty()
        && !histAluno.get(histAluno.size() - 1).getCdLectivo().equals(sessionConfigurations.getAnoLectivo())) {

      this.historicoAnterior = histAluno.get(histAluno.size() - 1);

      if (this.historicoAnterior != null) {
        // The row is loaded again by school year, course and student to get the full history
        // record.
        this.historicoAnterior = CSEFactoryHome.getFactory().getHistAluno(
            this.historicoAnterior.getCdLectivo(), this.getCdCurso(), this.getCdAluno());
      }
    }

  }

  public void setInicialDate(Calendar inicialDate) {

    this.inicialDate = inicialDate;
  }

  public void setInscricaoComInterrupcao(boolean interrupcaoInscricoes) {

    this.inscricaoComInterrupcao = interrupcaoInscricoes;
  }

  private void setLockerActivo(boolean lockerActivo) {

    this.lockerActivo = lockerActivo;
  }

  public void setMatriculaFinalizada(boolean matriculaFinalizada) {

    this.matriculaFinalizada = matriculaFinalizada;
  }

  public void setMostraComprovativo(boolean mostraComprovativo) {

    this.mostraComprovativo = mostraComprovativo;
  }

  public void setNewReinscricao(boolean reinscricao) {

    this.newReinscricao = reinscricao;
  }

  /**
   * @param nmAluno
   *          The nmAluno to set.
   */
  public void setNmAluno(String nmAluno) {

    this.nmAluno = nmAluno;
  }

  /**
   * @param nmCurso
   *          The nmCurso to set.
   */
  public void setNmCurso(String nmCurso) {

    this.nmCurso = nmCurso;
  }

  public void setNovaMatricula(boolean novaMatricula) {

    this.novaMatricula = novaMatricula;
  }

  public void setNumeroAlteracoesDisponiveis(String numeroAlteracoesDisponiveis) {

    this.numeroAlteracoesDisponiveis = numeroAlteracoesDisponiveis;
  }

  public void setPeriodoAntesInscricao(boolean periodoAntesInscricao) {

    this.periodoAntesInscricao = periodoAntesInscricao;
  }

  public void setPeriodoAntesReinscricao(boolean periodoAntesReinscricao) {

    this.periodoAntesReinscricao = periodoAntesReinscricao;
  }

  public void setPeriodoEntreIscrEscTurmas(boolean periodoEntreIscrEscTurmas) {

    this.periodoEntreIscrEscTurmas = periodoEntreIscrEscTurmas;
  }

  public void setPeriodoInscricaoTerminou(boolean periodoInscricaoTerminou) {

    this.periodoInscricaoTerminou = periodoInscricaoTerminou;
  }

  public void setPeriodoInscricaoTurmas(boolean periodoInscricaoTurmas) {

    this.periodoInscricaoTurmas = periodoInscricaoTurmas;
  }

  /**
   * True also records SIA_PERIODO_INSCRICAO_ATIVO in the session; false does not remove it, so
   * once any step in a run sets the period valid the key stays even if a later step clears the
   * field.
   */
  public void setPeriodoInscricaoValido(boolean periodoInscricaoValido) {

    if (periodoInscricaoValido) {
      this.getContext().getDIFSession()
          .putValue(SigesNetSessionKeys.SIA_PERIODO_INSCRICAO_ATIVO, true);
    }

    this.periodoInscricaoValido = periodoInscricaoValido;

  }

  private void setPrintOption(boolean printOption) {

    this.printOption = printOption;
  }

  /**
   * define a opcao de imprimir a matricula
   *
   * @param printPreInscricaoOption
   *          The printPreInscricaoOption to set.
   */
  public void setPrintPreInscricaoOption(boolean printPreInscricaoOption) {

    this.printPreInscricaoOption = printPreInscricaoOption;
  }

  /**
   * define a opcao de imprimir a Reinscricao
   *
   * @param printReinscricaoOption
   *          The printReinscricaoOption to set.
   */
  public void setPrintReinscricaoOption(boolean printReinscricaoOption) {

    this.printReinscricaoOption = printReinscricaoOption;
  }

  public void setPrintTurmaOption(boolean printTurmaOption) {

    this.printTurmaOption = printTurmaOption;
  }

  public void setProcessoInscricaoTerminou(boolean processoInscricaoTerminou) {

    this.processoInscricaoTerminou = processoInscricaoTerminou;
  }

  public void setProcessoTurmasTerminou(boolean processoTurmasTerminou) {

    this.processoTurmasTerminou = processoTurmasTerminou;
  }

  public void setProtegido(boolean protegido) {

    this.protegido = protegido;
  }

  public void setRegerarComprovativo(boolean regerarComprovativo) {

    this.regerarComprovativo = regerarComprovativo;
  }

  public void setSituacaoAlunoExclusaoHistoricoAnterior(
      boolean situacaoAlunoExclusaoHistoricoAnterior_) {

    this.situacaoAlunoExclusaoHistoricoAnterior = situacaoAlunoExclusaoHistoricoAnterior_;
  }

  public void setSituacaoExclusao(boolean situacaoExclusao) {

    this.situacaoExclusao = situacaoExclusao;
  }

  public void setSuspenso(boolean suspenso) {

    this.suspenso = suspenso;
  }

  public void setTipoAlunoExclusaoHistoricoAnterior(
      boolean tipoAlunoExclusaoHistoricoAnterior_) {

    this.tipoAlunoExclusaoHistoricoAnterior = tipoAlunoExclusaoHistoricoAnterior_;
  }

  public void setUltrapassouDiasUteisAposInscricao(boolean ultrapassouDiasUteisAposInscricao_) {

    this.ultrapassouDiasUteisAposInscricao = ultrapassouDiasUteisAposInscricao_;
  }

  public void setUltrapassouNumeroMaximoAlteracoes(boolean ultrapassouNumeroMaximoAlteracoes_) {

    this.ultrapassouNumeroMaximoAlteracoes = ultrapassouNumeroMaximoAlteracoes_;
  }

  /**
   * 
   * aviso inicial / final do per&iacute;odo de inscri&ccedil;&otilde;es.
   *
   * @param pre
   *          data limite antes das inscri&ccedil;&otilde;es.
   *
   * @param pos
   *          data final ap&oacute;s inscri&ccedil;&otilde;es.
   * 
   * @param today
   *          data de calculo.
   * 
   */
  private void trataAvisos(Date pre, Date pos, Calendar today) {

    Calendar dataAvisoInicioInscr = new GregorianCalendar();
    Calendar dataAvisoFimInscr = new GregorianCalendar();

    if (pre != null) {

      dataAvisoInicioInscr.setTime(pre);

      // The pre warning turns on only strictly after the warning start; a null date leaves the
      // flag unchanged.
      if (today.getTimeInMillis() > dataAvisoInicioInscr.getTimeInMillis()) {
        this.setAvisoPreInscri(true);
      }

    }

    if (pos != null) {

      dataAvisoFimInscr.setTime(pos);

      // The post warning turns on only strictly before the warning end date.
      if (today.getTimeInMillis() < dataAvisoFimInscr.getTimeInMillis()) {

        this.setAvisoPosInscri(true);
      }

    }
  }

  /**
   *
   * aviso inicial do periodo de reinscricao.
   *
   * @param pre
   *          data inicial do periodo de reinscricao
   *
   * @param today
   *          data de calculo.
   *
   * @param configurations
   *          configuracoes do contexto
   *
   */
  private void trataAvisosReinscricao(Date pre, Calendar today, SessionConfigurations configurations) {

    Calendar dataAvisoInicioReInscr = new GregorianCalendar();

    if (pre != null) {

      dataAvisoInicioReInscr.setTime(pre);

      // With a start date present, the warning turns on once today passes it, or at once when no
      // warning days are configured (null or zero); a null start date leaves it off.
      if (today.getTimeInMillis() > dataAvisoInicioReInscr.getTimeInMillis()
          || configurations.getDiasAvisoInicioInsc() == null
          || configurations.getDiasAvisoInicioInsc().intValue() == 0) {
        this.setAvisoPreReinscri(true);
      }
    }
  }

  /**
   * 
   * valida se o aluno tem anos de interrup&ccedil;&atilde;o sem historico de
   * ingresso no ano actual.
   *
   * @param newConfigurations
   *          objecto configuracoes.
   *
   * @throws SQLException
   */
  private void validaAnosInterrupcao(SessionConfigurations newConfigurations)
      throws SQLException {

    // Checks only when inscription with interruption is not allowed; zero interruption years or an
    // ingress history in the configured year leaves everything unchanged.
    if (!newConfigurations.isInscricaoComInterrupcao()) {

      Integer anosInterrupcao = SIAFactoryHome.getFactory().getAnosInterrupcao(
          newConfigurations.getAnoLectivo(), this.getCdCurso(), this.getCdAluno());

      if (anosInterrupcao.intValue() != 0) {

        boolean isHistoricoActual = CSEFactoryHome.getFactory().hasHistoricoIngressoActual(
            newConfigurations.getAnoLectivo(), this.getCdCurso(), this.getCdAluno());

        if (isHistoricoActual == false) {
          this.setAnosInterrupcaoPassou(true);

          // Loads the previous history so its formatted school year can be reported in
          // anoAnterior.
          this.setHistoricoAnterior(newConfigurations);

          this.setAnoAnterior(this.historicoAnterior.getCdLectivoFmt());
        }
      }
    }
  }

  /**
   * 
   * Verifica se o curso deste aluno esta activo
   * 
   * @return curso activo
   */
  public boolean validaCursoActivo() {

    // Throws when no course was loaded; otherwise only the activity code "S" sets the flag, and
    // the result is the flag's current value.
    CursoData cursoAluno = this.getCursoAluno();

    if (cursoAluno == null) {

      throw new SIANetException("O curso do aluno no existe no SIGES!", null, this.getContext()
          .getDIFRequest());
    }

    if ("S".equals(cursoAluno.getCdActivo())) {
      this.setCursoActivo(true);
    }

    return this.isCursoActivo();
  }

  /**
   * 
   * verifica se o aluno possui dados protegidos ou encontra-se suspenso em SIGES.
   * 
   * @param newConfigurations
   *          objecto de configuracoes.
   * 
   * @throws SQLException
   */
  private void validaDadosProtegidos(SessionConfigurations newConfigurations) throws SQLException {

    String protegidoAlu = "";
    String protegidoHist = "";

    // Personal data and the history of the configured year are both read; a protection code "S" on
    // either marks the student protected.
    AlunoData aluData = CSEFactoryHome.getFactory().getDadosPessoaisAluno(this.getCdCurso(),
        this.getCdAluno());

    HistAlunoData histData = CSEFactoryHome.getFactory().getHistAluno(
        newConfigurations.getAnoLectivo(), this.getCdCurso(), this.getCdAluno());

    if (aluData != null) {

      protegidoAlu = aluData.getCdProtegido();

      this.setNmAluno(aluData.getNmAlunoInt());

      if (histData != null) {

        protegidoHist = histData.getCdProtegido();
      }

      if ("S".equals(protegidoAlu) || "S".equals(protegidoHist)) {

        this.setProtegido(true);
      }

      // Suspension comes only from the personal data record.
      if ("S".equals(aluData.getCdSuspenso())) {

        this.setSuspenso(true);
      }
    } else {

      // Without personal data the request fails with InvalidSigesUserException.
      throw new InvalidSigesUserException("Erro a obter os dados do aluno da base de dados", null,
          this.getContext().getDIFRequest());
    }
  }

  /**
   * 
   * valida os graus de curso v&aacute;lidos para usufruir do sistema.
   * 
   * @param config
   *          objecto de configura&ccedil;&otilde;es.
   * 
   * @return grau do curso.
   * 
   */
  public boolean validaGrauCurso(SessionConfigurations config) {

    // Throws when no course was loaded.
    CursoData cursoAluno = this.getCursoAluno();

    if (cursoAluno == null) {

      throw new SIANetException("O curso do aluno no existe no SIGES!", null, this.getContext()
          .getDIFRequest());
    }

    List<String> graus = config.getGraus();

    // One of the course's two grades in the configured list is enough; this step never sets the
    // flag to false, so a true from an earlier call remains.
    if (graus.contains(cursoAluno.getCdGrau1()) || graus.contains(cursoAluno.getCdGrau2())) {

      this.setGrauCursoDisponivel(true);
    }

    // Caso o grau do curso deste aluno coincide com algum dos cursos do plano
    // preparacao
    if (config.isPeriodoPreparacao() && config.isExecutarPreparacaoMatricula()
        && config.getGrausPreparacao() != null && this.grauCursoDisponivel) {
      // During an active preparation with preparation grades configured, a course accepted above
      // is checked again against that narrower list; a course whose grades appear in the general
      // list but in neither position of the preparation list ends false.
      this.grauCursoDisponivel = false;
      // Define uma nova lista
      List<String> grausPreparacao = config.getGrausPreparacao();

      if (grausPreparacao.contains(cursoAluno.getCdGrau1())
          || grausPreparacao.contains(cursoAluno.getCdGrau2())) {

        this.setGrauCursoDisponivel(true);
      }

    }

    return this.isGrauCursoDisponivel();
  }

  /**
   * 
   * valida se o aluno possui os dados de plano / ramo correctamente definidos.
   * 
   * @return positivo / negativo.
   * 
   */
  public boolean validaPlanoRamo() throws SQLException {

    // True only when the course has plans and at least one has a branch; no plans sets both flags
    // false, while plans without branches leave hasPlano true and hasRamo false.
    Boolean result = true;

    ArrayList<PlanoData> planos = CSEFactoryHome.getFactory().getPlanosCurso(this.cdCurso, null,
        super.getContext().getDIFRequest().getDIF2LanguageISO());

    if (planos.size() != 0) {

      this.setHasPlano(true);
      this.setHasRamo(false);

      for (PlanoData plano : planos) {

        // Stops at the first plan with a branch, so later plans are not queried.
        if (CSEFactoryHome.getFactory().getRamos(this.getCdCurso(), plano.getCdPlanoInt(),
            super.getContext().getDIFRequest().getDIF2LanguageISO()).size() > 0) {

          this.setHasRamo(true);
          break;
        }
      }

      if (!this.isHasRamo())
        result = false;
    }

    else {

      this.setHasPlano(false);
      this.setHasRamo(false);
      result = false;
    }

    return result;
  }

  /**
   * The missing-code check applies only to the student group; other users go straight to loading
   * the course, and a failed or empty load stops the request.
   */
  @Override
  public void validator() throws TaskException {

    if ((this.getCdAluno() == null || this.getCdCurso() == null) && this.isGrupoAluno()) {

      throw new SIANetException("N&atilde;o consegui obter os dados do codigo de aluno e de curso",
          null, this.getContext().getDIFRequest());
    }

    else {

      try {
        this.initCursoAluno();
      } catch (SQLException e) {

        throw new SIANetException("N&atilde;o foi possivel obter o curso do aluno!", null,
            this.getContext().getDIFRequest());
      }

      if (this.getCursoAluno() == null) {
        throw new SIANetException("N&atilde;o foi possivel obter o curso do aluno!", null,
            this.getContext().getDIFRequest());
      }

    }

  }

  /**
   * Stores the codes the print step uses to find the matricula's documents.
   */
  private void writePrintSessionAttributes(Long cdMatricula, String cdLectivo) {

    DIFSession session = this.getContext().getDIFSession();

    session.putValue(SigesNetSessionKeys.SIA_CD_LECTIVO, cdLectivo);
    session.putValue(SigesNetSessionKeys.SIA_CD_MATRICULA, cdMatricula);

  }

  private void writePrintTurmasSessionAttributes(Integer cdCurso, Long cdAluno, String cdLectivo) {

    // Puts pairs of a parameter name and its value into the response for the class-inscription
    // document; the values use toString, so the course and student codes must be non-null.
    this.getContext().putResponse("CdAlunoVar", "cd_aluno");
    this.getContext().putResponse("CdAlunoValue", cdAluno.toString());
    this.getContext().putResponse("CdCursoVar", "cd_curso");
    this.getContext().putResponse("CdCursoValue", cdCurso.toString());
    this.getContext().putResponse("CdLectivoVar", "cdLectivo");
    this.getContext().putResponse("CdLectivoValue", cdLectivo);

  }

  /**
   * 
   * writeSessionAttributes
   * 
   * @param sessionConfigurations
   */
  private void writeSessionAttributes(SessionConfigurations sessionConfigurations) {

    DIFSession session = this.getContext().getDIFSession();

    // The configuration, with every override applied in run, goes into the DIF session together
    // with the student and course codes.
    session.putValue(SigesNetSessionKeys.SIA_SESSION_CONFIGURATION, sessionConfigurations);
    session.putValue(SigesNetSessionKeys.SIA_CD_ALUNO, this.getCdAluno());
    session.putValue(SigesNetSessionKeys.SIA_CD_CURSO, this.getCdCurso());

    // Guarda tambem as configuracoes na sessao DIF associada ao pedido HTTP
    ISessionManager sessionManager = DIFIoCRegistry.getRegistry()
        .getImplementation(ISessionManager.class);

    // The DIF2 session is found through the session manager from an id built from the HTTP
    // session, and receives the same configuration under the key's string form.
    IDIFSession dif2Session = sessionManager.getSession(HttpUtils.buildSessionId(session
        .getDIFRequest().getHTTPRequest().getSession()));

    dif2Session.addAttribute(SigesNetSessionKeys.SIA_SESSION_CONFIGURATION.getKey(),
        sessionConfigurations);

  }

  /**
   * Preenche os atributos da resposta com os dados da matricula e as
   * configuracoes.
   *
   * @param matricula
   *          objecto devolvido com os dados da pesquisa dos alunos
   *
   * @param sessionConfigurations
   *          objecto de configuracoes.
   *
   */
  private void writeTaskAttributes(MatriculaData matricula,
      SessionConfigurations sessionConfigurations) throws SQLException, SIGESException,
      DataSetException, UserPreferencesException {
    // The school year record supplies the formatted year; the description is the formatted year, a
    // space and the period description in square brackets.
    AnoLectivoData anoLectData = CSEFactoryHome.getFactory().getAnoLectivo(
        sessionConfigurations.getAnoLectivo());

    InformationHeader header = new InformationHeader();

    String anoLectivoDesc = anoLectData.getCdLectivoForm() + " ["
        + sessionConfigurations.getDescricaoPeriodo() + "]";
    super.getContext().putResponse("anoLectivoDesc", anoLectivoDesc);

    header.addInformation("ANOLECTIVO", anoLectivoDesc);

    // The course is loaded again by code for the header and the descCurso attribute.
    CursoData curso = CSEFactoryHome.getFactory().getCurso(this.cdCurso);

    header.addInformation("CURSO", curso.getNmCurso());

    this.getContext().putResponse("descCurso", curso.getNmCurso());

    this.getContext().putResponse("InformationHeader", header);

    // Without a matricula the code, state and description are written as empty strings.
    if (matricula != null) {
      this.getContext()
          .putResponse(
              "cdMatricula",
              matricula.getCdMatricula() != null ? matricula.getCdMatricula()
                  .toString() : "");
      // State "C" shows the preparation message from the stage messages instead of the stored
      // description.
      this.getContext().putResponse("estado", matricula.getCdEstado());

      // Matricula em preparacao
      if ("C".equals(matricula.getCdEstado()))
        this.getContext().putResponse(
            "descEstado",
            this.getContext().getStageMessages()
                .get("matriculaPreparacaInfo"));
      else
        this.getContext().putResponse("descEstado", matricula.getDescEstado());
    } else {
      this.getContext().putResponse("cdMatricula", "");
      this.getContext().putResponse("estado", "");
      this.getContext().putResponse("descEstado", "");
    }
    this.getContext().putResponse("novaMatricula", this.isNovaMatricula() ? "S" : "N");
    this.getContext().putResponse(
        "prepararDados",
        sessionConfigurations.isPeriodoPreparacao()
            && sessionConfigurations.isExecutarPreparacaoMatricula() ? "S" : "N");
    this.getContext().putResponse("dataInicioPreparacao",
        sessionConfigurations.getDataPreparacaoInicial());
    this.getContext().putResponse("dataFinalPreparacao",
        sessionConfigurations.getDataPreparacaoFinal());
    this.getContext().putResponse("executarPreparacaoMatricula",
        sessionConfigurations.isExecutarPreparacaoMatricula() ? "S" : "N");

    // Written as the strings "true" or "false", unlike the "S"/"N" used elsewhere; true only for a
    // matricula in state "E".
    this.getContext().putResponse("isEscolhaTurmas",
        ((matricula != null && matricula.getCdEstado().equals("E")) + ""));
    this.getContext().putResponse("lockerActivo", this.isLockerActivo() ? "S" : "N");
    this.getContext().putResponse("matriculaFinalizada", this.isMatriculaFinalizada() ? "S" : "N");
    this.getContext().putResponse(
        "periodoInscricao",
        this.isPeriodoInscricaoValido() ? "S" : "N");
    this.getContext().putResponse("anosInterrupcao", this.isAnosInterrupcaoPassou() ? "S" : "N");
    this.getContext().putResponse("permiteAnosInterrupcao",
        this.isInscricaoComInterrupcao() ? "S" : "N");
    this.getContext().putResponse("anoAnterior",
        this.isAnosInterrupcaoPassou() ? this.getAnoAnterior() : "");
    this.getContext().putResponse("grauCursoValido", this.isGrauCursoDisponivel() ? "S" : "N");
    this.getContext().putResponse("protegido", this.isProtegido() ? "S" : "N");
    this.getContext().putResponse("suspenso", this.isSuspenso() ? "S" : "N");
    this.getContext().putResponse("printOption", this.isPrintOption() ? "S" : "N");
    this.getContext().putResponse("printReinscOption",
        this.isPrintReinscricaoOption() ? "S" : "N");
    this.getContext().putResponse("printPreinscOption",
        this.isPrintPreInscricaoOption() ? "S" : "N");
    this.getContext().putResponse("printTurmaOption",
            this.isPrintTurmaOption() ? "S" : "N");
    // validaCursoActivo runs here and throws when the course is missing; the course counts as
    // active only when it is active and its calendar left it available.
    this.getContext().putResponse("cursoActivo", this.validaCursoActivo() && this.cursoDisponivel? "S" : "N");
    // validaPlanoRamo must run before the next two lines, which read the hasPlano and hasRamo
    // flags it sets.
    this.getContext().putResponse("hasPlanoRamo", this.validaPlanoRamo() ? "S" : "N");
    this.getContext().putResponse("hasPlano", this.isHasPlano() ? "S" : "N");
    this.getContext().putResponse("hasRamo", this.isHasRamo() ? "S" : "N");

    this.getContext().putResponse(
        "periodoInscricaoTurmas",
        this.isPeriodoInscricaoTurmas() ? "S" : "N");

    DIFSession session = this.getContext().getDIFSession();

    // Class choice is allowed in the session only when the class period is open, the student is
    // not excluded by situation and has a permitted type.
    session.putValue(SigesNetSessionKeys.SIA_SESSION_ESCOLHA_TURMAS, this.periodoInscricaoTurmas
        && !this.situacaoExclusao && this.temTipoAluno ? "S" : "N");

    this.getContext().putResponse("periodoEntreIscrEscTurmas",
        this.isPeriodoEntreIscrEscTurmas() ? "S" : "N");
    this.getContext().putResponse("dataInicioTurmas",
        sessionConfigurations.getDataInicialTurmas());
    this.getContext().putResponse("dataFinalTurmas",
        sessionConfigurations.getDataFinalTurmas());
    this.getContext().putResponse("escolhaTurmasIncrDef",
        sessionConfigurations.getEscolhaTurmasIncrDef());
    this.getContext().putResponse("periodoInscricaoTerminou",
        this.isPeriodoInscricaoTerminou() ? "S" : "N");
    this.getContext().putResponse("diasParaInicioInscricao",
        this.getDiasParaInicioInscricao() + "");
    this.getContext().putResponse("periodoAntesInscricao",
        this.isPeriodoAntesInscricao() ? "S" : "N");
    // Start and end are reported twice, as a dd-MM-yyyy date and as an HH:mm time; run created
    // both Calendars, so they are not null here.
    this.getContext().putResponse("inicioInscricoes",
        DateConverter.dateToString(this.getInicialDate().getTime(), "dd-MM-yyyy"));
    this.getContext().putResponse("fimInscricoes",
        DateConverter.dateToString(this.getFinalDate().getTime(), "dd-MM-yyyy"));

    this.getContext().putResponse("reinscricao", this.isNewReinscricao() ? "S" : "N");

    this.getContext().putResponse("dataInicioReinscricao",
        sessionConfigurations.getDataReinscricaoInicial());
    // The reinscription end comes from the field, which may have been moved to the business-day
    // limit, while the start comes straight from the configuration.
    this.getContext().putResponse("dataFinalReinscricao",
        this.getDataReinscricaoFinal());
    this.getContext().putResponse("periodoAntesReinscricao",
        sessionConfigurations.isPeriodoAntesReinscricao() ? "S" : "N");

    this.getContext().putResponse("canContinuarMatricula",
        this.isCanContinuarMatricula() ? "S" : "N");

    this.getContext()
        .putResponse("inicioInscricoesHora",
            DateConverter.dateToString(this.getInicialDate().getTime(), "HH:mm"));
    this.getContext().putResponse("fimInscricoesHora",
        DateConverter.dateToString(this.getFinalDate().getTime(), "HH:mm"));
    this.getContext().putResponse("diasParaInicioTurmas",
        this.getDiasParaInicioTurmas() + "");

    this.getContext().putResponse("processoInscricaoTerminou",
        this.isProcessoInscricaoTerminou() ? "S" : "N");
    this.getContext().putResponse("processoTurmasTerminou",
        this.isProcessoTurmasTerminou() ? "S" : "N");

    this.getContext().putResponse("numeroAlteracoesDisponiveis",
        this.getNumeroAlteracoesDisponiveis());
    this.getContext().putResponse("ultrapassouNumeroMaximoAlteracoes",
        this.isUltrapassouNumeroMaximoAlteracoes() ? "S" : "N");
    this.getContext().putResponse("UltrapassouDiasUteisAposInscricao",
        this.isUltrapassouDiasUteisAposInscricao() ? "S" : "N");
    this.getContext().putResponse("dataUltimaAlteracao", this.getDataUltimaAlteracao());

    // Both configured limits are read with intValue, so the configuration must supply them; zero
    // means the check is off and reports "N".
    this.getContext().putResponse(
        "validacaoAlteracoesDisponiveis",
        sessionConfigurations.getNumeroMaximoAlteracoesPermitidas().intValue() != 0 ? "S" : "N");

    this.getContext().putResponse(
        "numeroMaximoAlteracoesPermitidas",
        sessionConfigurations.getNumeroMaximoAlteracoesPermitidas() + "");
    this.getContext().putResponse(
        "validacaoDiasUteisAposInscricao",
        sessionConfigurations.getDiasUteisAposInscricao().intValue() != 0 ? "S" : "N");

    this.getContext().putResponse("dataFimInscricao", this.getDataFimInscricao());

    // VALIDACOES PREPARACAO DA MATRICULA

    this.getContext().putResponse("situacaoExclusao", this.situacaoExclusao ? "S" : "N");

    this.getContext().putResponse("temTipoAluno", this.temTipoAluno ? "S" : "N");

    this.getContext().putResponse("situacaoAlunoExclusaoHistoricoAnterior",
        this.isSituacaoAlunoExclusaoHistoricoAnterior() ? "S" : "N");
    this.getContext().putResponse("descSituacoesAlunoExclPrep",
        this.descSituacoesAlunoExclPrep);
    this.getContext().putResponse("tipoAlunoExclusaoHistoricoAnterior",
        this.isTipoAlunoExclusaoHistoricoAnterior() ? "S" : "N");
    this.getContext().putResponse("descTiposAlunoExclPrep", this.descTiposAlunoExclPrep);
    this.getContext().putResponse("ExcluirAluASCurHistAntSejaUltPlanEst",
        this.isExcluirAluASCurHistAntSejaUltPlanEst() ? "S" : "N");

    // "S" when any of the three previous-history preparation exclusions applies.
    this.getContext().putResponse(
        "avisosPreparacao",
        (!this.isExcluirAluASCurHistAntSejaUltPlanEst()
            && !this.isTipoAlunoExclusaoHistoricoAnterior() && !this
                .isSituacaoAlunoExclusaoHistoricoAnterior()) ? "N" : "S");
    this.getContext().putResponse("hasInscricoes", hasInscricoes ? "S" : "N");
    this.getContext().putResponse("avisoPreReinscri", avisoPreReinscri ? "S" : "N");

    // For an excluded student the situation is read again to show its code in brackets followed by
    // its formatted form.
    if (situacaoExclusao) {

      // carrega texto da situacao aluno de forma a ser mostrado quando houver
      // um aluno excluido
      // indicando a situacao em que ele se encontra no SIGES
      AlunoData aluno = CSEFactoryHome.getFactory().getSituacaoAluno(this.cdCurso, this.cdAluno);

      super.getContext().putResponse("situacaoAluno",
          "[" + aluno.getCdSituacao() + "] " + aluno.getCdSituacaoForm());
    }

    // Turns escape sequences stored in the configured HTML into markup: a literal backslash-t is
    // dropped, backslash-n becomes <br /> and backslash-quote becomes a quote, so a\nb becomes
    // a<br />b; a missing value gives an empty string.
    String htmlPersonalizadoFinalInscri = SIAConfiguration.getInstance()
        .getHtmlPersonalizadoFinalInscri() != null ? SIAConfiguration.getInstance()
        .getHtmlPersonalizadoFinalInscri().replace("\\t", "").replace("\\n", "<br />")
        .replace("\\\"", "\"") : "";

    this.getContext().putResponse("htmlPersonalizadoFinalInscri", htmlPersonalizadoFinalInscri);

    // Re-impressão do comprovativo da inscrição
    this.regerarComprovativoInscricao(matricula);

    // Written after regerarComprovativoInscricao has run on the final print flags.
    super.getContext().putResponse("alertId", this.getAlertId() == null ? "" : this.getAlertId());

    // Only for a definitive matricula, with the CGDISConfigurations switch active and the
    // matricula authorising the web-service send ("S"); the send-success attribute starts as
    // "false" and the proof printing follows imprimeFichaCGD.
    if(matricula != null && "D".equals(matricula.getCdEstado()) &&
        CGDISConfigurations.getInstance().getActive() && "S".equals(matricula.getAutorizaEnvioWSCGD())){
      getContext().putResponse("envioDadosWSCGDSuccess", "false");
      getContext().putResponse("imprimeComprovativoCGD",imprimeFichaCGD()+"");
    }
    // Counts the person's student records through the user preferences and the ISIGESInstance; any
    // failure propagates to the catch in run.
    super.getContext().putResponse("hasMoreOnePerfilAluno", hasAlunoMaisQueUmCurso().toString());
  }
}
