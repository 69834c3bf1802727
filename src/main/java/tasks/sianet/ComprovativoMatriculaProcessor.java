/*
 * Builds the combined proof-of-enrolment PDF for one enrolment and stores it in the database as
 * that enrolment's final document. The constructor loads the student, the address country, the
 * student types and the pre-history record from the session. gerarComprovativo then runs
 * createFinalPDFDocument, which writes each PDF to a temporary file, appends the files to a
 * PDFManager in a fixed order and passes the merged file to saveDocumentInBD. The fields
 * identifier, dadosAluno and hist are shared by every generator. joinedDocumentExists is set while
 * the stored documents are scanned and decides whether the final save updates a row or inserts
 * one; engine properties, checked against the current enrolment phase, switch the optional
 * documents on or off.
 */
package tasks.sianet;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import model.cse.dao.AlunoData;
import model.cse.dao.CSEFactoryHome;
import model.cse.dao.CursoData;
import model.cse.dao.InscricaoData;
import model.cse.dao.PeriodoData;
import model.csh.dao.CSHFactory;
import model.csh.dao.CSHFactoryHome;
import model.csh.dao.ConfiguracaoHorarioData;
import model.csh.dao.ConfiguracaoInstituicaoData;
import model.csh.dao.DetalheHorarioRefData;
import model.csh.dao.PeriodoHorarioData;
import model.cxa.ItemContaCorrenteData;
import model.cxa.dao.CXAFactory;
import model.cxa.dao.CXAFactoryHome;
import model.sia.dao.BoletimMatriculaData;
import model.sia.dao.BoletimMatriculaHome;
import model.sia.dao.BoletimMatriculaPDFHome;
import model.sia.dao.BoletimMatriculaUCData;
import model.sia.dao.BoletimMatriculaUCHome;
import model.sia.dao.BoletimMatriculaUCPDFHome;
import model.sia.dao.ComprovativoData;
import model.sia.dao.DocumentosImprimirData;
import model.sia.dao.FichaCGDData;
import model.sia.dao.FichaCGDHome;
import model.sia.dao.FichaCGDPDFHome;
import model.sia.dao.PreHistoricoData;
import model.sia.dao.ReferenciasMBData;
import model.sia.dao.ReferenciasMBHome;
import model.sia.dao.ReferenciasMBPDFHome;
import model.sia.dao.SIAFactoryHome;
import model.sia.dao.TipoAlunoData;
import model.siges.dao.SIGESFactoryHome;
import model.siges.dao.TiposIdData;

import org.hibernate.Session;

import pt.bratevex.cgd.CGDISConfigurations;
import pt.bratevex.cgd.iesservice.CGDIESWebService;
import pt.bratevex.dif.dem.annotations.siges.ISIGESInstanceInitializer;
import pt.bratevex.dif.ioc.DIFIoCRegistry;
import pt.bratevex.dif.model.dataset.Filter;
import pt.bratevex.dif.model.dataset.FilterType;
import pt.bratevex.dif.model.dataset.JoinType;
import pt.bratevex.dif.model.dataset.Query;
import pt.bratevex.dif.model.sql.GenericBeanAttributes;
import pt.bratevex.dif.presentation.documents.DocumentResponseReportImpl;
import pt.bratevex.dif.utils.logging.DIFLogger;
import pt.bratevex.siges.model.ISIGESInstance;
import pt.bratevex.siges.model.data.cse_mestrados.Mestrados;
import pt.bratevex.siges.model.data.cse_mestrados.Orientador;
import pt.bratevex.siges.model.data.csh.ConfigCsh;
import pt.bratevex.siges.model.data.csp.Funcionarios;
import pt.bratevex.siges.model.data.siges.Individuo;
import pt.bratevex.siges.model.rules.netpa.config.NetpaConfiguration;
import pt.bratevex.utils.common.StringUtils;
import pt.bratevex.utils.reporting.ReportExportFormat;

import tasks.SigesNetTemplateFiles;
import tasks.cshnet.baselogic.BaseBusinessMostrarHorario;
import tasks.cshnet.baselogic.HorarioCacheManager;
import tasks.sianet.data.SessionConfigurations;
import tasks.sianet.data.SessionInscricao;
import tasks.sianet.data.SessionMatricula;
import tasks.sianet.data.SessionTurma;
import tasks.sianet.requirement.FichaAlunoNoSiges;
import tasks.sianet.requirement.FichaCGD;
import tasks.sianet.requirement.engine.EngineSianetConfiguration;
import tasks.sianet.requirement.engine.EngineValues;
import tasks.taglibs.transferobjects.timetable.TimeTableBuilder;
import tasks.taglibs.transferobjects.timetable.TimeTableCellInterface;
import tasks.taglibs.transferobjects.timetable.TimeTablePDFData;

import util.StringUtil;
import util.io.FileUtil;
import util.pdf.PDFDocument;
import util.pdf.PDFManager;

import viewhelper.timetable.CSHTimeTableConfig;

/**
 * Each instance holds state for a single enrolment. saveDocumentInBD relies on
 * joinedDocumentExists, and only the document scan in createFinalPDFDocument sets that flag, so
 * the save chooses between update and insert correctly only after that scan has run on the same
 * instance.
 */
public class ComprovativoMatriculaProcessor {
	
	/**
	 * Key in parametersMap whose value enables the enrolment form. Only the exact text "true"
	 * turns it on; any other value, or a missing key, leaves it off.
	 */
	public static final String IMPRIME_BOLETIM_MATRICULA = "IMPRIME_BOLETIM_MATRICULA";
	/**
	 * Ids under which the merged PDF is stored: JOINED_DOCUMENT_ID for a first enrolment and
	 * JOINED_REINSC_ID for a re-enrolment, as saveDocumentInBD picks them.
	 */
	public static String JOINED_DOCUMENT_ID = "JOINED_DOCUMENTS";
	public static String JOINED_REINSC_ID = "JOINED_REINSC";
	public static final String PDF_CGD_NR_MEMBRO = "PDF_CGD_NR_MEMBRO";
	/**
	 * Text given to the timetable builder when timeTableInit finds no institution configuration,
	 * so an empty timetable page still carries an explanation.
	 */
	public static final String SEM_HORARIO_INSTITUICAO = "Não existem horários definidos para a instituição no ano lectivo.";
	/**
	 * Base member number read from parametersMap under PDF_CGD_NR_MEMBRO and passed into the CGD
	 * form data.
	 */
	private String baseNrMembro = null;
	protected ConfigCsh configCSH = null;
	protected AlunoData dadosAluno = null;
	EngineSianetConfiguration engineSianetConfiguration = EngineSianetConfiguration.getInstance();
	/**
	 * Copied from the configuration in the constructor. When true and the enrolment is not a
	 * re-enrolment, the comprovativo and the MB reference page are each added a second time.
	 */
	private boolean geraDuplicado = false;
	private PreHistoricoData hist = null;
	/**
	 * Concatenation of the enrolment code and the lective-year code, for example 1234 and "202324"
	 * give "1234202324". It prefixes every temporary file name and names the PDFManager.
	 */
	protected String identifier = null;
	private String imprimeBoletimMatricula = null;
	/**
	 * Longest full institution name that getNomeInsituicao prints; longer names fall back to the
	 * abbreviation.
	 */
	private final int INSTITUICAO_MAX_LENGTH = 60;
	protected String instituicoes = null;	
	/**
	 * Set during the document scan when a merged document of the matching kind is already stored,
	 * so saveDocumentInBD updates that row instead of inserting a new one.
	 */
	private boolean joinedDocumentExists = false;
	private String language;	
	private String paisMorada = null;
	HashMap<String, String> parametersMap = new HashMap<String, String>();
	
	private String professorOrientador = null;
	SessionConfigurations sessionConfigurations;
	private SessionMatricula sessionMatricula;
	
	/**
	 * Master's topic and supervisor name, filled by preencheInformacaoMestrado. Both must be
	 * non-null for the comprovativo to print the master's line.
	 */
	private String temaMestrado = null;
	
	/**
	 * Student types handed to ComprovativoData, built from the session list by prepareTiposAluno.
	 */
	private Collection<TipoAlunoData> tiposAluno = null;
	/**
	 * Page capacities kept as text and parsed with new Integer in generateComprovativo. A missing
	 * or non-numeric value raises NumberFormatException there, which gerarComprovativo reports as
	 * "Dados invalidos".
	 */
	private String totalDiciplinasComprovativoPrimeiraPagina;
	private String totalDisciplinasComprovativoRestantesPaginas;


	/**
	 * Copies the parameters, then reads the session data in a fixed order. The enrolment codes
	 * form identifier, the session object is loaded before the student is fetched, and the address
	 * country is resolved from the fetched student. Any exception is only printed, so a failure
	 * partway leaves the later fields null and surfaces when the documents are generated.
	 */
	public ComprovativoMatriculaProcessor(SessionMatricula sessionMatricula, SessionConfigurations sessionConfigurations, HashMap<String, String> parametersMap,  String language, ConfigCsh configCsh, String instituicoes) {
				
		try {
			this.configCSH = configCsh;
			this.instituicoes = instituicoes;			
			this.setImprimeBoletimMatricula(parametersMap.get(IMPRIME_BOLETIM_MATRICULA));
			this.setBaseNrMembro(parametersMap.get(PDF_CGD_NR_MEMBRO));
			this.setTotalDiciplinasComprovativoPrimeiraPagina (parametersMap.get("TOTAL_DISCIPLINAS_COMPROVATIVO_PRIMEIRA_PAGINA"));
			this.setTotalDisciplinasComprovativoRestantesPaginas (parametersMap.get("TOTAL_DISCIPLINAS_COMPROVATIVO_RESTANTES_PAGINAS"));
			this.setLanguage(language);
			this.sessionMatricula = sessionMatricula;
			this.sessionConfigurations = sessionConfigurations;
			this.geraDuplicado = this.getSiaConfigurations().isImprimirDuplicado();
			identifier = this.getSessionMatricula().getCdMatricula() + this.getSessionMatricula().getCdLectivo();
			// Called before obtainAlunoData because the course and student codes passed there are
			// read from the session.
			this.getSessionMatricula().loadSessionObject();
			obtainAlunoData(this.getSessionMatricula().getCdCurso(), this.getSessionMatricula().getCdAluno());
			// Needs dadosAluno from the line above; calling it earlier would dereference a null
			// student.
			setPaisMorada();
			prepareTiposAluno();
			// The pre-history record supplies course, branch and institution data to almost every
			// generator, so a null here breaks most documents.
			hist = this.getSessionMatricula().getPreHistoricoData();
		} catch (Exception e) {
			e.printStackTrace();
		}
		
	}

	/**
	 * Devolve um filtro (IN) com as turmas de todas as disciplinas
	 * do aluno, no formato (duracao, disciplina, turma).
	 * 
	 * @param turmasAluno
	 */
	protected String buildFilterTurmas(Collection<SessionTurma> turmasAluno) {
		// An empty input, or classes that all have blank codes, gives an empty string.
		String queryFilter = "";
		
		for( Iterator<SessionTurma> iterator = turmasAluno.iterator(); iterator.hasNext(); ){
			SessionTurma sessionTurma = iterator.next();
			// Each of the eight class kinds (T, P, TP, L, E, O, C, S) with a non-empty code adds
			// one tuple. A discipline with two classes therefore adds two tuples sharing duration
			// and discipline.
			if (sessionTurma.getCdTurmaT() != null && !"".equals(sessionTurma.getCdTurmaT())){
				queryFilter += "('" + escapeSqlLiteral(sessionTurma.getCdDuracao())
					   + "'," +  sessionTurma.getCdDisciplina()
					   + ",'" +  escapeSqlLiteral(sessionTurma.getCdTurmaT()) + "'),";
			}
			if (sessionTurma.getCdTurmaP() != null && !"".equals(sessionTurma.getCdTurmaP())){
				queryFilter += "('" + escapeSqlLiteral(sessionTurma.getCdDuracao())
					   + "'," +  sessionTurma.getCdDisciplina()
					   + ",'" +  escapeSqlLiteral(sessionTurma.getCdTurmaP()) + "'),";
			}
			if (sessionTurma.getCdTurmaTP() != null && !"".equals(sessionTurma.getCdTurmaTP())){
				queryFilter += "('" + escapeSqlLiteral(sessionTurma.getCdDuracao())
					   + "'," +  sessionTurma.getCdDisciplina()
					   + ",'" +  escapeSqlLiteral(sessionTurma.getCdTurmaTP()) + "'),";
			}
			if (sessionTurma.getCdTurmaL() != null && !"".equals(sessionTurma.getCdTurmaL())){
				queryFilter += "('" + escapeSqlLiteral(sessionTurma.getCdDuracao())
					   + "'," +  sessionTurma.getCdDisciplina()
					   + ",'" +  escapeSqlLiteral(sessionTurma.getCdTurmaL()) + "'),";
			}
			if (sessionTurma.getCdTurmaE() != null && !"".equals(sessionTurma.getCdTurmaE())){
				queryFilter += "('" + escapeSqlLiteral(sessionTurma.getCdDuracao())
					   + "'," +  sessionTurma.getCdDisciplina()
					   + ",'" +  escapeSqlLiteral(sessionTurma.getCdTurmaE()) + "'),";
			}
			if (sessionTurma.getCdTurmaO() != null && !"".equals(sessionTurma.getCdTurmaO())){
				queryFilter += "('" + escapeSqlLiteral(sessionTurma.getCdDuracao())
					   + "'," +  sessionTurma.getCdDisciplina()
					   + ",'" +  escapeSqlLiteral(sessionTurma.getCdTurmaO()) + "'),";
			}
			if (sessionTurma.getCdTurmaC() != null && !"".equals(sessionTurma.getCdTurmaC())){
				queryFilter += "('" + escapeSqlLiteral(sessionTurma.getCdDuracao())
					   + "'," +  sessionTurma.getCdDisciplina()
					   + ",'" +  escapeSqlLiteral(sessionTurma.getCdTurmaC()) + "'),";
			}
			if (sessionTurma.getCdTurmaS() != null && !"".equals(sessionTurma.getCdTurmaS())){
				queryFilter += "('" + escapeSqlLiteral(sessionTurma.getCdDuracao())
					   + "'," +  sessionTurma.getCdDisciplina()
					   + ",'" +  escapeSqlLiteral(sessionTurma.getCdTurmaS()) + "'),";
			}
		}
		// Drops the trailing comma. For example duration "S1", discipline 100 and classes T1 and
		// P2 end as ('S1',100,'T1'),('S1',100,'P2').
		if (queryFilter.length() > 0){
			queryFilter = queryFilter.substring(0, queryFilter.length() - 1);
		}
		return queryFilter;
	}

	/**
	 * Doubles single quotes so the value stays inside its quoted SQL literal, for example O'X
	 * becomes O''X. String.valueOf turns null into the text "null".
	 */
	private static String escapeSqlLiteral(Object value) {
		return String.valueOf(value).replace("'", "''");
	}
	
	/**
	 * Fills one timetable cell. Day and start hour select its column and row, and the double-bar
	 * separators in the lesson description become HTML line breaks. Discipline, class, room,
	 * period and occupation type are attached as details under the keys the timetable builder
	 * reads; the room detail is added only when the room text is not empty.
	 */
	public void ContruirCelulaDetalhada(TimeTableCellInterface cell,
										String diaSemana,
										String horaInicio,
										String descricaoAula,
										String cdTurma,
										String descSala,
										String descPeriodo,
										String cdCor,
										String descDiscip,
										String descTipoOcupacao) {
		cell.setColumn(diaSemana);
		cell.setRow(horaInicio);
		cell.setCellText(StringUtil.replace(descricaoAula, "\\|\\|", "<br>"));
		cell.addNewDetail("7", descDiscip);
		cell.addNewDetail("8", cdTurma);
		if (!descSala.equals(""))
			cell.addNewDetail("9", descSala);
		cell.addNewDetail("10", descPeriodo);
		cell.addNewDetail("TIPO_OCU", descTipoOcupacao);
		cell.setColor(cdCor);
	}

	/**
	 * Assembles the merged PDF in this order: UC enrolment form (added during the scan), base
	 * enrolment form, comprovativo, MB references, then the duplicate comprovativo and references,
	 * one timetable per schedule period, and finally the CGD form and the CGD address proof. The
	 * merged file is closed before it is saved, and only after the save are the PDFManager's
	 * resources released.
	 */
	private void createFinalPDFDocument() throws IOException, SQLException{
		PDFManager pdfManager = new PDFManager(identifier);
		
		// Loads the topic and supervisor before any comprovativo is built, because
		// generateComprovativo reads those fields.
		if(imprimeMestrado()) 
			preencheInformacaoMestrado();
		
		// Cleared when a UC enrolment form is produced, so the base form and the UC form never
		// both appear.
		boolean geraBoletimMatriculaBase = true;
				
		ArrayList<DocumentosImprimirData> newDocImp = null;
			
		String fichaCGDFileName = null;
		String comprovativoMoradaCGDFileName = null;

		try {
			newDocImp = SIAFactoryHome.getFactory().getDocumentosImprimirByCdLectivoAndCdMatricula(this.getSessionMatricula().getCdLectivo(), this.getSessionMatricula().getCdMatricula());
			
			// Both CGD documents depend on the stored address-proof document, so its presence is
			// checked in a first pass over the list before any of them is generated.
			boolean hasComprovativoMoradaCGD = false;
			
			for(DocumentosImprimirData document : newDocImp){
				if(FinalizarInscricao.COMPROVATIVO_MORADA_CGD_DOCUMENT_ID.equals(document.getId())){
					hasComprovativoMoradaCGD = true;
					break;
				}
			}
			
			Iterator<DocumentosImprimirData> iteratorDocs = newDocImp.iterator();
			
			while(iteratorDocs.hasNext()){
				
				DocumentosImprimirData docImp = iteratorDocs.next();
				String docId = docImp.getId();
				
				// The CGD files are only generated here. They are appended at the end of the
				// merge, after the timetables.
				if(FichaCGD.MODELO.equals(docId) && imprimeFichaCGD()&& hasComprovativoMoradaCGD) {
					fichaCGDFileName = generateCGDModel(docImp);
				}
				else if(FinalizarInscricao.COMPROVATIVO_MORADA_CGD_DOCUMENT_ID.equals(docId) && imprimeFichaCGD() && hasComprovativoMoradaCGD) {
					comprovativoMoradaCGDFileName = generateCGDcomprovativoMorada(docImp);
				}
				else if(FichaAlunoNoSiges.MODELO.equals(docId) && "true".equals(this.getImprimeBoletimMatricula()) && imprimeFichaAlunoUC()) {
					geraBoletimMatriculaBase = false;
					String boletimMatriculaUC = generateBoletimMatriculaUC(docImp);
					pdfManager.addToFinalDocument(boletimMatriculaUC);
				}
				
				else if(FinalizarInscricao.JOINED_DOCUMENT_ID.equals(docId) && !this.getSessionMatricula().isReinscricao()) this.setJoinedDocumentExists(true);
				else if(FinalizarInscricao.JOINED_REINSC_ID.equals(docId) && this.getSessionMatricula().isReinscricao()) this.setJoinedDocumentExists(true);
			}
			
			
			// The base form additionally requires a first-time enrolment (tipo matrícula), the
			// IMPRIME_BOLETIM_MATRICULA flag and an active FICHA_DO_ALUNO or FICHA_DO_ALUNO_V2
			// property.
			if(geraBoletimMatriculaBase && this.getSessionMatricula().isTipoMatricula() && "true".equals(this.getImprimeBoletimMatricula()) && this.imprimeFichaAluno()){
				String boletimMatriculaBase = generateBoletimBase();
				pdfManager.addToFinalDocument(boletimMatriculaBase);
			}
			
			// The comprovativo is always part of the merge; a failure generating it aborts the
			// whole document.
			String comprovativoReinscricao = generateComprovativo();
			pdfManager.addToFinalDocument(comprovativoReinscricao);
			
			String refMB = null;
			
			// The year label gets the period description in brackets when the session has a
			// period. criaReferencias returns null when the student has no account items, and then
			// no page is added.
			if(this.getSiaConfigurations().isImprimirRefMB()){
				refMB = gerarRefMB(this.getSessionMatricula().getCdCurso(), this.getSessionMatricula().getCdAluno(), this.getSessionMatricula().getLectivo() + 
				(this.getSessionMatricula().getPeriodo() != null ? (" ["+this.getSessionMatricula().getDescricaoPeriodo()+"]") : ""),
				hist.getCdRamo(), hist.getDsRamo(), hist.getDsCurso(),
				getNomeInsituicao(hist));
				if(refMB != null) pdfManager.addToFinalDocument(refMB);
			}

			// The duplicate reuses the reference file already generated instead of building it
			// again.
			if(isGeraDuplicado() && !this.getSessionMatricula().isReinscricao()){
				String comprovativoDuplicado = generateComprovativo();
				pdfManager.addToFinalDocument(comprovativoDuplicado);
				
				if(this.getSiaConfigurations().isImprimirRefMB() && refMB != null)
					pdfManager.addToFinalDocument(refMB);
			}
	
			// One timetable page per schedule period returned for the student's classes. The class
			// filter comes from the same merge of normal, improvement and extracurricular
			// enrolments that getAulas uses.
			if(this.getSiaConfigurations().isImprimirHorario()){
				ArrayList<PeriodoHorarioData> periodosHorario = CSHFactoryHome.getFactory().getPeriodoHorarioByInstituicaoAnoDisciplinasTurmas(new Integer(hist.getCdInstitui()), this.getSessionMatricula().getCdLectivo(), buildFilterTurmas(mergeDisciplinas().values()));
				for(PeriodoHorarioData periodoHorario : periodosHorario){
					String horario = criarHorario(this.getSessionMatricula().getCdCurso(), this.getSessionMatricula().getDescCurso(), this.getSessionMatricula().getCdLectivo(), this.getSessionMatricula().getCdPlano(), this.getSessionMatricula().getCdRamo(), hist.getDsRamo(), this.getSessionMatricula().getLectivo(), this.getSessionMatricula().getAnoSemestre(), hist.getCdInstitui(), getNomeInsituicao(hist), periodoHorario,
							(this.getSessionMatricula().getPeriodo() != null ? (" ["+this.getSessionMatricula().getDescricaoPeriodo()+"]") : ""));
					pdfManager.addToFinalDocument(horario);
				}
			}
			
			// Either CGD path stays null when its document was not found or was not enabled, and
			// is then skipped.
			if(fichaCGDFileName != null) pdfManager.addToFinalDocument(fichaCGDFileName);
			if(comprovativoMoradaCGDFileName != null) pdfManager.addToFinalDocument(comprovativoMoradaCGDFileName);
			pdfManager.closeFinalDocument();			
		} 
		catch (SQLException e) {
			e.printStackTrace();
			throw e;
		}
		// Reads the merged file back and stores it through saveDocumentInBD.
		saveAndSendPdfToResponse(pdfManager.getFinalDocumentName());
		pdfManager.terminate();
	}
	
	/**
	 * Loads the current-account items for the course and student and, when there is at least one,
	 * renders the MB references PDF from them. Otherwise it returns null and no file is created.
	 */
	protected String criaReferencias(Integer cdCurso, Long cdAluno,String cdLectivo, String cdRamo, String dsRamo, String dsCurso,
			String nomeInstituicao) throws SQLException, IOException {
		String fileName = null;
		CXAFactory fact = CXAFactoryHome.getFactory();
		ArrayList<ItemContaCorrenteData> itensConta = fact.getItemsByCursoAluno(cdCurso, cdAluno);
		Iterator<ItemContaCorrenteData> iteratorContaCorr = itensConta.iterator();
		// The iterator is handed over before the size check; it is only used by the PDF built in
		// the branch below.
		ReferenciasMBData refMB = new ReferenciasMBData(dadosAluno, cdLectivo, cdRamo, dsRamo, cdCurso.toString(), dsCurso, nomeInstituicao, iteratorContaCorr);
	
		if (itensConta.size() != 0){
			PDFDocument<ReferenciasMBHome,ReferenciasMBData> pdfDocument = new PDFDocument<ReferenciasMBHome, ReferenciasMBData>();
			fileName = pdfDocument.createPDF(ReferenciasMBPDFHome.getHome(), refMB, identifier, "REFMB.pdf", true, true);
		}
		return fileName;
	}
	
	/**
	 * Renders one timetable PDF for a schedule period. The header fields come from the student and
	 * the arguments, and periodoDesc is appended to the year label.
	 */
	protected String criarHorario(Integer cdCurso, String descCurso, String cdLectivo, Integer cdPlano, 
                                  Integer cdRamo,String descRamo,String lectivoForm, Integer anoSemestre, 
                                  String cdInstituicao, String dsInstituicao, PeriodoHorarioData periodoHorario, String periodoDesc)throws SQLException{

	
	   TimeTableBuilder<ConfiguracaoHorarioData> timeTable = populateTimeTable( cdLectivo,  cdPlano.toString(),     cdRamo.toString(),  cdInstituicao,  cdCurso,  periodoHorario);

	   String templatePath = SigesNetTemplateFiles.getPdfDocumentPath("horario_pdf.pdf"); 
	   TimeTablePDFData timeTableData = new TimeTablePDFData();
	   // definir valores dos campos genéricos do template
	   timeTableData.setCdAluno(this.dadosAluno.getCdAluno().toString());
	   timeTableData.setNmAluno(this.dadosAluno.getNmAlunoInt());
	   timeTableData.setCdCurso(cdCurso.toString());
	   timeTableData.setDescCurso(descCurso);
	   timeTableData.setCdRamo(cdRamo.toString());
	   timeTableData.setDescRamo(descRamo);
	   timeTableData.setAnoLectivo(lectivoForm + periodoDesc);
	   timeTableData.setAnoCurricular(""+anoSemestre);
	   timeTableData.setDsInstituicao(dsInstituicao);
	   
	   timeTableData.setPeriodoHorario(periodoHorario.getDescricao());
	   timeTableData.setDataInicioPeriodo(periodoHorario.getDtInicio());
	   timeTableData.setDataFimPeriodo(periodoHorario.getDtFim());
	   // populateTimeTable returns null when the institution has no schedule configuration. A
	   // builder holding only SEM_HORARIO_INSTITUICAO is then used, so a page is still produced.
	   if (timeTable == null){
		   	timeTable = new TimeTableBuilder<ConfiguracaoHorarioData>(SEM_HORARIO_INSTITUICAO);
	   }

	   String fileName = timeTable.buildPDF(templatePath, timeTableData);
	   return fileName;
	}
	
	protected boolean faseActivaImpressao(String property) {
		boolean passouFase = false;
		if(getSessionMatricula().isTipoMatricula()) 
			passouFase = property.trim().toUpperCase().contains(EngineValues.M.toString());
		else {
			passouFase = property.trim().toUpperCase().contains(EngineValues.I.toString());
		}
		if(getSessionMatricula().isReinscricao()) passouFase = property.trim().toUpperCase().contains(EngineValues.R.toString());
		if(getSessionMatricula().getEscolhaTurmasInscri()) passouFase = property.trim().toUpperCase().contains(EngineValues.E.toString());
  	 
		return passouFase;
	}

	/**
	 * Renders the base enrolment form. The previous institution and course names are looked up
	 * only when their codes are non-empty, otherwise they stay "".
	 */
	public String generateBoletimBase() throws IOException, NumberFormatException, SQLException {
		String instHabilAnt = "";
		String cursoProveniencia = "";
		if(dadosAluno.getCdInstHabilAnt() != null && !"".equals(dadosAluno.getCdInstHabilAnt()))
			instHabilAnt = SIGESFactoryHome.getFactory().getInstProveniencia(Integer.parseInt(dadosAluno.getCdInstHabilAnt())).getDsInstProveniencia();
		if(dadosAluno.getCdCurHabilAnt() != null && !"".equals(dadosAluno.getCdCurHabilAnt()))
			cursoProveniencia = SIGESFactoryHome.getFactory().getCursoById(Integer.parseInt(dadosAluno.getCdCurHabilAnt())).getDsCurso();
		
		// Parsed without a check: a null or non-numeric id type raises NumberFormatException,
		// which gerarComprovativo reports as invalid data.
		TiposIdData tipoIdData = SIGESFactoryHome.getFactory().getTiposIdById(Integer.parseInt(dadosAluno.getCdTipoId()));
		
		BoletimMatriculaData boletim = new BoletimMatriculaData(dadosAluno, this.getNomeInsituicao(hist), hist.getDsCurso(), paisMorada, instHabilAnt, cursoProveniencia, tipoIdData.getDsTipoId());
		PDFDocument<BoletimMatriculaHome, BoletimMatriculaData> pdfDocument = new PDFDocument<BoletimMatriculaHome, BoletimMatriculaData>();
		return pdfDocument.createPDF(BoletimMatriculaPDFHome.getHome(), boletim, identifier, "Boletim_matricula.pdf", true, false);
	}
	
	/**
	 * Renders the UC enrolment form. The stored document's content goes to createPDF in the place
	 * where generateBoletimBase passes a file name, and the output name is prefixed with
	 * COMP_MAT_UC_.
	 */
	private String generateBoletimMatriculaUC(DocumentosImprimirData docImp) throws IOException {
		
		BoletimMatriculaUCData boletim = new BoletimMatriculaUCData(dadosAluno, this.getNomeInsituicao(hist), paisMorada);
		PDFDocument<BoletimMatriculaUCHome, BoletimMatriculaUCData> pdfDocument = new PDFDocument<BoletimMatriculaUCHome, BoletimMatriculaUCData>();
		return pdfDocument.createPDF(BoletimMatriculaUCPDFHome.getHome(), boletim, "COMP_MAT_UC_" + identifier, docImp.getDocumento(), true, false);
	}

	/**
	 * Copies the stored address-proof content unchanged into a temporary file in 1024-byte chunks
	 * and returns its path. The name is identifier, then a random number from 0 to 99, then the
	 * fixed suffix, for example 123420232457ComprovativoMoradaCGD.pdf.
	 */
	public String generateCGDcomprovativoMorada(DocumentosImprimirData docImp) throws IOException, SQLException{

		int numeroAleatorio = (int) (Math.random() * 100);
		String finalFileName = FileUtil.getTempDir() + identifier + numeroAleatorio + "ComprovativoMoradaCGD.pdf";
		File targetFile = new File(finalFileName);
		// try-with-resources closes both streams even when the copy fails.
		try (OutputStream outStream = new FileOutputStream(targetFile);
				InputStream inputStream = docImp.getDocumento()) {
			int read = 0;
			byte[] bytes = new byte[1024];

			while ((read = inputStream.read(bytes)) != -1) {
				outStream.write(bytes, 0, read);
			}
		}
		
		return finalFileName;
	}
	
	
	/**
	 * Builds the CGD form data from the student, the course and the pre-history record, and
	 * renders it with the stored document content under the MOD_CGD_ prefix.
	 */
	public String generateCGDModel(DocumentosImprimirData docImp) throws IOException, SQLException{
		CursoData cursoData = CSEFactoryHome.getFactory().getCurso(new Integer(hist.getCdCurso()));
	
		FichaCGDData ficha = new FichaCGDData(dadosAluno, cursoData, null, this.getNomeInsituicao(hist), this.getBaseNrMembro(), 
												cursoData.getCdGrauForm(),hist.getCdAnoSemestreCurso());
		String mappedInstituicao = CGDIESWebService.getMappedInstitutions().get(cursoData.getCdInstituic());
		// The partner fields are only set when the CGD integration is active.
		if(CGDISConfigurations.getInstance().getActive()){
			GenericBeanAttributes generic = null;								
			try{	
				// The institution mapped for the course's institution code is looked up first;
				// without a mapping, the configured school code is used instead.
				if (StringUtils.isNotEmpty(mappedInstituicao)){
					generic = CGDIESWebService.getSchools().query().addFilter(new Filter("id", FilterType.EQUALS, mappedInstituicao)).singleValue();
				}else{
					generic = CGDIESWebService.getSchools().query().addFilter(new Filter("id", FilterType.EQUALS, CGDISConfigurations.getInstance().getSchoolCode())).singleValue();
				}
			}catch (Exception e) {
				DIFLogger.getLogger().info(e);
			}
			if (generic != null)
				ficha.setIES(generic.getAttributeAsString("partnerCode"));				
			ficha.setMemberCategory(CGDISConfigurations.getInstance().getMemberCategoryCode());
			ficha.setGroup("1");
			ficha.setMemberNumber(ficha.getNrMembro());
		}
			
		
		PDFDocument<FichaCGDHome, FichaCGDData> pdfDocument =  new PDFDocument<FichaCGDHome,FichaCGDData>();
		
		return pdfDocument.createPDF(FichaCGDPDFHome.getHome(), ficha, "MOD_CGD_" + identifier, docImp.getDocumento(), true, false);

	}

	
	/**
	 * Builds the comprovativo report and exports it to a temporary file. It resolves the master's
	 * line, decides whether the change history is printed, fills the report parameters, compiles
	 * and fills the report from the SIGES session connection, and returns the file path.
	 */
	public String generateComprovativo() throws SQLException, IOException {
		
		// Random suffix from 0 to 99 so that the original and the duplicate, generated one after
		// the other, usually get different names.
		int numeroAleatorio = (int) (Math.random() * 100);
		String fileName = identifier + numeroAleatorio + "ComprovativoReinscricao";
		boolean original = true;
		String mestrado = "";

		// Produces for example "Tema:   <topic> orientado pelo Professor <name>"; otherwise the
		// master's parameter stays empty.
		if(imprimeMestrado() && temaMestrado != null && professorOrientador != null)
			mestrado = "Tema: " + "  " + getTemaMestrado() + " " + "orientado pelo Professor" + " " + getProfessorOrientador();
		
		ComprovativoData comp = new ComprovativoData(dadosAluno, hist, this.getSessionMatricula(), this.getSiaConfigurations(), tiposAluno, this.getNomeInsituicao(hist),
													 original, new Integer(getTotalDiciplinasComprovativoPrimeiraPagina()),
													 new Integer(getTotalDisciplinasComprovativoRestantesPaginas()), mestrado);

		DocumentResponseReportImpl documentResponse = new DocumentResponseReportImpl("ComprovativoReinscricao", ReportExportFormat.PDF);
		Boolean imprimeHistoricoAlteracoes = this.getSiaConfigurations().isTornarDefinitivas();
		
		Integer totalInscricoesCSE = null;
		Integer totalInscricoesSIA = null;
		
		// With definitive enrolments on a first-time enrolment, the history is printed only when
		// the two systems disagree. For example 5 CSE against 6 SIA records gives true, and equal
		// counts give false; on a re-enrolment the configured value stays.
		if(imprimeHistoricoAlteracoes && !this.getSessionMatricula().isReinscricao()) {
			ArrayList<InscricaoData> inscricoesCSE = CSEFactoryHome.getFactory().getAllInscricoesAluno(getSessionMatricula().getCdCurso(), getSessionMatricula().getCdAluno(), getSessionMatricula().getCdLectivo());
			
			List<model.sia.dao.InscricaoData> inscricoesSIA = SIAFactoryHome.getFactory().getInscricoesMatricula(this.getSessionMatricula().getCdMatricula(),
					 this.getSessionMatricula().getCdLectivo(),
					 this.getSessionMatricula().getCdCurso(),
					 this.getSessionMatricula().getCdAluno(),
					 this.getSessionMatricula().isReinscricao(),
					 this.getSiaConfigurations().getEctsModular().equals("M"),sessionMatricula.getLanguage());
			
			totalInscricoesCSE = inscricoesCSE.size();
			totalInscricoesSIA = inscricoesSIA.size(); 
			imprimeHistoricoAlteracoes = !totalInscricoesCSE.equals(totalInscricoesSIA);
		}
			
		Map<String, Object> props = new HashMap<String, Object>();
		
		props.put("nomeInstituicao",  comp.getTitulo());
		props.put("cdLectivo", this.getSessionMatricula().getCdLectivo());
		
		if(this.getSessionMatricula().isReinscricao())
			props.put("tipoInscricao", "R");
		else if (this.getSessionMatricula().isTipoMatricula())
			props.put("tipoInscricao", "M");
		else
			props.put("tipoInscricao", "I");
		
		props.put("descLectivo", comp.getLabelLectivo());
		props.put("cdCurso", comp.getCdCurso());
		props.put("nomeCurso", comp.getDescCurso());
		props.put("anoCurricular", comp.getLabelAnoSemestre());
		props.put("cdPlano", comp.getPlano());
		props.put("nomePlano", comp.getDsPlano());
		props.put("cdTurma", comp.getTurma());
		props.put("cdRamo", comp.getRamo());
		props.put("nomeRamo", comp.getDsRamo());
		props.put("cdAluno", comp.getCdAluno());
		props.put("nomeAluno", comp.getNmAluno());
		props.put("tipoAluno", comp.getTipoAluno());
		props.put("nrMatricula", comp.getCdMatricula());
		props.put("descMatricula", comp.getDescMatricula());
		props.put("situacao", comp.getSituacao());
		props.put("nomePai", comp.getNomePai());
		props.put("nomeMae", comp.getNomeMae());
		props.put("nrTentativa", this.getSessionMatricula().getTentativa() + "");
		props.put("nrECTS", comp.getEctsInscritos() + "");
		props.put("mestrado", comp.getMestrado());
		props.put("asCurricular", this.getSessionMatricula().getAnoSemestre() +"");
		
		// Single-class ordering is shown only when the configuration enables it and the session
		// has ordered single classes.
		Boolean mostraTurmasUnicas=this.getSiaConfigurations().isEscolhaOrdenacaoTurmasUnicas() && !(this.getSessionMatricula().getTurmasUnicasOrd().isEmpty());
		props.put("motraTurmasUnicas", mostraTurmasUnicas + "");
		
		String periodosActivoTurmasUnicas = "";
		String periodosAtivos ="";
		for(PeriodoData periodo : this.getSiaConfigurations().getPeriodosLectivos()){
			// Collects every period whose code, followed by a comma, appears in the configured
			// list with a comma appended. The trailing comma is dropped below, for example
			// "S1,S2".
			if(this.getSiaConfigurations().getEscolhaOrdenacaoTurmaUnicaPeriodos()!=null && (this.getSiaConfigurations().getEscolhaOrdenacaoTurmaUnicaPeriodos()+",").contains(periodo.getCdDuracao()+",")){
				periodosActivoTurmasUnicas = periodosActivoTurmasUnicas + periodo.getCdDuracao()+",";
			}
			periodosAtivos = periodosAtivos + periodo.getCdDuracao()+",";
		}
		
		// Both lists are trimmed only when non-empty, so no configured periods yield "".
		if(!StringUtils.isEmpty(periodosAtivos)){
			periodosAtivos = periodosAtivos.substring(0, periodosAtivos.length()-1);
		}
		if(!StringUtils.isEmpty(periodosActivoTurmasUnicas)){
			periodosActivoTurmasUnicas = periodosActivoTurmasUnicas.substring(0, periodosActivoTurmasUnicas.length()-1);
		}
		// The single-class periods are sent only when that ordering is shown; otherwise the
		// parameter is empty.
		props.put("periodosAtivosTurmasUnicas", mostraTurmasUnicas ? periodosActivoTurmasUnicas : "");
		props.put("periodosAtivos", periodosAtivos);
		props.put("dataSituacao", this.getSessionMatricula().getDateEstado());
		
		// Counts already fetched for the history decision are reused; the query runs here only
		// when the field is still null. The source follows the definitive-enrolment setting: CSE
		// when on, SIA when off.
		if(this.getSiaConfigurations().isTornarDefinitivas()){
			if (totalInscricoesCSE == null)
				totalInscricoesCSE = CSEFactoryHome.getFactory().getAllInscricoesAluno(getSessionMatricula().getCdCurso(), getSessionMatricula().getCdAluno(), getSessionMatricula().getCdLectivo()).size();
						
			props.put("nrInscricoes", totalInscricoesCSE + "");
		}
		else{
			if (totalInscricoesSIA == null) {
				totalInscricoesSIA = SIAFactoryHome.getFactory().getInscricoesMatricula(this.getSessionMatricula().getCdMatricula(),
																						this.getSessionMatricula().getCdLectivo(),
																						this.getSessionMatricula().getCdCurso(),
																						this.getSessionMatricula().getCdAluno(),
																						this.getSessionMatricula().isReinscricao(),
																						this.getSiaConfigurations().getEctsModular().equals("M"),
																						sessionMatricula.getLanguage()).size();				
			}
			
			props.put("nrInscricoes", totalInscricoesSIA + "");
		}
		
		// Defaults to "PT" when no language was set, and otherwise sends the upper-case code.
		props.put("language",this.getLanguage() != null? this.getLanguage().toUpperCase() : "PT");
		props.put("imprimeHistoricoAlteracoes", imprimeHistoricoAlteracoes.toString());
		props.put("ectsMod", this.getSiaConfigurations().getEctsModular());		
		
		documentResponse.getReport().setTemplatePath(NetpaConfiguration.getInstance().getComprovativoTemplate());
		documentResponse.getReport().setParameters(props);
		
		Session session = null;
		
		try {
			// The report is filled from the session connection inside a transaction. On failure
			// the exception is printed, the transaction rolled back and the failure rethrown, so no
			// path of an unwritten file is returned.
			ISIGESInstance sigesInstance = DIFIoCRegistry.getRegistry().getImplementation(ISIGESInstanceInitializer.class).getSIGESInstance(null);
			session = sigesInstance.getSession();
			session.beginTransaction();
			documentResponse.getReport().compileReport();
			documentResponse.getReport().fillReportFromConnection(sigesInstance.getSession().connection());
			session.getTransaction().commit();
			documentResponse.getReport().exportToFile(FileUtil.getTempDir() + fileName);
		} catch (Exception e) {
			e.printStackTrace();
			if (session != null)
				session.getTransaction().rollback();
			throw new IOException(e);
		}
				
		// The export receives the name without an extension, and the returned path appends ".pdf"
		// to that same name.
		return FileUtil.getTempDir() + fileName + ".pdf";
	}
	
	
	
	/**
	 * Returns null on success, or a short message naming the failure class. IO, number-format and
	 * SQL failures are caught here after printing, while any other exception reaches the caller.
	 */
	public String gerarComprovativo() {
		String erros = null;
		try {
			createFinalPDFDocument();
		} catch (IOException e) {
			erros = "Nao existem templates de PDF disponiveis, para que possam ser gerados os documentos finais.";
			e.printStackTrace();
		} catch (NumberFormatException e) {
			erros = "Dados invalidos";
			e.printStackTrace();
		} catch (SQLException e) {
			erros = "Erro a retornar dados da base de dados";
			e.printStackTrace();
		}
		
		return erros;
	}
	
	
	/**
	 * Delegates to criaReferencias with the same arguments and returns its path, or null when
	 * there are no account items.
	 */
	protected String gerarRefMB(Integer cdCurso, Long cdAluno,String cdLectivo, String cdRamo, String dsRamo, String dsCurso,
				String nomeInstituicao) throws SQLException, IOException{
		
		return criaReferencias(cdCurso, cdAluno, cdLectivo, cdRamo, dsRamo, dsCurso, nomeInstituicao);
	}
	
		
	/**
	 * Loads the lessons of the student's classes for one schedule period, using the same merged
	 * class filter as the timetable list in createFinalPDFDocument, together with the institution
	 * code, lective year and language.
	 */
	public ArrayList<DetalheHorarioRefData> getAulas(PeriodoHorarioData periodoHorario) throws SQLException{
		HashMap<String, SessionTurma> turmas = mergeDisciplinas();
		String filterT = buildFilterTurmas(turmas.values());
		CSHFactory CSHfact = CSHFactoryHome.getFactory();

		return CSHfact.getHorasByDisciplinasTurmas(Integer.parseInt(hist.getCdInstitui()), this.getSessionMatricula().getCdLectivo(), 
						filterT , null , new Integer(periodoHorario.getIdPeriodo()), this.language, "S".equals(this.configCSH != null ? this.configCSH.getId().getVldSobHorInst() : false), this.instituicoes);
	}

	public String getBaseNrMembro() {
		return baseNrMembro;
	}

	public AlunoData getDadosAluno() {
		return dadosAluno;
	}
	
	public EngineSianetConfiguration getEngineSianetConfiguration() {
		return engineSianetConfiguration;
	}

	public PreHistoricoData getHist() {
		return hist;
	}
	
	public String getIdentifier() {
		return identifier;
	}

	public String getImprimeBoletimMatricula() {
		return imprimeBoletimMatricula;
	}

	public String getLanguage() {
	    return language;
    }

	/**
	 * Uses the full name when it fits in INSTITUICAO_MAX_LENGTH, otherwise the abbreviation. For
	 * example a 75-character name gives the abbreviation, and a null full name gives it too.
	 */
	private String getNomeInsituicao(PreHistoricoData historico) {
		if (historico.getDsInstitui() != null && historico.getDsInstitui().length() <= INSTITUICAO_MAX_LENGTH)
			return historico.getDsInstitui();
		
		return historico.getDsInstituicaoAbrev();
	}
	
	public String getPaisMorada() {
		return paisMorada;
	}

	public HashMap<String, String> getParametersMap() {
		return parametersMap;
	}

	public String getProfessorOrientador() {
		return professorOrientador;
	}
	public SessionConfigurations getSessionConfigurations() {
	    return sessionConfigurations;
    }

	public SessionMatricula getSessionMatricula() {
	    return sessionMatricula;
    }

	/**
	 * Returns the same object as getSessionConfigurations; the code reads configuration flags
	 * through this name.
	 */
	public SessionConfigurations getSiaConfigurations() {
	    return sessionConfigurations;
    }
	
	public String getTemaMestrado() {
		return temaMestrado;
	}
	
	public Collection<TipoAlunoData> getTiposAluno() {
		return tiposAluno;
	}
	
	public String getTotalDiciplinasComprovativoPrimeiraPagina() {
		return totalDiciplinasComprovativoPrimeiraPagina;
	}

	public String getTotalDisciplinasComprovativoRestantesPaginas() {
		return totalDisciplinasComprovativoRestantesPaginas;
	}

	/**
	 * True when either the older FICHA_DO_ALUNO or the FICHA_DO_ALUNO_V2 property is active in the
	 * current phase and contains P. A null property only skips that check.
	 */
	protected boolean imprimeFichaAluno() {
		String propertyOldFicha = engineSianetConfiguration.getProperty("FICHA_DO_ALUNO");

		if(propertyOldFicha != null && faseActivaImpressao(propertyOldFicha) && 
				propertyOldFicha.trim().toUpperCase().contains(EngineValues.P.toString())) 
			return true;
		
		String propertyNewFicha = engineSianetConfiguration.getProperty("FICHA_DO_ALUNO_V2");

		if(propertyNewFicha != null && faseActivaImpressao(propertyNewFicha) && 
				propertyNewFicha.trim().toUpperCase().contains(EngineValues.P.toString())) 
			return true;
		
		return false;
	}	

	/**
	 * Same rule as imprimeFichaAluno, applied to FICHA_DO_ALUNO_UC alone.
	 */
	protected boolean imprimeFichaAlunoUC(){
		
		String property = engineSianetConfiguration.getProperty("FICHA_DO_ALUNO_UC");
			
		if(property != null && faseActivaImpressao(property) && 
				property.trim().toUpperCase().contains(EngineValues.P.toString())) 
			return true;
		
		return false;
	}
	
	/**
	 * Same rule applied to FICHA_CGD. Both CGD documents also need the stored address proof.
	 */
	protected boolean imprimeFichaCGD() {
		
		String property = engineSianetConfiguration.getProperty("FICHA_CGD");
		
		if(property != null && faseActivaImpressao(property) && 
				property.trim().toUpperCase().contains(EngineValues.P.toString())) 
			return true;
			
		return false;
	}
	
	/**
	 * Same rule applied to FORMACAO_AVANCADA. It gates both the master's lookup and the master's
	 * line on the comprovativo.
	 */
	protected boolean imprimeMestrado() {
		
		String property = engineSianetConfiguration.getProperty("FORMACAO_AVANCADA");
		
		if(property != null && faseActivaImpressao(property) && 
				property.trim().toUpperCase().contains(EngineValues.P.toString())) 
			return true;
			
		return false;
	}


	
	public boolean isGeraDuplicado() {
		return geraDuplicado;
	}
	
	public boolean isJoinedDocumentExists() {
		return joinedDocumentExists;
	}

	/**
	 * Merges normal, improvement and extracurricular enrolments into one map keyed by discipline
	 * code. Later groups overwrite earlier ones: if discipline 100 is both normal and improvement,
	 * the improvement entry's classes are kept.
	 */
	private HashMap<String, SessionTurma> mergeDisciplinas(){
		  
	  HashMap<String, SessionTurma> turmasTemp = new HashMap<String, SessionTurma>();
	  Iterator<SessionInscricao> normais = this.getSessionMatricula().getDisciplinas().values().iterator();
	  Iterator<SessionInscricao> melhorias = this.getSessionMatricula().getMelhorias().values().iterator();
	  Iterator<SessionInscricao> extracurriculares = this.getSessionMatricula().getExtraCurriculares().values().iterator();
	  
	  turmasTemp.putAll(processIndividualTurmas(normais));
	  turmasTemp.putAll(processIndividualTurmas(melhorias));
	  turmasTemp.putAll(processIndividualTurmas(extracurriculares));
		 
	  return turmasTemp;
	 }

	/**
	 * Reads the student with district, municipality and parish data. It must run before any
	 * generator, since all of them read dadosAluno.
	 */
	protected void obtainAlunoData(Integer cdCurso, Long cdAluno) throws SQLException{
		
		AlunoData aluno = CSEFactoryHome.getFactory().getAlunoWithDistrConcFreg(cdCurso, cdAluno);
		this.setDadosAluno(aluno);
	}

	/**
	 * Returns null when the institution has no schedule configuration, which criarHorario replaces
	 * with a message page. Otherwise one cell is placed per lesson returned by getAulas.
	 */
	protected TimeTableBuilder<ConfiguracaoHorarioData> populateTimeTable(String cdLectivo, String cdPlano,
 		   String cdRamo, String cdInstituicao, Integer cdCurso, PeriodoHorarioData periodoHorario) throws SQLException{

		CSHTimeTableConfig timeTableConfig = timeTableInit(cdLectivo, cdInstituicao);
		if (timeTableConfig == null)
			return null;

		TimeTableBuilder<ConfiguracaoHorarioData> timeTable = new TimeTableBuilder<ConfiguracaoHorarioData>(timeTableConfig);
		ArrayList<DetalheHorarioRefData> aulasAluno =  getAulas(periodoHorario);

		if (aulasAluno != null){
			if(aulasAluno.size() > 0){
				for(int i=0;i<aulasAluno.size();i++){
					TimeTableCellInterface cell = timeTable.createCell();
					DetalheHorarioRefData aula = aulasAluno.get(i);
					ContruirCelulaDetalhada(cell, aula.getDiaSemana(), aula.getHoraInicio(), 
							aula.getDescricaoAula(), aula.getCdTurma(), aula.getDescSala(),
							aula.getDescPeriodo(), HorarioCacheManager.BGRColorToJavaColor(aula.getCdCor()),
							aula.getDsDiscip(), aula.getDescTipoAula());

					// Number of grid cells the lesson spans, parsed in base 10; for example "3"
					// makes the cell cover three rows.
					cell.setMergeValue(Integer.parseInt(aula.getTotalCelulas(),10));
				    BaseBusinessMostrarHorario.AdicionarAtribuitosPaginaDisciplina(cell,Long.valueOf(this.dadosAluno.getCdAluno()),cdCurso,cdPlano,aula.getCdDiscip(),cdRamo,aula.getCdTurma(),aula.getCdSala(),aula.getCdDocente());
				    timeTable.placeCell(cell);
				}
			}
		}
		
		return timeTable;
	}
	
	/**
	 * Reads the master's record for the student and course inside its own transaction. When the
	 * record has supervisors, the first one's staff record is looked up and the full name taken
	 * from it.
	 */
	private void preencheInformacaoMestrado(){
		
		try {
			
			ISIGESInstance sigesInstance = DIFIoCRegistry.getRegistry().getImplementation(ISIGESInstanceInitializer.class).getSIGESInstance(null);
			
			try {
				
				sigesInstance.getSession().beginTransaction();
				
				Query<Mestrados> queryMestrados = sigesInstance.getCSE_MESTRADOS().getMestradosDataSet().query();
				queryMestrados.addFilter(new Filter("id.codeAluno", FilterType.EQUALS, getSessionMatricula().getCdAluno().toString()));
				queryMestrados.addFilter(new Filter("id.codeCurso", FilterType.EQUALS, getSessionMatricula().getCdCurso().toString()));
				
				Mestrados mestrado = queryMestrados.singleValue();
				
				if(mestrado != null && !mestrado.getOrientadors().isEmpty()){
					
					Orientador orientador = mestrado.getOrientadors().iterator().next();
					
					Query<Funcionarios> funcionarioQuery = sigesInstance.getCSP().getFuncionariosDataSet().query();
					funcionarioQuery = funcionarioQuery.addFilter(new Filter("codeFuncionario", FilterType.EQUALS, orientador.getId().getCodeOrientador().toString()));
					funcionarioQuery.addJoin(StringUtils.toLowerFirstChar(Individuo.class.getSimpleName()), JoinType.NORMAL);
					Funcionarios funcionario = funcionarioQuery.singleValue();
					
					temaMestrado = mestrado.getTitulo();
					professorOrientador = funcionario.getIndividuo().getNameCompleto();
				}
				
				sigesInstance.getSession().getTransaction().commit();
				
			} 
			catch (	Exception e) {
				sigesInstance.getSession().getTransaction().rollback();
				throw new Exception(e);
			}
			
		} 
		catch (Exception e) {
			temaMestrado = null;
			professorOrientador = null;
		}
		
		
	}
	
	/**
	 * Builds a map keyed by the student code from the session's type list and keeps the map's
	 * values as the collection given to the comprovativo.
	 */
	private void prepareTiposAluno(){
				
		HashMap<String, TipoAlunoData> tiposAluno = new HashMap<String, TipoAlunoData>();
		
		List<TipoAlunoData> lstTiposAluno = this.getSessionMatricula().getLstTiposAluno();
		
		for (TipoAlunoData objTipoAluno : lstTiposAluno) {
			
			if(tiposAluno.get(objTipoAluno)==null){
				tiposAluno.put(objTipoAluno.getCdAluno(),objTipoAluno);
			}
		}	
			
		this.tiposAluno = tiposAluno.values();
	}
	
	/**
	 * Turns each enrolment into a class record keyed by the discipline code as text, so a repeated
	 * discipline keeps its last entry. A pendente code of "N" becomes true in the record.
	 */
	private HashMap<String, SessionTurma> processIndividualTurmas(Iterator<SessionInscricao> disciplinaIterator){
		HashMap<String, SessionTurma> turmasTemp = new HashMap<String, SessionTurma>();
		while(disciplinaIterator.hasNext()){
			SessionInscricao inscObj = disciplinaIterator.next();
			   
			SessionTurma sessionTurmaObj = new SessionTurma(inscObj.getCdDisciplina(), inscObj.getDuracao(), 
														inscObj.getCdCursoDiscip(), inscObj.getDsDisciplina(), 
														inscObj.getCdTurmaT(), inscObj.getCdTurmaP(), inscObj.getCdTurmaTP(),
														inscObj.getCdTurmaL(), inscObj.getCdTurmaE(), inscObj.getCdTurmaO(),
														inscObj.getCdTurmaC(), inscObj.getCdTurmaS(), inscObj.getCdPendente().equals("N"),
														inscObj.getAnoCurricular(), inscObj.getAbrevDiscip());
			turmasTemp.put(""+inscObj.getCdDisciplina(), sessionTurmaObj);
		}
		return turmasTemp;
	}
	
	/**
	 * Opens the merged file when it exists and passes the stream to saveDocumentInBD; when the
	 * file is missing, null is passed. The stream is closed only after the save returns.
	 */
	public void saveAndSendPdfToResponse(String fileIdentifier) throws SQLException, IOException{
		
		File f = new File(fileIdentifier);
		FileInputStream fin = null;
		if (f.exists())
			fin = new FileInputStream(f);
		
		saveDocumentInBD(fin);
		
		if(fin != null) fin.close();
	
	}
	
	/**
	 * Fills the row key from the enrolment and the lective year, and chooses the id by enrolment
	 * kind.
	 */
	public void saveDocumentInBD(FileInputStream fin) throws SQLException{
		
		DocumentosImprimirData docImp = new DocumentosImprimirData();
		docImp.setCdLectivo(this.getSessionMatricula().getCdLectivo());
		docImp.setCdMatricula(this.getSessionMatricula().getCdMatricula().toString());
		
		if(this.getSessionMatricula().isReinscricao()) docImp.setId(JOINED_REINSC_ID);
		else docImp.setId(JOINED_DOCUMENT_ID);
		
		docImp.setDocumento(fin);
		
		// Updates when the scan found an existing merged document for this kind of enrolment, and
		// inserts otherwise.
		if(this.isJoinedDocumentExists()) SIAFactoryHome.getFactory().updateFinalDocument(docImp);
		else SIAFactoryHome.getFactory().insertFinalDocument(docImp);
		
	}
	
	public void setBaseNrMembro(String baseNrMembro) {
		this.baseNrMembro = baseNrMembro;
	}
	
	public void setDadosAluno(AlunoData dadosAluno) {
		this.dadosAluno = dadosAluno;
	}

	public void setEngineSianetConfiguration(
			EngineSianetConfiguration engineSianetConfiguration) {
		this.engineSianetConfiguration = engineSianetConfiguration;
	}

	public void setGeraDuplicado(boolean geraDuplicado) {
		this.geraDuplicado = geraDuplicado;
	}
	
	public void setHist(PreHistoricoData hist) {
		this.hist = hist;
	}
	
	public void setIdentifier(String identifier) {
		this.identifier = identifier;
	}

	public void setImprimeBoletimMatricula(String imprimeBoletimMatricula) {
		this.imprimeBoletimMatricula = imprimeBoletimMatricula;
	}
	
	public void setJoinedDocumentExists(boolean joinedDocumentExists) {
		this.joinedDocumentExists = joinedDocumentExists;
	}
	
	public void setLanguage(String language) {
	    this.language = language;
    }
	
	/**
	 * An empty country name is used when the student has no address country. When the code does
	 * not parse or the lookup fails, the trace is printed and the field stays as it was.
	 */
	private void setPaisMorada() {
		if(dadosAluno.getCdPaisMorada() != null) {
			try {
				paisMorada = SIGESFactoryHome.getFactory().getNacionalidadeById(Integer.parseInt(dadosAluno.getCdPaisMorada())).getDsPais();
			} catch (NumberFormatException e) {
				e.printStackTrace();
			} catch (SQLException e) {
				e.printStackTrace();
			}
		}
		else paisMorada = "";
	}

	public void setPaisMorada(String paisMorada) {
		this.paisMorada = paisMorada;
	}
	public void setParametersMap(HashMap<String, String> parametersMap) {
		this.parametersMap = parametersMap;
	}
	
	public void setProfessorOrientador(String professorOrientador) {
		this.professorOrientador = professorOrientador;
	}
	
	public void setSessionConfigurations(SessionConfigurations sessionConfigurations) {
	    this.sessionConfigurations = sessionConfigurations;
    }
	
	public void setSessionMatricula(SessionMatricula sessionMatricula) {
	    this.sessionMatricula = sessionMatricula;
    }
	
	public void setTemaMestrado(String temaMestrado) {
		this.temaMestrado = temaMestrado;
	}

	public void setTiposAluno(Collection<TipoAlunoData> tiposAluno) {
		this.tiposAluno = tiposAluno;
	}

	public void setTotalDiciplinasComprovativoPrimeiraPagina(
			String totalDiciplinasComprovativoPrimeiraPagina) {
		this.totalDiciplinasComprovativoPrimeiraPagina = totalDiciplinasComprovativoPrimeiraPagina;
	}
	
	public void setTotalDisciplinasComprovativoRestantesPaginas(
			String totalDisciplinasComprovativoRestantesPaginas) {
		this.totalDisciplinasComprovativoRestantesPaginas = totalDisciplinasComprovativoRestantesPaginas;
	}

	/**
	 * Constroi a configuracao da tabela de horario da instituicao no ano lectivo,
	 * ou null se a instituicao nao tiver configuracao.
	 */
	private CSHTimeTableConfig timeTableInit(String cdLectivo, String cdInstituicao) throws SQLException {
		CSHFactory CSHfact = CSHFactoryHome.getFactory();

	    ConfiguracaoInstituicaoData confInstituicao = CSHfact.getConfiguracoesInstituicao(Integer.valueOf(cdInstituicao), cdLectivo);
	    
	    // Without an institution configuration no days, hours or settings are read, and the caller
	    // falls back to the message page.
	    if (confInstituicao == null)
	    	return null;
	    
	    // Week days, start hours and general settings are combined with the institution
	    // configuration into the grid layout used by TimeTableBuilder.
	    ArrayList<ConfiguracaoHorarioData> listDiasSemana = CSHfact.getDiasSemana(Integer.valueOf(cdInstituicao), cdLectivo, null);
	    ArrayList<ConfiguracaoHorarioData> listHorasInicio = CSHfact.getHoras(Integer.valueOf(cdInstituicao), cdLectivo);
	    ArrayList<ConfiguracaoHorarioData> listConfiguracoes = CSHfact.getConfiguracoes(Integer.valueOf(cdInstituicao), cdLectivo);
	    
	    CSHTimeTableConfig timeTableConfig = new CSHTimeTableConfig(listConfiguracoes, listHorasInicio,
	                                                                listDiasSemana, confInstituicao);

	    return timeTableConfig;
	}
}
