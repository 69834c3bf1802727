/*
 * Stand-in for the Oracle package MANU_CSE of the SIGES database, called from SQL through the H2
 * alias MANU_CSE.LAST_LECTIVO (see siges-schema.sql).
 */
package dbpackages;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

/**
 * Maintenance functions of the CSE (academic records) data.
 */
public class ManuCse {

	/**
	 * @return the last academic year of the student's records in the course, or null
	 */
	public static String lastLectivo(Connection conn, Long cdCurso, Long cdAluno) throws SQLException {
		try (PreparedStatement stmt = conn.prepareStatement(
				"SELECT MAX(CD_LECTIVO) FROM CSE.T_HISTALUN WHERE CD_CURSO = ? AND CD_ALUNO = ?")) {
			stmt.setObject(1, cdCurso);
			stmt.setObject(2, cdAluno);
			ResultSet rs = stmt.executeQuery();
			return rs.next() ? rs.getString(1) : null;
		}
	}
}
