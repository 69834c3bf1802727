package tasks.sianet.locker;

/**
 * What a lock of the enrolment of a student in a course is known by.
 */
public class SIALockerData {

	/**
	 * @return the code of the lock of the student's enrolment in the course, e.g. "500-9"
	 */
	public static String getCode(Long cdAluno, Integer cdCurso) {
		return cdAluno + "-" + cdCurso;
	}
}
