package model.csh.dao;

/**
 * A lesson of a class in a period of the timetable, with the codes of its room and teacher, its
 * lesson type and the description of its period.
 */
public class DetalheHorarioRefData extends AbstractDetalheAulaData {

	private String cdDocente;
	private String cdSala;
	private String descPeriodo;
	private String descTipoAula;

	public String getCdDocente() {
		return cdDocente;
	}

	public String getCdSala() {
		return cdSala;
	}

	public String getDescPeriodo() {
		return descPeriodo;
	}

	public String getDescTipoAula() {
		return descTipoAula;
	}

	public void setCdDocente(String cdDocente) {
		this.cdDocente = cdDocente;
	}

	public void setCdSala(String cdSala) {
		this.cdSala = cdSala;
	}

	public void setDescPeriodo(String descPeriodo) {
		this.descPeriodo = descPeriodo;
	}

	public void setDescTipoAula(String descTipoAula) {
		this.descTipoAula = descTipoAula;
	}
}
