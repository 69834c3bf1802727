package model.sia.dao;

import model.cse.dao.AlunoData;
import model.cse.dao.CursoData;

/**
 * The bank's (CGD) form of a student: the student's personal data, the course and the member number
 * the bank knows the student by. Dates are yyyy/MM/dd texts.
 */
public class FichaCGDData {

	/** The member number base that takes the identification number; any other takes the student number. */
	public static final String NR_MEMBRO_BI = "NR_BI";

	private final AlunoData aluno;
	private final String anoSemestre;
	private final String codeGrauEnsino;
	private final CursoData curso;
	private final String dsCurso;
	private String group;
	private String IES;
	private String memberCategory;
	private String memberNumber;
	private final String nomeInstituicao;
	private final String nrMembroBase;

	/**
	 * @param dsCurso the name of the course to show, or null for the course's own
	 * @param nomeInstituicao the name of the institution, or null
	 * @param nrMembroBase what the member number is: NR_MEMBRO_BI, or else the student number
	 * @param codeGrauEnsino the course's degree of education
	 * @param anoSemestre the curricular year
	 */
	public FichaCGDData(AlunoData aluno, CursoData curso, String dsCurso, String nomeInstituicao, String nrMembroBase,
			String codeGrauEnsino, String anoSemestre) {
		this.aluno = aluno;
		this.curso = curso;
		this.dsCurso = dsCurso;
		this.nomeInstituicao = nomeInstituicao;
		this.nrMembroBase = nrMembroBase;
		this.codeGrauEnsino = codeGrauEnsino;
		this.anoSemestre = anoSemestre;
	}

	public String getAnoSemestre() {
		return anoSemestre;
	}

	public String getCodeGrauEnsino() {
		return codeGrauEnsino;
	}

	/**
	 * @return the name of the course
	 */
	public String getCurso() {
		return (dsCurso != null) ? dsCurso : curso.getNmCurso();
	}

	public String getNomeInstituicao() {
		return nomeInstituicao;
	}

	/**
	 * @return the number the bank knows the student by
	 */
	public String getNrMembro() {
		return NR_MEMBRO_BI.equals(nrMembroBase) ? aluno.getNrBI() : aluno.getCdAluno();
	}

	public String getNomeIntAluno() {
		return aluno.getNmAlunoInt();
	}

	public String getEmail() {
		return aluno.getEmail();
	}

	public String getSexo() {
		return aluno.getSexo();
	}

	public String getDtNascimento() {
		return aluno.getDtNascimento();
	}

	public String getNrContrib() {
		return aluno.getNrContrib();
	}

	public String getNmMae() {
		return aluno.getNmMae();
	}

	public String getNmPai() {
		return aluno.getNmPai();
	}

	public String getPaisISOCode() {
		return aluno.getPaisISOCode();
	}

	public String getNaturalidadeDistrito() {
		return aluno.getNaturalidadeDistrito();
	}

	public String getNatConcelho() {
		return aluno.getNatConcelho();
	}

	public String getNatFreguesia() {
		return aluno.getNatFreguesia();
	}

	public String getNacionalidadeISOCode() {
		return aluno.getNacionalidadeISOCode();
	}

	public String getMorada() {
		return aluno.getMorada();
	}

	public String getLocalidade() {
		return aluno.getLocalidade();
	}

	public String getCpPosta() {
		return aluno.getCpPosta();
	}

	public String getSubCpPostal() {
		return aluno.getSubCpPostal();
	}

	public String getDistrito() {
		return aluno.getDistrito();
	}

	public String getConcelho() {
		return aluno.getConcelho();
	}

	public String getFreguesia() {
		return aluno.getFreguesia();
	}

	public String getTelefone() {
		return aluno.getTelefone();
	}

	public String getTelemovel() {
		return aluno.getTelemovel();
	}

	public String getTelemovelIndicativoPais() {
		return aluno.getTelemovelIndicativoPais();
	}

	public String getTelefoneIndicativoPais() {
		return aluno.getTelefoneIndicativoPais();
	}

	public String getNrBI() {
		return aluno.getNrBI();
	}

	public String getDtValBI() {
		return aluno.getDtValBI();
	}

	public String getEntEmi() {
		return aluno.getEntEmi();
	}

	public String getCdEstudadanteTrabalhador() {
		return aluno.getCdEstudadanteTrabalhador();
	}

	public String getCdTrabalhoConta() {
		return aluno.getCdTrabalhoConta();
	}

	public String getPaisFiscalISOCode() {
		return aluno.getPaisFiscalISOCode();
	}

	public String getCodeEstadoCivilNumber() {
		return aluno.getCodeEstadoCivilNumber();
	}

	public String getCdTipoId() {
		return aluno.getCdTipoId();
	}

	/**
	 * @return the institution's partner code at the bank
	 */
	public String getIES() {
		return IES;
	}

	public void setIES(String IES) {
		this.IES = IES;
	}

	/**
	 * @return the bank's code of the members' category
	 */
	public String getMemberCategory() {
		return memberCategory;
	}

	public void setMemberCategory(String memberCategory) {
		this.memberCategory = memberCategory;
	}

	/**
	 * @return the member's group at the bank
	 */
	public String getGroup() {
		return group;
	}

	public void setGroup(String group) {
		this.group = group;
	}

	/**
	 * @return the member number the bank is sent
	 */
	public String getMemberNumber() {
		return memberNumber;
	}

	public void setMemberNumber(String memberNumber) {
		this.memberNumber = memberNumber;
	}
}
