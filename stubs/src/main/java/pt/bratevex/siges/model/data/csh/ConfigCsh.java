/*
 * Stand-in for the maker's entity of the CSH (timetables) settings, with the member the program
 * reads.
 */
package pt.bratevex.siges.model.data.csh;

/**
 * The timetable settings.
 */
public class ConfigCsh {

	/**
	 * The key of the settings.
	 */
	public static class Id {

		private String vldSobHorInst;

		/**
		 * @return S when the timetables of the institutions are checked for overlaps
		 */
		public String getVldSobHorInst() {
			return vldSobHorInst;
		}
	}

	private final Id id = new Id();

	public Id getId() {
		return id;
	}
}
