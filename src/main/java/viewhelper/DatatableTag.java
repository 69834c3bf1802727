/*
 * Renders a server-supplied data table as an HTML table inside an enclosing form, with sortable
 * headers, clickable and selectable cells, paging links, notes and a footer of operations. The tag
 * first checks its context in doStartTag and collects its settings in init; doEndTag then builds
 * the headers, the rows and the sort scripts and prints them, and finally clears its state. Header
 * building fills headersDefinition, headersOrder and headersWithOrder, and the row and sort-form
 * code reads those maps afterwards, so headers must be built first. Generated JavaScript and
 * hidden fields are prefixed with the table name and submit the parent form through a doSubmit_
 * function named after that form.
 */
package viewhelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.tagext.BodyTag;

import viewhelper.util.datatable.Column;
import tasks.taglibs.transferobjects.datatable.Comment;
import viewhelper.util.datatable.DataTableHeaderDefinition;
import viewhelper.util.xml.Datatable;
import viewhelper.util.datatable.Header;
import tasks.taglibs.transferobjects.datatable.Note;
import viewhelper.util.datatable.Row;

import viewhelper.html.RowObject;
import viewhelper.html.TableObject;
import viewhelper.util.msg.Message;

public class DatatableTag extends BaseHtmlObjectTag {

	private static final long serialVersionUID = 1L;

	/**
	 * Row template; ${cssClass} and ${color} are replaced by whole attribute strings (leading
	 * space included) or by an empty string.
	 */
	private static final String ROW_HTML_START = "<tr${cssClass}${color}>\n";

	private static final String ROW_HTML_END = "</tr>\n";

	/**
	 * Used for the cells of separator rows whose cssClass is "year", and its end tag also closes
	 * every header cell.
	 */
	private static final String SEPARATER_ROW_HTML_START = "<th ${cssClass}${colspan}>\n";

	private static final String SEPARATER_ROW_HTML_END = "</th>\n";

	/**
	 * Each placeholder becomes a full attribute with a leading space, or is removed when the value
	 * is absent.
	 */
	private static final String COLUMN_HTML_START = "<td${cssClass}${color}${colSpan}${align}${width}>\n";

	private static final String COLUMN_HTML_END = "</td>\n";

	/**
	 * The href runs the table-prefixed click handler and then the optional selection call; when
	 * the cell is not selectable ${selectFunction} becomes empty, leaving a harmless ";;".
	 */
	private static final String LINK_HTML = "<a href=\"javascript:${table}_${func_name}(${parameters});${selectFunction};\">${label}</a>";

	private static final String LINK_LABEL_VAR = "${label}";

	private static final String LINK_FUNCTION_NAME_VAR = "${func_name}";

	private static final String LINK_SELECT_FUNCTION_VAR = "${selectFunction}";

	private static final String LINK_PARAMETERS_VAR = "${parameters}";

	private static final String LINK_TABLE_VAR = "${table}";

	private static final String CELL_DIV_START = "<div id='${divId}'>\n";

	private static final String CELL_DIV_ID = "${divId}";

	private static final String CELL_DIV_END = "</div>\n";

	private static final String NO_TABLE_DATA_TEXT = "<div id=\"resultnone\"><p>${text}</p></div>";

	private static final String COLUMN_EMPTY_HTML = "<td>&nbsp;</td>";

	private static final String COLUMN_ID_ATTRIBUTE = "colid";

	private static final String ROW_ID_ATTRIBUTE = "rowid";

	private static final String ROW_PARAMETERS_ATTRIBUTE = "linkParameters";

	private static final String COLUMN_LINK_ATTRIBUTE = "link";

	private static final String COLUMN_SELECT_ATTRIBUTE = "selectable";

	private static final String COLUMN_VALUE_ATTRIBUTE = "value";

	private static final String COLUMN_NOTE_ATTRIBUTE = "noteid";

	private static final String COLUMN_TYPE_ATTRIBUTE = "type";

	private static final String NOTE_WARNING_HTML_START = "<span class=\"alert\">\n";

	private static final String NOTE_WARNING_HTML_END = "</span>\n";

	private static final String NOTE_OTHER_HTML_START = "<sup>";

	private static final String NOTE_OTHER_HTML_END = "</sup>\n";

	/**
	 * Note kinds returned by getNoteType: no note, an alert note (wrapped in a warning span), or
	 * any other note (shown as a superscript).
	 */
	private static final byte NOTE_TYPE_UNKNOWN = 0;

	private static final byte NOTE_TYPE_WARNING = 1;

	private static final byte NOTE_TYPE_OTHER = 2;

	private static final String COLUMN_TYPE_DELETE_TEXT = "delete";

	private static final String COLUMN_TYPE_PHOTO_TEXT = "photo";

	/**
	 * Column kinds returned by getColumnType from the column's "type" attribute.
	 */
	private static final byte COLUMN_TYPE_UNKNOWN = 0;

	private static final byte COLUMN_TYPE_DELETE = 1;

	private static final String COLUMN_TYPE_DELETE_HTML = "<img alt=\"[${msg}]\" title=\"[${msg}]\" src=\"img/delete.gif\" border=\"0\"/>";

	private static final String COLUMN_TYPE_PHOTO_HTML = "<img alt=\"[${nomeAluno}]\" title=\"[${nomeAluno}]\" height=\"95\" width=\"63\" src=\"PhotoLoader?${attributes}\"/>";

	private static final byte COLUMN_TYPE_PHOTO = 2;

	/**
	 * Sort states, used both as hidden-field values and as arguments of the generated
	 * _setOrderMode calls; a header cycles NOT_SET, ASC, DESC, then back to NOT_SET.
	 */
	private static final String ORDER_NOTSET = "NOT_SET";

	private static final String ORDER_ASC = "ASC";

	private static final String ORDER_DESC = "DESC";

	private String path;

	private String linkFunctionName;

	private String previousPageLabel;

	private String nextPageLabel;

	private String emptyTableLabel;

	private String tableName;

	private Message msgs;

	private Datatable datatable;

	private DocumentTag documentTag = null;

	private String summary;

	private String parentFormName;

	/**
	 * Ids of the columns drawn with sort links; createHeader fills it and createOrderForm writes
	 * one pair of hidden fields per entry.
	 */
	private ArrayList<String> headersWithOrder;

	private ArrayList<String> operationsWithOrder;

	private boolean footerDefined;

	/**
	 * Column id to header definition, filled while the headers are built and read later by
	 * writeColumnData and hasLink.
	 */
	private Map<String, DataTableHeaderDefinition> headersDefinition;

	/**
	 * Display position (from 1) to column id, filled while the headers are built; createColumns
	 * walks it in order to place each cell under its header.
	 */
	private Map<Integer, String> headersOrder;

	/**
	 * Header slots still covered by the last cell written with a colspan; createColumns resets it
	 * to 1 for each row and counts it down over absent columns.
	 */
	private int curColSpan = 1;

	private String multiOrder;

	/**
	 * Set by validateTag when no datatable object exists for the path; the tag then skips its body
	 * and prints nothing.
	 */
	private boolean noContextError = false;

	private int rowCount;
	/**
	 * Null is read as true by getShowFooter.
	 */
	private Boolean showFooter = true;

	private String getMessage(String msgWithWildcards) {

		String newMessage = "";
		if (msgWithWildcards != null) {
			newMessage = msgWithWildcards;

			Pattern pattern = Pattern.compile("\\$\\{[0-9,a-z,A-Z,\\_]+\\}");
			Pattern pattern2 = Pattern.compile("\\@0\\{[0-9,a-z,A-Z,\\_,\\.]+\\}");
			Matcher m = pattern.matcher(msgWithWildcards);

			while (m.find()) {
				String match = m.group();
				// The substring drops the leading "${" and the closing "}" to get the message key.
				String appendMsg = msgs.get(match.substring(2,match.length()-1));
				newMessage = m.replaceFirst(Matcher.quoteReplacement(appendMsg==null ? "" : appendMsg));
				m = pattern.matcher(newMessage);
			}
			Matcher m2 = pattern2.matcher(newMessage);
			while (m2.find()) {
				String match = m2.group();
				// The substring drops the leading "@0{" and the closing "}", keeping the literal
				// text.
				String appendMsg = match.substring(3,match.length()-1);
				newMessage = newMessage.replace(match, appendMsg);
				m2 = pattern2.matcher(newMessage);
			}
		}
		return newMessage;
	}


	@SuppressWarnings("unchecked")
	private Map<String, DataTableHeaderDefinition> getHeaders() {
		return (Map<String, DataTableHeaderDefinition>) this.pageContext.getAttribute(DataTableHeader.DATA_TABLE_HEADERS_ATTRIBUTE);
	}



	@SuppressWarnings("unchecked")
	private Map<Integer, String> getHeadersOrder() {
		return (Map<Integer, String>) this.pageContext.getAttribute(DataTableHeader.DATA_TABLE_HEADERS_ORDER);
	}

	private Datatable getDatatableObject() {
		// Looks up the table data in the response under the name derived from the path;
		// validateTag relies on a null result to detect a missing table.
		return (Datatable) getDIFContext().getResponseObject(getTableName());
	}

	/**
	 * The first two characters of the path are dropped; a path shorter than two characters throws
	 * StringIndexOutOfBoundsException.
	 */
	private String getTableName() {
		return getPath().substring(2);
	}



	/**
	 * Builds the page indicator and previous/next links for the current page. The current page
	 * comes from the request attribute <table>_pageCounter, defaulting to 1; a non-numeric value
	 * throws NumberFormatException, which doEndTag wraps in a JspException. The hidden counter
	 * field always starts at 1, and the registered scripts overwrite it before submitting.
	 * Example: page 3 of 5 writes "3/5", and the two links submit 2 and 4. The closing div ends
	 * the footertable div opened by startPaging.
	 */
	private StringBuffer createPaging() {

		int totalPages = datatable.getTotalPages();
		StringBuffer result = new StringBuffer();
		String pageCounter = (String) this.pageContext.getRequest().getAttribute(this.tableName + "_pageCounter");
		pageCounter = (pageCounter == null || pageCounter.equals("")) ? "1" : pageCounter;
		int pageCounterInt = Integer.parseInt(pageCounter);

		result.append("<input type=\"hidden\" name=\"").append(this.tableName + "_pageCounter").append("\" value=\"").append("1").append("\"/>\n");

		// With a single page or none, only the hidden counter and the closing div are written.
		if (totalPages > 1) {
			result.append("<div id=\"pagenumber\"><p>").append(pageCounter).append("/").append(totalPages).append("</p></div>\n");
			result.append("<div id=\"footernav\" class=\"actions\"><ul><li>");
			// Registered on the enclosing document tag so the function exists before the link that
			// calls it; the form is reset first so that only the new page number is submitted.
			this.documentTag.addScriptToExecuteOnTop("function " + this.tableName + "_anterior()"
					+ "{var mainForm = document.getElementById('" + this.parentFormName + "');" + " mainForm.reset(); mainForm." + this.tableName
					+ "_pageCounter.value = " + (pageCounterInt - 1) + ";" + "doSubmit_" + this.parentFormName + "();}");

			// On the first page the previous label is printed as plain text with no link.
			if (pageCounterInt > 1) {
				result.append("<a href=\"javascript:" + this.tableName + "_anterior();\" class=\"previous\">" + (this.previousPageLabel != null ? this.previousPageLabel : "Anterior") + "</a></li>\n");
			} else {
				result.append((this.previousPageLabel != null ? this.previousPageLabel : "Anterior") + "</li>\n");
			}
			this.documentTag.addScriptToExecuteOnTop("function " + this.tableName + "_seguinte()"
					+ "{ " + "var mainForm = document.getElementById('" + this.parentFormName + "');"
					+ "mainForm.reset();" + "mainForm." + this.tableName
					+ "_pageCounter.value = " + (pageCounterInt + 1) + ";" + "doSubmit_" + this.parentFormName + "();}");
			result.append("<li>");
			// On the last page the next label is printed as plain text.
			if (pageCounterInt < totalPages) {
				result.append("<a href=\"javascript:" + this.tableName + "_seguinte();\" class=\"next\">" + (this.nextPageLabel != null ? this.nextPageLabel : "Seguinte") + "</a></li></ul></div>\n");
			} else {
				result.append((this.nextPageLabel != null ? this.nextPageLabel : "Seguinte") + "</li></ul></div>\n");
			}
		}


		result.append("</div>");

		return result;
	}

	/**
	 * Replaces the five characters that are special in HTML attribute values with entities, for
	 * example a"b becomes a&quot;b; the other characters are copied unchanged.
	 */
	private static String escapeAttribute(String value) {
		StringBuilder escaped = new StringBuilder(value.length());
		for (int i = 0; i < value.length(); i++) {
			char c = value.charAt(i);
			switch (c) {
			case '&':
				escaped.append("&amp;");
				break;
			case '<':
				escaped.append("&lt;");
				break;
			case '>':
				escaped.append("&gt;");
				break;
			case '"':
				escaped.append("&quot;");
				break;
			case '\'':
				escaped.append("&#39;");
				break;
			default:
				escaped.append(c);
			}
		}
		return escaped.toString();
	}

	/**
	 * Writes the client-side selection and sorting support. The selection scripts are always
	 * written because cell links may call <table>_selectOtherCell even when no column sorts. The
	 * rest is written only after createHeaders has filled headersWithOrder, which is why doEndTag
	 * builds the headers first. For each sortable column it writes a mode field <table>_FORM_<col>
	 * and a level field <table>_FORM_IND_<col>, with values taken from the request, and then
	 * scripts that change them and resubmit the parent form.
	 */
	private StringBuffer createOrderForm() {
		StringBuffer result = new StringBuffer();

		result.append("<script type=\"text/javascript\" >\n");
		// Holds the currently highlighted cell element, so a new selection can remove the 'activa'
		// class from the previous one.
		String selectedVarName = this.tableName + "_selectedCell";
		result.append("var " + selectedVarName + "; ");

		result.append("function getParameterValue(name, parameters) { for(var i=0;i < parameters.length;i++) if(parameters[i].indexOf(name+'=') == 0) return parameters[i].substring(name.length+1); return \'\';} ");

		result.append("function " + this.tableName + "_deselectActiveCell() {if ("
				+ selectedVarName + " != null && typeof(" + selectedVarName + ") != 'undefined') {"
				+ selectedVarName + ".className='';} " + selectedVarName + "= null; } ");

		result.append("function " + this.tableName
				+ "_selectOtherCell(cellid) { " + this.tableName
				+ "_deselectActiveCell(); " + selectedVarName
				+ "= document.getElementById(cellid); " + selectedVarName
				+ ".className = 'activa'; } ");

		result.append("</script><noscript><p></p></noscript>\n");

		// No sortable column means no hidden fields and no sort scripts.
		if (this.headersWithOrder.size() == 0) {
			return result;
		}
		// Hidden fields holding the current order mode and order level of each sortable column
		String form, formInd;
		for (int i = 0; i < this.headersWithOrder.size(); i++) {
			form = (String) this.pageContext.getRequest()
					.getAttribute(this.tableName + "_FORM_"
							+ this.headersWithOrder.get(i));
			// A column with no mode in the request starts unsorted; its level defaults to empty,
			// meaning it has no place in the sort order.
			form = (form == null) ? ORDER_NOTSET : form;

			formInd = (String) this.pageContext
					.getRequest().getAttribute(
							this.tableName + "_FORM_IND_"
									+ this.headersWithOrder.get(i));
			formInd = (formInd == null) ? "" : formInd;
			result.append("<input type=\"hidden\" id=\"" + this.tableName
					+ "_FORM_" + this.headersWithOrder.get(i) + "\" name=\""
					+ this.tableName + "_FORM_" + this.headersWithOrder.get(i)
					+ "\" value=\"" + escapeAttribute(form) + "\"/>\n");
			result.append("<input type=\"hidden\" id=\"" + this.tableName
					+ "_FORM_IND_" + this.headersWithOrder.get(i) + "\" name=\""
					+ this.tableName + "_FORM_IND_"
					+ this.headersWithOrder.get(i) + "\" value=\""
					+ escapeAttribute(formInd) + "\"/>\n");
		}

		result.append("<script type=\"text/javascript\" >\n");
		// Multi-column sorting is on only when multiOrder is exactly "yes"; otherwise setting one
		// column's mode first clears all the others.
		result.append("var multi=").append(
				((this.multiOrder != null) && this.multiOrder.equals("yes")) ? "true"
						: "false").append(";\n");

		result.append(
				"\n function ").append(this.tableName).append(
				"_setOrderMode(name, mode){  if(!multi) ")
				.append(this.tableName).append(
						"_resetOrderAttr(); ")
				.append(this.tableName).append(
						"_updateLevel(name, mode); "
								+ " document.getElementById('").append(
						this.tableName).append("_FORM_'+name+'').value= mode; ")
				.append(" doSubmit_").append(this.parentFormName)
				.append("(); ").append("} ").append(";\n");

		// The level is the column's position in a multi-column sort. Switching to NOT_SET empties
		// the level and lowers every higher level by one; a column without a level gets the
		// highest level plus one. Example: with levels A=1, B=2 and C=3, clearing B leaves A=1 and
		// C=2.
		result.append(
				"\n function ").append(this.tableName).append(
				"_updateLevel(name, newMode){  \n").append(
				" var value = document.getElementById('").append(
				this.tableName).append("_FORM_IND_'+name+'').value;  \n")
				.append(" if(newMode == \"").append(
						ORDER_NOTSET).append("\"){  \n").append(
						" document.getElementById('").append(
						this.tableName).append("_FORM_IND_'+name+'').value=''; \n")
				.append(" if(value!=''){ ").append(
						this.tableName).append("_remAttr(name, value); ")
				.append("}").append("}else if(value == ''){ \n").append(
						this.tableName).append("_addAttr(name); }  }\n");

		result.append(
				"\n function ").append(this.tableName).append(
				"_remAttr(name, index){  var formVar = document.getElementById('"
						+ this.parentFormName + "');").append(
						" for(var i=0;i< formVar.elements.length ; i++){   var elem = formVar.elements[i];   var elemName = new String(elem.name);   if(elemName.indexOf(\"").append(this.tableName).append(
						"_FORM_IND_\") != -1){  ").append(
						" if(elem.value > index){ ")
				.append(
						" elem.value = elem.value-1; }  }  } ").append(
						" }\n");

		result.append(
				"\n function ").append(this.tableName).append(
				"_addAttr(name){  var maxValue = 0; var formVar = document.getElementById('"
						+ this.parentFormName + "');").append(
						" for(var i=0;i< formVar.elements.length ; i++){  var elem = formVar.elements[i];  var elemName = new String(elem.name);  if(elemName.indexOf(\"").append(this.tableName).append(
						"_FORM_IND_\") != -1){  if(elem.value > maxValue){ maxValue = elem.value; }  }  }   document.getElementById('"
						+ this.tableName
						+ "_FORM_IND_'+name+'').value=new Number(maxValue)+1;  }\n");

		// The _FORM_IND_ test must come first because every level-field name also contains
		// "_FORM_"; in the other order, level fields would be set to NOT_SET.
		result.append("\n function ").append(this.tableName).append("_resetOrderAttr(){ ")
				.append(" var formVar = document.getElementById('").append(this.parentFormName).append("');")
				.append(" for (var i=0;i< formVar.elements.length ; i++){ ").append(" var elem = formVar.elements[i];  ")
				.append(" var elemName = new String(elem.name); ")
				.append(" if(elemName.indexOf(\"").append(this.tableName).append("_FORM_IND_\") != -1){ ")
				.append(" elem.value=''; ").append(" }else if( elemName.indexOf(\"").append(this.tableName)
				.append("_FORM_\") != -1){ ").append(" elem.value=\'").append(ORDER_NOTSET).append("\';")
				.append(" }").append(" }").append(" } ");

		result.append("</script><noscript><p></p></noscript>\n");

		return result;
	}

	public String getMultiOrder() {
		return this.multiOrder;
	}

	public void setMultiOrder(String multiOrder) {
		this.multiOrder = multiOrder;
	}

	/**
	 * Builds a sort link whose CSS class shows the current state and whose click sets the next
	 * state in the cycle; for example, an ASC column gets class "ordenacaoup" and a link that sets
	 * DESC. It returns the rest of the header cell's opening tag, starting with the class
	 * attribute and its closing bracket, so it must follow the "<th scope="col" " text written by
	 * createHeader.
	 */
	private String getOrderLabel(String currentOrder, String colId,
			String label, String abrev) {
		StringBuffer divOrder = new StringBuffer();
		String altTexto = "";
		String newOrder = ORDER_NOTSET;
		if (currentOrder.equals(ORDER_NOTSET)) {
			divOrder.append(" class=\"ordenacao\">");
			altTexto = "Ordenar ascendentemente por ";
			newOrder = ORDER_ASC;
		} else if (currentOrder.equals(ORDER_ASC)) {
			divOrder.append(" class=\"ordenacaoup\">");
			altTexto = "Ordenar descendentemente por ";
			newOrder = ORDER_DESC;
		} else if (currentOrder.equals(ORDER_DESC)) {
			divOrder.append(" class=\"ordenacaodown\">");
			altTexto = "Anular ordenao por ";
			newOrder = ORDER_NOTSET;
		}
		if (abrev != null && abrev.length() > 0)
			divOrder.append("<abbr title=\"" + abrev + "\">\n");
		divOrder.append("<a href=\"#\"");
		// onclick and onkeypress call the same function and return false, so the "#" href never
		// navigates.
		divOrder.append(" onclick=\"javascript:" + this.tableName
				+ "_setOrderMode('" + colId + "', '" + newOrder
				+ "'); return false;\"" + " onkeypress=\"javascript:"
				+ this.tableName + "_setOrderMode('" + colId + "', '"
				+ newOrder + "'); return false;\" " + " alt=\"" + altTexto
				+ label + "\"" + " title=\"" + altTexto + label + "\">");
		label += "<span>&nbsp;&nbsp;</span></a>";
		divOrder.append(label);
		if (abrev != null && abrev.length() > 0)
			divOrder.append("</abbr>\n");

		return divOrder.toString();
	}

	/**
	 * Opens and closes one header cell, wrapping the label in abbr when an abbreviation is given.
	 * For a sortable column it also reads the current mode from the request and adds the column to
	 * headersWithOrder, which createOrderForm reads later.
	 */
	private StringBuffer createHeader(String colId, String labelCol,
			String abrev, boolean hasOrder) {
		StringBuffer result = new StringBuffer();
		result.append("<th scope=\"col\" ");
		if (hasOrder) {
			String currentOrder = (String) this.pageContext.getRequest()
					.getAttribute(this.tableName + "_FORM_" + colId);
			currentOrder = (currentOrder == null) ? ORDER_NOTSET
					: currentOrder;
			result.append(getOrderLabel(currentOrder, colId, labelCol, abrev));
			result.append(SEPARATER_ROW_HTML_END);
			this.headersWithOrder.add(colId);
		} else {
			result.append(" >");
			if (abrev != null && abrev.length() > 0)
				result.append("<abbr title=\"" + abrev + "\">\n");
			result.append(labelCol);
			if (abrev != null && abrev.length() > 0)
				result.append("</abbr>\n");

			result.append(SEPARATER_ROW_HTML_END);
		}
		return result;
	}

	/**
	 * Builds every header cell and, as a side effect, fills headersDefinition and headersOrder,
	 * which the row-building code needs. The header definitions come from the page context when a
	 * header order is stored there, and otherwise from each header's XML in the datatable. A
	 * column's own label or abbreviation is used when set; otherwise the header's labelid or
	 * abbrevid message is used. A column sorts only when its definition allows it and the header's
	 * hasOrder property is "yes".
	 */
	private String createHeaders() {

		StringBuffer result = new StringBuffer();
		String labelCol = "";
		String abbrevCol = null;
		String colId;
		Header header;
		Map<Integer, String> headersOrder = getHeadersOrder();
		if (headersOrder != null) {
			Map<String, DataTableHeaderDefinition> headers = getHeaders();

			int length = headersOrder.size();
			DataTableHeaderDefinition headerDef;

			// The stored order must use keys 1 to size with no gaps, because each position is
			// fetched by number.
			for (int i = 1, order = 1; i <= length; i++) {
				colId = headersOrder.get(new Integer(i));
				headerDef = headers.get(colId);
				this.headersDefinition.put(colId, headerDef);
				this.headersOrder.put(order++, colId);
				header = datatable.getHeaderById(colId);
				if (headerDef.getLabel() == null) {
					labelCol = getMessage(header.getProperty("labelid"));
				} else {
					labelCol = getMessage(headerDef.getLabel());
				}
				if (headerDef.getAbrev() == null) {
					abbrevCol = getMessage(header.getProperty("abbrevid"));
				} else {
					abbrevCol = getMessage(headerDef.getAbrev());
				}
				result.append(createHeader(colId, labelCol, abbrevCol, headerDef
						.isShowOrder()
						&& (header.getProperty("hasOrder").equals("yes"))));
			}
		} else {
			int order = 1;
			for (String headerId : datatable.getHeadersIndexes()) {
				header = datatable.getHeaderById(headerId);
				colId = header.getProperty(COLUMN_ID_ATTRIBUTE);

				DataTableHeaderDefinition headerDef = DataTableHeaderDefinition
						.fromXML(header);
				this.headersDefinition.put(colId, headerDef);

				this.headersOrder.put(order++, colId);

				if (headerDef.getLabel() == null) {
					labelCol = getMessage(header.getProperty("labelid"));
				} else {
					labelCol = getMessage(headerDef.getLabel());
				}
				if (headerDef.getAbrev() == null) {
					abbrevCol = getMessage(header.getProperty("abbrevid"));
				} else {
					abbrevCol = getMessage(headerDef.getAbrev());
				}
				result.append(createHeader(colId, labelCol, abbrevCol, headerDef
						.isShowOrder()
						&& (header.getProperty("hasOrder").equals("yes"))));
			}
		}

		return result.toString();
	}

	/**
	 * Builds the argument list of the click handler: the quoted row id and column id, then the
	 * row's linkParameters copied as they are, so those must already be valid JavaScript
	 * arguments. Example: row 7, column "name" and linkParameters "'x'" give "'7','name','x'".
	 */
	private String getParametersToLink(Row row, Column column) {
		StringBuffer parameters = new StringBuffer();
		parameters.append("'");
		parameters.append(row.getProperty(ROW_ID_ATTRIBUTE));
		parameters.append("','");
		parameters.append(column.getProperty(COLUMN_ID_ATTRIBUTE));
		parameters.append("'");
		String rowParams = row.getProperty(ROW_PARAMETERS_ATTRIBUTE);
		if (rowParams != null) {
			parameters.append(",");
			parameters.append(rowParams);
		}
		return parameters.toString();
	}

	/**
	 * A column-level "yes" wins; any other column value falls back to the header definition.
	 */
	private boolean hasLink(Column column) {
		String link = column.getProperty(COLUMN_LINK_ATTRIBUTE);
		if (link != null && link.equals("yes")) {
			return true;
		}
		// otherwise the link is taken from the column's header definition
		String colId = column.getProperty(COLUMN_ID_ATTRIBUTE);
		// Columns with no id, or an empty one, link only through their own link attribute.
		if (colId != null && !colId.equals("")) {
			DataTableHeaderDefinition header = this.headersDefinition.get(colId);
			return header.hasLink();
		}

		return false;
	}

	/**
	 * Only the exact value "yes" makes a cell selectable.
	 */
	private boolean isSelectable(Column column) {
		boolean result = false;
		String select;
		if ((select = column.getProperty(COLUMN_SELECT_ATTRIBUTE)) != null) {
			if (select.equals("yes")) {
				result = true;
			}
		}
		return result;
	}

	/**
	 * A missing or empty noteid gives no note. An id found in the table's notes with the alert
	 * flag gives a warning. Every other id gives OTHER, including an id that is not in the notes
	 * map.
	 */
	private byte getNoteType(Column column) {
		Note objNote;
		String note = column.getProperty(COLUMN_NOTE_ATTRIBUTE);
		if (note == null) {
			return NOTE_TYPE_UNKNOWN;
		} else {
			if (note.equals("")) {
				return NOTE_TYPE_UNKNOWN;
			} else {
				objNote = datatable.getNotes().get(note);
				if(objNote != null){
					if(objNote.isAlert()){
						return NOTE_TYPE_WARNING;
				}}

			}
		}
		return NOTE_TYPE_OTHER;
	}

	/**
	 * Fills LINK_HTML for one cell; the handler name defaults to "columnClick". Example: table
	 * "tbl", row 7, column "name" gives href "javascript:tbl_columnClick('7','name');", and a
	 * selectable cell adds "tbl_selectOtherCell('tbl_7_name')". The page must define a function
	 * with the table-prefixed name.
	 */
	private String getFunctionLink(Row row, Column column, String label,
			boolean isSelectable) {
		String functionName = (getLinkFunctionName() != null ? getLinkFunctionName()
				: "columnClick");
		StringBuffer functionLink = new StringBuffer();
		String linkHtml = LINK_HTML;
		linkHtml = linkHtml.replace(LINK_TABLE_VAR, tableName);
		linkHtml = linkHtml.replace(LINK_FUNCTION_NAME_VAR, functionName);
		linkHtml = linkHtml.replace(LINK_PARAMETERS_VAR, getParametersToLink(
				row, column));
		linkHtml = linkHtml.replace(LINK_LABEL_VAR, label);
		if (isSelectable)
			linkHtml = linkHtml.replace(LINK_SELECT_FUNCTION_VAR, tableName
					+ "_selectOtherCell('" + getCellDivName(row, column) + "')");
		else
			linkHtml = linkHtml.replace(LINK_SELECT_FUNCTION_VAR, "");
		functionLink.append(linkHtml);

		return functionLink.toString();
	}

	/**
	 * The same name is used as the wrapping div's id and as the argument of _selectOtherCell, so
	 * both must come from this method.
	 */
	private String getCellDivName(Row row, Column column) {
		return this.tableName + "_" + row.getProperty(ROW_ID_ATTRIBUTE) + "_"
				+ column.getProperty(COLUMN_ID_ATTRIBUTE);
	}

	/**
	 * Any type value other than "delete" or "photo" is treated as an ordinary value cell.
	 */
	public byte getColumnType(Column column) {
		String colType = column.getProperty(COLUMN_TYPE_ATTRIBUTE);
		if (colType == null) {
			return COLUMN_TYPE_UNKNOWN;
		}
		if (colType.equals(COLUMN_TYPE_DELETE_TEXT)) {
			return COLUMN_TYPE_DELETE;
		}
		if (colType.equals(COLUMN_TYPE_PHOTO_TEXT)) {
			return COLUMN_TYPE_PHOTO;
		}
		return COLUMN_TYPE_UNKNOWN;
	}

	/**
	 * Writes one td for a cell. The column's own align and width override its header definition,
	 * and bold is on only when the column's bold attribute parses as true. A colspan sets
	 * curColSpan so createColumns skips the header slots the cell covers. The content depends on
	 * the column type: a delete icon link, a photo with its comments, or the value itself,
	 * optionally wrapped in a link, a selection div and note markup.
	 */
	private StringBuffer writeColumnData(Row row, Column column) {
		StringBuffer result = new StringBuffer();
		DataTableHeaderDefinition headerDef;
		if (column.getProperty(COLUMN_ID_ATTRIBUTE) != null) {
			headerDef = this.headersDefinition
					.get(column.getProperty(COLUMN_ID_ATTRIBUTE));
		} else {
			// Cells without a column id get an empty definition, which supplies no align or width.
			headerDef = new DataTableHeaderDefinition();
		}

		boolean bold;
		if (column.getProperty("bold") != null) {
			bold = Boolean.parseBoolean(column.getProperty("bold"));
		} else {
			bold = false;
		}

		String colorStyle = column.getProperty("color");
		String cssClass = column.getProperty("cssClass");

		String align,
		width;
		align = column.getProperty("colalign");
		if (align == null && headerDef != null) {
			align = headerDef.getColAlign();
		}

		width = column.getProperty("width");
		if (width == null && headerDef != null) {
			width = headerDef.getWidth();
		}

		int colSpan;
		if (column.getProperty("colspan") != null) {
			colSpan = Integer.parseInt(column.getProperty("colspan"));
		} else {
			colSpan = -1;
		}

		String td = COLUMN_HTML_START;
		td = td.replace("${align}", align != null ? " align=\"" + align + "\""
				: "");
		td = td.replace("${width}", width != null ? " width=\"" + width + "\""
				: "");
		td = td.replace("${cssClass}", cssClass != null ? " class=\"" + cssClass
				+ "\"" : "");
		td = td
		.replace("${color}", colorStyle != null ? " color=\""
				+ colorStyle + "\"" : "");

		// -1 / 0: no colspan; -2: span all header columns
		switch (colSpan) {
		case -1:
			td = td.replace("${colSpan}", " ");
			break;
		case 0:
			td = td.replace("${colSpan}", " ");
			break;
		// The -2 case has no break and falls into the default branch, so it is handled like an
		// explicit span over all header columns. Example: with five headers it writes colspan=5
		// and sets curColSpan to 5.
		case -2:
			colSpan = this.headersDefinition.size();
		default:
			this.curColSpan = colSpan;
			td = td.replace("${colSpan}", " colspan=" + colSpan);
			break;
		}

		result.append(td);

		if (bold) {
			result.append("<b>");
		}

		byte type = getColumnType(column);
		byte noteType;

		switch (type) {
		case COLUMN_TYPE_DELETE:

			// The icon's alt and title join the DELETE message and the expanded cell value; the
			// icon is the link label, and the cell is never selectable.
			String msgDelete = this.msgs.get("DELETE") + " "
			+ getMessage(column.getProperty(COLUMN_VALUE_ATTRIBUTE));

			result.append(getFunctionLink(row, column,
					COLUMN_TYPE_DELETE_HTML
					.replace("${msg}", msgDelete), false));

			break;
		case COLUMN_TYPE_PHOTO:
			String cdAluno = column.getProperty("codAluno");
			String cdCurso = column.getProperty("codCurso");
			String nmAluno = column.getProperty("nmAluno");
			ArrayList<Comment> comments = new ArrayList<Comment>();
			// Query string for the image source; it is put in place through ${attributes} only
			// after the comments are appended, on the whole accumulated string.
			String photoParameters = "schema=" + "CSE" + "&" +"codAluno=" + cdAluno + "&" + "codCurso=" + cdCurso ;
			String resultTmp = COLUMN_TYPE_PHOTO_HTML.replace(
					"${nomeAluno}", nmAluno);
			comments = column.getComments();
			// Each comment goes on its own line: alerts in the warning span, non-alert comments
			// with a note id followed by that id as a superscript, and the rest as plain text,
			// each optionally bold.
			for (Comment objComments : comments) {

				if (objComments.isAlert()) {
					resultTmp += "<br />"
						+ (objComments.isBold() ? "<b>" : "")
						+ NOTE_WARNING_HTML_START
						+ getMessage(objComments.getDescription())
						+ NOTE_WARNING_HTML_END
						+ (objComments.isBold() ? "</b>" : "");
				}else if(!objComments.isAlert() && objComments.getNoteId()!=null){
					resultTmp += "<br />"
						+ (objComments.isBold() ? "<b>" : "")
						+ getMessage(objComments.getDescription())
						+ (objComments.isBold() ? "</b>" : "")
						+ NOTE_OTHER_HTML_START
						+ (objComments.getNoteId())
						+ NOTE_OTHER_HTML_END;

				} else {
					resultTmp += "<br />"
						+ (objComments.isBold() ? "<b>" : "")
						+ getMessage(objComments.getDescription())
						+ (objComments.isBold() ? "</b>" : "");
				}
			}

			result.append(resultTmp.replace("${attributes}", photoParameters));

			break;
		case COLUMN_TYPE_UNKNOWN:
			boolean hasLink = hasLink(column);
			boolean isSelectable = isSelectable(column);

			noteType = getNoteType(column);

			// The warning span wraps the whole cell content, including any selection div and link.
			if (noteType == NOTE_TYPE_WARNING) {
				result.append(NOTE_WARNING_HTML_START);
			}
			String columnValue = getMessage(column.getProperty(COLUMN_VALUE_ATTRIBUTE));
			if (isSelectable) {
				result.append(CELL_DIV_START.replace(CELL_DIV_ID,
						getCellDivName(row, column)));
			}
			if (hasLink) {
				result.append(getFunctionLink(row, column,
						columnValue, isSelectable));
			} else {
				result.append(columnValue);
			}
			if (isSelectable) {
				result.append(CELL_DIV_END);
			}
			if (noteType == NOTE_TYPE_WARNING) {
				result.append(NOTE_WARNING_HTML_END);
			} else if (noteType == NOTE_TYPE_OTHER) {
				Note note = datatable.getNotes().get(column.getProperty(COLUMN_NOTE_ATTRIBUTE));
				if(note != null){
					result.append("<sup title=\""+getMessage(note.getDescription())+"\">(");
				} else {
					result.append("<sup>(");
				}
				result.append(column.getProperty(COLUMN_NOTE_ATTRIBUTE));
				result.append(")</sup>");
			}
			break;
		default:
			break;
		}
		if (bold) {
			result.append("</b>");
		}
		result.append(COLUMN_HTML_END);
		return result;
	}

	/**
	 * Builds the cells of one data row. If any column has an empty id, only those columns are
	 * written, in the row's own order, and the header layout is skipped. Otherwise it walks the
	 * header positions from 1, writing the matching column or an empty cell when the row has none.
	 * An absent column that falls under a preceding colspan writes nothing and uses up one slot.
	 * Example: with headers A, B and C, and A spanning 3, B and C bring curColSpan down to 1 and
	 * add no cells.
	 */
	private String createColumns(Row row) throws JspException {
		this.curColSpan = 1;
		StringBuffer result = new StringBuffer();

		Map<Integer, String> order;
		String columnId;
		int maxOrder;
		boolean ignoreDataColumns = false;

		for (String colid : row.getColumns()) {
			Column column = row.getColumnById(colid);

			if (column.getProperty(COLUMN_ID_ATTRIBUTE).equals("")) {
				// A column with an empty colid is written as is, without
				// using the header columns
				ignoreDataColumns = true;
				result.append(writeColumnData(row, column));
			}
		}
		if (!ignoreDataColumns) {
			order = this.headersOrder;
			maxOrder = order.keySet().size();
			for (int i = 1; i <= maxOrder; i++) {
				columnId = order.get(i);
				if (row.getColumnById(columnId) == null) {
					if (this.curColSpan <= 1) {
						result.append(COLUMN_EMPTY_HTML);
					} else {
						this.curColSpan--;
					}
				} else {
					result.append(writeColumnData(row, row
							.getColumnById(columnId)));
				}
			}
		}

		return result.toString();
	}

	/**
	 * Builds all body rows in the table's row order. Rows with cssClass "year" become separator
	 * rows of th cells. Other rows alternate between gridbackg01 and gridbackg02, with the row's
	 * own class appended, and their cells come from createColumns.
	 */
	private String createRows() throws JspException {

		StringBuffer result = new StringBuffer();
		Row row;
		Column column;
		String colorStyle;
		String tr,
		th;
		String cssClass;
		int colorCounter = 0;

		for (String rowIndex : datatable.getRowsIndexes()) {
			row = datatable.getRowByIndex(rowIndex);
			colorStyle = row.getProperty("color");
			cssClass = row.getProperty("cssClass");

			if (cssClass != null && cssClass.equals("year")) {
				// The counter is set to 1 and then raised to 2 after this row, so the first data
				// row after a separator always gets gridbackg01.
				colorCounter = 1;
				// The span available to the separator cells is the header count plus one, minus
				// the row's column count. Example: 5 headers and a one-column separator row give
				// colSpanTotal 5; colCount drops to 4, which is at most 5, so the cell gets
				// colspan=5.
				Integer colSpanTotal = datatable.getHeadersIndexes().size() + 1 - row.getColumns().size();
				Integer colCount = datatable.getHeadersIndexes().size();
				result.append("<tr>");
				for (String colid : row.getColumns()) {
					colCount--;
					th = SEPARATER_ROW_HTML_START;
					th = th.replace("${cssClass}", " class=\"" + cssClass + "\"");
					if (colCount <= colSpanTotal && colSpanTotal >1){
						th = th.replace("${colspan}",
								" colspan=" + colSpanTotal);
					}
					else{
						th = th.replace("${colspan}", "");
					}
					result.append(th);

					column = row.getColumnById(colid);
					if (column.getProperty(COLUMN_VALUE_ATTRIBUTE) != null) {
						result.append(getMessage(column
								.getProperty(COLUMN_VALUE_ATTRIBUTE)));
					}
					result.append(SEPARATER_ROW_HTML_END);
				}
				result.append("</tr>");
			} else {
				tr = ROW_HTML_START;

				tr = tr.replace("${cssClass}", " class=\""
						+ (colorCounter % 2 == 0 ? "gridbackg01"
								: "gridbackg02")
								+ (cssClass != null ? " " + cssClass : "") + "\"");
				tr = tr.replace("${color}",
						(colorStyle != null) ? (" color=" + colorStyle) : "");

				result.append(tr);
				result.append(createColumns(row));
				result.append(ROW_HTML_END);
			}

			colorCounter++;
		}

		// Always append an empty row.
		result.append("<tr><td>&nbsp;</td></tr>");

		return result.toString();
	}

	/**
	 * Writes the notes in the map's insertion order: alert notes in an alertnote div, and other
	 * notes in a footnote div led by their id in superscript, matching the "(id)" markers in the
	 * cells.
	 */
	private StringBuffer createNotes(LinkedHashMap<String, Note> notes) {
		StringBuffer result = new StringBuffer();
		result.append("<div>\n");
		Note objNote;
		for(Iterator<String> notesIterator = notes.keySet().iterator();notesIterator.hasNext();){
			String noteId = notesIterator.next();
			objNote = notes.get(noteId);
			if(objNote.isAlert()){
				result.append("<div id=\"alertnote\"><p>"+getMessage(objNote.getDescription() + "</p></div>\n"));
			}else{
				result.append("<div id=\"footnote\"><p>").append("<sup>(" + noteId + ")</sup>" + getMessage(objNote.getDescription() + "</p></div>\n"));
			}
		}
		result.append("</div>\n");
		return result;
	}

	/**
	 * Joins the operation HTML fragments in list order; init starts the list empty on each render.
	 */
	private String createOperations() {
		String html = "";
		for (int i = 0; i < getOperationsWithOrder().size(); i++) {
			html += this.operationsWithOrder.get(i);
		}
		return html;
	}

	public void setHTMLFooterReady(boolean _footerDefined) {
		this.footerDefined = _footerDefined;
	}

	public boolean isHTMLFooterReady() {
		return this.footerDefined;
	}

	/**
	 * The table always has the id "simpletable" and full width, with no border, padding or
	 * spacing; only the summary varies.
	 */
	private TableObject createTableObject() {

		TableObject tableAux = new TableObject();

		tableAux.setObjId("simpletable");
		tableAux.setSummary(this.summary);
		tableAux.setWidth("100%");
		tableAux.setBorder(0);
		tableAux.setCellpadding("0");
		tableAux.setCellspacing("0");

		return tableAux;
	}

	/**
	 * Collects everything the render needs: the messages, the parent form's name used in generated
	 * submit calls, the table data, fresh header collections, and the enclosing document tag on
	 * which the paging scripts are registered.
	 */
	protected void init() {
		this.msgs = (Message) this.pageContext.getAttribute("msgs");

		FormHtmlObjectTag tag = (FormHtmlObjectTag) findAncestorWithClass(
				this, FormHtmlObjectTag.class);
		this.parentFormName = tag.getName();

		this.datatable = getDatatableObject();
		this.tableName = getTableName();
		this.headersWithOrder = new ArrayList<String>();
		this.operationsWithOrder = new ArrayList<String>();
		this.headersDefinition = new HashMap<String, DataTableHeaderDefinition>();
		this.headersOrder = new HashMap<Integer, String>();
		this.documentTag = (DocumentTag)findAncestorWithClass(this,DocumentTag.class);
	}

	/**
	 * The body is buffered and evaluated before doEndTag runs; when the table data is missing,
	 * both the body and init are skipped.
	 */
	public int doStartTag() throws JspException {

		validateTag();

		if (noContextError) {
			return SKIP_BODY;
		}

		init();

		return BodyTag.EVAL_BODY_BUFFERED;
	}

	/**
	 * A missing form ancestor or a missing messages attribute is a hard error; a missing table
	 * only sets noContextError so the tag prints nothing.
	 */
	public void validateTag() throws JspException {

		if (findAncestorWithClass(this, FormHtmlObjectTag.class) == null) {
			throw new JspException(
					"Tag 'datatable' must be specified inside the form 'tag.");
		}

		if (this.pageContext.getAttribute("msgs") == null) {
			throw new JspException(
					"The tag 'messages' must be used before the tag 'datatable'.");
		}

		this.noContextError = (getDatatableObject() == null);

	}

	/**
	 * Prints the table. An empty table with an emptyTableLabel shows only that text; an empty
	 * table without one still gets headers and the filler row. Headers must be built before the
	 * rows and the order form, because both read the collections filled while the headers are
	 * built. Any non-JSP exception is wrapped in a JspException, and reset always runs.
	 */
	public int doEndTag() throws JspException {

		if (this.noContextError) {
			return EVAL_PAGE;
		}

		try {

			JspWriter out = this.pageContext.getOut();

			TableObject table = createTableObject();

			rowCount = datatable.getRowsIndexes().size();

			if (rowCount == 0 && this.emptyTableLabel != null) {

				out.print(table.getHtmlStartTag());
				out.print(NO_TABLE_DATA_TEXT.replace("${text}", this.emptyTableLabel));
				out.print(table.getHtmlEndTag());

			} else {

				String headers = createHeaders();
				String rows = createRows();

				out.print(createOrderForm());

				out.print(table.getHtmlStartTag());

				RowObject headersRow;
				headersRow = new RowObject();

				out.print(headersRow.getHtmlStartTag());
				out.print(headers);
				out.print(headersRow.getHtmlEndTag());

				out.print(rows);
				setHTMLFooterReady(true);
				out.print(table.getHtmlEndTag());
				// startPaging opens the footer div, the operations are written inside it, and
				// createPaging closes it.
				if(getShowFooter()){
					out.print(startPaging());
					out.print(createOperations());
					out.print(createPaging());
				}
				out.print(createNotes(datatable.getNotes()));

			}

		} catch (JspException jspe) {
			throw jspe;
		} catch (Exception e) {
			throw new JspException(e);
		} finally {
			reset();
		}

		return EVAL_PAGE;
	}

	/**
	 * Runs after every render through the finally block of doEndTag, so the attributes cleared
	 * here do not carry into the next use of a pooled tag instance.
	 */
	protected void reset() {
		super.reset();

		this.path = null;
		this.linkFunctionName = null;
		this.previousPageLabel = null;
		this.nextPageLabel = null;
		this.emptyTableLabel = null;
		this.tableName = null;
		this.msgs = null;
		this.datatable = null;
		this.summary = null;
		this.headersDefinition = null;
		this.headersOrder = null;
		this.footerDefined = false;
	}

	public String getPath() {
		return path;
	}

	public void setPath(String path) {
		this.path = path;
	}

	public String getSummary() {
		return this.summary;
	}

	public void setSummary(String summary) {
		this.summary = summary;
	}

	public String getLinkFunctionName() {
		return this.linkFunctionName;
	}

	public void setLinkFunctionName(String linkFunctionName) {
		this.linkFunctionName = linkFunctionName;
	}

	public String getPreviousPageLabel() {
		return this.previousPageLabel;
	}

	public void setPreviousPageLabel(String previousPageLabel) {
		this.previousPageLabel = previousPageLabel;
	}

	public String getNextPageLabel() {
		return this.nextPageLabel;
	}

	public void setNextPageLabel(String nextPageLabel) {
		this.nextPageLabel = nextPageLabel;
	}

	public String getEmptyTableLabel() {
		return this.emptyTableLabel;
	}

	public void setEmptyTableLabel(String emptyTableLabel) {
		this.emptyTableLabel = emptyTableLabel;
	}

	public ArrayList<String> getOperationsWithOrder() {
		return this.operationsWithOrder;
	}

	public void setOperationsWithOrder(ArrayList<String> operationsWithOrder) {
		this.operationsWithOrder = operationsWithOrder;
	}
	/**
	 * Opens the footertable div; the closing tag comes at the end of createPaging's output.
	 */
	private String startPaging(){
		StringBuffer buf = new StringBuffer("<div id=\"footertable\">");
		return buf.toString();
	}

	/**
	 * Row count of the last rendered table; it is set only when doEndTag reaches the rendering
	 * step.
	 */
	public int getRowCount() {
		return rowCount;
	}

	/**
	 * A null value is stored back as true, so a footer is shown unless it is explicitly set to
	 * false.
	 */
	public Boolean getShowFooter() {
		if(showFooter==null){
			showFooter = true;
		}
		return showFooter;
	}

	public void setShowFooter(Boolean showFooter) {
		this.showFooter = showFooter;
	}
}
