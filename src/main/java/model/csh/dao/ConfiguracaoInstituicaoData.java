package model.csh.dao;

/**
 * The timetable configuration of an institution in a year: the length of a slot, in minutes.
 */
public class ConfiguracaoInstituicaoData {

	private String cdLectivo;
	private String duracaoCelula;
	private String idInstituicao;

	public String getCdLectivo() {
		return cdLectivo;
	}

	public String getDuracaoCelula() {
		return duracaoCelula;
	}

	public String getIdInstituicao() {
		return idInstituicao;
	}

	public void setCdLectivo(String cdLectivo) {
		this.cdLectivo = cdLectivo;
	}

	public void setDuracaoCelula(String duracaoCelula) {
		this.duracaoCelula = duracaoCelula;
	}

	public void setIdInstituicao(String idInstituicao) {
		this.idInstituicao = idInstituicao;
	}
}
