/*
 * Stand-in for the Oracle procedures of the SIA_OPTICO schema that finalize an online enrolment,
 * called from SQL through the H2 aliases SIA_OPTICO.VALIDA_MATRICULA, SIA_OPTICO.VALIDA_PRE_HISTORICO
 * and SIA_OPTICO.ABRIR_CONTAS (see siges-schema.sql). Each returns its error messages, one a line,
 * or null when there are none.
 */
package dbpackages;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

/**
 * Validation and finalization of online enrolments.
 */
public class SiaMatricula {

	/** The ATM (Multibanco) entity of the fee references. */
	public static final String ENTIDADE_MB = "21000";

	private static Object[] row(Connection conn, String sql, Object... params) throws SQLException {
		try (PreparedStatement stmt = prepare(conn, sql, params); ResultSet rs = stmt.executeQuery()) {
			if (!rs.next())
				return null;
			Object[] row = new Object[rs.getMetaData().getColumnCount()];
			for (int i = 0; i < row.length; i++)
				row[i] = rs.getObject(i + 1);
			return row;
		}
	}

	private static PreparedStatement prepare(Connection conn, String sql, Object... params) throws SQLException {
		PreparedStatement stmt = conn.prepareStatement(sql);
		for (int i = 0; i < params.length; i++)
			stmt.setObject(i + 1, params[i]);
		return stmt;
	}

	private static int update(Connection conn, String sql, Object... params) throws SQLException {
		try (PreparedStatement stmt = prepare(conn, sql, params)) {
			return stmt.executeUpdate();
		}
	}

	private static String errors(List<String> errors) {
		return errors.isEmpty() ? null : String.join("\n", errors);
	}

	/**
	 * Opens the student's current account in the course, when there is none.
	 *
	 * @return the account's number
	 */
	private static Object abrirConta(Connection conn, Long cdCurso, Long cdAluno) throws SQLException {
		update(conn, "INSERT INTO CXA.T_CONTA_CORRENTE (CD_CONTA, CD_CURSO, CD_ALUNO) SELECT (SELECT COALESCE(MAX(CD_CONTA), 0)"
				+ " + 1 FROM CXA.T_CONTA_CORRENTE), ?, ? FROM DUAL WHERE NOT EXISTS (SELECT 1 FROM CXA.T_CONTA_CORRENTE"
				+ " WHERE CD_CURSO = ? AND CD_ALUNO = ?)", cdCurso, cdAluno, cdCurso, cdAluno);
		return row(conn, "SELECT CD_CONTA FROM CXA.T_CONTA_CORRENTE WHERE CD_CURSO = ? AND CD_ALUNO = ?", cdCurso,
				cdAluno)[0];
	}

	/**
	 * Opens the student's current account in the course, when there is none, and its fee items of
	 * the year, when it has none: one for each instalment of the first unprotected payment plan of
	 * the course's price table, each with its ATM reference.
	 */
	public static String abrirContas(Connection conn, String anoLectivo, Long cdCurso, Long cdAluno)
			throws SQLException {
		List<String> errors = new ArrayList<String>();
		Object conta = abrirConta(conn, cdCurso, cdAluno);
		Object[] items = row(conn, "SELECT COUNT(*) FROM CXA.T_ITEMS_CONTA WHERE CD_CONTA = ? AND CD_LECTIVO = ?",
				conta, anoLectivo);
		if (((Number) items[0]).intValue() > 0)
			return null;
		Object[] plano = row(conn, "SELECT M.CD_TAB_PRE, M.CD_PROPINA, M.CD_MODALIDADE, M.NUM_ITEM, M.DS_MODALIDADE"
				+ " FROM CXA.T_MODALIDADES M JOIN CSE.T_CURSOS C ON C.CD_TAB_PRE = M.CD_TAB_PRE WHERE C.CD_CURSO = ?"
				+ " AND M.CD_LECTIVO = ? AND M.PROTEGIDA = 'N' ORDER BY M.CD_PROPINA, M.CD_MODALIDADE, M.NUM_ITEM",
				cdCurso, anoLectivo);
		if (plano == null) {
			errors.add("O curso não tem propinas para o ano lectivo " + anoLectivo + ".");
			return errors(errors);
		}
		update(conn, "INSERT INTO CXA.T_ITEMS_CONTA (CD_CONTA, NR_ITEM, CD_LECTIVO, DS_ITEM, VALOR, DT_VENCIMENTO,"
				+ " ENTIDADE_MB, REFERENCIA_MB) SELECT ?, P.NR_PRESTACAO, P.CD_LECTIVO, ? || ' - ' || P.NR_PRESTACAO || 'ª prestação',"
				+ " P.VALOR, P.DT_VENCIMENTO, ?, LPAD(? * 100 + P.NR_PRESTACAO, 9, '0') FROM CXA.T_PRESTACOES P"
				+ " WHERE P.CD_LECTIVO = ? AND P.CD_TAB_PRE = ? AND P.CD_PROPINA = ? AND P.CD_MODALIDADE = ?"
				+ " AND P.NUM_ITEM = ?", conta, plano[4], ENTIDADE_MB, conta, anoLectivo, plano[0], plano[1],
				plano[2], plano[3]);
		return errors(errors);
	}

	/**
	 * Validates the student's enrolment of the year: it must exist and have inscriptions. A valid
	 * enrolment becomes definitive, its inscriptions become the student's inscriptions of the year,
	 * its pre-history is copied when asked, the current account is opened when asked (gerarCC) and
	 * its fees when asked (gerarPropinas). The ATM references come with the fees; this database
	 * issues no invoices.
	 */
	public static String validaMatricula(Connection conn, Boolean copiarHistorico, String anoLectivo, String periodo,
			Long cdCurso, Long cdAluno, Boolean gerarCC, Boolean gerarPropinas) throws SQLException {
		List<String> errors = new ArrayList<String>();
		Object[] matricula = row(conn, "SELECT CD_MATRICULA FROM SIA_OPTICO.T_MATRICULAS WHERE CD_LECTIVO = ? AND CD_CURSO = ?"
				+ " AND CD_ALUNO = ? AND (? IS NULL OR PERIODO = ?)", anoLectivo,
				cdCurso, cdAluno, periodo, periodo);
		if (matricula == null) {
			errors.add("O aluno não tem matrícula no ano lectivo " + anoLectivo + ".");
			return errors(errors);
		}
		Object[] inscricoes = row(conn, "SELECT COUNT(*) FROM SIA_OPTICO.T_INSCRICOES WHERE CD_LECTIVO = ?"
				+ " AND CD_MATRICULA = ?", anoLectivo, matricula[0]);
		if (((Number) inscricoes[0]).intValue() == 0)
			errors.add("A matrícula não tem inscrições em unidades curriculares.");
		if (!errors.isEmpty())
			return errors(errors);
		update(conn, "UPDATE SIA_OPTICO.T_MATRICULAS SET CD_ESTADO = 'D', DT_ESTADO = SYSDATE WHERE CD_LECTIVO = ?"
				+ " AND CD_MATRICULA = ?", anoLectivo, matricula[0]);
		update(conn, "INSERT INTO CSE.T_INSCRI (CD_LECTIVO, CD_CURSO, CD_ALUNO, CD_DISCIP, CD_DURACAO) SELECT I.CD_LECTIVO,"
				+ " ?, ?, I.CD_DISCIP, I.CD_DURACAO FROM SIA_OPTICO.T_INSCRICOES I WHERE I.CD_LECTIVO = ? AND I.CD_MATRICULA = ?"
				+ " AND NOT EXISTS (SELECT 1 FROM CSE.T_INSCRI C WHERE C.CD_LECTIVO = I.CD_LECTIVO AND C.CD_CURSO = ?"
				+ " AND C.CD_ALUNO = ? AND C.CD_DISCIP = I.CD_DISCIP AND C.CD_DURACAO = I.CD_DURACAO)", cdCurso, cdAluno,
				anoLectivo, matricula[0], cdCurso, cdAluno);
		validaPreHistorico(conn, anoLectivo, cdCurso, cdAluno, copiarHistorico);
		if (Boolean.TRUE.equals(gerarCC))
			abrirConta(conn, cdCurso, cdAluno);
		if (Boolean.TRUE.equals(gerarPropinas)) {
			String contas = abrirContas(conn, anoLectivo, cdCurso, cdAluno);
			if (contas != null)
				errors.add(contas);
		}
		return errors(errors);
	}

	/**
	 * Copies the pre-history of the enrolment when asked: the student's record of the year, made
	 * from the enrolment's curricular year, plan and branch and the cycle of the last record, when
	 * the year has none.
	 */
	public static String validaPreHistorico(Connection conn, String anoLectivo, Long cdCurso, Long cdAluno,
			Boolean copiarHistorico) throws SQLException {
		if (!Boolean.TRUE.equals(copiarHistorico))
			return null;
		update(conn, "INSERT INTO CSE.T_HISTALUN (CD_LECTIVO, CD_CURSO, CD_ALUNO, CD_CICLO, CD_PLANO, CD_RAMO, CD_A_S_CUR)"
				+ " SELECT M.CD_LECTIVO, M.CD_CURSO, M.CD_ALUNO, (SELECT MAX(H.CD_CICLO) FROM CSE.T_HISTALUN H"
				+ " WHERE H.CD_CURSO = M.CD_CURSO AND H.CD_ALUNO = M.CD_ALUNO), M.CD_PLANO, M.CD_RAMO, M.CD_A_S_CUR"
				+ " FROM SIA_OPTICO.T_MATRICULAS M WHERE M.CD_LECTIVO = ? AND M.CD_CURSO = ? AND M.CD_ALUNO = ?"
				+ " AND NOT EXISTS (SELECT 1 FROM CSE.T_HISTALUN H WHERE H.CD_LECTIVO = M.CD_LECTIVO"
				+ " AND H.CD_CURSO = M.CD_CURSO AND H.CD_ALUNO = M.CD_ALUNO)", anoLectivo, cdCurso, cdAluno);
		return null;
	}
}
