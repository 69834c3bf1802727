/*
 * Holds a student's classes in one course unit and period, one code for each kind of lesson. All
 * fields are final and there are no setters, so a value can only be set through the constructor.
 * The fields match those of SessionInscricao, except that the period is named cdDuracao.
 */
package tasks.sianet.data;

/**
 * The classes (turmas) a student attends in a course unit and period, one of each kind of lesson.
 */
public class SessionTurma {

	private final String abrevDiscip;
	private final String anoCurricular;
	private final String cdCursoDiscip;
	private final String cdDisciplina;
	private final String cdTurmaT;
	private final String cdTurmaP;
	private final String cdTurmaTP;
	private final String cdTurmaL;
	private final String cdTurmaE;
	private final String cdTurmaO;
	private final String cdTurmaC;
	private final String cdTurmaS;
	/**
	 * The same period code that SessionInscricao keeps as duracao.
	 */
	private final String cdDuracao;
	private final String dsDisciplina;

	/**
	 * The arguments are all strings and their order differs from the field order: cdDuracao comes
	 * second, and anoCurricular and abrevDiscip come last. Swapping two of them still compiles, so
	 * callers must follow this order exactly.
	 */
	public SessionTurma(String cdDisciplina, String cdDuracao, String cdCursoDiscip, String dsDisciplina, String cdTurmaT,
			String cdTurmaP, String cdTurmaTP, String cdTurmaL, String cdTurmaE, String cdTurmaO, String cdTurmaC,
			String cdTurmaS, boolean naoPendente, String anoCurricular, String abrevDiscip) {
		this.cdDisciplina = cdDisciplina;
		this.cdDuracao = cdDuracao;
		this.cdCursoDiscip = cdCursoDiscip;
		this.dsDisciplina = dsDisciplina;
		this.cdTurmaT = cdTurmaT;
		this.cdTurmaP = cdTurmaP;
		this.cdTurmaTP = cdTurmaTP;
		this.cdTurmaL = cdTurmaL;
		this.cdTurmaE = cdTurmaE;
		this.cdTurmaO = cdTurmaO;
		this.cdTurmaC = cdTurmaC;
		this.cdTurmaS = cdTurmaS;
		this.anoCurricular = anoCurricular;
		this.abrevDiscip = abrevDiscip;
	}

	public String getAbrevDiscip() {
		return abrevDiscip;
	}

	public String getAnoCurricular() {
		return anoCurricular;
	}

	public String getCdCursoDiscip() {
		return cdCursoDiscip;
	}

	public String getCdDisciplina() {
		return cdDisciplina;
	}

	public String getCdDuracao() {
		return cdDuracao;
	}

	public String getCdTurmaT() {
		return cdTurmaT;
	}

	public String getCdTurmaP() {
		return cdTurmaP;
	}

	public String getCdTurmaTP() {
		return cdTurmaTP;
	}

	public String getCdTurmaL() {
		return cdTurmaL;
	}

	public String getCdTurmaE() {
		return cdTurmaE;
	}

	public String getCdTurmaO() {
		return cdTurmaO;
	}

	public String getCdTurmaC() {
		return cdTurmaC;
	}

	public String getCdTurmaS() {
		return cdTurmaS;
	}

	public String getDsDisciplina() {
		return dsDisciplina;
	}
}
