package tasks.sianet;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Hashtable;

import org.apache.commons.lang.StringEscapeUtils;

import controller.exceptions.DIFException;
import controller.exceptions.TaskException;

import model.exceptions.DIFModelException;

import modules.requirements.interfaces.RequirementModule;

import pt.bratevex.iss.ProcessResults;
import pt.bratevex.iss.ProcessRunner;
import pt.bratevex.utils.ldap.exception.LDAPOperationException;

import tasks.DIFBusinessLogic;
import tasks.DIFSession;
import tasks.SigesNetSessionKeys;
import tasks.sianet.data.SessionConfigurations;
import tasks.sianet.data.SessionMatricula;
import tasks.sianet.iss.SiaFinalizeProcess;
import tasks.sianet.locker.SIALockerData;
import tasks.sianet.locker.SIALockerPool;
import tasks.sianet.requirement.engine.Engine;
import tasks.taskexceptions.sianet.SIANetException;

/**
 * Finalizing an enrolment: reached from the enrolment page (MostraInformacaoMatricula), whose
 * student, course and configuration it takes from the session. It checks the requirements of the
 * enrolment and, when none stops it, runs SiaFinalizeProcess in the background and then, when it
 * ends without errors, the enrolment proof (ComprovativoMatriculaProcessor); the page polls
 * checkProcess until they end.
 */
public class FinalizarInscricao extends DIFBusinessLogic {

	/** The id of the bank's address proof among the printed documents of an enrolment. */
	public static final String COMPROVATIVO_MORADA_CGD_DOCUMENT_ID = "COMPROVATIVO_MORADA_CGD";

	/** The key of the enrolment proof's message among the results of the finalizing process. */
	private static final String COMPROVATIVO_RESULT = "COMPROVATIVO";

	/** The id of the joined proof of an enrolment among its printed documents. */
	public static final String JOINED_DOCUMENT_ID = "JOINED_DOCUMENTS";

	/** The id of the joined proof of a re-enrolment among its printed documents. */
	public static final String JOINED_REINSC_ID = "JOINED_REINSC";

	private Long cdAluno;
	private Integer cdCurso;
	private SessionConfigurations configurations;

	/**
	 * Answers the polling of the finalizing process named by the request (CHECK_ISS): its state,
	 * RUNNING or FINISHED, and when finished its error messages.
	 *
	 * @return the XML answer
	 */
	public String checkProcess() {
		String id = getContext().getDIFRequest().getStringAttribute("CHECK_ISS");
		ProcessResults results = ProcessRunner.getInstance().getResults(id);
		if (results == null)
			return "<ISSProcess state=\"RUNNING\"/>";
		StringBuffer answer = new StringBuffer("<ISSProcess state=\"FINISHED\">");
		if (results.getResults().isEmpty())
			answer.append("<Erro>").append(StringEscapeUtils.escapeXml(getContext().getStageMessages().get("ERRO")))
					.append("</Erro>");
		for (ArrayList<String> errors : results.getResults().values()) {
			for (String error : errors)
				answer.append("<Erro>").append(StringEscapeUtils.escapeXml(error)).append("</Erro>");
		}
		return answer.append("</ISSProcess>").toString();
	}

	/**
	 * @return the parameters of the enrolment proof: the stage's parameters, each replaced by the
	 *         request's attribute of the same name when it has one
	 */
	private HashMap<String, String> getComprovativoParameters() throws DIFModelException, DIFException {
		HashMap<String, String> parameters = new HashMap<String, String>(getContext().getStage().getParameters());
		for (String name : getContext().getStage().getParameters().keySet()) {
			String value = getContext().getDIFRequest().getStringAttribute(name);
			if (value != null)
				parameters.put(name, value);
		}
		return parameters;
	}

	/**
	 * @return true when the process left results and none is an error
	 */
	private static boolean hasNoErrors(ProcessResults results) {
		if (results == null || results.getResults().isEmpty())
			return false;
		for (ArrayList<String> errors : results.getResults().values()) {
			if (!errors.isEmpty())
				return false;
		}
		return true;
	}

	/**
	 * Reads the student, course and configuration that the enrolment page left in the session.
	 */
	@Override
	public boolean init() {
		DIFSession session = getContext().getDIFSession();
		cdAluno = (Long) session.getValue(SigesNetSessionKeys.SIA_CD_ALUNO);
		cdCurso = (Integer) session.getValue(SigesNetSessionKeys.SIA_CD_CURSO);
		configurations = (SessionConfigurations) session.getValue(SigesNetSessionKeys.SIA_SESSION_CONFIGURATION);
		return true;
	}

	/**
	 * Checks the requirements of the student's enrolment and starts finalizing it, or leaves the url
	 * of the first requirement not met (requirementUrl, requirementWindowType, requirementMessage).
	 */
	@Override
	public boolean run() {
		DIFSession session = getContext().getDIFSession();
		SessionMatricula matricula = new SessionMatricula(cdAluno, cdCurso, configurations.getAnoLectivo(),
				configurations.getPeriodo(), getContext().getDIFRequest().getDIF2LanguageISO());
		RequirementModule requirement;
		try {
			matricula.loadSessionObject();
			if (matricula.getCdMatricula() == null)
				return false;
			Hashtable<String, String> requirementContext = new Hashtable<String, String>();
			requirementContext.put("codigoLectivo", matricula.getCdLectivo());
			requirementContext.put("codigoMatricula", matricula.getCdMatricula().toString());
			requirementContext.put("codigoCurso", cdCurso.toString());
			requirementContext.put("codigoAluno", cdAluno.toString());
			requirementContext.put("tpMatricula", matricula.isReinscricao() ? "R" : matricula.isTipoMatricula() ? "M" : "I");
			requirementContext.put("ignorarBoletimMatricula", String.valueOf(configurations.isIgnorarBoletimMatricula()));
			requirement = new Engine(requirementContext).process();
		} catch (SQLException | LDAPOperationException e) {
			getContext().getDIFTrace().doTrace(e.getMessage(), 0);
			return false;
		}
		matricula.setEscolhaTurmasInscri("S".equals(session.getValue(SigesNetSessionKeys.SIA_SESSION_ESCOLHA_TURMAS)));
		session.putValue(SigesNetSessionKeys.SIA_SESSION_MATRICULA, matricula);
		if (requirement != null) {
			getContext().putResponse("requirementUrl", requirement.getUrl());
			getContext().putResponse("requirementWindowType", requirement.getWindowType().toString());
			getContext().putResponse("requirementMessage", requirement.getValidMessage(false));
			return true;
		}
		final HashMap<String, String> parameters;
		final String language = getContext().getDIFRequest().getDIF2LanguageISO();
		try {
			parameters = getComprovativoParameters();
		} catch (DIFModelException | DIFException e) {
			getContext().getDIFTrace().doTrace(e.getMessage(), 0);
			return false;
		}
		// The enrolment stays locked to this session while the process changes it.
		final String lock = SIALockerData.getCode(cdAluno, cdCurso);
		if (!SIALockerPool.getLockerPool().lock(lock, session.getSession()))
			throw new SIANetException("A matrícula está aberta noutra sessão.", null, getContext().getDIFRequest());
		final SiaFinalizeProcess process = new SiaFinalizeProcess(configurations, matricula);
		String id = ProcessRunner.getInstance().submit(() -> {
			try {
				ProcessResults results = process.execute();
				if (hasNoErrors(results)) {
					String message = new ComprovativoMatriculaProcessor(matricula, configurations, parameters, language,
							null, null).gerarComprovativo();
					if (message != null)
						results.setResult(COMPROVATIVO_RESULT, new ArrayList<String>(Arrays.asList(message)));
				}
				return results;
			} finally {
				SIALockerPool.getLockerPool().unlock(lock);
			}
		});
		session.putValue(SigesNetSessionKeys.SIA_SESSION_ISS_PROCESS, id);
		getContext().putResponse("processId", id);
		return true;
	}

	/**
	 * @throws TaskException when the enrolment page was not seen first in the session
	 */
	@Override
	public void validator() throws TaskException {
		if (cdAluno == null || cdCurso == null || configurations == null)
			throw new TaskException("Consulte primeiro o estado da sua matrícula.");
	}
}
