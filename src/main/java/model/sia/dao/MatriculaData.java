package model.sia.dao;

/**
 * An online enrolment (matricula): its state (D definitive, E in study, C in preparation) and
 * description, whether it is a re-enrolment (S/N), the end of its enrolment (dd-MM-yyyy HH:mm:ss),
 * its period and its description, plan, branch, class, curricular year, the date of its state, its
 * attempt, the student and course names and the student's consent to send data to the bank (S/N).
 */
public class MatriculaData {

	private String autorizaEnvioWSCGD;
	private String periodo;
	private String dtEstado;
	private String descricaoPeriodo;
	private String cdTurma;
	private String cdRamo;
	private String cdPlano;
	private String cdASCur;
	private String cdEstado;
	private String cdLectivo;
	private String cdMatricula;
	private String dataFimInscricao;
	private String descCurso;
	private String descEstado;
	private String nmAluno;
	private String nrTentativa;
	private String reinscricao;

	public String getAutorizaEnvioWSCGD() {
		return autorizaEnvioWSCGD;
	}
	public String getCdASCur() {
		return cdASCur;
	}
	public String getCdPlano() {
		return cdPlano;
	}
	public String getCdRamo() {
		return cdRamo;
	}
	public String getCdTurma() {
		return cdTurma;
	}
	public String getDescricaoPeriodo() {
		return descricaoPeriodo;
	}
	public String getDtEstado() {
		return dtEstado;
	}
	public String getPeriodo() {
		return periodo;
	}
	public String getCdEstado() {
		return cdEstado;
	}
	public String getCdLectivo() {
		return cdLectivo;
	}
	public String getCdMatricula() {
		return cdMatricula;
	}
	public String getDataFimInscricao() {
		return dataFimInscricao;
	}
	public String getDescCurso() {
		return descCurso;
	}
	public String getDescEstado() {
		return descEstado;
	}
	public String getNmAluno() {
		return nmAluno;
	}
	public String getNrTentativa() {
		return nrTentativa;
	}
	public String getReinscricao() {
		return reinscricao;
	}
	public void setAutorizaEnvioWSCGD(String autorizaEnvioWSCGD) {
		this.autorizaEnvioWSCGD = autorizaEnvioWSCGD;
	}
	public void setCdASCur(String cdASCur) {
		this.cdASCur = cdASCur;
	}
	public void setCdPlano(String cdPlano) {
		this.cdPlano = cdPlano;
	}
	public void setCdRamo(String cdRamo) {
		this.cdRamo = cdRamo;
	}
	public void setCdTurma(String cdTurma) {
		this.cdTurma = cdTurma;
	}
	public void setDescricaoPeriodo(String descricaoPeriodo) {
		this.descricaoPeriodo = descricaoPeriodo;
	}
	public void setDtEstado(String dtEstado) {
		this.dtEstado = dtEstado;
	}
	public void setPeriodo(String periodo) {
		this.periodo = periodo;
	}
	public void setCdEstado(String cdEstado) {
		this.cdEstado = cdEstado;
	}
	public void setCdLectivo(String cdLectivo) {
		this.cdLectivo = cdLectivo;
	}
	public void setCdMatricula(String cdMatricula) {
		this.cdMatricula = cdMatricula;
	}
	public void setDataFimInscricao(String dataFimInscricao) {
		this.dataFimInscricao = dataFimInscricao;
	}
	public void setDescCurso(String descCurso) {
		this.descCurso = descCurso;
	}
	public void setDescEstado(String descEstado) {
		this.descEstado = descEstado;
	}
	public void setNmAluno(String nmAluno) {
		this.nmAluno = nmAluno;
	}
	public void setNrTentativa(String nrTentativa) {
		this.nrTentativa = nrTentativa;
	}
	public void setReinscricao(String reinscricao) {
		this.reinscricao = reinscricao;
	}
}
