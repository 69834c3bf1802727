package tasks.cxanet;

import java.sql.SQLException;

import controller.exceptions.TaskException;

import model.cxa.ContaCorrenteData;
import model.dao.DaoHome;

import modules.userpreferences.SigesNetUserPreferences;
import modules.userpreferences.UserPreferencesException;

import tasks.DIFContext;
import tasks.DIFRequest;
import tasks.DIFSession;
import tasks.DIFTrace;

/**
 * What the CXAnet (current account) tasks share.
 */
public class CXANetTaskCommon {

	private static final String QUERY_CONTA = "SELECT C.CD_CONTA AS codConta, C.CD_CURSO AS codCurso,"
			+ " C.CD_ALUNO AS codAluno FROM CXA.T_CONTA_CORRENTE C";

	/** The accounts of a person's student records, in one course when it is given. */
	private static final String QUERY_CONTA_INDIVIDUO = QUERY_CONTA + " JOIN CSE.T_ALUNOS A ON A.CD_CURSO = C.CD_CURSO"
			+ " AND A.CD_ALUNO = C.CD_ALUNO WHERE A.ID_INDIVIDUO = ? AND (? IS NULL OR C.CD_CURSO = ?) ORDER BY C.CD_CONTA";

	private static final String QUERY_CONTA_ALUNO = QUERY_CONTA + " WHERE C.CD_ALUNO = ? AND C.CD_CURSO = ?";

	/**
	 * Finds the current account the page is about: a staff member's is the student's of the request
	 * (cd_aluno, cd_curso); a student's is the signed-in student's own, in the request's course
	 * (cd_curso) when one is given.
	 *
	 * @param staff true when the user acts on a student's behalf
	 * @return the account
	 * @throws TaskException when there is no such account
	 */
	public static ContaCorrenteData getContaCorrente(DIFContext context, DIFSession session, DIFTrace trace,
			boolean staff) throws TaskException {
		DIFRequest request = context.getDIFRequest();
		ContaCorrenteData conta = null;
		try {
			if (staff) {
				conta = DaoHome.queryOne(QUERY_CONTA_ALUNO, ContaCorrenteData.class,
						request.getLongAttribute("cd_aluno"), request.getIntegerAttribute("cd_curso"));
			} else {
				Integer cdCurso = request.getIntegerAttribute("cd_curso");
				conta = DaoHome.queryOne(QUERY_CONTA_INDIVIDUO, ContaCorrenteData.class,
						SigesNetUserPreferences.getUserPreferences(context).getCodeIndividuo(), cdCurso, cdCurso);
			}
		} catch (SQLException e) {
			trace.doTrace(e.getMessage(), 0);
		} catch (UserPreferencesException e) {
			trace.doTrace(e.getMessage(), 1);
		}
		if (conta == null)
			throw new TaskException("Não foi encontrada a conta corrente do aluno.");
		return conta;
	}
}
