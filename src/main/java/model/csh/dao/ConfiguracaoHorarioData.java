package model.csh.dao;

/**
 * A row of an institution's timetable configuration in a year: a week day (its number, 2 Monday
 * to 7 Saturday and 1 Sunday, and name), a start hour of a slot (HH:MM), or a slot of both.
 */
public class ConfiguracaoHorarioData {

	private String descDiaSemana;
	private String diaSemana;
	private String horaInicio;

	public String getDescDiaSemana() {
		return descDiaSemana;
	}

	public String getDiaSemana() {
		return diaSemana;
	}

	public String getHoraInicio() {
		return horaInicio;
	}

	public void setDescDiaSemana(String descDiaSemana) {
		this.descDiaSemana = descDiaSemana;
	}

	public void setDiaSemana(String diaSemana) {
		this.diaSemana = diaSemana;
	}

	public void setHoraInicio(String horaInicio) {
		this.horaInicio = horaInicio;
	}
}
