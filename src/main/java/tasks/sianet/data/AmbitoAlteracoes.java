package tasks.sianet.data;

/**
 * Which students a change option reaches: both kinds, those enrolling for the first time in the
 * cycle (matriculas) or the continuing ones (inscricoes). toString gives the code the
 * configuration stores.
 */
public enum AmbitoAlteracoes {
	AMBOS("A"), MATRICULAS("M"), INSCRICOES("I");

	private final String code;

	private AmbitoAlteracoes(String code) {
		this.code = code;
	}

	@Override
	public String toString() {
		return code;
	}
}
