package tasks.cshnet.baselogic;

import tasks.taglibs.transferobjects.timetable.TimeTableCellInterface;

/**
 * Helpers of the stages that show a timetable.
 */
public class BaseBusinessMostrarHorario {

	private static void addAttribute(TimeTableCellInterface cell, String name, Object value) {
		if (value != null && value.toString().trim().length() > 0)
			cell.addAttribute(name, value.toString().trim());
	}

	/**
	 * Adds to a lesson's cell, as its attributes, the parameters of the page of its course unit: the
	 * student, course, plan, course unit, branch, class, room and teacher. Empty values are left out.
	 */
	public static void AdicionarAtribuitosPaginaDisciplina(TimeTableCellInterface cell, Long cdAluno,
			Integer cdCurso, String cdPlano, String cdDiscip, String cdRamo, String cdTurma, String cdSala,
			String cdDocente) {
		addAttribute(cell, "cdAluno", cdAluno);
		addAttribute(cell, "cdCurso", cdCurso);
		addAttribute(cell, "cdPlano", cdPlano);
		addAttribute(cell, "cdDiscip", cdDiscip);
		addAttribute(cell, "cdRamo", cdRamo);
		addAttribute(cell, "cdTurma", cdTurma);
		addAttribute(cell, "cdSala", cdSala);
		addAttribute(cell, "cdDocente", cdDocente);
	}
}
