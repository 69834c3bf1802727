package tasks.cshnet.baselogic;

import java.awt.Color;
import java.sql.SQLException;
import java.util.Calendar;
import java.util.HashMap;
import java.util.concurrent.ConcurrentHashMap;

import model.csh.dao.AbstractDetalheAulaData;
import model.csh.dao.CSHFactoryHome;
import model.csh.dao.ConfiguracaoHorarioData;

import tasks.taglibs.transferobjects.timetable.TimeTableBuilder;
import tasks.taglibs.transferobjects.timetable.TimeTableCellInterface;

/**
 * Provides a cache machine that reuses the same values between consecutive
 * calls for the same structures.
 *
 */
public class HorarioCacheManager {

  // milisegundos - 4 horas
  private static final Long CACHE_DURATION = 14400000L;

  /**
   * Shared by all callers and keyed by "institution-year-configBaseInstituicao-instituicoes". Stale
   * entries are replaced on the next lookup, never removed.
   */
  private static ConcurrentHashMap<String, EstruturaHorarioInstituicao>
      estruturasHorarioInstituicao =
      new ConcurrentHashMap<String, EstruturaHorarioInstituicao>();

  public static final String OBSERVACOES = "OBSERVACOES";

  public HorarioCacheManager() {
  }

  /**
   * Reads the hex string as BGR, so the low byte is red. For example, "FF0000" gives "#0000FF".
   * Non-hex input throws NumberFormatException.
   */
  public static String BGRColorToJavaColor(String HexBGRColor) {
    int BGRColorNumber = Integer.parseInt(HexBGRColor, 16);
    Color color = new Color(
        BGRColorNumber & 0xFF,
        (BGRColorNumber >> 8) & 0xFF,
        (BGRColorNumber >> 16) & 0xFF);
    String red = Integer.toString(color.getRed(), 16);
    String green = Integer.toString(color.getGreen(), 16);
    String blue = Integer.toString(color.getBlue(), 16);

    // Pads each channel to two digits, for example 0xA becomes "a" and then "0a", so the result is
    // always seven characters.
    if (red.length() == 1) {
      red = "0" + red;
    }
    if (green.length() == 1) {
      green = "0" + green;
    }
    if (blue.length() == 1) {
      blue = "0" + blue;
    }
    return ("#" + red + green + blue).toUpperCase();
  }

  /**
   * Creates/Reuses an Object (TimeTableCellInterface) that can draw a cell in a
   * time table.
   *
   * @param aula Derived Lesson Information to be drawn
   * @param listCelulas List of existing cells
   * @param timeTable Object that manages cell generation
   * @param expanded True if the data should be presented in a expanded mode.
   *
   * @return Cell Object
   */
  public static TimeTableCellInterface desenhaCelula(
      AbstractDetalheAulaData aula,
      HashMap<String, TimeTableCellInterface> listCelulas,
      TimeTableBuilder<ConfiguracaoHorarioData> timeTable,
      boolean expanded) {
    TimeTableCellInterface cell;
    // Lessons sharing day, start, discipline and span share one cell when not expanded.
    String key = aula.getDiaSemana() +
        "-" + aula.getHoraInicio() +
        "-" + aula.getCdDiscip() +
        "-" + aula.getTotalCelulas();
    String sala = aula.getDescSala();

    // An empty room description shows a placeholder so the room line is never blank.
    if ("".equals(aula.getDescSala())) {
      sala = "(sem sala)";
    }

    // Expanded mode always builds a new cell, but the map entry for the key is still overwritten
    // below.
    if (listCelulas.containsKey(key) && !expanded) {
      cell = listCelulas.get(key);
      cell.addNewDetail("-", " ");

      // A room not yet shown is added as a new "<br />room - turma" line.
      if (!cell.getCellText().contains("<br />" + sala + " - ")) {
        // se a sala não estiver no texto....
        String desc = cell.getCellText() +
            "<br />" + sala + " - " + aula.getCdTurma();
        cell.setCellText(desc);
        cell.setCellDetailsText(desc);
      }
      else if (!cell.getCellText().contains(", " + aula.getCdTurma()) &&
          !cell.getCellText().contains(" - " + aula.getCdTurma())) {
        // se a sala existir mas não a turma..
        int idx = cell.getCellText().indexOf(
            "<br />" + sala + " - ") + ("<br />" + sala + " - ").length();

        // Puts the turma right after "<br />room - ", ahead of those already listed. For example,
        // "<br />S1 - T1" becomes "<br />S1 - T2, T1".
        String desc =
            cell.getCellText().substring(0, idx) + aula.getCdTurma() + ", " +
            cell.getCellText().substring(idx, cell.getCellText().length());
        cell.setCellText(desc);
        cell.setCellDetailsText(desc);
      }
      // Two line breaks separate the tooltip text of each merged lesson.
      cell.setToolTip(cell.getToolTip() + "&#xa;&#xa;");
    }
    else {
      cell = timeTable.createCell();
      cell.setColumn(aula.getDiaSemana());
      cell.setRow(aula.getHoraInicio());

      if (!expanded) {
        cell.setCellText(aula.getDsDiscip() + "<br />" +
                         sala + " - " + aula.getCdTurma());
        cell.setCellDetailsText(aula.getDsDiscip() + "<br />" +
                                sala + " - " + aula.getCdTurma());
      }
      else {
        cell.setCellText(aula.getDescricaoAula().replace("||", "<br /> "));
        cell.setCellDetailsText("");
      }
      cell.setColor(BGRColorToJavaColor(aula.getCdCor()));
      // totalCelulas must be a base-10 integer string. It sets how many rows the cell spans.
      cell.setMergeValue(Integer.parseInt(aula.getTotalCelulas(), 10));
      cell.setToolTip("");
      timeTable.placeCell(cell);
    }
    // Stored after either branch so the next lesson with this key reuses the cell.
    listCelulas.put(key, cell);

    // With null observacoes, the OBSERVACOES marker is always stripped and no detail is added.
    String desc = processObservacoes(cell, aula.getDescricaoAula(), null, "Observa&ccedil;&otilde;es");

    if (expanded) {
      cell.setCellDetailsText(
          (cell.getCellDetailsText() + desc).replace("||", "<br />"));
    }
    // "||" becomes a line-break entity in tooltips and "<br />" in expanded details.
    cell.setToolTip((cell.getToolTip() + desc).replace("||", "&#xa;"));

    return cell;

  }

  /**
   * Provides a cache machine that retrieves an existing
   * EstruturaHorarioInstituicao Object or creates one when it is missing or
   * expired.
   *
   * @param codeInstituicao Institution Code
   * @param cdLectivo Academic Year
   * @param configBaseInstituicao  True if this schedule was derived for his
   * students only.
   * @param instituicoes Institution List
   *
   * @return EstruturaHorarioInstituicao Object
   *
   * @throws SQLException Exception thrown by SQL errors
   */
  public static EstruturaHorarioInstituicao getEstruturaHorario(
      Integer codeInstituicao,
      String cdLectivo,
      Boolean configBaseInstituicao,
      String instituicoes)
      throws SQLException {

    // The key holds configBaseInstituicao and instituicoes too, as the occupation dates depend on
    // them.
    String key = codeInstituicao.toString() + "-" + cdLectivo + "-" + configBaseInstituicao + "-" + instituicoes;
    EstruturaHorarioInstituicao estruturaHorarioInstituicao =
        estruturasHorarioInstituicao.get(key);

    // An entry expires once more than 14,400,000 ms (4 hours) have passed since it was created.
    if (estruturaHorarioInstituicao == null ||
        (Calendar.getInstance().getTimeInMillis() >
         estruturaHorarioInstituicao.getCreatonTime() + CACHE_DURATION)) {
      // verificar caso instituicao nao esteja na cache
      estruturaHorarioInstituicao = new EstruturaHorarioInstituicao();
      // If any query throws, nothing is stored and the previous entry stays in the map.
      estruturaHorarioInstituicao.confInstituicao =
          CSHFactoryHome.getFactory().getConfiguracoesInstituicao(
          codeInstituicao, cdLectivo);
      estruturaHorarioInstituicao.listDiasSemana =
          CSHFactoryHome.getFactory().getDiasSemana(
          codeInstituicao, cdLectivo, null);
      estruturaHorarioInstituicao.listHorasInicio =
          CSHFactoryHome.getFactory().getHoras(
          codeInstituicao, cdLectivo);
      estruturaHorarioInstituicao.listConfiguracoes =
          CSHFactoryHome.getFactory().getConfiguracoes(
          codeInstituicao, cdLectivo);
      estruturaHorarioInstituicao.datasOcupacao =
          CSHFactoryHome.getFactory().getDatasOcupacao(codeInstituicao,
          cdLectivo, configBaseInstituicao, instituicoes);
      // por na cache
      estruturasHorarioInstituicao.put(key, estruturaHorarioInstituicao);
    }
    return estruturasHorarioInstituicao.get(key);
  }

  /**
   * Processes observations in descriptions. What this method does is
   * replace "OBSERVACOES" with the correct message, used in the details
   * popup, in title and destails.
   *
   * @param cell TimeTableCellInterface that will be updated. This cell must
   *        have cell details
   * @param descricaoAula Description of the lesson that will be updated
   * @param observacoes Observations added to the cell details, if any
   * @param msgObservacoes message substitutes "OBSERVACOES"
   *
   * @return String with the description of the lesson correctly processed.
   */
  public static String processObservacoes(TimeTableCellInterface cell, String descricaoAula, String observacoes,
                                          String msgObservacoes) {

    // descricaoAula must not be null. The marker is replaced only when observacoes is non-empty;
    // otherwise it is removed.
    if (descricaoAula.contains(OBSERVACOES) && observacoes != null &&
        !"".equals(observacoes)) {
      descricaoAula = descricaoAula.replace(OBSERVACOES, msgObservacoes);
      // se descricaoAula contem "OBSERVACOES" e a observacao pode ser
      // visualizada pela instituicao
      cell.addNewDetail(OBSERVACOES, observacoes);
    }
    else if (descricaoAula.contains(OBSERVACOES)) {
      // se contem, mas o aluno não tem direito a ver a opcao
      descricaoAula = descricaoAula.replace(OBSERVACOES, "");
    }
    return descricaoAula;

  }

}
