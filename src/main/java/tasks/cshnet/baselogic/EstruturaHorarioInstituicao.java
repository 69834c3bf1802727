package tasks.cshnet.baselogic;

import java.util.ArrayList;

import model.csh.dao.ConfiguracaoHorarioData;
import model.csh.dao.ConfiguracaoInstituicaoData;
import model.csh.dao.DetalheAulaData;

/**
 * The timetable structure of an institution in a year, as read at its creation time: the
 * institution's configuration, week days, start hours, slots and the days its periods cover.
 */
public class EstruturaHorarioInstituicao {

	private final long creationTime = System.currentTimeMillis();

	/** The first and last days of the periods. */
	public DetalheAulaData datasOcupacao;

	/** The institution's configuration, null when it has none. */
	public ConfiguracaoInstituicaoData confInstituicao;

	/** The slots: each week day at each start hour. */
	public ArrayList<ConfiguracaoHorarioData> listConfiguracoes;

	public ArrayList<ConfiguracaoHorarioData> listDiasSemana;

	public ArrayList<ConfiguracaoHorarioData> listHorasInicio;

	/**
	 * @return when the structure was created, in milliseconds since 1970
	 */
	public long getCreatonTime() {
		return creationTime;
	}
}
