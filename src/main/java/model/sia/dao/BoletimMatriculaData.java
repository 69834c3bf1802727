package model.sia.dao;

import model.cse.dao.AlunoData;

/**
 * The student-record form (boletim de matrícula) of a course enrolment: what the form of an enrolment
 * in course units shows, and the course, the kind of identification document and the previous
 * studies (institution and course).
 */
public class BoletimMatriculaData extends BoletimMatriculaUCData {

	private final String cursoProveniencia;
	private final String dsCurso;
	private final String dsTipoId;
	private final String instHabilAnt;

	/**
	 * @param dsCurso the name of the course
	 * @param instHabilAnt the institution of the previous qualification, or ""
	 * @param cursoProveniencia the course of the previous qualification, or ""
	 * @param dsTipoId the kind of identification document
	 */
	public BoletimMatriculaData(AlunoData aluno, String nomeInstituicao, String dsCurso, String paisMorada,
			String instHabilAnt, String cursoProveniencia, String dsTipoId) {
		super(aluno, nomeInstituicao, paisMorada);
		this.dsCurso = dsCurso;
		this.instHabilAnt = instHabilAnt;
		this.cursoProveniencia = cursoProveniencia;
		this.dsTipoId = dsTipoId;
	}

	public String getCursoProveniencia() {
		return cursoProveniencia;
	}

	public String getDsCurso() {
		return dsCurso;
	}

	public String getDsTipoId() {
		return dsTipoId;
	}

	public String getInstHabilAnt() {
		return instHabilAnt;
	}
}
