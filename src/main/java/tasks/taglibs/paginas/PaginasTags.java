package tasks.taglibs.paginas;

import java.nio.charset.StandardCharsets;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.servlet.http.HttpSession;

import org.w3c.dom.Element;

import controller.Stage;
import controller.StageRegistry;
import controller.exceptions.TaskException;

import model.dao.DaoHome;

import modules.userpreferences.SigesNetUserPreferences;
import modules.userpreferences.UserPreferencesException;

import pt.bratevex.dif.ioc.DIFIoCRegistry;
import pt.bratevex.dif.utils.extensions.document.DocumentRepositoryEntry;
import pt.bratevex.dif.utils.extensions.document.IDocumentRepositoryManager;
import pt.bratevex.iss.ProcessResults;
import pt.bratevex.iss.ProcessRunner;

import tasks.DIFBusinessLogic;
import tasks.DIFUser;

/**
 * The pages that show the tag groups of the service TAGS, one stage each (1.99.1.TAGS.&lt;n&gt;):
 * 13 service links and home page groups, 14 back link and history, 15 layout containers, 16
 * dialogs, 17 request and response values, 18 components, includes, background processes and
 * document links. Every page gets the signed-in user (XML Utilizador, response nome); each stage
 * adds what its tags read.
 */
public class PaginasTags extends DIFBusinessLogic {

	/**
	 * A payment plan of one of the student's records (a row of QUERY_MODALIDADES; none when the
	 * course's price table has none).
	 */
	public static class ModalidadeAluno {

		private String anoLectivo, cdAluno, cdCurso, descricao, modalidade, numItem, propina;

		public void setAnoLectivo(String anoLectivo) {
			this.anoLectivo = anoLectivo;
		}

		public void setCdAluno(String cdAluno) {
			this.cdAluno = cdAluno;
		}

		public void setCdCurso(String cdCurso) {
			this.cdCurso = cdCurso;
		}

		public void setDescricao(String descricao) {
			this.descricao = descricao;
		}

		public void setModalidade(String modalidade) {
			this.modalidade = modalidade;
		}

		public void setNumItem(String numItem) {
			this.numItem = numItem;
		}

		public void setPropina(String propina) {
			this.propina = propina;
		}
	}

	/** The result key of the document process: the id of the document it made. */
	private static final String DOCUMENTO = "documento";

	/** The session attribute that keeps the id of the session's document process. */
	private static final String PROCESSO_DOCUMENTO = "TAGS_PROCESSO_DOCUMENTO";

	/** The person's student records with the payment plans of their courses' price tables. */
	private static final String QUERY_MODALIDADES = "SELECT A.CD_ALUNO AS cdAluno, A.CD_CURSO AS cdCurso,"
			+ " M.CD_LECTIVO AS anoLectivo, M.CD_PROPINA AS propina, M.CD_MODALIDADE AS modalidade,"
			+ " M.NUM_ITEM AS numItem, M.DS_MODALIDADE AS descricao FROM CSE.T_ALUNOS A"
			+ " JOIN CSE.T_CURSOS C ON C.CD_CURSO = A.CD_CURSO LEFT JOIN CXA.T_MODALIDADES M ON M.CD_TAB_PRE = C.CD_TAB_PRE"
			+ " WHERE A.ID_INDIVIDUO = ? ORDER BY A.CD_CURSO, A.CD_ALUNO, M.CD_LECTIVO DESC, M.CD_PROPINA, M.CD_MODALIDADE,"
			+ " M.NUM_ITEM";

	/** The stages of the service TAGS. */
	private static final short PRIMEIRA = 13, ULTIMA = 18;

	private Short stage;

	/**
	 * Answers the polling of the session's document process (CHECK_ISS): RUNNING, or FINISHED when
	 * its document is ready.
	 *
	 * @return the XML answer
	 */
	public String estadoDocumento() {
		String id = (String) getContext().getDIFSession().getSession().getAttribute(PROCESSO_DOCUMENTO);
		if (id == null || !id.equals(getContext().getDIFRequest().getStringAttribute("CHECK_ISS")))
			return "<ISSProcess state=\"UNKNOWN\"/>";
		return "<ISSProcess state=\"" + ((ProcessRunner.getInstance().getResults(id) == null) ? "RUNNING" : "FINISHED")
				+ "\"/>";
	}

	@Override
	public boolean init() {
		stage = getContext().getDIFRequest().getStage();
		return true;
	}

	/**
	 * @return the person the signed-in user is, null for a user who is no student
	 */
	private String individuo() throws TaskException {
		try {
			return SigesNetUserPreferences.getUserPreferences(getContext()).getCodeIndividuo();
		} catch (UserPreferencesException e) {
			throw new TaskException(e.getMessage());
		}
	}

	/**
	 * @return the payment plans of the person's student records; none when it is null
	 */
	private static List<ModalidadeAluno> modalidades(String individuo) throws SQLException {
		return (individuo == null) ? new ArrayList<ModalidadeAluno>()
				: DaoHome.queryList(QUERY_MODALIDADES, ModalidadeAluno.class, individuo);
	}

	/**
	 * Leaves the document of the session's document process (documentID) when it is ready, or the
	 * id of the process (processId) while it runs. The process starts on the first visit and again
	 * when the request asks for a new document (novo=true); it reads the user's payment plans and
	 * writes them as text into the document repository, and leaves no document when it fails.
	 */
	private void documento(final DIFUser user, final String individuo) {
		HttpSession session = getContext().getDIFSession().getSession();
		String id = (String) session.getAttribute(PROCESSO_DOCUMENTO);
		if (id == null || getContext().getDIFRequest().getBooleanAttribute("novo")) {
			id = ProcessRunner.getInstance().submit(() -> {
				StringBuffer text = new StringBuffer(user.getName()).append(" (").append(user.getLogin()).append(")\n");
				List<ModalidadeAluno> modalidades;
				try {
					modalidades = modalidades(individuo);
				} catch (SQLException e) {
					return new ProcessResults();
				}
				for (ModalidadeAluno m : modalidades) {
					if (m.propina == null)
						continue;
					text.append(m.cdCurso).append('/').append(m.cdAluno).append(' ').append(m.anoLectivo).append(": ")
							.append(m.descricao).append('\n');
				}
				Long document = DIFIoCRegistry.getRegistry().getImplementation(IDocumentRepositoryManager.class).addDocument(
						new DocumentRepositoryEntry("modalidades-" + user.getLogin() + ".txt", "Modalidades de pagamento",
								"text/plain; charset=UTF-8", text.toString().getBytes(StandardCharsets.UTF_8)));
				ProcessResults results = new ProcessResults();
				results.setResult(DOCUMENTO, new ArrayList<String>(Arrays.asList(document.toString())));
				return results;
			});
			session.setAttribute(PROCESSO_DOCUMENTO, id);
		}
		ProcessResults results = ProcessRunner.getInstance().getResults(id);
		if (results == null)
			getContext().putResponse("processId", id);
		else if (results.getResults().containsKey(DOCUMENTO))
			getContext().putResponse("documentID", Long.valueOf(results.getResults().get(DOCUMENTO).get(0)));
	}

	/**
	 * Leaves the signed-in user (XML Utilizador with login, nome and grupos; response nome) and what
	 * the stage's tags read: the links' parameters of the student's first record and payment plan
	 * (responses matricula and modalidade, pairs joined by an escaped ampersand) and the plans (XML
	 * Modalidades) for 13; the names of the stages of TAGS (response paginas, a list) for 17; the
	 * document or its process for 18.
	 */
	@Override
	public boolean run() {
		DIFUser user = getContext().getDIFUser();
		Element utilizador = getContext().getXMLDocument().createElement("Utilizador");
		utilizador.setAttribute("login", user.getLogin());
		utilizador.setAttribute("nome", user.getName());
		utilizador.setAttribute("grupos", String.join(",", user.getGroups()));
		getContext().getXMLDocument().getDocumentElement().appendChild(utilizador);
		getContext().putResponse("nome", user.getName());
		try {
			if (stage == 13)
				servicos(modalidades(individuo()));
			else if (stage == 17) {
				ArrayList<String> paginas = new ArrayList<String>();
				for (short n = PRIMEIRA; n <= ULTIMA; n++) {
					Stage pagina = StageRegistry.getStage((short) 1, (short) 99, (short) 1, "TAGS", n);
					if (pagina != null)
						paginas.add(pagina.getServiceName());
				}
				getContext().putResponse("paginas", paginas);
			} else if (stage == 18)
				documento(user, individuo());
		} catch (SQLException | TaskException e) {
			getContext().getDIFTrace().doTrace(e.getMessage(), 0);
			return false;
		}
		return true;
	}

	/**
	 * Leaves the links' parameters of the student's first record and payment plan, and the plans.
	 */
	private void servicos(List<ModalidadeAluno> modalidades) {
		Element lista = getContext().getXMLDocument().createElement("Modalidades");
		getContext().getXMLDocument().getDocumentElement().appendChild(lista);
		for (ModalidadeAluno m : modalidades) {
			if (!getContext().getResponseList().containsKey("matricula"))
				getContext().putResponse("matricula", "cd_aluno=" + m.cdAluno + "&amp;cd_curso=" + m.cdCurso);
			if (m.propina == null)
				continue;
			if (!getContext().getResponseList().containsKey("modalidade"))
				getContext().putResponse("modalidade", "propina=" + m.propina + "&amp;anoLectivo=" + m.anoLectivo
						+ "&amp;modalidade=" + m.modalidade + "&amp;numItem=" + m.numItem + "&amp;cd_curso=" + m.cdCurso);
			Element modalidade = getContext().getXMLDocument().createElement("Modalidade");
			modalidade.setAttribute("propina", m.propina);
			modalidade.setAttribute("anoLectivo", m.anoLectivo);
			modalidade.setAttribute("modalidade", m.modalidade);
			modalidade.setAttribute("numItem", m.numItem);
			modalidade.setAttribute("cdCurso", m.cdCurso);
			modalidade.setAttribute("descricao", m.descricao);
			lista.appendChild(modalidade);
		}
	}

	@Override
	public void validator() throws TaskException {
	}
}
