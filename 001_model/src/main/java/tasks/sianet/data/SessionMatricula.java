package tasks.sianet.data;

import java.io.Serializable;
import java.sql.SQLException;
import java.util.ArrayList;

import model.cse.dao.CSEFactoryHome;
import model.cse.dao.HistAlunoData;
import model.sia.dao.MatriculaData;
import model.sia.dao.SIAFactoryHome;

/**
 * The online enrolment (matricula) of a student in a course and year, kept in the session while it
 * is finalized.
 */
public class SessionMatricula implements Serializable {

	private static final long serialVersionUID = 1L;

	private Integer anoSemestre;
	private boolean autorizaEnvioWSCGD;
	private final Long cdAluno;
	private final Integer cdCurso;
	private final String cdLectivo;
	private Long cdMatricula;
	private final String language;
	private final String periodo;
	private boolean reinscricao;
	private boolean tipoMatricula;

	/**
	 * @param periodo the period of the enrolment, or null for any
	 */
	public SessionMatricula(Long cdAluno, Integer cdCurso, String cdLectivo, String periodo, String language) {
		this.cdAluno = cdAluno;
		this.cdCurso = cdCurso;
		this.cdLectivo = cdLectivo;
		this.periodo = periodo;
		this.language = language;
	}

	/**
	 * @return the curricular year of the enrolment, or null
	 */
	public Integer getAnoSemestre() {
		return anoSemestre;
	}

	/**
	 * @return true when the student consents to the data being sent to the bank
	 */
	public boolean getAutorizaEnvioWSCGD() {
		return autorizaEnvioWSCGD;
	}

	public Long getCdAluno() {
		return cdAluno;
	}

	public Integer getCdCurso() {
		return cdCurso;
	}

	public String getCdLectivo() {
		return cdLectivo;
	}

	/**
	 * @return the number of the enrolment, or null when the student has none in the year
	 */
	public Long getCdMatricula() {
		return cdMatricula;
	}

	public String getLanguage() {
		return language;
	}

	public boolean isReinscricao() {
		return reinscricao;
	}

	/**
	 * @return true when the year is the student's first in the cycle (a matricula), false for a
	 *         later one (an inscricao)
	 */
	public boolean isTipoMatricula() {
		return tipoMatricula;
	}

	/**
	 * Reads the enrolment of the student's year from the database.
	 */
	public void loadSessionObject() throws SQLException {
		MatriculaData matricula = SIAFactoryHome.getFactory().getMatricula(cdAluno, cdCurso, cdLectivo, periodo,
				language);
		if (matricula == null)
			return;
		cdMatricula = Long.valueOf(matricula.getCdMatricula());
		reinscricao = "S".equals(matricula.getReinscricao());
		autorizaEnvioWSCGD = "S".equals(matricula.getAutorizaEnvioWSCGD());
		anoSemestre = (matricula.getCdASCur() == null) ? null : Integer.valueOf(matricula.getCdASCur());
		ArrayList<HistAlunoData> historico = CSEFactoryHome.getFactory().getAllHistByCursoAluno(cdCurso, cdAluno);
		tipoMatricula = historico.isEmpty() || "M".equals(CSEFactoryHome.getFactory().getTipoInscricaoAluno(cdLectivo,
				Long.valueOf(cdCurso), cdAluno, historico.get(historico.size() - 1).getCdCiclo()));
	}
}
