package tasks;

/**
 * Codes of the enrolment operations.
 */
public class SigesNetOperationContants {

	/**
	 * States of an online enrolment (matricula).
	 */
	public enum EstadoMatricula {
		Definitiva("D");

		private final String value;

		private EstadoMatricula(String value) {
			this.value = value;
		}

		/** @return the code stored in the database */
		public String getValue() {
			return value;
		}
	}

	/**
	 * Kinds of enrolment of a student in a year: M, the first in the cycle (matricula); I, a later
	 * one (inscricao).
	 */
	public enum TipoMatricula {
		M, I
	}
}
