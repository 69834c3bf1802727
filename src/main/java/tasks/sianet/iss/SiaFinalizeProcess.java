/*
 * Finalizes one student's enrolment as a background process. execute either validates the
 * enrolment through the SIA factory or, without validation, opens accounts, and records the
 * resulting error list for that enrolment. After a clean validation, sendDataToCGDWS runs if
 * sending is authorised for the session, the CGD integration is active and the stored enrolment
 * state is 'D'. It loads the student's history record, maps student, course and identity data into
 * a CGD request and a find-form request, attaches a PDF address proof built by
 * geraComprovativoMorada, and posts them. If CGD reports failure, the same PDF is stored as a
 * final document for the enrolment.
 */
package tasks.sianet.iss;

import com.microsoft.schemas._2003._10.serialization.arrays.ArrayOfstring;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.sql.SQLException;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.Map;

import javax.xml.bind.JAXBElement;
import javax.xml.datatype.DatatypeConfigurationException;
import javax.xml.datatype.DatatypeFactory;
import javax.xml.datatype.XMLGregorianCalendar;

import model.cse.dao.AlunoData;
import model.cse.dao.CSEFactoryHome;
import model.cse.dao.CursoData;
import model.sia.dao.DocumentosImprimirData;
import model.sia.dao.FichaCGDData;
import model.sia.dao.SIAFactoryHome;

import org.apache.commons.lang.StringUtils;
import org.hibernate.HibernateException;
import org.hibernate.Session;

import pt.bratevex.cgd.CGDISConfigurations;
import pt.bratevex.cgd.iesservice.CGDIESRequest;
import pt.bratevex.cgd.iesservice.CGDIESResult;
import pt.bratevex.cgd.iesservice.CGDIESWebService;
import pt.bratevex.dif.dem.annotations.siges.ISIGESInstanceInitializer;
import pt.bratevex.dif.exception.InternalFrameworkException;
import pt.bratevex.dif.exception.security.IdentityManagerException;
import pt.bratevex.dif.ioc.DIFIoCRegistry;
import pt.bratevex.dif.model.dataset.DataSetException;
import pt.bratevex.dif.model.dataset.Filter;
import pt.bratevex.dif.model.dataset.FilterType;
import pt.bratevex.dif.model.dataset.JoinType;
import pt.bratevex.dif.model.dataset.Query;
import pt.bratevex.dif.model.sql.GenericBeanAttributes;
import pt.bratevex.dif.presentation.documents.DocumentResponseReportImpl;
import pt.bratevex.dif.presentation.documents.IDocumentResponse;
import pt.bratevex.dif.utils.logging.DIFLogger;
import pt.bratevex.iss.IProcess;
import pt.bratevex.iss.ProcessResults;
import pt.bratevex.siges.SIGESException;
import pt.bratevex.siges.entities.config.sianet.SIAConfiguration;
import pt.bratevex.siges.model.ISIGESInstance;
import pt.bratevex.siges.model.data.cse.Histalun;
import pt.bratevex.siges.model.data.sia_optico.MatriculasSiaOpt;
import pt.bratevex.siges.model.data.siges.TableNaciona;
import pt.bratevex.siges.model.storedprocs.SIGESStoredProcedures;
import pt.bratevex.siges.users.preferences.NetpaUserPreferencesException;
import pt.bratevex.utils.common.DateUtils;
import pt.bratevex.utils.reporting.ReportExportFormat;

import services.caixaiu.cgd.wingman.iesservice.FindFormRequest;
import services.caixaiu.cgd.wingman.iesservice.ObjectFactory;
import services.caixaiu.cgd.wingman.iesservice.PostedFile;

import tasks.sianet.FinalizarInscricao;
import tasks.sianet.data.SessionConfigurations;
import tasks.sianet.data.SessionMatricula;

import util.dateutils.DateConverter;

/**
 * Implements IProcess, so the work runs through execute(). Each instance handles one enrolment and
 * keeps no state besides the two session objects.
 */
public class SiaFinalizeProcess implements IProcess {

	/**
	 * Identifies the enrolment being finalized. The academic-year, enrolment, course and student
	 * codes, the year/semester and the CGD send authorisation flag are all read from here.
	 */
	private SessionMatricula sessionMatricula;
	/**
	 * Holds the flags and period data that choose the finalisation path: validate or not, reject
	 * or not, and compute fees without validation. These values are passed straight through to the
	 * SIA factory calls.
	 */
	private SessionConfigurations siaConfigurations;

	/**
	 * Stores both arguments through the private setters. Those setters are the only writers, so
	 * the process works on the same pair for its whole life.
	 */
	public SiaFinalizeProcess(SessionConfigurations siaConfigurations, SessionMatricula sessionMatricula) {
		this.setSiaConfigurations(siaConfigurations);
		this.setSessionMatricula(sessionMatricula);
	}

	/**
	 * Never throws. Any exception raised during finalisation or the CGD send is printed, and the
	 * ProcessResults is returned as built so far, so a failure before setResult leaves no result
	 * recorded for this enrolment.
	 */
	@Override
	public ProcessResults execute() {

		ProcessResults pr = new ProcessResults();
		ArrayList<String> resultErrors = new ArrayList<>();

		try {

			// With TornarDefinitivas set, validation runs first and its error list is the one
			// reported. Otherwise only the no-validation path runs, and its list is reported
			// instead.
			if (this.getSiaConfigurations().isTornarDefinitivas()) {

				resultErrors = this.finalizaComValidacao();

				// Fallback when validation returned errors: if enrolments are not to be rejected
				// and fees are computed without validation, accounts are still opened. The
				// fallback's returned list is discarded, so two validation errors plus a
				// successful fallback still report exactly those two errors.
				if ((resultErrors.size() > 0) && !this.getSiaConfigurations().isRejeitarInscricoes()
						&& this.getSiaConfigurations().isCalculaPropinasSemValidacao()) {
					this.finalizaSemValidacao();
				}

				// The CGD send needs a clean validation, the session's authorisation flag and an
				// active CGD configuration. The conditions are evaluated left to right, so the
				// database state check below runs only when all three hold.
				if (resultErrors.isEmpty() && this.getSessionMatricula().getAutorizaEnvioWSCGD()
						&& CGDISConfigurations.getInstance().getActive()) {

					// Verificar se a matrícula está em estado definitiva
					Boolean isDefinitiva = false;

					try {
						// Obtains a SIGES instance from the IoC registry to read the enrolment's
						// stored state, filtered by academic year and by the enrolment number
						// turned into a string.
						ISIGESInstance sigesInstance = DIFIoCRegistry.getRegistry()
								.getImplementation(ISIGESInstanceInitializer.class).getSIGESInstance(null);

						Query<MatriculasSiaOpt> query = sigesInstance.getSIAOptico().getMatriculasSiaOptDataSet()
								.query();
						query = query.addFilter(new Filter(MatriculasSiaOpt.FK().id().CODELECTIVO(), FilterType.EQUALS,
								this.getSessionMatricula().getCdLectivo()));
						query = query
								.addFilter(new Filter(MatriculasSiaOpt.FK().id().NUMBERMATRICULA(), FilterType.EQUALS,
										this.getSessionMatricula().getCdMatricula() + ""));

						MatriculasSiaOpt matricula = query.singleValue();
						// The state code is read as a character and compared with 'D'. Any other
						// state, or a failed lookup, leaves isDefinitiva false and nothing is sent
						// to CGD.
						isDefinitiva = matricula.getCodeEstado() == 'D';
					} catch (Exception e) {
						// Nao foi possivel obter o estado da inscricao,
						// definitiva fica a false, para nao ir
						// efectuar o envio ao WS CGD.
					}

					// A failure inside sendDataToCGDWS propagates to the outer catch, so the
					// result for this enrolment is then never set.
					if (isDefinitiva) {
						this.sendDataToCGDWS();
					}
				}
			} else {
				// Without definitive enrolment there is no validation and no CGD send. The list
				// stays empty unless fees are computed without validation.
				resultErrors = this.finalizaSemValidacao();
			}

			// The error list is stored under a key built from the enrolment number and the
			// academic-year code. The list is empty when no step reported errors.
			pr.setResult(this.getSessionMatricula().getCdMatricula() + this.getSessionMatricula().getCdLectivo(),
					resultErrors);

		} catch (Exception e) {
			e.printStackTrace();
		}

		return pr;

	}

	/**
	 * Delegates full validation to the SIA factory. It passes the configured history-copy flag,
	 * year, period and generation flags together with the session's course and student; the nulls
	 * and the two trailing false values are fixed for this process. The factory's error list is
	 * returned unchanged.
	 */
	private ArrayList<String> finalizaComValidacao() throws SQLException {
		return SIAFactoryHome.getFactory().validaMatricula(this.getSiaConfigurations().isCopiarHistorico(),
				this.getSiaConfigurations().getAnoLectivo(), this.getSiaConfigurations().getPeriodo(),
				this.getSessionMatricula().getCdCurso(), this.getSessionMatricula().getCdAluno(), null, null, null,
				this.getSiaConfigurations().isGerarCC(), this.getSiaConfigurations().isGerarPropinas(),
				this.getSiaConfigurations().isAtribuirRefMB(), null, this.getSiaConfigurations().isGerarFactura(),
				this.getSiaConfigurations().isGerarFacturaPrest(), false, false);
	}

	/**
	 * Does nothing and returns an empty list unless fees are computed without validation. The
	 * pre-history check runs before accounts are opened, and validaPreHistorico contributes
	 * nothing to the returned list, which is the one from abrirContas.
	 */
	private ArrayList<String> finalizaSemValidacao() throws SQLException {

		ArrayList<String> result = new ArrayList<String>();

		if (this.getSiaConfigurations().isCalculaPropinasSemValidacao()) {
			SIAFactoryHome.getFactory().validaPreHistorico(this.getSiaConfigurations().getAnoLectivo(),
					this.getSessionMatricula().getCdCurso(), this.getSessionMatricula().getCdAluno(),
					this.getSiaConfigurations().isCopiarHistorico());
			result = SIAFactoryHome.getFactory().abrirContas(this.getSiaConfigurations().getAnoLectivo(),
					this.getSessionMatricula().getCdCurso(), this.getSessionMatricula().getCdAluno());
		}

		return result;
	}

	/**
	 * Builds the address-proof PDF for one history record. Report parameters come from the
	 * student's person, course and institution data, the template path comes from the SIA
	 * configuration, and the report is filled over the SIGES session's JDBC connection. Any
	 * exception is logged and null is returned instead of being thrown, despite the declared
	 * exceptions.
	 */
	protected IDocumentResponse geraComprovativoMorada(ISIGESInstance siges, Histalun historico)
			throws HibernateException, IdentityManagerException, NetpaUserPreferencesException,
			InternalFrameworkException, DataSetException, SIGESException {

		try {

			// The report object is created under the name ListagemPauta with PDF output; the
			// layout used is the template path set further down.
			DocumentResponseReportImpl documentResponse = new DocumentResponseReportImpl("ListagemPauta",
					ReportExportFormat.PDF);
			Map<String, Object> props = new HashMap<>();
			props.put("nomeInstituicao",
					historico.getAlunos().getCursos().getTableInstituic().getDescInstituic());
			// Gives the year description followed by the period description in brackets, so year Y
			// and period P become "Y [P]".
			props.put("descLectivo", SIGESStoredProcedures.getAnoLectivoDescription(
					this.getSiaConfigurations().getAnoLectivo()) + " [" + SIGESStoredProcedures.getDescricaoPeriodo(
							this.getSiaConfigurations().getPeriodo()) + "]");
			// Codes are concatenated with an empty string so that every parameter value is a
			// String.
			props.put("cdCurso", historico.getId().getCodeCurso() + "");
			props.put("nomeCurso", historico.getAlunos().getCursos().getNameCurso());
			props.put("anoCurricular",
					SIGESStoredProcedures
							.getAnoCurricularDescription(historico.getCodeASCur() + ""));
			props.put("cdAluno", historico.getAlunos().getId().getCodeAluno() + "");
			props.put("nomeAluno", historico.getAlunos().getIndividuo().getNameCompleto());
			props.put("docIdentificacao", historico.getAlunos().getIndividuo().getIdentificacao());
			props.put("tipoIdentificacao",
					historico.getAlunos().getIndividuo().getTableTiposId().getDescTipoId());
			// Optional person values become an empty string rather than null, so the report always
			// receives a string for these keys.
			props.put("dataValidade",
					historico.getAlunos().getIndividuo().getDateValdId() != null
							? DateUtils
									.simpleDateToString(historico.getAlunos().getIndividuo().getDateValdId())
							: "");
			props.put("dataNascimento",
					historico.getAlunos().getIndividuo().getDateNascimento() != null
							? DateUtils
									.simpleDateToString(historico.getAlunos().getIndividuo().getDateNascimento())
							: "");
			props.put("morada",
					historico.getAlunos().getIndividuo().getDescMorada() != null
							? historico.getAlunos().getIndividuo().getDescMorada()
							: "");
			props.put("nif",
					historico.getAlunos().getIndividuo().getNumberContribuinte() != null
							? historico.getAlunos().getIndividuo().getNumberContribuinte()
							: "");
			// Looks up the fiscal country by code to get its description. The person's
			// fiscal-country reference is dereferenced directly, so when it is missing the
			// resulting exception ends in a null return.
			TableNaciona tbNac = siges.getSIGES().getTableNacionaDataSet()
					.get(historico.getAlunos().getIndividuo().getTableNacionaByCdPaisFiscal()
							.getCodeNaciona() + "");
			// The postal code is written as code and sub-code joined by a hyphen, so 4700 and 123
			// give "4700-123". Without a postal record, both codPostal and localidade are empty.
			if (historico.getAlunos().getIndividuo().getTablePostaisByIndividuoCodPostalFk() != null) {
				props.put("codPostal",
						historico.getAlunos().getIndividuo().getTablePostaisByIndividuoCodPostalFk().getId()
								.getCodePostal()
								+ "-" + historico.getAlunos().getIndividuo().getTablePostaisByIndividuoCodPostalFk()
										.getId().getCodeSubcod());
				props.put("localidade", historico.getAlunos().getIndividuo()
						.getTablePostaisByIndividuoCodPostalFk().getDescPostal());
			} else {
				props.put("codPostal", "");
				props.put("localidade", "");
			}
			props.put("paisFiscal", tbNac.getDescPais());
			props.put("telemovel",
					historico.getAlunos().getIndividuo().getNumberTelemovel() != null
							? historico.getAlunos().getIndividuo().getNumberTelemovel()
							: "");
			props.put("telefone",
					historico.getAlunos().getIndividuo().getNumberTelefone() != null
							? historico.getAlunos().getIndividuo().getNumberTelefone()
							: "");
			props.put("email", historico.getAlunos().getIndividuo().getEmail() != null
					? historico.getAlunos().getIndividuo().getEmail() : "");
			// The proof is dated with the current date at generation, not with a stored date.
			props.put("data", DateUtils.simpleDateToString(Calendar.getInstance().getTime()));
			props.put("pai", historico.getAlunos().getIndividuo().getNamePai() != null
					? historico.getAlunos().getIndividuo().getNamePai() : "");
			props.put("mae", historico.getAlunos().getIndividuo().getNameMae() != null
					? historico.getAlunos().getIndividuo().getNameMae() : "");
			if (historico.getAlunos().getIndividuo().getTableNaturalByCdNatural() != null) {
				props.put("naturalidade",
						historico.getAlunos().getIndividuo().getTableNaturalByCdNatural().getDescNatural());
			} else {
				props.put("naturalidade", "");
			}
			// Sends the code of the address parish, converted with toString, or an empty string
			// when the person has none.
			if (historico.getAlunos().getIndividuo().getTableNaturalByCdFregMorada() != null) {
				props.put("codeFreguesia", historico.getAlunos().getIndividuo().getTableNaturalByCdFregMorada()
						.getCodeNatural().toString());
			} else {
				props.put("codeFreguesia", "");
			}

			documentResponse.getReport().setTemplatePath(SIAConfiguration.getInstance().getComprovativoMorada());
			documentResponse.getReport().setParameters(props);

			// Compile and fill run between beginTransaction and commit on the SIGES session, and
			// the fill queries through that same session's JDBC connection.
			siges.getSession().beginTransaction();
			// create
			documentResponse.getReport().compileReport();
			// fill
			documentResponse.getReport().fillReportFromConnection(siges.getSession().connection());
			siges.getSession().getTransaction().commit();

			return documentResponse;

		} catch (Exception e) {
			// Failures are logged only at info level, and the caller receives null.
			DIFLogger.getLogger().info(e);
			return null;
		}
	}

	private SessionMatricula getSessionMatricula() {
		return this.sessionMatricula;
	}

	private SessionConfigurations getSiaConfigurations() {
		return this.siaConfigurations;
	}

	/**
	 * Sends the finalized student's data to the CGD IES web service. The history record is read
	 * first, and if it cannot be loaded the method returns without sending anything. cgdRequest
	 * carries client, person, worker and student data, while findFormRequest carries only IES,
	 * member category, member number, fiscal number and ID card number. Most optional fields are
	 * set only when their source value is non-empty.
	 */
	private void sendDataToCGDWS() throws SQLException, ParseException, DatatypeConfigurationException,
			DataSetException, SIGESException, HibernateException, IdentityManagerException,
			NetpaUserPreferencesException, InternalFrameworkException, IOException {

		ISIGESInstance sigesInstance = null;
		Session session = null;
		Histalun histalun = null;
		// Records whether a transaction was already open, so this method commits or rolls back
		// only a transaction it started itself.
		Boolean wasActive = false;
		try {
			sigesInstance = DIFIoCRegistry.getRegistry()
					.getImplementation(ISIGESInstanceInitializer.class).getSIGESInstance(null);

			session = sigesInstance.getSession();
			wasActive = session.getTransaction().isActive();
			if (!wasActive) {
				session.beginTransaction();
			}

			// Loads the single history record for the session's course, student and academic year.
			// Fiscal country, postal code, birthplace and ID type are outer joins, so their
			// absence does not drop the record; course, institution and person are inner joins and
			// must exist.
			histalun = sigesInstance.getCSE().getHistalunDataSet().query()
					.addJoin(Histalun.FK().alunos().cursos(), JoinType.NORMAL)
					.addJoin(Histalun.FK().alunos().cursos().tableInstituic(), JoinType.NORMAL)
					.addJoin(Histalun.FK().alunos(), JoinType.NORMAL)
					.addJoin(Histalun.FK().alunos().individuo(), JoinType.NORMAL)
					.addJoin(Histalun.FK().alunos().individuo().tableNacionaByCdPaisFiscal(),
							JoinType.LEFT_OUTER_JOIN)
					.addJoin(Histalun.FK().alunos().individuo().tablePostaisByIndividuoCodPostalFk(),
							JoinType.LEFT_OUTER_JOIN)
					.addJoin(Histalun.FK().alunos().individuo().tableNaturalByCdNatural(),
							JoinType.LEFT_OUTER_JOIN)
					.addJoin(Histalun.FK().alunos().individuo().tableTiposId(), JoinType.LEFT_OUTER_JOIN)
					.addFilter(
							new Filter(Histalun.FK().id().CODECURSO(), FilterType.EQUALS,
									sessionMatricula.getCdCurso().toString()))
					.addFilter(new Filter(Histalun.FK().id().CODEALUNO(), FilterType.EQUALS,
							sessionMatricula.getCdAluno().toString()))
					.addFilter(new Filter(Histalun.FK().id().CODELECTIVO(), FilterType.EQUALS,
							sessionMatricula.getCdLectivo()))
					.singleValue();
			if (!wasActive) {
				session.getTransaction().commit();
			}
		} catch (Exception e) {
			// Any lookup error is swallowed after the rollback, which leaves histalun null so the
			// send is skipped.
			if ((session != null) && !wasActive) {
				session.getTransaction().rollback();
			}
		}
		if (histalun != null) {
			CGDIESRequest cgdRequest = new CGDIESRequest();
			FindFormRequest findFormRequest = new FindFormRequest();// Create
																	// object
			ObjectFactory objectFactory = new ObjectFactory();
			// Student and course data from the CSE factory feed FichaCGDData, which is the source
			// of most request values below.
			AlunoData aluno = CSEFactoryHome.getFactory().getAlunoWithDistrConcFreg(
					this.getSessionMatricula().getCdCurso(), this.getSessionMatricula().getCdAluno());
			CursoData cursoData = CSEFactoryHome.getFactory()
					.getCurso(this.getSessionMatricula().getCdCurso());
			FichaCGDData ficha = new FichaCGDData(aluno, cursoData, null, null, "NR_BI",
					cursoData.getCdGrauForm(), this.sessionMatricula.getAnoSemestre() + "");

			// Obter o IES code do curso
			String mappedInstituicao = CGDIESWebService.getMappedInstitutions()
					.get(cursoData.getCdInstituic());
			String IES = "";
			String schoolCode = "";

			GenericBeanAttributes generic = null;

			// The course's institution is mapped to a CGD school id, and the configured school
			// code is used when there is no mapping. The chosen school's partnerCode becomes the
			// IES for both requests, and its id becomes the student's school code.
			if (StringUtils.isNotEmpty(mappedInstituicao)) {

				generic = CGDIESWebService.getSchools().query().addFilter(new Filter("id", FilterType.EQUALS, mappedInstituicao))
						.singleValue();

			} else {

				generic = CGDIESWebService.getSchools().query()
						.addFilter(new Filter("id", FilterType.EQUALS, CGDISConfigurations.getInstance().getSchoolCode()))
						.singleValue();
			}

			IES = generic.getAttributeAsString("partnerCode");
			schoolCode = generic.getAttributeAsString("id");

			cgdRequest.getClient().setIES(IES);
			findFormRequest.setIES(IES);

			// Tipo de Utilizador.
			cgdRequest.getClient().setMemberCategoryCode(CGDISConfigurations.getInstance().getMemberCategoryCode());
			JAXBElement<String> jaxMemberCategory = objectFactory.createFindFormRequestMemberCategoryCode(
					CGDISConfigurations.getInstance().getMemberCategoryCode());
			findFormRequest.setMemberCategoryCode(jaxMemberCategory);

			// The client group is always sent as "1".
			JAXBElement<String> jaxbElementClientGroup = objectFactory.createClientGroup("1");
			cgdRequest.getClient().setGroup(jaxbElementClientGroup);

			// Membro do Socio
			cgdRequest.getClient().setMemberNumber(ficha.getNrMembro());
			JAXBElement<String> jaxbFinderFormMemberNumber = objectFactory
					.createFindFormRequestMemberNumber(ficha.getNrMembro());
			findFormRequest.setMemberNumber(jaxbFinderFormMemberNumber);

			cgdRequest.getPerson().setName(ficha.getNomeIntAluno());

			if (StringUtils.isNotEmpty(ficha.getEmail())) {
				JAXBElement<String> jaxbElementEmail = objectFactory.createPersonEmail(ficha.getEmail());
				cgdRequest.getPerson().setEmail(jaxbElementEmail);
			}

			// Gender defaults to "X". Only the exact values "M" and "F" replace it, so any other
			// or empty code is sent as "X".
			JAXBElement<String> jaxbElementGender = objectFactory.createPersonGenderCode("X");

			if (StringUtils.isNotEmpty(ficha.getSexo()) && (ficha.getSexo() != null)
					&& !ficha.getSexo().equals("")) {
				if (ficha.getSexo().equals("M")) {
					jaxbElementGender = objectFactory.createPersonGenderCode("M");
				} else if (ficha.getSexo().equals("F")) {
					jaxbElementGender = objectFactory.createPersonGenderCode("F");
				}
			}
			cgdRequest.getPerson().setGenderCode(jaxbElementGender);

			// The birth date string is parsed with pattern yyyy/MM/dd, so "2001/03/15" becomes 15
			// March 2001. It is then converted to an XML calendar in the default time zone.
			if (StringUtils.isNotEmpty(ficha.getDtNascimento())) {
				GregorianCalendar c = new GregorianCalendar();
				c.setTime(DateConverter.stringToDate(ficha.getDtNascimento(), "yyyy/MM/dd"));
				XMLGregorianCalendar dtNasc = DatatypeFactory.newInstance().newXMLGregorianCalendar(c);
				cgdRequest.getPerson().setBirthDate(dtNasc);
			}

			// The fiscal number goes into both requests without an emptiness check, unlike the
			// optional person fields.
			JAXBElement<String> jaxbElementNrFiscal = objectFactory
					.createPersonFiscalNumber(ficha.getNrContrib());
			cgdRequest.getPerson().setFiscalNumber(jaxbElementNrFiscal);

			JAXBElement<String> jaxbFindFormElementNrFiscal = objectFactory
					.createFindFormRequestFiscalNumber(ficha.getNrContrib());
			findFormRequest.setFiscalNumber(jaxbFindFormElementNrFiscal);

			// Marital status is translated through the service's mapping. An unmapped code leaves
			// the field unset rather than sending the raw value.
			String mappedEstadoCivil = CGDIESWebService.getMappedMaritalStatuses()
					.get(ficha.getCodeEstadoCivilNumber());

			if (StringUtils.isNotEmpty(mappedEstadoCivil)) {
				JAXBElement<String> jaxbElementMaritalStatus = objectFactory
						.createPersonMaritalStatusCode(mappedEstadoCivil);
				cgdRequest.getPerson().setMaritalStatusCode(jaxbElementMaritalStatus);
			}

			if (StringUtils.isNotEmpty(ficha.getNmMae())) {
				JAXBElement<String> jaxbElementMother = objectFactory
						.createPersonMother(ficha.getNmMae());
				cgdRequest.getPerson().setMother(jaxbElementMother);
			}

			if (StringUtils.isNotEmpty(ficha.getNmPai())) {
				JAXBElement<String> jaxbElementFather = objectFactory
						.createPersonFather(ficha.getNmPai());
				cgdRequest.getPerson().setFather(jaxbElementFather);
			}

			if (StringUtils.isNotEmpty(ficha.getPaisISOCode())) {
				JAXBElement<String> jaxElement = objectFactory
						.createPersonPlaceOfBirthCountryCode(ficha.getPaisISOCode());
				cgdRequest.getPerson().setPlaceOfBirthCountryCode(jaxElement);
			}

			if (StringUtils.isNotEmpty(ficha.getNaturalidadeDistrito())) {
				JAXBElement<String> jaxElement = objectFactory
						.createPersonPlaceOfBirthDistrict(ficha.getNaturalidadeDistrito());
				cgdRequest.getPerson().setPlaceOfBirthDistrict(jaxElement);
			}

			if (StringUtils.isNotEmpty(ficha.getNatConcelho())) {
				JAXBElement<String> jaxElement = objectFactory
						.createPersonPlaceOfBirthCounty(ficha.getNatConcelho());
				cgdRequest.getPerson().setPlaceOfBirthCounty(jaxElement);
			}

			if (StringUtils.isNotEmpty(ficha.getNatFreguesia())) {
				JAXBElement<String> jaxElement = objectFactory
						.createPersonPlaceOfBirthParish(ficha.getNatFreguesia());
				cgdRequest.getPerson().setPlaceOfBirthParish(jaxElement);
			}

			// The nationality is sent as a one-element list.
			if (StringUtils.isNotEmpty(ficha.getNacionalidadeISOCode())) {
				ArrayOfstring arrayOfString = new ArrayOfstring();
				arrayOfString.getString().add(ficha.getNacionalidadeISOCode());
				cgdRequest.getPerson().setNationalities(arrayOfString);
			}

			if (StringUtils.isNotEmpty(ficha.getMorada())) {
				JAXBElement<String> jaxElement = objectFactory.createPersonAddress(ficha.getMorada());
				cgdRequest.getPerson().setAddress(jaxElement);
			}

			if (StringUtils.isNotEmpty(ficha.getLocalidade())) {
				JAXBElement<String> jaxElement = objectFactory.createPersonPlace(ficha.getLocalidade());
				cgdRequest.getPerson().setPlace(jaxElement);
			}

			// The postal code is sent only when both parts are present, joined with a hyphen as in
			// the address proof.
			if (StringUtils.isNotEmpty(ficha.getCpPosta())
					&& StringUtils.isNotEmpty(ficha.getSubCpPostal())) {
				JAXBElement<String> jaxElement = objectFactory
						.createPersonPostalCode(ficha.getCpPosta() + "-" + ficha.getSubCpPostal());
				cgdRequest.getPerson().setPostalCode(jaxElement);
			}

			if (StringUtils.isNotEmpty(ficha.getDistrito())) {
				JAXBElement<String> jaxElement = objectFactory.createPersonDistrict(ficha.getDistrito());
				cgdRequest.getPerson().setDistrict(jaxElement);
			}

			if (StringUtils.isNotEmpty(ficha.getConcelho())) {
				JAXBElement<String> jaxElement = objectFactory.createPersonCounty(ficha.getConcelho());
				cgdRequest.getPerson().setCounty(jaxElement);
			}

			if (StringUtils.isNotEmpty(ficha.getFreguesia())) {
				JAXBElement<String> jaxElement = objectFactory.createPersonParish(ficha.getFreguesia());
				cgdRequest.getPerson().setParish(jaxElement);
			}

			// Pais de Residencia
			JAXBElement<String> jaxElementCountryResidence = objectFactory
					.createPersonCountryOfResidenceCode("PT");
			// The country of residence is always "PT", whatever the address data says.
			cgdRequest.getPerson().setCountryOfResidenceCode(jaxElementCountryResidence);

			// Contactos da pessoa
			if (StringUtils.isNotEmpty(ficha.getTelefone())) {
				JAXBElement<String> jaxElement = objectFactory.createPersonPhone(ficha.getTelefone());
				cgdRequest.getPerson().setPhone(jaxElement);
			}

			if (StringUtils.isNotEmpty(ficha.getTelemovel())) {
				JAXBElement<String> jaxElement = objectFactory
						.createPersonMobilePhone(ficha.getTelemovel());
				cgdRequest.getPerson().setMobilePhone(jaxElement);
			}

			if (StringUtils.isNotEmpty(ficha.getTelemovelIndicativoPais())) {
				JAXBElement<String> jaxElement = objectFactory
						.createPersonMobilePhoneDialogCode(ficha.getTelemovelIndicativoPais());
				cgdRequest.getPerson().setMobilePhoneDialogCode(jaxElement);
			}

			if (StringUtils.isNotEmpty(ficha.getTelefoneIndicativoPais())) {
				JAXBElement<String> jaxElement = objectFactory
						.createPersonPhoneDialogCode(ficha.getTelefoneIndicativoPais());
				cgdRequest.getPerson().setPhoneDialogCode(jaxElement);
			}

			// The ID card number is set without an emptiness check on the card element the request
			// already holds, and it is repeated in the find-form request.
			cgdRequest.getPerson().getIdentificationCard().getValue()
					.setNumber(ficha.getNrBI());
			JAXBElement<String> jaxElementFinderFormIdentificationCard = objectFactory
					.createFindFormRequestIdCardNumber(ficha.getNrBI());
			findFormRequest.setIdCardNumber(jaxElementFinderFormIdentificationCard);

			// The card expiry date is parsed with the same yyyy/MM/dd pattern as the birth date.
			if (StringUtils.isNotEmpty(ficha.getDtValBI())) {
				GregorianCalendar date = new GregorianCalendar();
				date.setTime(DateConverter.stringToDate(ficha.getDtValBI(), "yyyy/MM/dd"));
				XMLGregorianCalendar dtNrBI = DatatypeFactory.newInstance().newXMLGregorianCalendar(date);

				JAXBElement<XMLGregorianCalendar> jaxElement = objectFactory
						.createIdentificationCardExpirationDate(dtNrBI);
				cgdRequest.getPerson().getIdentificationCard().getValue()
						.setExpirationDate(jaxElement);
			}

			String mappedIdentification = CGDIESWebService.getMappedIdentificationTypes()
					.get(ficha.getCdTipoId());

			if (StringUtils.isNotEmpty(mappedIdentification)) {
				JAXBElement<String> jaxbElement = objectFactory
						.createIdentificationCardTypeCode(mappedIdentification);
				cgdRequest.getPerson().getIdentificationCard().getValue()
						.setTypeCode(jaxbElement);
			}

			// The issuer uses isNotBlank, so a whitespace-only value is skipped; the other fields
			// only skip empty strings.
			if (StringUtils.isNotBlank(ficha.getEntEmi())) {
				JAXBElement<String> jaxElement = objectFactory
						.createIdentificationCardIssuer(ficha.getEntEmi());
				cgdRequest.getPerson().getIdentificationCard().getValue()
						.setIssuer(jaxElement);
			}

			// Worker data
			if (StringUtils.isNotEmpty(ficha.getCdEstudadanteTrabalhador())) {
				// The worker flag is true only for code "S"; any other value or a missing code
				// sends false.
				cgdRequest.getWorker().setIsWorker("S".equals(ficha.getCdEstudadanteTrabalhador()));
			} else {
				cgdRequest.getWorker().setIsWorker(false);
			}
			// The worker type is "2" for code "P" and "1" for any other non-empty code. With no
			// code, the type is not set at all.
			if (StringUtils.isNotEmpty(ficha.getCdTrabalhoConta())) {
				String trabalhoPorConta = "1";
				if ("P".equals(ficha.getCdTrabalhoConta())) {
					trabalhoPorConta = "2";
				}
				JAXBElement<String> jaxElement = objectFactory.createWorkerWorkerTypeCode(trabalhoPorConta);
				cgdRequest.getWorker().setWorkerTypeCode(jaxElement);
			}

			if (StringUtils.isNotEmpty(ficha.getPaisFiscalISOCode())) {
				JAXBElement<String> jaxElement = objectFactory
						.createWorkerFiscalCountryCode(ficha.getPaisFiscalISOCode());
				cgdRequest.getWorker().setFiscalCountryCode(jaxElement);
			}

			// student code
			cgdRequest.getStudent().setSchoolCode(schoolCode);

			// The student number and academic year come from the session rather than from
			// FichaCGDData.
			cgdRequest.getStudent().setCourse(ficha.getCurso());
			cgdRequest.getStudent().setStudentNumber(sessionMatricula.getCdAluno().toString());
			cgdRequest.getStudent().setAcademicYear(sessionMatricula.getAnoSemestre());
			// The degree is mapped like marital status, so an unmapped code leaves the field
			// unset.
			String mappedAcademicDegree = CGDIESWebService.getMappedAccademicDegrees()
					.get(ficha.getCodeGrauEnsino());

			if (StringUtils.isNotEmpty(mappedAcademicDegree)) {
				JAXBElement<String> jaxbElement = objectFactory
						.createStudentAcademicDegreeCode(mappedAcademicDegree);
				cgdRequest.getStudent().setAcademicDegreeCode(jaxbElement);
			}

			// The address-proof PDF is generated and written into memory. Its bytes are posted to
			// CGD and, on failure, stored locally.
			IDocumentResponse documentResponse = geraComprovativoMorada(sigesInstance, histalun);
			ByteArrayOutputStream bout = new ByteArrayOutputStream();
			documentResponse.writeData(bout);

			PostedFile postedFile = new PostedFile();

			// The posted file always carries this fixed name.
			postedFile.setFileName("comprovativoMorada.pdf");
			postedFile.setFileContent(bout.toByteArray());

			// The history record is attached to the request as well as being the source of the
			// PDF.
			cgdRequest.setHistalu(histalun);
			CGDIESResult result = CGDIESWebService.sendDataToCGD(cgdRequest, findFormRequest,
					postedFile);

			// When CGD does not report success, the PDF bytes are stored as a final document for
			// this academic year and enrolment, under the CGD address-proof document id.
			if (!result.isSuccess()) {
				DocumentosImprimirData docImp = new DocumentosImprimirData();
				docImp.setCdLectivo(this.sessionMatricula.getCdLectivo());
				docImp.setCdMatricula(this.sessionMatricula.getCdMatricula().toString());
				docImp.setId(FinalizarInscricao.COMPROVATIVO_MORADA_CGD_DOCUMENT_ID);
				docImp.setDocumento(new ByteArrayInputStream(postedFile.getFileContent()));
				SIAFactoryHome.getFactory().insertFinalDocument(docImp);
			}

		}

	}

	/**
	 * The setters are private and called only from the constructor, so the pair never changes
	 * after construction.
	 */
	private void setSessionMatricula(SessionMatricula sessionMatricula) {
		this.sessionMatricula = sessionMatricula;
	}

	private void setSiaConfigurations(SessionConfigurations siaConfigurations) {
		this.siaConfigurations = siaConfigurations;
	}

}
