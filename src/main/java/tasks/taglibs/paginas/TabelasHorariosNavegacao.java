package tasks.taglibs.paginas;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Comparator;
import java.util.Date;
import java.util.Hashtable;
import java.util.List;

import javax.servlet.jsp.JspException;

import org.apache.commons.lang.StringEscapeUtils;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

import controller.exceptions.TaskException;

import tasks.DIFBusinessLogic;
import tasks.DIFRequest;

import util.dateutils.DateConverter;

import viewhelper.util.filteringtable.DataProcessor;
import viewhelper.util.navigationbar.MenuLink;
import viewhelper.util.navigationbar.NavbarBuilder;
import viewhelper.util.xml.Datatable;
import viewhelper.util.xml.DifFilteringTable;

/**
 * The pages that try the tags of tables, timetables and navigation on the course units of a
 * student's plan (stages 8 to 12 of the service TAGS); each stage leaves what its view's tags read:
 * 8 the data table Disciplinas (ordered by the request's Disciplinas_FORM_codigo or
 * Disciplinas_FORM_descricao, page Disciplinas_pageCounter, chosen unit detalhe), 9 the filtering
 * table Unidades and the course-unit choice table Normais (with the choices posted in valuesNormais),
 * 10 the XML TimeTable horario of the week of the request's semana (dd-MM-yyyy), 11 the week
 * schedule's days, fields and JSON, 12 the navigation bar navbar.
 */
public class TabelasHorariosNavegacao extends DIFBusinessLogic {

	/**
	 * The classes of the week: course unit, day (1 Monday), first hour, hours, class, room, teacher,
	 * colour.
	 */
	private static final String[][] AULAS = {
			{"101", "1", "9", "2", "T1", "A1", "Rui Costa", "#FFE0E0"},
			{"102", "2", "10", "1", "PL1", "Lab. 2", "Ana Lima", "#E0F0FF"},
			{"103", "3", "9", "1", "T1", "A3", "Rui Costa", "#E0FFE0"},
			{"201", "4", "11", "1", "T2", "B1", "Marta Reis", "#FFF5D0"}};

	/** The columns of the data table that may order it, by their index in DISCIPLINAS. */
	private static final String[] COLUNAS_ORDEM = {"codigo", "descricao"};

	/** The message keys of the week days, Monday first. */
	private static final String[] DIAS = {"SEGUNDA", "TERCA", "QUARTA", "QUINTA", "SEXTA"};

	/** The course units of the plan: code, name, ECTS, curricular year, period, state (message key). */
	private static final String[][] DISCIPLINAS = {
			{"101", "Matemática I", "6", "1", "S1", "INSCRITA"},
			{"102", "Programação", "7.5", "1", "S1", "INSCRITA"},
			{"103", "Contabilidade", "6", "1", "S2", "PORINSCREVER"},
			{"201", "Estatística", "6", "2", "S1", "APROVADA"},
			{"202", "Direito Comercial", "4.5", "2", "S2", "PORINSCREVER"}};

	private static final String DATE_PATTERN = "dd-MM-yyyy";
	private static final int FIRST_HOUR = 9;
	private static final int HOURS = 4;
	private static final int ROWS_PER_PAGE = 4;
	private static final String SERVICE_URL = "DIFTasks?_AP_=99&_MD_=1&_SR_=TAGS&_ST_=";

	private DIFRequest request;
	private Date semana;

	/**
	 * @return the class of the day that takes the hour, or null
	 */
	private static String[] aula(int dia, int hora) {
		for (String[] aula : AULAS) {
			int inicio = Integer.parseInt(aula[2]);
			if (Integer.parseInt(aula[1]) == dia && hora >= inicio && hora < inicio + Integer.parseInt(aula[3]))
				return aula;
		}
		return null;
	}

	private static String[] disciplina(String codigo) {
		for (String[] disciplina : DISCIPLINAS) {
			if (disciplina[0].equals(codigo))
				return disciplina;
		}
		return null;
	}

	private static String hora(int hora) {
		return String.format("%02d:00", hora);
	}

	/**
	 * Leaves the data table Disciplinas: the page of the course units in the order asked, each
	 * curricular year under a separator, with a note on the units still to enrol in.
	 */
	private void buildDatatable() {
		Comparator<String[]> order = Comparator.comparing(d -> d[3]);
		for (int i = 0; i < COLUNAS_ORDEM.length; i++) {
			final int column = i;
			String mode = request.getStringAttribute("Disciplinas_FORM_" + COLUNAS_ORDEM[i]);
			if ("ASC".equals(mode))
				order = order.thenComparing(d -> d[column]);
			else if ("DESC".equals(mode))
				order = order.thenComparing(d -> d[column], Comparator.reverseOrder());
		}
		List<String[]> disciplinas = new ArrayList<String[]>(Arrays.asList(DISCIPLINAS));
		disciplinas.sort(order);
		int totalPages = (disciplinas.size() + ROWS_PER_PAGE - 1) / ROWS_PER_PAGE;
		Integer page = request.getIntegerAttribute("Disciplinas_pageCounter");
		page = (page == null || page < 1) ? 1 : Math.min(page, totalPages);

		Datatable datatable = new Datatable();
		datatable.setTotalPages(totalPages);
		datatable.addHeader("codigo", "CODIGO", true);
		datatable.addHeader("descricao", "DESCRICAO", true);
		datatable.addHeader("ects", "ECTS", false);
		datatable.addHeader("estado", "ESTADO", false);
		datatable.addNote("1", "${NOTA_INSCREVER}");
		String ano = null;
		for (String[] d : disciplinas.subList((page - 1) * ROWS_PER_PAGE, Math.min(page * ROWS_PER_PAGE, disciplinas.size()))) {
			if (!d[3].equals(ano)) {
				ano = d[3];
				datatable.addSeparator2("ano" + ano, "codigo", "${ANO" + ano + "}");
			}
			datatable.startRow(d[0]);
			datatable.addAttributeToRow("codigo", d[0]);
			datatable.addColumn("codigo", false, d[0], null);
			datatable.addColumn("descricao", true, d[1], null);
			datatable.addColumn("ects", false, d[2], null);
			datatable.addColumn("estado", false, "${" + d[5] + "}", "PORINSCREVER".equals(d[5]) ? "1" : null);
		}
		getContext().putResponse("Disciplinas", datatable);
		String[] detalhe = disciplina(request.getStringAttribute("detalhe"));
		if (detalhe != null)
			getContext().putResponse("detalhe", detalhe[1]);
	}

	/**
	 * Leaves the filtering table Unidades and the choice table Normais of the course units, each
	 * selected when enrolled in, unless the request's valuesNormais (code_true|false;...) says
	 * otherwise, and the names of the selected ones (escolhidas); Normais ends with an optional
	 * group whose units its popup would load.
	 */
	private void buildFilteringTables() throws JspException {
		Hashtable<String, String> escolhas = DataProcessor.processSubmitedData(request.getStringAttribute("valuesNormais"));
		DifFilteringTable unidades = new DifFilteringTable();
		for (String colid : new String[] {"CODIGO", "DESCRICAO", "ECTS", "ESTADO"})
			unidades.addHeader(colid, "CODIGO".equals(colid) || "ECTS".equals(colid) ? "number" : "text");
		DifFilteringTable normais = new DifFilteringTable();
		for (String colid : new String[] {"ANO", "DURACAO", "RAMO", "CODIGO", "DESCRICAO", "TIPO", "ECTS", "ESTADO"})
			normais.addHeader(colid, "CODIGO".equals(colid) || "ECTS".equals(colid) ? "number" : "text");
		StringBuilder escolhidas = new StringBuilder();
		for (String[] d : DISCIPLINAS) {
			boolean selected = escolhas.containsKey(d[0]) ? Boolean.parseBoolean(escolhas.get(d[0])) : "INSCRITA".equals(d[5]);
			boolean disabled = "APROVADA".equals(d[5]);
			if (selected)
				escolhidas.append(escolhidas.length() == 0 ? "" : ", ").append(d[1]);
			unidades.startRow(d[0], false, selected, false, disabled);
			unidades.addColumn("CODIGO", d[0]);
			unidades.addColumn("DESCRICAO", d[1]);
			unidades.addColumn("ECTS", d[2]);
			unidades.addColumn("ESTADO", "${" + d[5] + "}");
			normais.startRow(d[0], false, selected, false, disabled);
			addChoiceColumns(normais, d[3], d[4], d[0], d[1], "N", "${" + d[5] + "}", "${DISCIPLINA_NORMAIS}", d[2]);
		}
		normais.startRow("900", true, false, false, false);
		addChoiceColumns(normais, "2", "S2", "900", "Opção livre", "O", "${PORINSCREVER}", "${DISCIPLINAS_OPCAO}", "6");
		getContext().putResponse("Unidades", unidades);
		getContext().putResponse("Normais", normais);
		getContext().putResponse("escolhidas", escolhidas.toString());
	}

	private static void addChoiceColumns(DifFilteringTable table, String ano, String duracao, String codigo, String descricao,
			String tipo, String estado, String grupo, String ects) throws JspException {
		String[][] columns = {{"ANO", ano}, {"DURACAO", duracao}, {"RAMO", "TC"}, {"CODIGO", codigo}, {"DESCRICAO", descricao},
				{"TIPO", tipo}, {"ESTADO", estado}, {"GRUPO", grupo}, {"MAE", ""}, {"DSMAE", ""}, {"ECTS", ects},
				{"DURACAOBACKUP", duracao}, {"CONJUNTO", ""}, {"DSCONJUNTO", ""}};
		for (String[] column : columns)
			table.addColumn(column[0], column[1]);
	}

	/**
	 * Leaves the navigation bar (navbar) with a link to each of the other pages, the timetable's on
	 * the week of the redirection parameter semana, and the forum settings its script needs.
	 */
	private void buildNavigationBar() {
		NavbarBuilder navbar = new NavbarBuilder();
		navbar.provider = 1;
		navbar.application = 99;
		navbar.media = 1;
		navbar.service = "TAGS";
		navbar.instance = "1";
		navbar.componentName = "content";
		navbar.showConfigLink = true;
		navbar.redirectionProvider = 1;
		navbar.redirectionApplication = 99;
		navbar.redirectionMedia = 1;
		navbar.redirectionService = "TAGS";
		navbar.redirectionStage = 12;
		navbar.redirectParameters.put("semana", DateConverter.dateToString(semana, DATE_PATTERN));
		String[][] links = {{"TABELA", "8"}, {"FILTRAGEM", "9"}, {"HORARIO", "10&semana=${semana}"}, {"GRELHA", "11"}};
		for (String[] link : links) {
			MenuLink menuLink = new MenuLink();
			menuLink.name = message(link[0]);
			menuLink.description = message(link[0] + "_INFO");
			menuLink.type = "DIF";
			menuLink.attributes.put("URL", SERVICE_URL + link[1]);
			menuLink.attributes.put("TARGET", "iframe");
			navbar.linksElements.add(menuLink);
		}
		getContext().putResponse(NavbarBuilder.NAVBAR_ELEMENT, navbar);
		for (String forum : new String[] {"PHPBB_BASE_URL", "PHPBB_URI_FORUM"}) {
			if (request.getStringAttribute(forum) == null)
				request.setAttribute(forum, "");
		}
	}

	/**
	 * Leaves the XML TimeTable horario: the week's days as headers, a row per hour whose first cell
	 * is the hour, the classes spanning their hours with their details, and Friday's hours disabled.
	 */
	private void buildTimeTable() {
		Document dom = getContext().getXMLDocument();
		Element timeTable = dom.createElement("TimeTable");
		timeTable.setAttribute("id", "horario");
		timeTable.setAttribute("initDate", DateConverter.dateToString(semana, DATE_PATTERN));
		timeTable.setAttribute("showPrev", "true");
		timeTable.setAttribute("showNext", "true");
		Element headers = dom.createElement("Headers");
		headers.appendChild(header(dom, "DEF_ROW", ""));
		for (int dia = 1; dia <= DIAS.length; dia++)
			headers.appendChild(header(dom, "D" + dia,
					message(DIAS[dia - 1]) + " " + DateConverter.dateToString(DateConverter.addDays(semana, dia - 1), "dd-MM")));
		timeTable.appendChild(headers);
		for (int hora = FIRST_HOUR; hora < FIRST_HOUR + HOURS; hora++) {
			Element row = dom.createElement("Row");
			Element horas = dom.createElement("cell");
			horas.setAttribute("cell", "h" + hora);
			horas.setAttribute("value", hora(hora));
			horas.setAttribute("rowsMerge", "1");
			horas.setAttribute("colsMerge", "1");
			row.appendChild(horas);
			for (int dia = 1; dia <= DIAS.length; dia++) {
				String[] aula = aula(dia, hora);
				if (aula != null && hora != Integer.parseInt(aula[2]))
					continue;
				Element cell = dom.createElement("cell");
				cell.setAttribute("cell", "D" + dia + "h" + hora);
				cell.setAttribute("headerId", "D" + dia);
				cell.setAttribute("rowsMerge", (aula != null) ? aula[3] : "1");
				cell.setAttribute("colsMerge", "1");
				if (dia == DIAS.length)
					cell.setAttribute("disable", "true");
				if (aula != null) {
					String nome = disciplina(aula[0])[1];
					cell.setAttribute("value", nome + " (" + aula[4] + ")");
					cell.setAttribute("valueDetails", message("SALA") + " " + aula[5] + " - " + aula[6]);
					cell.setAttribute("color", aula[7]);
					cell.setAttribute("disciplina", aula[0]);
					cell.appendChild(description(dom, "DISCIPLINA", nome, SERVICE_URL + "8&detalhe=" + aula[0]));
					cell.appendChild(description(dom, "TURMA", aula[4], null));
					cell.appendChild(description(dom, "SALA", aula[5], null));
					cell.appendChild(description(dom, "DOCENTE", aula[6], null));
				}
				row.appendChild(cell);
			}
			timeTable.appendChild(row);
		}
		Element links = dom.createElement("Links");
		Element link = dom.createElement("Link");
		link.setAttribute("id", "disciplinas");
		link.setAttribute("url", SERVICE_URL + "8");
		links.appendChild(link);
		timeTable.appendChild(links);
		dom.getDocumentElement().appendChild(timeTable);
	}

	/**
	 * Leaves the week schedule grid's days (diasSemana), the fields of its records (camposSemana: the
	 * hour, then a day each) and the records, one per hour, in the JSON object horarioSemanal under
	 * "aulas"; a free hour has an empty name.
	 */
	private void buildWeekSchedule() {
		StringBuilder dias = new StringBuilder();
		StringBuilder campos = new StringBuilder("hora");
		for (int dia = 1; dia <= DIAS.length; dia++) {
			dias.append(dia > 1 ? "," : "").append(message(DIAS[dia - 1]));
			campos.append(",D").append(dia);
		}
		StringBuilder json = new StringBuilder("{\"aulas\": [");
		for (int hora = FIRST_HOUR; hora < FIRST_HOUR + HOURS; hora++) {
			json.append(hora > FIRST_HOUR ? ", " : "").append("{\"hora\": \"").append(hora(hora)).append('"');
			for (int dia = 1; dia <= DIAS.length; dia++) {
				String[] aula = aula(dia, hora);
				json.append(", \"D").append(dia).append("\": \"")
						.append((aula == null) ? "" : StringEscapeUtils.escapeJavaScript(disciplina(aula[0])[1])).append('"');
			}
			json.append('}');
		}
		getContext().putResponse("diasSemana", dias.toString());
		getContext().putResponse("camposSemana", campos.toString());
		getContext().putResponse("horarioSemanal", json.append("]}").toString());
	}

	private static Element description(Document dom, String labelId, String value, String link) {
		Element description = dom.createElement("Description");
		description.setAttribute("labelId", labelId);
		description.setAttribute("value", value);
		if (link != null)
			description.setAttribute("link", link);
		return description;
	}

	private static Element header(Document dom, String id, String label) {
		Element header = dom.createElement("Header");
		header.setAttribute("id", id);
		header.setAttribute("label", label);
		header.setAttribute("colspan", "1");
		return header;
	}

	/**
	 * Reads the request and the week it asks for (semana, dd-MM-yyyy; the current one otherwise),
	 * from its Monday.
	 */
	@Override
	public boolean init() {
		request = getContext().getDIFRequest();
		Date dia;
		try {
			dia = DateConverter.stringToDate(request.getStringAttribute("semana"), DATE_PATTERN);
		} catch (ParseException e) {
			dia = new Date();
		}
		Calendar calendar = Calendar.getInstance();
		calendar.setTime(dia);
		int desdeSegunda = (calendar.get(Calendar.DAY_OF_WEEK) + 5) % 7;
		semana = DateConverter.addDays(dia, -desdeSegunda);
		return true;
	}

	private String message(String key) {
		String message = getContext().getStageMessages().get(key);
		return (message != null) ? message : key;
	}

	/**
	 * Leaves the data of the stage's page.
	 */
	@Override
	public boolean run() {
		try {
			switch (request.getStage()) {
			case 8:
				buildDatatable();
				break;
			case 9:
				buildFilteringTables();
				break;
			case 10:
				buildTimeTable();
				break;
			case 11:
				buildWeekSchedule();
				break;
			case 12:
				buildNavigationBar();
				break;
			default:
				return false;
			}
		} catch (JspException e) {
			getContext().getDIFTrace().doTrace(e.getMessage(), 0);
			return false;
		}
		return true;
	}

	@Override
	public void validator() throws TaskException {
	}
}
