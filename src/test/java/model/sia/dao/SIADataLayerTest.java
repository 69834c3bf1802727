/*
 * Checks two SIA readers against a new database for each test. The first is the course enrolment
 * calendar, whose dates come back as dd-MM-yyyy HH:mm:ss text and whose period flags are computed
 * from the current time. The second is the configuration row, which comes back with a readable
 * period description.
 */
package model.sia.dao;

import static model.TestDatabase.sqlDate;
import static org.junit.Assert.assertEquals;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.junit.Before;
import org.junit.Test;

import model.TestDatabase;

/**
 * The course calendar and the configuration read through the given Oracle homes, on a fresh
 * database.
 */
public class SIADataLayerTest {

	/**
	 * One day in milliseconds, 86,400,000.
	 */
	private static final long DAY = 24L * 3600 * 1000;

	private static String text(long millis) {
		return new SimpleDateFormat("dd-MM-yyyy HH:mm:ss").format(new Date(millis));
	}

	@Before
	public void freshDatabase() {
		TestDatabase.fresh();
	}

	@Test
	public void courseCalendarGivesDatesAsTextAndPeriodFlagsFromToday() throws Exception {
		// Trimmed to whole seconds, the precision the timestamp literals keep, so that now is
		// exactly the moment stored.
		long now = (System.currentTimeMillis() / 1000) * 1000;
		// Measured from now, enrolment ran from 10 to 5 days ago, class enrolment runs from 1 day
		// ago to 1 day ahead, and preparation ran from 20 to 15 days ago. Only the class enrolment
		// flag is therefore expected as S, and today is not in the gap between the end of
		// enrolment and the start of class enrolment.
		TestDatabase.execute("INSERT INTO SIA_OPTICO.T_CAL_INSC_CURSO (ID_CALENDARIO, CD_CURSO, DT_INICIO, DT_FIM,"
				+ " DT_INICIO_TURMAS, DT_FIM_TURMAS, DISPONIVEL, DT_INI_PREP, DT_FIM_PREP) VALUES (1, 42, "
				+ sqlDate(now - 10 * DAY) + ", " + sqlDate(now - 5 * DAY) + ", " + sqlDate(now - DAY) + ", "
				+ sqlDate(now + DAY) + ", 'S', " + sqlDate(now - 20 * DAY) + ", " + sqlDate(now - 15 * DAY) + ")");

		SIACalendarioInscricaoCursoData calendar = SIAFactoryHome.getFactory().getCalendarioInscricaoByCurso(42);

		assertEquals("42", calendar.getCdCurso());
		assertEquals(text(now - 10 * DAY), calendar.getDtInicio());
		assertEquals(text(now + DAY), calendar.getDtFimTurmas());
		assertEquals("S", calendar.getDisponivel());
		assertEquals("S", calendar.getPeriodoIncricaoTurmas());
		assertEquals("N", calendar.getPeriodoPreparacao());
		assertEquals("N", calendar.getPeriodoEntreIscrEscTurmas());
	}

	@Test
	public void configurationRowComesBackWithPeriodDescription() throws Exception {
		TestDatabase.execute("INSERT INTO SIA_OPTICO.T_CONFIG_SIA_OPTICO (ANO_LECTIVO, PERIODO, TORNAR_DEFENITIVAS,"
				+ " SITALU_EXCLUSAO, NR_MAX_ALT_INS, DATA_INICIAL) VALUES ('202627', 'S1,S2', 'S', '3,7', 2,"
				+ " TIMESTAMP '2026-09-01 09:30:00')");

		SIAConfigurationData config = SIAConfigurationOracleHome.getHome().getSIAConfigurations();

		assertEquals("202627", config.getAnoLectivo());
		assertEquals("S1,S2", config.getPeriodo());
		// The codes S1 and S2 map to their semester names, joined by a comma and a space.
		assertEquals("1º Semestre, 2º Semestre", config.getDescricaoPeriodo());
		assertEquals("S", config.getTornarDefenitivas());
		assertEquals("3,7", config.getSituacoesAlunoExclusao());
		assertEquals("2", config.getMaxAltPermitidas());
		assertEquals("01-09-2026 09:30:00", config.getDataInicial());
		assertEquals("N", config.getPeriodoReinscricao());
	}
}
