/*
 * Oracle implementation that looks up a course's enrolment calendar through one shared instance.
 * getHome creates that instance lazily. getCalendarioInscricaoByCurso then takes a connection from
 * SigesNetDataUtil, runs QUERY with the course value bound to its one placeholder, maps the first
 * row with curRowData, and closes the statement and connection.
 */
package model.sia.dao;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

import model.SigesNetDataUtil;

public class SIACalendarioInscricaoCursoOracleHome extends
		SIACalendarioInscricaoCursoHome {


	private static SIACalendarioInscricaoCursoOracleHome instance = null;
	/**
	 * Each DECODE turns a count into a flag: zero matching rows gives 'N', any other count gives
	 * 'S'. PeriodoEntreIscrEscTurmas also requires DT_INICIO_TURMAS not to be today, so on the day
	 * turma choice opens it reads 'N'. The two reinscription flags read T_CONFIG_SIA_OPTICO with
	 * no course condition, so they do not depend on the course.
	 */
	private static String QUERY = "select CD_CURSO AS CdCurso,  TO_CHAR(DT_INICIO,'dd-MM-yyyy HH24:MI:ss') AS DtInicio,  TO_CHAR(DT_FIM,'dd-MM-yyyy HH24:MI:ss') AS DtFim,  TO_CHAR(DT_INICIO_TURMAS,'dd-MM-yyyy HH24:MI:ss') AS DtInicioTurmas,  TO_CHAR(DT_FIM_TURMAS,'dd-MM-yyyy HH24:MI:ss') AS DtFimTurmas,  DISPONIVEL AS Disponivel, MODO_ESC_TURMAS AS ModoEscolhaTurmas, MODO_ESC_TUR_INS_DEF AS EscolhaTurmasIncrDef,  DECODE((SELECT COUNT(*) FROM SIA_OPTICO.T_CAL_INSC_CURSO C WHERE sysdate between C.DT_INICIO_TURMAS AND C.DT_FIM_TURMAS AND C.ID_CALENDARIO = CAL.ID_CALENDARIO) , 0 , 'N', 'S') AS PeriodoIncricaoTurmas,  DECODE((SELECT COUNT(*) FROM SIA_OPTICO.T_CAL_INSC_CURSO C WHERE sysdate between C.DT_FIM AND C.DT_INICIO_TURMAS AND to_char(C.DT_INICIO_TURMAS,'DD-MM-YYYY') <> to_char(sysdate, 'DD-MM-YYYY') AND C.ID_CALENDARIO = CAL.ID_CALENDARIO  ), 0, 'N', 'S') AS PeriodoEntreIscrEscTurmas, TO_CHAR(DT_INI_PREP, 'dd-MM-yyyy HH24:MI:ss') AS DtPreparacaoInicial, TO_CHAR(DT_FIM_PREP, 'dd-MM-yyyy HH24:MI:ss') AS DtPreparacaoFinal, DECODE((SELECT COUNT(*) FROM SIA_OPTICO.T_CAL_INSC_CURSO C WHERE sysdate between C.DT_INI_PREP AND C.DT_FIM_PREP AND C.ID_CALENDARIO = CAL.ID_CALENDARIO),0,'N','S') AS PeriodoPreparacao, TO_CHAR(DT_INICIO_REINSC, 'dd-MM-yyyy HH24:MI:ss') AS DtReinscInicial, TO_CHAR(DT_FIM_REINSC, 'dd-MM-yyyy HH24:MI:ss') AS DtReinscFinal, DECODE((SELECT COUNT(*) FROM SIA_OPTICO.T_CONFIG_SIA_OPTICO WHERE sysdate between DT_INICIO_REINSC AND DT_FIM_REINSC), 0, 'N', 'S' ) AS PeriodoReinscricao, DECODE((SELECT COUNT(*) FROM SIA_OPTICO.T_CONFIG_SIA_OPTICO WHERE sysdate < DT_INICIO_REINSC), 0, 'N', 'S' ) AS PeriodoAntesReinscricao FROM SIA_OPTICO.T_CAL_INSC_CURSO cal  WHERE CAL.CD_CURSO = ?";

	/**
	 * The whole method is synchronized, so at most one instance is created; the inner checks run
	 * while that same lock is already held.
	 */
	public static synchronized SIACalendarioInscricaoCursoOracleHome getHome() {
		if (instance == null) {
			synchronized (SIACalendarioInscricaoCursoOracleHome.class) {
				if (instance == null) {
					synchronized (SIACalendarioInscricaoCursoOracleHome.class) {
						instance = new SIACalendarioInscricaoCursoOracleHome();
					}
				}
			}
		}
		return instance;
	}

	@Override
	public SIACalendarioInscricaoCursoData getCalendarioInscricaoByCurso(
			Integer ID_CURSO) throws SQLException {
		SIACalendarioInscricaoCursoData res = null;
		String query = QUERY;

		Connection conn = null;
		PreparedStatement prepQry = null;
		try {
			int pos = 1;
			conn = SigesNetDataUtil.getSigesConnection();

			prepQry = conn.prepareStatement(query);
			// setInt unboxes ID_CURSO, so a null argument throws NullPointerException before the
			// query runs. The bound value is compared with CAL.CD_CURSO.
			prepQry.setInt(pos++, ID_CURSO);
			ResultSet resSet = prepQry.executeQuery();
			// Only the first row is mapped. When nothing matches, res stays null and null is
			// returned.
			if (resSet.next()) {
				res = curRowData(resSet, DATA_OBJECT_CLASS);
			}
		} finally {
			// Close failures are swallowed so they cannot replace an exception thrown in the try
			// block. The statement is closed before its connection.
			try {
				if (prepQry != null) {
					prepQry.close();
				}
			} catch (Throwable t) {
			}
			try {
				if (conn != null) {
					conn.close();
				}
			} catch (Throwable t) {
			}

		}
		return res;
	}

}
