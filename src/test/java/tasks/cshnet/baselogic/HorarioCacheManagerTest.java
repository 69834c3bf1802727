/*
 * Tests the HorarioCacheManager timetable helpers: placing lessons into a TimeTableBuilder's
 * cells, turning BGR colour codes into #RRGGBB, and choosing the occupation dates of a timetable
 * structure from period rows. Only the occupation test uses a database, which it makes new.
 */
package tasks.cshnet.baselogic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

import org.junit.Test;

import model.TestDatabase;
import model.csh.dao.ConfiguracaoHorarioData;
import model.csh.dao.ConfiguracaoInstituicaoData;
import model.csh.dao.DetalheHorarioRefData;

import tasks.taglibs.transferobjects.timetable.TimeTableBuilder;
import tasks.taglibs.transferobjects.timetable.TimeTableCellInterface;

import viewhelper.timetable.CSHTimeTableConfig;

/**
 * The timetable helpers: drawing lessons into cells, the colours and the cached timetable structure.
 */
public class HorarioCacheManagerTest {

	/**
	 * Sets only the week day and the start hour; callers pass null for the one that a day row or
	 * an hour row does not use.
	 */
	private static ConfiguracaoHorarioData slot(String diaSemana, String horaInicio) {
		ConfiguracaoHorarioData slot = new ConfiguracaoHorarioData();
		slot.setDiaSemana(diaSemana);
		slot.setHoraInicio(horaInicio);
		return slot;
	}

	/**
	 * Every lesson falls on day 2 with the same subject and colour code 0000FF, and lessons differ
	 * only in start, cell count, room and class.
	 */
	private static DetalheHorarioRefData aula(String horaInicio, String totalCelulas, String sala, String turma) {
		DetalheHorarioRefData aula = new DetalheHorarioRefData();
		aula.setDiaSemana("2");
		aula.setHoraInicio(horaInicio);
		aula.setCdDiscip("101");
		aula.setDsDiscip("Matemática I");
		aula.setTotalCelulas(totalCelulas);
		aula.setDescSala(sala);
		aula.setCdTurma(turma);
		aula.setDescricaoAula("Matemática I");
		aula.setCdCor("0000FF");
		return aula;
	}

	@Test
	public void lessonsOfTheSameSlotShareOneCellSpanningTheirHours() {
		ArrayList<ConfiguracaoHorarioData> dias = new ArrayList<ConfiguracaoHorarioData>(Arrays.asList(slot("2", null)));
		ArrayList<ConfiguracaoHorarioData> horas = new ArrayList<ConfiguracaoHorarioData>(
				Arrays.asList(slot(null, "09:00"), slot(null, "10:00")));
		TimeTableBuilder<ConfiguracaoHorarioData> timeTable = new TimeTableBuilder<ConfiguracaoHorarioData>(
				new CSHTimeTableConfig(new ArrayList<ConfiguracaoHorarioData>(), horas, dias, new ConfiguracaoInstituicaoData()));
		HashMap<String, TimeTableCellInterface> cells = new HashMap<String, TimeTableCellInterface>();

		// Both lessons start at 09:00 on day 2 and span 2 cells, so the second call is expected to
		// reuse the first cell, merged over 09:00 and 10:00, and to add its room and class after a
		// <br />. Colour 0000FF read as BGR gives #FF0000.
		TimeTableCellInterface first = HorarioCacheManager.desenhaCelula(aula("09:00", "2", "Sala 10", "T1"), cells, timeTable, false);
		TimeTableCellInterface second = HorarioCacheManager.desenhaCelula(aula("09:00", "2", "Sala 1", "T2"), cells, timeTable, false);

		assertSame(first, second);
		assertEquals(1, timeTable.getCells().size());
		assertEquals(2, first.getMergeValue());
		assertEquals("Matemática I<br />Sala 10 - T1<br />Sala 1 - T2", first.getCellText());
		assertEquals("#FF0000", first.getColor());
	}

	@Test
	public void occupationDatesFollowTheInstitutionsAskedFor() throws Exception {
		TestDatabase.fresh();
		TestDatabase.execute(
				"INSERT INTO CSH.T_PERIODOS_HORARIO VALUES (4, '202627', 1, '1º Semestre', DATE '2026-09-14', DATE '2027-01-15')",
				"INSERT INTO CSH.T_PERIODOS_HORARIO VALUES (5, '202627', 1, 'Anual', DATE '2026-09-07', DATE '2027-07-15')");

		// With false and null, the end date comes from the row whose first column is 4; with true
		// and "5", it comes from row 5, which is 15-07-2027.
		assertEquals("15-01-2027", HorarioCacheManager.getEstruturaHorario(4, "202627", false, null).datasOcupacao.getDtFim());
		assertEquals("15-07-2027", HorarioCacheManager.getEstruturaHorario(4, "202627", true, "5").datasOcupacao.getDtFim());
	}

	@Test
	public void bgrColourTurnsIntoRgb() {
		// The byte pairs are reversed, so 0C 0B 0A becomes #0A0B0C.
		assertEquals("#0A0B0C", HorarioCacheManager.BGRColorToJavaColor("0C0B0A"));
	}
}
