/*
 * Renders a JSP tag that turns a DifFilteringTable into an ExtJS grouped grid with a popup for
 * choosing child rows. doStartTag runs first: validateTag finds the enclosing DocumentTag and
 * checks the attributes, then init loads the page's Message set and the table stored in the
 * response under the tag's id. doEndTag prints a few container elements and a hidden input. It
 * turns the headers and rows into JavaScript array literals through createColumns and
 * createParentRows, then builds a large script around them and hands it to the DocumentTag to run
 * at the end of the page. In the browser, checkbox toggles collect in a store that perform<id>()
 * writes into the hidden input, and that call is added to the request's submitfunctions list.
 * Every label goes through getMessage, so a missing key stops rendering, and reset clears the
 * attributes after each end tag.
 */
package viewhelper;

import java.util.ArrayList;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.PageContext;

import viewhelper.util.datatable.Column;
import viewhelper.util.datatable.Header;
import viewhelper.util.datatable.Row;
import viewhelper.util.xml.DifFilteringTable;

import viewhelper.util.msg.Message;

/**
 * One instance serves one tag use, from doStartTag to doEndTag; the fields hold the tag attributes
 * plus the objects found in doStartTag, and the builder methods share them.
 */
public class EscolhaDisciplinasTableTag extends BaseHtmlObjectTag {

	private static final long serialVersionUID = 1L;

	/**
	 * Only validateTag reads this; when it is true, a non-empty dataURL becomes mandatory.
	 */
	private boolean canHaveChildRows = false;

	private boolean canSubmitData = false;

	/**
	 * Checked for presence in validateTag when canHaveChildRows is true.
	 */
	private String dataURL = null;

	/**
	 * Looked up by init from the DIF response under this tag's id; its header and row indexes
	 * drive createColumns, createParentRows and the empty-table branch of doEndTag.
	 */
	private DifFilteringTable diffilteringtable;

	/**
	 * Set by validateTag from the nearest DocumentTag ancestor; doEndTag asks it to import ExtJS
	 * and passes it the finished script, so nothing runs in the browser without it.
	 */
	private DocumentTag documentTag = null;

	/**
	 * Text written into the emptyMessage div when the table has no rows; validateTag rejects null.
	 */
	private String empty = null;

	private String emptyChild = null;

	/**
	 * Own id, set through the overridden setId. It prefixes every generated JavaScript global and
	 * HTML id (table<id>ColumnsStr, <id>MainGridVar, SendDataStore<id>, values<id>). It must
	 * therefore form part of a valid identifier, and two tags on one page need different ids.
	 */
	private String id = null;

	private String inputJavascript = null;

	private boolean isContainer = false;

	/**
	 * Read from the page attribute msgs by init; getMessage resolves every label, header field and
	 * ${KEY} cell through it.
	 */
	private Message msgs = null;

	private boolean parentInput = false;

	private String templateCssPath = null;

	private String templatePath = null;

	/**
	 * Creates a JSON array string with the column definitions (field and
	 * dataType) of the table headers.
	 */
	private String createColumns() throws JspException {
		// For a header with colid ANO whose message is Ano and dataType string, this yields
		// [{"field":"Ano","dataType":"string"}]; with a trailing semicolon. That semicolon ends
		// the var statement that doEndTag puts in front. The field is the message text, not the
		// colid, and count puts commas only between entries. Any failure, such as a missing
		// message, becomes a JspException.
		String result = "";
		int count = 0;
		ArrayList<String> headers;
		headers = diffilteringtable.getHeadersIndexes();

		result = "[";
		try {
			for (String headerId : headers) {
				Header header = diffilteringtable.getHeaderById(headerId);
				String colId = header.getProperty("colid");
				String dataType = header.getProperty("dataType");

				if (count != 0)
					result += ",";
				result += "{\"field\":\"" + getMessage(colId) + "\","
						+ "\"dataType\":\"" + dataType + "\"}";
				count++;
			}
			result += "];";
		} catch (final Exception e) {
			throw new JspException(e);
		}

		return result;
	}

	/**
	 * Creates a JSON array string with the parent rows, e.g.
	 * {"myId":"rROW1","hasChildren":true,...,"c0":"value"}
	 */
	private String createParentRows() throws JspException {
		// Each row becomes one object. Example: rowid r1, isSelected "true", the other flags
		// "false" and one column ANO with value "1" give
		// {"myId":"r1","hasChildren":false,"isSelected":true,"isDisabled":
		// false,"isOpen":false,"ANO":"1"}. The four flags are joined without quotes, so they must
		// be JavaScript literals, and a null property is written as null.
		String result = "";

		int rowCount = 0;
		result = "[";
		try {
			for (String rowIndex : diffilteringtable.getRowsIndexes()) {
				Row row = diffilteringtable.getRowByIndex(rowIndex);
				if (rowCount != 0)
					result += ",";

				String rowId = row.getProperty("rowid");

				String hasChildren = row.getProperty("hasChildren");
				String isSelected = row.getProperty("isSelected");

				String isOpen = row.getProperty("isOpen");

				String isDisabled = row.getProperty("isDisabled");

				result += "{\"myId\":\"" + DifFilteringTableTag.escapeJsString(rowId) + "\",\"hasChildren\":"
						+ hasChildren + ",\"isSelected\":" + isSelected
						+ ",\"isDisabled\": " + isDisabled + ",\"isOpen\":"
						+ isOpen;
				for (String columnId : row.getColumns()) {
					Column column = row.getColumnById(columnId);
					// colId is written unchanged as the property name. The script later reads
					// fixed names such as ANO, TIPO, MAE, DSMAE, DURACAOBACKUP and ECTS, so the
					// column colids must match them exactly.
					String colId = column.getProperty("colid");
					String value = column.getProperty("value");

					// Values in the form ${KEY} are resolved as messages
					if (value != null && value.startsWith("${") && value.endsWith("}")) {
						// substring(2, length - 1) drops the leading two characters and the
						// closing brace, so "${SIM}" looks up key SIM; the resolved text is then
						// escaped like any other value.
						value = getMessage(value.substring(2,
								value.length() - 1));
					}
					result += "," + "\"" + colId + "\":\"" + DifFilteringTableTag.escapeJsString(value) + "\"";
				}
				result += "}";
				rowCount++;
			}
			result += "];";
		} catch (final Exception e) {
			throw new JspException(e);
		}

		return result;
	}

	/**
	 * Relies on doStartTag having set msgs, the table and documentTag. The HTML is printed at
	 * once, but all JavaScript goes into loaScript and is passed to documentTag, so it runs after
	 * the container divs exist. The grid, popup and AJAX functions are generated only when the
	 * table has rows. The submit store, perform<id> and updateRecordRow are generated in both
	 * cases. Errors become JspException, and reset runs in finally regardless.
	 */
	@Override
	public int doEndTag() throws JspException {

		final JspWriter out = pageContext.getOut();

		try {
			final StringBuffer loaScript = new StringBuffer();
			// Both data literals are emitted before any branch, so table<id>ColumnsStr and
			// table<id>ParentRowsStr exist as globals even for an empty table; each builder
			// supplies its own closing semicolon.
			loaScript.append("var table" + getId() + "ColumnsStr = "
					+ createColumns());
			loaScript.append("var table" + getId() + "ParentRowsStr = "
					+ createParentRows());

			/**
			 * EXT RELATED *
			 */
			out.println("<div id=\"FilteringTable"
					+ getId()
					+ "Container\""
					+ (diffilteringtable.getRowsIndexes().size() == 0 ? "style=\"display:none\""
							: "") + ">");
			// The FilteringTable<id>Container wrapper above gets display:none when the row index
			// list is empty. The ExtJS grid is rendered into the separate <id>Container div
			// printed next.
			out.println("<table id=\"" + getId() + "\" class=\"filtering\"></table>");
			out.println("</div>");

			/* CONTAINER TO EXTJS GRID */
			out.println("<div id=\"" + id + "Container\"></div>");

			// Starts empty and is filled only by perform<id>() with the serialised toggles, so the
			// server receives the choices only if that function runs before submit.
			out.println("<input type=\"hidden\" id='values" + id + "' name='values"
					+ id + "' value='' /> ");

			// Empty table: the empty text is printed as given, and the whole grid, popup and AJAX
			// section is skipped.
			if (diffilteringtable.getRowsIndexes().size() == 0) {
				out.println("<div class=\"emptyMessage\">" + getEmpty()
						+ "</div>");
			} else {
				// These globals have no id suffix, so all tables on the page share them.
				// showChildsPopup<id> sets mainRecordSelected and mainRecordSelectedPosition;
				// processChild and the popup's search button read them. getRegras builds its rules
				// HTML in regrasValue.
				loaScript
						.append(" \nvar mainRecordSelected;  \n");
				loaScript
						.append(" \nvar mainRecordSelectedPosition;  \n");
				loaScript.append(" \nvar regrasValue = \"\";  \n");
				// RowType fixes the record layout for both grids. The ArrayReader maps array
				// position n to the nth field listed here, so the objArray indexes below must keep
				// this order: 0 id, 1 ANO, and so on up to 15 ANOAUX.
				loaScript.append(" \nvar RowType = Ext.data.Record.create([  \n");
				loaScript.append("   {name: 'id', type:'text'},    \n");
				loaScript.append("   {name: 'ANO', type:'text'},   \n");
				loaScript.append("   {name: 'DURACAO', type: 'text'}, \n");
				loaScript.append("   {name: 'RAMO', type: 'text'},   \n");
				loaScript.append("   {name: 'CODIGO', type: 'text'},   \n");
				loaScript.append("   {name: 'DESCRICAO', type: 'text'},  \n");
				loaScript.append("   {name: 'TIPO', type: 'text'}, \n");
				loaScript.append("   {name: 'ESTADO', type: 'text'}, \n");
				loaScript.append("   {name: 'GRUPO', type: 'text'}, \n");
				loaScript.append("   {name: 'DURACAOBACKUP', type: 'text'}, \n");
				loaScript.append("   {name: 'MAE', type: 'text'}, \n");
				loaScript.append("   {name: 'ACCAO', type: 'text'}, \n");
				loaScript.append("   {name: 'ECTS', type: 'text'}, \n");
				loaScript.append("   {name: 'CONJUNTO', type: 'text'}, \n");
				loaScript.append("   {name: 'DSCONJUNTO', type: 'text'}, \n");
				loaScript.append("   {name: 'ANOAUX', type: 'text'} \n");
				loaScript.append("   ]); \n");

				/*
				 * MAIN GRID
				 */
				loaScript.append("var " + id + "MainExtGrid = Ext.grid;\n");
				// <id>MainExtGrid is just a name for Ext.grid. idIndex 0 makes element 0 of each
				// array (the row's myId) the record id, which getById and find('id', ...) rely on
				// later.
				loaScript.append("var " + id
						+ "ExtReader = new Ext.data.ArrayReader({\n");
				loaScript.append("     idIndex: 0  \n");
				loaScript.append("   }, ");
				loaScript.append("   RowType ");
				loaScript.append("  ); \n");
				loaScript.append("var " + id + "MainExtGridData = []; \n");
				// Converts each parent-row object from table<id>ParentRowsStr into the positional
				// array the reader expects and collects them in <id>MainExtGridData.
				loaScript.append("for(var i = 0; i < table" + id
						+ "ParentRowsStr.length; i++ ) {   \n");
				loaScript.append("      var objArray = new Array();    \n");
				loaScript
						.append("      objArray[0] = table" + id
								+ "ParentRowsStr[i].myId; \n");
				loaScript.append("      var checked = ''; \n");
				loaScript.append("      var disabled = ''; \n");
				loaScript
						.append("      var linkParent = '';  \n");
				loaScript
						.append("      if(table" + id + "ParentRowsStr[i].isSelected)\n");
				loaScript.append("          checked=\"checked\";\n");
				loaScript
						.append("      if(table" + id + "ParentRowsStr[i].isDisabled)\n");
				loaScript.append("          disabled=\"disabled\";\n");
				// Rows that have a MAE value, and TIPO N rows, get a real checkbox whose id, name
				// and value are the row id. Its handlers record the toggle, call updateECTS and
				// rewrite the row's stored markup. Every other row, an O or M row with empty MAE,
				// gets a chooser icon in ANO and a text link in ACCAO, both opening
				// showChildsPopup<id>.
				loaScript.append("      if(table" + id + "ParentRowsStr[i].MAE != \"\" || table"
						+ id + "ParentRowsStr[i].TIPO == \"N\"  ) { \n");
				loaScript.append("           objArray[1] = \"<input type='checkbox' id='\"  +  table"
						+ id
						+ "ParentRowsStr[i].myId + \"' name='\"  +  table"
						+ id
						+ "ParentRowsStr[i].myId +  \"' value='\" + table"
						+ id
						+ "ParentRowsStr[i].myId +  \"' onclick='processSendDataStore"
						+ id
						+ "(this.checked,this.value);updateECTS(this);updateRecordRow(this.checked);' \" + disabled + \"  \" + checked  + \"  onkeypress='processSendDataStore"
						+ id
						+ "(this.checked,this.value);updateECTS(this);updateRecordRow(this.checked);'/>&nbsp; \"  + table"
						+ id + "ParentRowsStr[i].ANO; \n");
				loaScript
						.append("      } else { \n");

				// From here on, every key passed to getMessage must exist in msgs: CARREGUE_AQUI,
				// CARREGUE_AQUI_ESCOLHER, the three group titles, the column titles,
				// ESCOLHA_DISCIPLINAS, PESQUISAR, LIMPAR and FECHAR. One missing key fails the
				// whole tag, but only when the table has rows.
				loaScript
						.append("          linkParent = \"<a title='"
								+ getMessage("CARREGUE_AQUI")
								+ "' href='javascript:showChildsPopup"
								+ id
								+ "();'>"
								+ getMessage("CARREGUE_AQUI")
								+ "</a>\";\n");
				loaScript
						.append("          linkParentAsImage = \"<a title='"
								+ getMessage("CARREGUE_AQUI_ESCOLHER")
								+ "' href='javascript:showChildsPopup"
								+ id
								+ "();'>"
								+ "<img alt='" + getMessage("CARREGUE_AQUI_ESCOLHER") + "' src='img/icon_choose_s.png'>"
								+ "</a>\";\n");
				loaScript
						.append("          objArray[1] =  linkParentAsImage + '&nbsp;&nbsp' +  table"
								+ id + "ParentRowsStr[i].ANO;\n");
				loaScript.append("      }  \n");
				loaScript.append("      objArray[2] = table" + id
						+ "ParentRowsStr[i].DURACAO; \n");
				loaScript.append("      objArray[3] = table" + id
						+ "ParentRowsStr[i].RAMO;  \n");
				loaScript.append("      objArray[4] = table" + id
						+ "ParentRowsStr[i].CODIGO;  \n");
				loaScript.append("      objArray[5] = table" + id
						+ "ParentRowsStr[i].DESCRICAO; \n");
				loaScript.append("      objArray[6] = table" + id
						+ "ParentRowsStr[i].TIPO;    \n");
				loaScript.append("      objArray[7] = table" + id
						+ "ParentRowsStr[i].ESTADO;  \n");
				// codigo and descricao default to the row's own values but switch to MAE and DSMAE
				// for rows with a parent, so a child lands under the same GRUPO heading as its
				// parent.
				loaScript.append("      var codigo = table" + id
						+ "ParentRowsStr[i].CODIGO; \n");
				loaScript.append("      var descricao = table" + id
						+ "ParentRowsStr[i].DESCRICAO; \n");
				loaScript.append("      if (table" + id
						+ "ParentRowsStr[i].MAE != \"\") {\n");
				loaScript.append("          codigo = table" + id
						+ "ParentRowsStr[i].MAE; \n");
				loaScript.append("          descricao = table" + id
						+ "ParentRowsStr[i].DSMAE; \n");
				loaScript.append("      }\n");

				// GRUPO (index 8) is the grouping key of the main store. Example: TIPO M, MAE 123,
				// DSMAE Algebra gives the DISCIPLINAS_MODULARES text followed by " - [123] -
				// Algebra". A TIPO other than N, M or O leaves index 8 undefined.
				loaScript.append("      if (table" + id
						+ "ParentRowsStr[i].TIPO == 'N')  \n");
				loaScript.append("          objArray[8] = \""
						+ getMessage("DISCIPLINA_NORMAIS") + "\";" + "\n");
				loaScript
						.append("      else if (table"
								+ id
								+ "ParentRowsStr[i].TIPO == 'M')  \n");
				loaScript
						.append("          objArray[8] = \""
								+ getMessage("DISCIPLINAS_MODULARES")
								+ "\" + \" - [\" + codigo + \"] - \" + descricao;"
								+ "\n");
				loaScript
						.append("      else if (table"
								+ id
								+ "ParentRowsStr[i].TIPO == 'O')  \n");
				loaScript
						.append("          objArray[8] = \""
								+ getMessage("DISCIPLINAS_OPCAO")
								+ "\" + \" - [\" + codigo + \"] - \" + descricao;"
								+ "\n");
				loaScript.append("      objArray[9] = table" + id
						+ "ParentRowsStr[i].DURACAOBACKUP;   \n");
				loaScript.append("      objArray[10] = table" + id
						+ "ParentRowsStr[i].MAE;   \n");
				loaScript
						.append("      objArray[11] = linkParent; \n");
				loaScript.append("      objArray[12] = table" + id
						+ "ParentRowsStr[i].ECTS; \n");
				// ANOAUX (index 15) is the hidden sort key. Rows without a parent get
				// ANO_DURACAO_DESCRICAO, e.g. ANO 2, DURACAO S1, DESCRICAO Physics gives
				// 2_S1_Physics. Rows with a parent use the fixed '30' in place of ANO, giving
				// 30_S1_Physics. Indexes 13 and 14 (CONJUNTO, DSCONJUNTO) stay unset for parent
				// rows.
				loaScript.append("      if(table" + id
						+ "ParentRowsStr[i].MAE == \"\"  ) { \n");
				loaScript
						.append("      objArray[15] = table"
								+ id
								+ "ParentRowsStr[i].ANO + '_' + table"
								+ id
								+ "ParentRowsStr[i].DURACAO + '_' + table"
								+ id
								+ "ParentRowsStr[i].DESCRICAO ; \n");
				loaScript.append("      } else {\n");
				loaScript
						.append("      objArray[15] = '30' + '_' + table"
								+ id
								+ "ParentRowsStr[i].DURACAO + '_' + table"
								+ id
								+ "ParentRowsStr[i].DESCRICAO ; \n");
				loaScript.append("      }\n ");
				loaScript.append("      " + id + "MainExtGridData.push(objArray);  \n");
				loaScript.append(" }    \n");

				// The main store sorts by ANOAUX and groups by GRUPO, so each row appears under
				// its group title in the order of that key.
				loaScript
						.append("  var "
								+ id
								+ "mainExtvarStore = new Ext.data.GroupingStore({ \n");
				loaScript.append("  id:'id',    \n");
				loaScript.append("  reader: " + id + "ExtReader, \n");
				loaScript.append("  data: " + id + "MainExtGridData,   \n");
				loaScript
						.append("  sortInfo:{field: 'ANOAUX', direction: \"ASC\"}    ");
				loaScript.append("  ,groupField:'GRUPO' \n");
				loaScript.append("  }); \n");

				// Rendered into the <id>Container div printed earlier. The hidden id, ANOAUX and
				// GRUPO columns keep those fields in each record without showing them.
				loaScript
						.append("  var "
								+ id
								+ "MainGridVar = new "
								+ id + "MainExtGrid.GridPanel({   \n");
				loaScript.append("  \n");
				loaScript.append("  store: " + id + "mainExtvarStore,    \n");
				loaScript.append("  columns: [  \n");

				loaScript
						.append("  {header: \"id\", sortable: true,hidden:true, dataIndex: 'id'},   \n");
				loaScript
				.append("  {header: \"ANOAUX\", sortable: true,hidden:true, dataIndex: 'ANOAUX'},   \n");
				loaScript
						.append("  {header: \""
								+ getMessage("ANO")
								+ "\",width: 50, sortable: true, dataIndex: 'ANO'}, ");
				loaScript
						.append("  {header: \""
								+ getMessage("DURACAO")
								+ "\", width: 40, sortable: true, dataIndex: 'DURACAO'},   \n");
				loaScript
						.append("  {header: \""
								+ getMessage("RAMO")
								+ "\", width: 30,sortable: true, dataIndex: 'RAMO'},\n");
				loaScript
						.append("  {header: \""
								+ getMessage("CODIGO")
								+ "\",width: 40, sortable: true, dataIndex: 'CODIGO'},\n");
				loaScript
						.append("  {header: \""
								+ getMessage("DESCRICAO")
								+ "\" ,sortable: true, dataIndex: 'DESCRICAO'},\n");
				loaScript
						.append("  {header: \""
								+ getMessage("TIPO")
								+ "\",width: 25, sortable: true, dataIndex: 'TIPO'},\n");
				loaScript
						.append("  {header: \""
								+ getMessage("ECTS")
								+ "\", width: 25, sortable: true, dataIndex: 'ECTS'},\n");
				loaScript
						.append("  {header: \""
								+ getMessage("ESTADO")
								+ "\", sortable: true, dataIndex: 'ESTADO'},\n");
				loaScript
						.append("  {header: \"\", sortable: true, hidden:true ,dataIndex: 'GRUPO'},\n");
				loaScript
						.append("  {header: \""
								+ getMessage("ACCAO")
								+ "\" ,width: 40,sortable: true, dataIndex: 'ACCAO'}\n");

				loaScript.append("  ],  \n");

				loaScript
						.append("  view: new "
								+ id
								+ "MainExtGrid.GroupingView({  \n");
				loaScript.append("  forceFit:true,  \n");
				// Parent O and M rows (empty MAE) get the mae-grupo class and N rows get normais;
				// any other row, such as a child inserted by processChild, gets no extra class.
				loaScript
						.append("  getRowClass: function(row, index) { \n");
				loaScript
						.append("      if((row.data.TIPO == 'O' || row.data.TIPO == 'M') && row.data.MAE == \"\" ) \n");
				loaScript.append("          return 'mae-grupo'; \n");
				loaScript
						.append("      else if(row.data.TIPO == 'N') \n");
				loaScript.append("          return 'normais'; \n");
				loaScript.append("  },   \n");
				// Example: a group of 3 records shows its title followed by (3 Items); a group of
				// 1 shows (1 Item).
				loaScript
						.append("   groupTextTpl: '{text} ({[values.rs.length]} {[values.rs.length > 1 ? \"Items\" : \"Item\"]})'  \n");
				loaScript.append("   }),    \n");
				loaScript
						.append("  region: 'center',  \n");
				loaScript.append("  height: 450,    \n");
				loaScript.append("  autoScroll: true,   \n");
				loaScript.append("  loadMask: true, \n");
				loaScript.append("  stripeRows: true,   \n");
				loaScript.append("            collapsible: true,    \n");
				loaScript.append("               animCollapse: false,   \n");
				loaScript.append("  iconCls: 'icon-grid',   \n");
				loaScript
						.append("  renderTo: '" + id
								+ "Container'    \n");
				loaScript.append("   });    \n");

				/*
				 * CHILDREN GRID
				 */

				loaScript
						.append("var " + id + "ChildsExtReader = new Ext.data.ArrayReader({\n");
				loaScript.append("     idIndex: 0  \n");
				loaScript.append("   }, ");
				loaScript.append("   RowType ");
				loaScript.append("  ); \n");

				// The child grid reuses RowType but has its own reader and store, grouped and
				// sorted by DSCONJUNTO. It is not rendered on its own; it is the last item of
				// optionsWindow<id>, and getChilds fills it.
				loaScript.append("var " + id + "ChildsExtGridData = []; \n");
				loaScript.append("var " + id + "ChildsExtGrid = Ext.grid;\n");
				loaScript
						.append("  var " + id + "ChildsExtvarStore = new Ext.data.GroupingStore({ \n");
				loaScript.append("  id:'id',    \n");
				loaScript.append("  reader: " + id + "ChildsExtReader, \n");
				loaScript.append("  data: " + id + "ChildsExtGridData,   \n");
				loaScript
						.append("  sortInfo:{field: 'DSCONJUNTO', direction: \"ASC\" },   ");
				loaScript.append("  groupField:'DSCONJUNTO' \n");
				loaScript.append("  }); \n");

				loaScript
						.append("  var "
								+ id
								+ "ChildsGridPanel = new "
								+ id
								+ "MainExtGrid.GridPanel({   \n");
				loaScript.append("  \n");
				loaScript.append("  store: " + id + "ChildsExtvarStore,    \n");
				loaScript.append("  columns: [  \n");

				loaScript
						.append("  {header: \"id\", width: 20, sortable: true,hidden:true, dataIndex: 'id'},   \n");
				loaScript
						.append("  {header: \""
								+ getMessage("ANO")
								+ "\", width: 25, sortable: true, dataIndex: 'ANO'}, ");
				loaScript
						.append("  {header: \""
								+ getMessage("DURACAO")
								+ "\", width: 23, sortable: true, dataIndex: 'DURACAO'},   \n");
				loaScript
						.append("  {header: \""
								+ getMessage("RAMO")
								+ "\", width: 20, sortable: true, dataIndex: 'RAMO'},\n");
				loaScript
						.append("  {header: \""
								+ getMessage("CODIGO")
								+ "\", width: 28, sortable: true, dataIndex: 'CODIGO'},\n");
				loaScript
						.append("  {header: \""
								+ getMessage("DESCRICAO")
								+ "\", sortable: true, dataIndex: 'DESCRICAO'},\n");
				loaScript
						.append("  {header: \""
								+ getMessage("ECTS")
								+ "\", width: 20, sortable: true, dataIndex: 'ECTS'},\n");
				loaScript
						.append("  {header: \""
								+ getMessage("ESTADO")
								+ "\",sortable: true, hidden:false,  dataIndex: 'ESTADO'},\n");
				loaScript
						.append("  {header: \""
								+ getMessage("GRUPO")
								+ "\",sortable: true, hidden:true ,dataIndex: 'GRUPO'},\n");
				loaScript
						.append("  {header: \"\",sortable: true, hidden:true ,dataIndex: 'CONJUNTO'},\n");
				loaScript
						.append("  {header: \"\",sortable: true, hidden:true ,dataIndex: 'DSCONJUNTO'}\n");

				loaScript.append("  ],  \n");

				loaScript
						.append("  view: new "
								+ id
								+ "ChildsExtGrid.GroupingView({  \n");
				loaScript.append("  forceFit:true,  \n");
				loaScript
						.append("   groupTextTpl: '{text} ({[values.rs.length]} {[values.rs.length > 1 ? \"Items\" : \"Item\"]})'  \n");
				loaScript.append("   }),    \n");
				loaScript
						.append("  region: 'center',  \n");
				loaScript.append("  height: 320,    \n");
				loaScript.append("  autoScroll: true,   \n");
				loaScript.append("  loadMask: true, \n");
				loaScript.append("  stripeRows: true,   \n");
				loaScript.append("  collapsible: false,    \n");
				loaScript.append("  animCollapse: false,   \n");
				loaScript.append("  iconCls: 'icon-grid'   \n");
				loaScript.append("   });    \n");

				// processChild has no id suffix and is a page global. In these strings, the bare
				// word id is the JavaScript parameter (the child row id); the Java id only names
				// the stores. Checking copies the selected parent's TIPO and heading into GRUPO,
				// clears ESTADO for O, and rewrites ANO as a disabled checked box plus
				// DURACAOBACKUP. It then inserts the record just below the parent in the main
				// store; unchecking removes it from there.
				loaScript
						.append("  function processChild(id, checked) {     \n");
				loaScript
						.append("      var recordRow = " + id + "ChildsExtvarStore.getById(id); \n");
				loaScript
						.append("      if(checked) {     \n");
				loaScript
						.append("          if (mainRecordSelected.data.TIPO == 'O') {     \n");
				loaScript
						.append("              recordRow.data.TIPO = mainRecordSelected.data.TIPO; \n");
				loaScript
						.append("              recordRow.data.ESTADO = \"\"; \n");
				loaScript
						.append("               recordRow.data.GRUPO = \""
								+ getMessage("DISCIPLINAS_OPCAO")
								+ "\" + \" - [\" + mainRecordSelected.data.CODIGO + \"] - \" + mainRecordSelected.data.DESCRICAO;"
								+ "\n");
				loaScript
						.append("          } else if (mainRecordSelected.data.TIPO == 'M') {     \n");

				loaScript
						.append("              recordRow.data.TIPO = mainRecordSelected.data.TIPO; \n");

				loaScript
						.append("              recordRow.data.GRUPO = \""
								+ getMessage("DISCIPLINAS_MODULARES")
								+ "\" + \" - [\" + mainRecordSelected.data.CODIGO + \"] - \" + mainRecordSelected.data.DESCRICAO;"
								+ "\n");
				loaScript.append("          } \n");
				loaScript
						.append("                   recordRow.data.ANO = \"<input type='checkbox' name='\"  +  id +  \"' value='\" + id +  \"' disabled checked />&nbsp; \"  + recordRow.data.DURACAOBACKUP;  \n");
				loaScript
						.append("                  "
								+ id
								+ "mainExtvarStore.insert(mainRecordSelectedPosition + 1, recordRow); \n");
				loaScript.append("      }   else    {   \n");
				loaScript
						.append("          var recordToRemoveOnMain = " + id + "mainExtvarStore.getById(id); \n");
				loaScript.append("                  " + id
						+ "mainExtvarStore.remove(recordToRemoveOnMain); \n");
				loaScript.append("      }   \n");
				loaScript.append("  }   \n");

				// Sends params to the loadRegrasDisciplinas AJAX method and turns each
				// RegraDisciplina node's descRegra and valoRef attributes into a list item. The
				// list replaces the body of the panelRegras item, and optionsWindow<id> then
				// redoes its layout to fit.
				loaScript
						.append("  function getRegras(params, extraParam){ \n");
				loaScript
						.append("    conn = new dif.ajax.Connection({requestMessage: 'A executar...'});    ");
				loaScript.append("    conn.request({    ");
				loaScript
						.append("         url: 'DIFTasks?_AP_=18&_MD_=1&_SR_=INDSP&_ST_=6&_CPI_=AJAX_PLUGIN&AJAXMETHOD=loadRegrasDisciplinas', \n");
				loaScript
						.append("        params: params,   \n");
				loaScript
						.append("        success: function (responseObject) {  \n");
				loaScript
						.append("              var domQuery = Ext.DomQuery;  \n");
				loaScript
						.append("              var xml = responseObject.responseXML;  \n");
				loaScript
						.append("              var nodes = domQuery.select('RegraDisciplina', xml,parent); \n");
				loaScript
						.append("              if (nodes.length != 0) { \n");
				loaScript
						.append("                 regrasValue = \"<div class='padding10' id='Regras'><span class='red'>Regras:</span><br /><br /><ul>\"; \n");
				loaScript.append("              } \n");
				loaScript
						.append("              for ( var elemsIndex = 0; elemsIndex < nodes.length; elemsIndex++) {  \n");
				loaScript.append("                 regrasValue += \"<li>\"; \n");
				loaScript
						.append("                 regrasValue += '&nbsp;&nbsp;&nbsp;- O ' + nodes[elemsIndex].getAttribute(\"descRegra\") + ' &eacute; ' + nodes[elemsIndex].getAttribute(\"valoRef\"); \n");
				loaScript
						.append("                 regrasValue += \"</li>\"; \n");
				loaScript.append("              }    \n");
				loaScript
						.append("              if (nodes.length != 0) { \n");
				loaScript
						.append("                 regrasValue += \"</ul>\"; \n");
				loaScript
						.append("                 regrasValue += \"<br /></div>\"; \n");
				loaScript.append("              } \n");
				loaScript
						.append("              Ext.getCmp('panelRegras').body.dom.innerHTML= regrasValue;");
				loaScript
						.append("              optionsWindow" + id + ".doLayout();");
				loaScript
						.append("              return false; \n");
				loaScript.append("        }  \n");
				loaScript.append("    });   \n");
				loaScript.append("              return false; \n");
				loaScript.append("} \n");

				// Empties the child store first, so results never pile up across searches. It then
				// requests loadChildrens and builds one record per child node: Column0 to Column7
				// go to ANO through ESTADO, and mae, conjunto and dsConjunto go to MAE, CONJUNTO
				// and DSCONJUNTO. Column0 is also kept in DURACAOBACKUP for processChild. All
				// records are inserted at position 0 in one call.
				loaScript
						.append("  function getChilds(params, extraParam){ \n");
				loaScript.append("                     " + id
						+ "ChildsExtvarStore.removeAll();  \n");
				loaScript
						.append("    conn = new dif.ajax.Connection({requestMessage: 'A executar...'});    ");
				loaScript.append("    conn.request({    ");
				loaScript
						.append("        url: 'DIFTasks?_AP_=18&_MD_=1&_SR_=INDSP&_ST_=6&_CPI_=AJAX_PLUGIN&AJAXMETHOD=loadChildrens', \n");
				loaScript
						.append("        params: params,   \n");
				loaScript
						.append("        success: function (responseObject) {  \n");
				loaScript
						.append("              var domQuery = Ext.DomQuery;  \n");
				loaScript
						.append("              var xml = responseObject.responseXML;  \n");
				loaScript
						.append("              var nodes = domQuery.select('child', xml,parent); \n");
				loaScript
						.append("              var arrayChildsToInsert = []; \n");
				loaScript
						.append("              for ( var elemsIndex = 0; elemsIndex < nodes.length; elemsIndex++) {  \n");
				loaScript
						.append("                      var rowTypeObj = new RowType(); \n");
				loaScript
						.append("                      rowTypeObj.id = nodes[elemsIndex].getAttribute(\"id\");   \n");
				loaScript.append("                      var checked = '';   \n");
				loaScript.append("                      var disabled = '';  \n");
				loaScript
						.append("                      var linkParent = '';  \n");

				// A pending toggle in SendDataStore<id> takes priority over the server's
				// isSelected attribute, so searching again or reopening the popup shows the user's
				// unsubmitted choice. The store holds a boolean while the attribute is a string,
				// hence the check against both "true" and true.
				loaScript
						.append("      var recordMarkedToSend = SendDataStore"
								+ id + ".getById(rowTypeObj.id); \n");

				loaScript
						.append("      var valueSelected = false; \n");

				loaScript
						.append("       if (Ext.isDefined(recordMarkedToSend)) { \n");
				loaScript
						.append("          valueSelected = recordMarkedToSend.data.value; \n");
				loaScript.append("       } else { \n");
				loaScript
						.append("          valueSelected = nodes[elemsIndex].getAttribute(\"isSelected\"); \n");
				loaScript.append("       } \n");
				loaScript
						.append("                     if(valueSelected == \"true\" || valueSelected == true) {    \n");
				loaScript
						.append("                          checked=\"checked\";    \n");
				loaScript.append("                     }   \n");
				loaScript
						.append("                      if( nodes[elemsIndex].getAttribute(\"isDisabled\") == \"true\")   \n");
				loaScript
						.append("                          disabled=\"disabled\";  ");
				// Each child checkbox runs processChild first, moving the record into or out of
				// the main grid, then records the toggle through processSendDataStore<id> and
				// calls updateECTS.
				loaScript.append("                      rowTypeObj.ANO = \"<input type='checkbox' name='\"  +  nodes[elemsIndex].getAttribute(\"id\") +  \"' value='\" + nodes[elemsIndex].getAttribute(\"id\") +  \"' onclick='processChild(this.value, this.checked);processSendDataStore"
						+ id
						+ "(this.checked,this.value);updateECTS(this)' \" + disabled + \"  \" + checked  + \"  onkeypress='processChild(this.value, this.checked);processSendDataStore"
						+ id
						+ "(this.checked,this.value);updateECTS(this)'/>&nbsp; \"  + nodes[elemsIndex].getAttribute(\"Column0\");  \n");
				loaScript
						.append("                      rowTypeObj.DURACAO = nodes[elemsIndex].getAttribute(\"Column1\");   \n");
				loaScript
						.append("                      rowTypeObj.RAMO = nodes[elemsIndex].getAttribute(\"Column2\");  \n");
				loaScript
						.append("                      rowTypeObj.CODIGO = nodes[elemsIndex].getAttribute(\"Column3\");    \n");

				loaScript
						.append("                      rowTypeObj.DESCRICAO = nodes[elemsIndex].getAttribute(\"Column4\"); \n");
				loaScript
						.append("                      rowTypeObj.TIPO = nodes[elemsIndex].getAttribute(\"Column5\");  \n");
				loaScript
						.append("                      rowTypeObj.ECTS = nodes[elemsIndex].getAttribute(\"Column6\");  \n");
				loaScript
						.append("                      rowTypeObj.ESTADO = nodes[elemsIndex].getAttribute(\"Column7\");    \n");
				loaScript
						.append("                     rowTypeObj.GRUPO = '1';  \n");
				loaScript
						.append("                     rowTypeObj.DURACAOBACKUP = nodes[elemsIndex].getAttribute(\"Column0\");  \n");
				loaScript
						.append("                     rowTypeObj.MAE = nodes[elemsIndex].getAttribute(\"mae\");  \n");
				loaScript
						.append("                     rowTypeObj.CONJUNTO = nodes[elemsIndex].getAttribute(\"conjunto\");  \n");
				loaScript
						.append("                     rowTypeObj.DSCONJUNTO = nodes[elemsIndex].getAttribute(\"dsConjunto\");  \n");
				loaScript
						.append("                     rowTypeObj.ACCAO = '';  \n");
				loaScript
						.append("                      var theRecordToInsert = new "
								+ id
								+ "ChildsExtvarStore.recordType(rowTypeObj, nodes[elemsIndex].getAttribute(\"id\")); // create new record  \n");
				loaScript
						.append("                     arrayChildsToInsert.push(theRecordToInsert);  \n");
				loaScript.append("              }    \n");
				loaScript.append("                     " + id
						+ "ChildsExtvarStore.insert(0, arrayChildsToInsert);  \n");
				loaScript
						.append("              return false; \n");
				loaScript.append("      }  \n");
				loaScript.append("    });   \n");
				loaScript.append("    return false; \n");
				loaScript.append("} \n");

				// Modal window that stacks the rules panel, the filter form and the child grid
				// vertically. It is created when the script runs and afterwards only shown or
				// hidden, so its contents stay until getChilds and getRegras refresh them.
				loaScript
						.append("  var optionsWindow"
								+ id
								+ "  = new Ext.Window({ \n");
				loaScript.append("              title: '"
						+ getMessage("ESCOLHA_DISCIPLINAS") + "',    \n");
				loaScript.append("              closable:false,  \n");
				loaScript.append("              width:910,  \n");
				loaScript.append("              buttonAlign :'center',  \n");
				loaScript.append("              height:600, \n");
				loaScript.append("              border:false,   \n");
				loaScript.append("              plain:true  \n");
				loaScript.append("              ,modal : true  \n");
				loaScript.append("              ,layout: 'vbox'  \n");
				loaScript.append("              , align: 'center',  \n");
				loaScript.append("              defaults : {    \n");
				loaScript.append("              collapsible: false,    \n");
				loaScript.append("             width: 900  \n");
				loaScript.append("          },  \n");
				loaScript.append("          items: [    \n");

				loaScript
						.append("              {html:\"\", AutoHeight:true, id:'panelRegras'} ,   \n");

				loaScript.append("              new Ext.FormPanel({ \n");
				loaScript
						.append("                  labelWidth: 75, // label settings here cascade unless overridden  \n");
				loaScript
						.append("                 bodyStyle:'padding:5px 5px 0px', \n");
				loaScript.append("                 frame:true, \n");
				loaScript
						.append("                 id:'filtrarDisciplinasForm"
								+ id + "', \n");
				loaScript
						.append("                 title: 'Filtrar Disciplinas',   \n");
				loaScript
						.append("                 defaultType: 'textfield',   \n");
				loaScript
						.append("                 items: [{   ");

				loaScript.append("                      fieldLabel: '"
						+ getMessage("CODIGO") + "', \n");
				loaScript
						.append("                      xtype: 'numberfield', \n");
				loaScript.append("                      name: 'codigo',    \n");
				loaScript
						.append("                      },{   \n");

				loaScript.append("                          fieldLabel: '"
						+ getMessage("DESCRICAO") + "', \n");
				loaScript.append("                          name: 'descricao'  \n");
				loaScript.append("                      } \n");
				loaScript.append("                  ],    \n");
				loaScript.append("                  \n  ");
				loaScript
						.append("                  buttons: [  {   \n");
				loaScript
						.append("                                  text: '"
								+ getMessage("PESQUISAR") + "',    \n");
				loaScript
						.append("                                  handler: function() {\n");
				loaScript
						.append("                                              var params;\n");
				loaScript
						.append("                                              var codigo = Ext.getCmp('filtrarDisciplinasForm"
								+ id
								+ "').getForm().findField(\"codigo\").getValue();\n");
				loaScript
						.append("                                              var descricao = Ext.getCmp('filtrarDisciplinasForm"
								+ id
								+ "').getForm().findField(\"descricao\").getValue();\n");
				// Searches again among the children of the currently stored parent. Example:
				// parent r5 with DURACAOBACKUP 2 and code 101 sends
				// identificador=r5&periodoId=2&codigo=101. Empty fields are left out, and only the
				// description is URI-encoded.
				loaScript
						.append("                                              params = 'identificador=' + mainRecordSelected.id + '&periodoId=' + mainRecordSelected.data.DURACAOBACKUP; \n");
				loaScript
						.append("                                              if (codigo != \"\")    \n");
				loaScript
						.append("                                                  params += '&codigo=' + codigo; \n");
				loaScript
						.append("                                              if (descricao != \"\")    \n");
				loaScript
						.append("                                               params += '&descricao=' + encodeURIComponent(descricao); \n");
				loaScript
						.append("                                              getChilds(params,'');     \n");
				loaScript
						.append("                                  }   \n");
				loaScript
						.append("                              },{   \n");
				loaScript
						.append("                                  text: '"
								+ getMessage("LIMPAR") + "'    \n");
				// Clearing only empties the two fields; the child grid keeps its rows until the
				// next search.
				loaScript
						.append("                                  ,handler: function() {\n");
				loaScript
						.append("                                             Ext.getCmp('filtrarDisciplinasForm"
								+ id
								+ "').getForm().findField(\"codigo\").setValue(\"\");\n");
				loaScript
						.append("                                             Ext.getCmp('filtrarDisciplinasForm"
								+ id
								+ "').getForm().findField(\"descricao\").setValue(\"\");\n");
				loaScript.append("                                  }   \n");
				loaScript
						.append("                              }]    \n");
				loaScript.append("                  }) \n");
				loaScript.append("                      ," + id
						+ "ChildsGridPanel     \n");

				loaScript.append("          ],  \n");
				loaScript.append("          buttons: [  \n");
				loaScript.append("          {   \n");
				loaScript.append("              text: '"
						+ getMessage("FECHAR") + "', \n");
				loaScript.append("              handler: function(){    \n");
				loaScript.append("                                  optionsWindow"
						+ id + " .hide(); \n");
				loaScript.append("                               } \n");
				loaScript.append("          }]  \n");
				loaScript.append("  }); \n");

				// Entry point for the icon and the link. It takes the main grid's first selected
				// record, stores it and its store position in the shared globals, and shows the
				// window. It then starts both AJAX loads with identificador=<row
				// id>&periodoId=<DURACAOBACKUP>. With no selected row, selections.items[0] is
				// undefined and reading its id throws a TypeError.
				loaScript
						.append("function showChildsPopup"
								+ id + "(){ \n");
				loaScript
						.append("   mainRecordSelectedPosition = " + id + "MainGridVar.store.find('id', " + id + "MainGridVar.getSelectionModel( ).selections.items[0].id); \n");
				loaScript.append("   mainRecordSelected = " + id + "MainGridVar.getSelectionModel( ).selections.items[0]; \n");
				loaScript
						.append("   var param = 'identificador=' + " + id + "MainGridVar.getSelectionModel( ).selections.items[0].id + '&periodoId=' + " + id + "MainGridVar.getSelectionModel( ).selections.items[0].data.DURACAOBACKUP; \n");
				loaScript.append("              optionsWindow" + id
						+ ".show();");
				loaScript.append("   getChilds(param,''); \n");
				loaScript.append("   getRegras(param,''); \n");
				loaScript.append("} \n");
			}

			/* STORE OF THE VALUES TO SUBMIT */
			loaScript
					.append("  var SendDataRecord"
							+ id
							+ "  = Ext.data.Record.create([ \n");
			loaScript.append("                                     {name: 'key'},  \n");
			loaScript
					.append("                                     {name: 'value'} \n");
			loaScript.append("                                     ]); \n");

			// Built for every table, empty or not. Records are keyed by row id (idIndex 0) and
			// hold key and value, where value is the checkbox state after the toggle that created
			// the record.
			loaScript
					.append("  var SendDataStore" + id + " = new Ext.data.Store({    \n");
			loaScript
					.append("  reader: new Ext.data.ArrayReader(   \n");
			loaScript
					.append("        { \n");
			loaScript
					.append("          idIndex: 0  // id for each record will be the first element \n");
			loaScript
					.append("        },    \n");
			loaScript.append("          SendDataRecord" + id + " // recordType    \n");
			loaScript
					.append("   )  \n");
			loaScript.append("  }); \n");

			loaScript.append("  \n");

			// Toggles membership rather than storing state. The first click inserts {key: id,
			// value: checked}, and a second click on the same box removes the record, so only
			// boxes toggled an odd number of times remain. Example: checking r7 inserts r7 with
			// true; unchecking r7 again empties the store. Callers pass (this.checked,
			// this.value), matching (value, id).
			loaScript
					.append(" function processSendDataStore" + id + " (value, id) { \n");
			loaScript
					.append("      var record = SendDataStore"
							+ id + ".getById(id); \n");
			loaScript
					.append("      if (record == 'undefined' || record == null ) {\n");
			loaScript.append("          var sendDataRecord = new SendDataRecord"
					+ id + "(); \n");
			loaScript.append("          sendDataRecord.key= id; ");
			loaScript.append("          sendDataRecord.value= value;    \n");
			loaScript.append("          var theRecordToInsert = new SendDataStore"
					+ id + ".recordType(sendDataRecord, id); // create new record    \n");
			loaScript.append("          SendDataStore" + id
					+ ".insert(0, theRecordToInsert);   \n");
			loaScript.append("      }   else {   \n ");
			loaScript.append("               SendDataStore"
					+ id + ".remove(SendDataStore"
					+ id + ".getById(id));   \n ");
			loaScript.append("      }   \n ");
			loaScript.append("  \n");

			loaScript.append(" } \n");

			String submitFunctions = "";
			// Writes the store into values<id> as key_value; pairs. Inserts go to position 0, so
			// the newest comes first: checking r7 and then unchecking r9 gives r9_false;r7_true;.
			// An empty store writes an empty string.
			loaScript.append("function perform" + getId() + "(){");
			loaScript
					.append("  var dataToSend = ''; \n");
			loaScript
					.append("  for( var i = 0; i < SendDataStore" + id + ".data.length; i ++) {   \n");
			loaScript
					.append("      dataToSend += SendDataStore" + id + ".data.items[i].data.key + '_' +  SendDataStore" + id + ".data.items[i].data.value + ';'; \n");
			loaScript.append("  }   \n");
			loaScript.append("  document.getElementById(\"values" + id + "\").value = dataToSend;\n");
			loaScript.append("}");

			// Edits the ANO markup stored in the selected main row so that a redraw shows the box
			// as the user left it. Checking inserts checked before the first name; unchecking
			// removes the first " checked ". Like showChildsPopup, it uses the first selected row.
			loaScript.append("function updateRecordRow(checked) {\n");
			loaScript.append("  if(checked) {\n");
			loaScript
					.append("      " + id + "MainGridVar.getSelectionModel( ).selections.items[0].data.ANO =  " + id + "MainGridVar.getSelectionModel( ).selections.items[0].data.ANO.replace(\"name\",\"checked name\");    \n");
			loaScript.append("  } else {\n");
			loaScript
					.append("      " + id + "MainGridVar.getSelectionModel( ).selections.items[0].data.ANO =  " + id + "MainGridVar.getSelectionModel( ).selections.items[0].data.ANO.replace(\" checked \",\"\");    \n");
			loaScript.append("  } \n");
			loaScript.append("}\n");

			// Append this table's submit function to the ones already registered in the request
			if (pageContext.getRequest().getAttribute("submitfunctions") != null) {
				submitFunctions = pageContext.getRequest().getAttribute(
						"submitfunctions").toString();
			}
			// Example: if performA(); is already stored, table B leaves performA();performB(); in
			// request scope, so the page's submit logic calls each table in tag order.
			pageContext.setAttribute("submitfunctions", submitFunctions
					+ "perform" + getId() + "();", PageContext.REQUEST_SCOPE);

			// The script is queued, not printed, so DocumentTag decides where it is emitted; ExtJS
			// must be imported for Ext and Ext.grid to exist when the script runs.
			documentTag.addExtJSLibToImport();
			documentTag.addScriptToExecuteOnEnd(loaScript);

		} catch (final Exception e) {
			throw new JspException(e);
		} finally {
			// Because the clearing happens in finally, attribute values never carry over to the
			// next use of the instance, even after an exception.
			reset();
		}

		return EVAL_PAGE;
	}

	/**
	 * Validation runs before init, so a missing DocumentTag or empty attribute fails before any
	 * lookup; the tag has no body, so doEndTag follows directly.
	 */
	@Override
	public int doStartTag() throws JspException {
		validateTag();
		init();
		return SKIP_BODY;
	}

	/**
	 * Looks up the DifFilteringTable object with the id defined on the tag
	 * attribute.
	 * 
	 * @return the filtering table from the response
	 */
	private DifFilteringTable getDatatableObject() {
		// id is the response key, so it must be set before init runs. An object of another type
		// stored under that key causes a ClassCastException here.
		return (DifFilteringTable) getDIFContext().getResponseObject(getId());
	}

	public String getDataURL() {
		return dataURL;
	}

	public String getEmpty() {
		return empty;
	}

	public String getEmptyChild() {
		return emptyChild;
	}

	public String getId() {
		return id;
	}

	public String getInputJavascript() {
		return inputJavascript;
	}

	/**
	 * Returns the message with the given name and throws an exception in case
	 * it is not found
	 * 
	 * @param nameMessage
	 */
	private String getMessage(String nameMessage) throws Exception {
		// Example: getMessage("ANO") returns the text stored under ANO. A key absent from msgs
		// throws, and the callers wrap that in a JspException. msgs must already be set, as init
		// does.
		if (msgs.get(nameMessage) == null) {
			throw new Exception("You need to provide message " + nameMessage);
		} else {
			return msgs.get(nameMessage);
		}
	}

	public Message getMsgs() {
		return msgs;
	}

	public String getTemplateCssPath() {
		return templateCssPath;
	}

	public String getTemplatePath() {
		return templatePath;
	}

	@Override
	protected void init() {
		// PageContext.getAttribute with one argument reads only page scope. A Message passed
		// through setMsgs is overwritten here, because doStartTag calls init after the attributes
		// are set.
		this.msgs = (Message) pageContext.getAttribute("msgs");
		diffilteringtable = getDatatableObject();
	}

	public boolean isCanHaveChildRows() {
		return canHaveChildRows;
	}

	public boolean isCanSubmitData() {
		return canSubmitData;
	}

	public boolean isContainer() {
		return isContainer;
	}

	public boolean isParentInput() {
		return parentInput;
	}

	/**
	 * Restores attribute defaults after each doEndTag; documentTag and diffilteringtable are
	 * reassigned by validateTag and init on the next use.
	 */
	@Override
	protected void reset() {
		super.reset();
		this.id = null;
		this.dataURL = null;
		this.templatePath = null;
		this.templateCssPath = null;
		this.parentInput = false;
		this.isContainer = false;
		this.canSubmitData = false;
		this.canHaveChildRows = false;
		this.empty = null;
		this.msgs = null;
		this.inputJavascript = null;

	}

	public void setCanHaveChildRows(boolean canHaveChildRows) {
		this.canHaveChildRows = canHaveChildRows;
	}

	public void setCanSubmitData(boolean canSubmitData) {
		this.canSubmitData = canSubmitData;
	}

	public void setContainer(boolean isContainer) {
		this.isContainer = isContainer;
	}

	public void setDataURL(String dataURL) {
		this.dataURL = dataURL;
	}

	public void setEmpty(String empty) {
		this.empty = empty;
	}

	public void setEmptyChild(String emptyChild) {
		this.emptyChild = emptyChild;
	}

	/**
	 * Stores into this class's own id field, which getId returns, every generated name uses, and
	 * reset clears.
	 */
	@Override
	public void setId(String id) {
		this.id = id;
	}

	public void setInputJavascript(String inputJavascript) {
		this.inputJavascript = inputJavascript;
	}

	public void setMsgs(Message msgs) {
		this.msgs = msgs;
	}

	public void setParentInput(boolean parentInput) {
		this.parentInput = parentInput;
	}

	public void setTemplateCssPath(String templateCssPath) {
		this.templateCssPath = templateCssPath;
	}

	public void setTemplatePath(String templatePath) {
		this.templatePath = templatePath;
	}

	/**
	 * The checks run in order and stop at the first failure. A DocumentTag ancestor is required
	 * because doEndTag hands it the script. empty must be non-null. When canHaveChildRows is true,
	 * dataURL must be non-empty, so canHaveChildRows true with dataURL "" is rejected.
	 */
	@Override
	public void validateTag() throws JspException {
		// Look for ancestors
		documentTag = (DocumentTag) findAncestorWithClass(this,
				DocumentTag.class);
		if (documentTag == null) {
			throw new JspException(
					"Dialog tag must be declared inside Document");
		}

		if (getEmpty() == null) {
			throw new JspException("Empty message must be specified.");
		}

		if (isCanHaveChildRows() && ((getDataURL() == null) || "".equals(getDataURL()))) {
			throw new JspException(
					"Tag 'datatable' that can have child rows, must have data url specified.");

		}
	}

}
