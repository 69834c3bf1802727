package model.cse.dao;

/**
 * A student of a course: situation, personal data flags (S/N) and name.
 */
public class AlunoData {

	private String cdProtegido;
	private String cdSituacao;
	private String cdSituacaoForm;
	private String cdSuspenso;
	private String nmAlunoInt;

	public String getCdProtegido() {
		return cdProtegido;
	}
	public String getCdSituacao() {
		return cdSituacao;
	}
	public String getCdSituacaoForm() {
		return cdSituacaoForm;
	}
	public String getCdSuspenso() {
		return cdSuspenso;
	}
	public String getNmAlunoInt() {
		return nmAlunoInt;
	}
	public void setCdProtegido(String cdProtegido) {
		this.cdProtegido = cdProtegido;
	}
	public void setCdSituacao(String cdSituacao) {
		this.cdSituacao = cdSituacao;
	}
	public void setCdSituacaoForm(String cdSituacaoForm) {
		this.cdSituacaoForm = cdSituacaoForm;
	}
	public void setCdSuspenso(String cdSuspenso) {
		this.cdSuspenso = cdSuspenso;
	}
	public void setNmAlunoInt(String nmAlunoInt) {
		this.nmAlunoInt = nmAlunoInt;
	}
}
