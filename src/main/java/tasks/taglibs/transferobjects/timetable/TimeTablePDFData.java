/*
 * Carries the header values of a timetable PDF as twelve String properties with plain getters and
 * setters. When the bean goes through PDFHome, each getter's value fills the form field of the
 * same property name, e.g. getNmAluno() fills nmAluno. Renaming a getter therefore changes which
 * field of the template it fills.
 */
package tasks.taglibs.transferobjects.timetable;

/**
 * The header of a timetable PDF: the student, course, branch, year, institution and the timetable's
 * period with its first and last days (dd-MM-yyyy). The template's fields are named after these
 * properties.
 */
public class TimeTablePDFData {

	/**
	 * Every field starts null; PDFHome turns a null property into "", and PDFDocument then sets
	 * that empty text, so an unset value clears its form field instead of keeping the template's
	 * text.
	 */
	private String anoCurricular;
	private String anoLectivo;
	private String cdAluno;
	private String cdCurso;
	private String cdRamo;
	/**
	 * Kept as text with no check of its form, so callers format it beforehand, e.g.
	 * DateConverter.dateToString(date, "dd-MM-yyyy").
	 */
	private String dataFimPeriodo;
	private String dataInicioPeriodo;
	private String descCurso;
	private String descRamo;
	private String dsInstituicao;
	private String nmAluno;
	private String periodoHorario;

	public String getAnoCurricular() {
		return anoCurricular;
	}

	public String getAnoLectivo() {
		return anoLectivo;
	}

	public String getCdAluno() {
		return cdAluno;
	}

	public String getCdCurso() {
		return cdCurso;
	}

	public String getCdRamo() {
		return cdRamo;
	}

	public String getDataFimPeriodo() {
		return dataFimPeriodo;
	}

	public String getDataInicioPeriodo() {
		return dataInicioPeriodo;
	}

	public String getDescCurso() {
		return descCurso;
	}

	public String getDescRamo() {
		return descRamo;
	}

	public String getDsInstituicao() {
		return dsInstituicao;
	}

	public String getNmAluno() {
		return nmAluno;
	}

	public String getPeriodoHorario() {
		return periodoHorario;
	}

	/**
	 * The setters store the text as given, with no trimming, checks or copying.
	 */
	public void setAnoCurricular(String anoCurricular) {
		this.anoCurricular = anoCurricular;
	}

	public void setAnoLectivo(String anoLectivo) {
		this.anoLectivo = anoLectivo;
	}

	public void setCdAluno(String cdAluno) {
		this.cdAluno = cdAluno;
	}

	public void setCdCurso(String cdCurso) {
		this.cdCurso = cdCurso;
	}

	public void setCdRamo(String cdRamo) {
		this.cdRamo = cdRamo;
	}

	public void setDataFimPeriodo(String dataFimPeriodo) {
		this.dataFimPeriodo = dataFimPeriodo;
	}

	public void setDataInicioPeriodo(String dataInicioPeriodo) {
		this.dataInicioPeriodo = dataInicioPeriodo;
	}

	public void setDescCurso(String descCurso) {
		this.descCurso = descCurso;
	}

	public void setDescRamo(String descRamo) {
		this.descRamo = descRamo;
	}

	public void setDsInstituicao(String dsInstituicao) {
		this.dsInstituicao = dsInstituicao;
	}

	public void setNmAluno(String nmAluno) {
		this.nmAluno = nmAluno;
	}

	public void setPeriodoHorario(String periodoHorario) {
		this.periodoHorario = periodoHorario;
	}
}
