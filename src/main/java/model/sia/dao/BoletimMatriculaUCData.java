package model.sia.dao;

import model.cse.dao.AlunoData;

/**
 * The student-record form (boletim de matrícula) of an enrolment in course units: the student's
 * identification, birth, parents, address and contacts. Dates are yyyy/MM/dd texts.
 */
public class BoletimMatriculaUCData {

	private final AlunoData aluno;
	private final String nomeInstituicao;
	private final String paisMorada;

	/**
	 * @param nomeInstituicao the name of the institution
	 * @param paisMorada the name of the country of the address
	 */
	public BoletimMatriculaUCData(AlunoData aluno, String nomeInstituicao, String paisMorada) {
		this.aluno = aluno;
		this.nomeInstituicao = nomeInstituicao;
		this.paisMorada = paisMorada;
	}

	public String getNomeInstituicao() {
		return nomeInstituicao;
	}

	public String getPaisMorada() {
		return paisMorada;
	}

	public String getCdAluno() {
		return aluno.getCdAluno();
	}

	public String getNmAluno() {
		return aluno.getNmAlunoInt();
	}

	public String getSexo() {
		return aluno.getSexo();
	}

	public String getDtNascimento() {
		return aluno.getDtNascimento();
	}

	/**
	 * @return the parish, county and district of birth that are known, e.g. "Sé, Braga, Braga"
	 */
	public String getNaturalidade() {
		return join(", ", aluno.getNatFreguesia(), aluno.getNatConcelho(), aluno.getNaturalidadeDistrito());
	}

	public String getNmPai() {
		return aluno.getNmPai();
	}

	public String getNmMae() {
		return aluno.getNmMae();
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

	public String getNrContrib() {
		return aluno.getNrContrib();
	}

	public String getMorada() {
		return aluno.getMorada();
	}

	/**
	 * @return the postal code, e.g. "4700-320"
	 */
	public String getCodPostal() {
		return join("-", aluno.getCpPosta(), aluno.getSubCpPostal());
	}

	public String getLocalidade() {
		return aluno.getLocalidade();
	}

	public String getFreguesia() {
		return aluno.getFreguesia();
	}

	public String getConcelho() {
		return aluno.getConcelho();
	}

	public String getDistrito() {
		return aluno.getDistrito();
	}

	public String getTelefone() {
		return aluno.getTelefone();
	}

	public String getTelemovel() {
		return aluno.getTelemovel();
	}

	public String getEmail() {
		return aluno.getEmail();
	}

	/**
	 * @return the parts that are not blank, joined by the separator
	 */
	private static String join(String separator, String... parts) {
		StringBuilder text = new StringBuilder();
		for (String part : parts) {
			if (part == null || part.trim().length() == 0)
				continue;
			if (text.length() > 0)
				text.append(separator);
			text.append(part.trim());
		}
		return text.toString();
	}
}
