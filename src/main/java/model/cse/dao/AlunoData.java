/*
 * Holds one record as 39 private String fields, each with a plain getter and setter, and has no
 * logic of its own; nothing here checks the S/N flags or the date texts, and a field stays null
 * until its setter is called.
 */
package model.cse.dao;

/**
 * A student of a course: situation, personal data flags (S/N), name, and the personal data of the
 * person (identification, birth, address with its district, county and parish, contacts, work).
 * Dates are yyyy/MM/dd texts.
 */
public class AlunoData {

	private String cdAluno;
	private String cdCurHabilAnt;
	private String cdEstudadanteTrabalhador;
	private String cdInstHabilAnt;
	private String cdPaisMorada;
	private String cdProtegido;
	private String cdSituacao;
	private String cdSituacaoForm;
	private String cdSuspenso;
	private String cdTipoId;
	private String cdTrabalhoConta;
	private String codeEstadoCivilNumber;
	private String concelho;
	private String cpPosta;
	private String distrito;
	/**
	 * These dates are kept as text, so comparing or sorting them depends on the zero-padded
	 * yyyy/MM/dd form, where text order matches date order; for example "2001/03/09" sorts before
	 * "2001/10/01", but an unpadded "2001/3/9" would sort after "2001/10/01".
	 */
	private String dtNascimento;
	private String dtValBI;
	private String email;
	private String entEmi;
	private String freguesia;
	private String localidade;
	private String morada;
	private String nacionalidadeISOCode;
	private String natConcelho;
	private String natFreguesia;
	private String naturalidadeDistrito;
	private String nmAlunoInt;
	private String nmMae;
	private String nmPai;
	private String nrBI;
	private String nrContrib;
	private String paisFiscalISOCode;
	private String paisISOCode;
	private String sexo;
	private String subCpPostal;
	private String telefone;
	private String telefoneIndicativoPais;
	private String telemovel;
	private String telemovelIndicativoPais;

	/**
	 * Each getter returns the stored reference itself; String is immutable, so a caller cannot
	 * change the record through the returned value.
	 */
	public String getCdAluno() {
		return cdAluno;
	}
	public String getCdCurHabilAnt() {
		return cdCurHabilAnt;
	}
	public String getCdEstudadanteTrabalhador() {
		return cdEstudadanteTrabalhador;
	}
	public String getCdInstHabilAnt() {
		return cdInstHabilAnt;
	}
	public String getCdPaisMorada() {
		return cdPaisMorada;
	}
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
	public String getCdTipoId() {
		return cdTipoId;
	}
	public String getCdTrabalhoConta() {
		return cdTrabalhoConta;
	}
	public String getCodeEstadoCivilNumber() {
		return codeEstadoCivilNumber;
	}
	public String getConcelho() {
		return concelho;
	}
	public String getCpPosta() {
		return cpPosta;
	}
	public String getDistrito() {
		return distrito;
	}
	public String getDtNascimento() {
		return dtNascimento;
	}
	public String getDtValBI() {
		return dtValBI;
	}
	public String getEmail() {
		return email;
	}
	public String getEntEmi() {
		return entEmi;
	}
	public String getFreguesia() {
		return freguesia;
	}
	public String getLocalidade() {
		return localidade;
	}
	public String getMorada() {
		return morada;
	}
	public String getNacionalidadeISOCode() {
		return nacionalidadeISOCode;
	}
	public String getNatConcelho() {
		return natConcelho;
	}
	public String getNatFreguesia() {
		return natFreguesia;
	}
	public String getNaturalidadeDistrito() {
		return naturalidadeDistrito;
	}
	public String getNmAlunoInt() {
		return nmAlunoInt;
	}
	public String getNmMae() {
		return nmMae;
	}
	public String getNmPai() {
		return nmPai;
	}
	public String getNrBI() {
		return nrBI;
	}
	public String getNrContrib() {
		return nrContrib;
	}
	public String getPaisFiscalISOCode() {
		return paisFiscalISOCode;
	}
	public String getPaisISOCode() {
		return paisISOCode;
	}
	public String getSexo() {
		return sexo;
	}
	public String getSubCpPostal() {
		return subCpPostal;
	}
	public String getTelefone() {
		return telefone;
	}
	public String getTelefoneIndicativoPais() {
		return telefoneIndicativoPais;
	}
	public String getTelemovel() {
		return telemovel;
	}
	public String getTelemovelIndicativoPais() {
		return telemovelIndicativoPais;
	}
	/**
	 * Each setter replaces the value without checking it, so null, empty or badly formed text is
	 * kept as given and only shows up where the value is later read.
	 */
	public void setCdAluno(String cdAluno) {
		this.cdAluno = cdAluno;
	}
	public void setCdCurHabilAnt(String cdCurHabilAnt) {
		this.cdCurHabilAnt = cdCurHabilAnt;
	}
	public void setCdEstudadanteTrabalhador(String cdEstudadanteTrabalhador) {
		this.cdEstudadanteTrabalhador = cdEstudadanteTrabalhador;
	}
	public void setCdInstHabilAnt(String cdInstHabilAnt) {
		this.cdInstHabilAnt = cdInstHabilAnt;
	}
	public void setCdPaisMorada(String cdPaisMorada) {
		this.cdPaisMorada = cdPaisMorada;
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
	public void setCdTipoId(String cdTipoId) {
		this.cdTipoId = cdTipoId;
	}
	public void setCdTrabalhoConta(String cdTrabalhoConta) {
		this.cdTrabalhoConta = cdTrabalhoConta;
	}
	public void setCodeEstadoCivilNumber(String codeEstadoCivilNumber) {
		this.codeEstadoCivilNumber = codeEstadoCivilNumber;
	}
	public void setConcelho(String concelho) {
		this.concelho = concelho;
	}
	public void setCpPosta(String cpPosta) {
		this.cpPosta = cpPosta;
	}
	public void setDistrito(String distrito) {
		this.distrito = distrito;
	}
	public void setDtNascimento(String dtNascimento) {
		this.dtNascimento = dtNascimento;
	}
	public void setDtValBI(String dtValBI) {
		this.dtValBI = dtValBI;
	}
	public void setEmail(String email) {
		this.email = email;
	}
	public void setEntEmi(String entEmi) {
		this.entEmi = entEmi;
	}
	public void setFreguesia(String freguesia) {
		this.freguesia = freguesia;
	}
	public void setLocalidade(String localidade) {
		this.localidade = localidade;
	}
	public void setMorada(String morada) {
		this.morada = morada;
	}
	public void setNacionalidadeISOCode(String nacionalidadeISOCode) {
		this.nacionalidadeISOCode = nacionalidadeISOCode;
	}
	public void setNatConcelho(String natConcelho) {
		this.natConcelho = natConcelho;
	}
	public void setNatFreguesia(String natFreguesia) {
		this.natFreguesia = natFreguesia;
	}
	public void setNaturalidadeDistrito(String naturalidadeDistrito) {
		this.naturalidadeDistrito = naturalidadeDistrito;
	}
	public void setNmAlunoInt(String nmAlunoInt) {
		this.nmAlunoInt = nmAlunoInt;
	}
	public void setNmMae(String nmMae) {
		this.nmMae = nmMae;
	}
	public void setNmPai(String nmPai) {
		this.nmPai = nmPai;
	}
	public void setNrBI(String nrBI) {
		this.nrBI = nrBI;
	}
	public void setNrContrib(String nrContrib) {
		this.nrContrib = nrContrib;
	}
	public void setPaisFiscalISOCode(String paisFiscalISOCode) {
		this.paisFiscalISOCode = paisFiscalISOCode;
	}
	public void setPaisISOCode(String paisISOCode) {
		this.paisISOCode = paisISOCode;
	}
	public void setSexo(String sexo) {
		this.sexo = sexo;
	}
	public void setSubCpPostal(String subCpPostal) {
		this.subCpPostal = subCpPostal;
	}
	public void setTelefone(String telefone) {
		this.telefone = telefone;
	}
	public void setTelefoneIndicativoPais(String telefoneIndicativoPais) {
		this.telefoneIndicativoPais = telefoneIndicativoPais;
	}
	public void setTelemovel(String telemovel) {
		this.telemovel = telemovel;
	}
	public void setTelemovelIndicativoPais(String telemovelIndicativoPais) {
		this.telemovelIndicativoPais = telemovelIndicativoPais;
	}
}
