package viewhelper.timetable;

import java.util.ArrayList;
import java.util.List;

import model.csh.dao.ConfiguracaoHorarioData;
import model.csh.dao.ConfiguracaoInstituicaoData;

/**
 * The frame of an institution's timetable in a year: its week days (the columns), the start hours
 * of its slots (the rows), the length of a slot and its slots.
 */
public class CSHTimeTableConfig {

	/** The length of a slot, in minutes, when the configuration gives none. */
	public static final int DEFAULT_SLOT_MINUTES = 60;

	private final ConfiguracaoInstituicaoData configuracaoInstituicao;
	private final List<ConfiguracaoHorarioData> configuracoes;
	private final List<ConfiguracaoHorarioData> diasSemana;
	private final List<ConfiguracaoHorarioData> horasInicio;

	/**
	 * @param configuracoes the slots (week day and start hour)
	 * @param horasInicio the start hours, in order
	 * @param diasSemana the week days, in order
	 * @param configuracaoInstituicao the institution's configuration (slot length)
	 */
	public CSHTimeTableConfig(ArrayList<ConfiguracaoHorarioData> configuracoes,
			ArrayList<ConfiguracaoHorarioData> horasInicio, ArrayList<ConfiguracaoHorarioData> diasSemana,
			ConfiguracaoInstituicaoData configuracaoInstituicao) {
		this.configuracoes = (configuracoes == null) ? new ArrayList<ConfiguracaoHorarioData>() : configuracoes;
		this.horasInicio = (horasInicio == null) ? new ArrayList<ConfiguracaoHorarioData>() : horasInicio;
		this.diasSemana = (diasSemana == null) ? new ArrayList<ConfiguracaoHorarioData>() : diasSemana;
		this.configuracaoInstituicao = configuracaoInstituicao;
	}

	/**
	 * @return the minutes of the day of an hour H:MM or HH:MM (seconds ignored), or -1 when it is
	 *         not one
	 */
	public static int toMinutes(String hour) {
		if (hour == null)
			return -1;
		String[] parts = hour.trim().split(":");
		try {
			int minutes = Integer.parseInt(parts[0]) * 60;
			if (parts.length > 1)
				minutes += Integer.parseInt(parts[1]);
			return minutes;
		} catch (NumberFormatException e) {
			return -1;
		}
	}

	public List<ConfiguracaoHorarioData> getConfiguracoes() {
		return configuracoes;
	}

	public List<ConfiguracaoHorarioData> getDiasSemana() {
		return diasSemana;
	}

	/**
	 * @return the length of a slot in minutes: the institution's, else 60
	 */
	public int getDuracaoCelula() {
		if (configuracaoInstituicao != null && configuracaoInstituicao.getDuracaoCelula() != null) {
			try {
				int minutes = Integer.parseInt(configuracaoInstituicao.getDuracaoCelula().trim());
				if (minutes > 0)
					return minutes;
			} catch (NumberFormatException e) {
				// the default
			}
		}
		return DEFAULT_SLOT_MINUTES;
	}

	/**
	 * @return the end (HH:MM) of the slot starting at the hour, e.g. "09:30" for "08:00" and 90
	 *         minute slots, or null when the hour is not one
	 */
	public String getHoraFim(String horaInicio) {
		int start = toMinutes(horaInicio);
		if (start < 0)
			return null;
		int end = start + getDuracaoCelula();
		return String.format("%02d:%02d", (end / 60) % 24, end % 60);
	}

	public List<ConfiguracaoHorarioData> getHorasInicio() {
		return horasInicio;
	}
}
