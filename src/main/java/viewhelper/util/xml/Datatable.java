package viewhelper.util.xml;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;

import tasks.taglibs.transferobjects.datatable.Comment;
import tasks.taglibs.transferobjects.datatable.Note;

import viewhelper.util.datatable.Column;
import viewhelper.util.datatable.Header;
import viewhelper.util.datatable.Row;

/**
 * 
 * Facilitator for using Datatable
 * 
 */
@Deprecated
public class Datatable {

    // Default css class for selected row
    public static final String CSS_CLASS_SELECTED   = "cssSelectedClass";
    /* Column/Header Atributes/Styles */
    public static final String ABREV_ATTRIBUTE      = "abbrevid";
    public static final String BOLD_STYLE           = "bold";
    public static final String COLID_ATTRIBUTE      = "colid";
    public static final String COLOR_STYLE          = "color";
    public static final String COLSPAN_STYLE_ATTRIBUTE = "colspan";
    public static final String CSS_CLASS_STYLE      = "cssClass";
    public static final String COLUMN_ALIGN_STYLE   = "colalign";
    public static final String COLUMN_ELEMENT       = "column";
    public static final String COLUMN_TYPE_ATTRIBUTE = "type";
    public static final String COLUMN_TYPE_DELETE   = "delete";
    public static final String COLUMN_TYPE_PHOTO    = "photo";
    public static final String HAS_ORDER_ATTRIBUTE  = "hasOrder";
    public static final String HEADER_ELEMENT       = "header";
    public static final String LABEL_ATTRIBUTE      = "labelid";
    public static final String LINK_ATTRIBUTE       = "link";
    public static final String LINK_PARAMETERS      = "linkParameters";
    public static final String NOTE_ELEMENT         = "note";
    public static final String NOTE_LIST_ELEMENT    = "notes";
    public static final String NOTE_WARN       = "WARN";
    /* Id das observações da datatable */
    public static final String NOTEID_ATTRIBUTE     = "noteid";
    public static final String ROW_ELEMENT          = "row";
    public static final String ROWID_ATTRIBUTE      = "rowid";
    // Indica se a celula permite fazer seleção
    public static final String SELECT_ATTRIBUTE     = "selectable";
    /* Atributos */
    public static final String VALUE_ATTRIBUTE      = "value";
    public static final String WIDTH_STYLE          = "width";
    /**
     * Row that addColumn, addDeleteColumn, addPhotoColumn and addAttributeToRow write into. Only
     * startRow sets it, so until a row is started those calls change nothing.
     */
    private String             currentRowid         = null;
    /* Id / Header */
    private HashMap<String, Header> headersContent;
    /* Ordered list of headers ID */
    private ArrayList<String>  headersIndex = new ArrayList<String>();
    /* Id / Note */
    private LinkedHashMap<String, Note> notes;
    /* Id / Row */
    private HashMap<String, Row> rowsContent;
    /* Ordered list of rows ID */
    private ArrayList<String>  rowsIndex    = new ArrayList<String>();
    /**
     * Stays null until setTotalPages is called, and getTotalPages then reports 1.
     */
    private Integer            totalPages;

    /**
     * Datatable constructor
     */
    public Datatable() {
        // The maps give lookup by id but keep no order. headersIndex and rowsIndex hold the
        // display order, so every insert must update both a map and its index list.
        this.headersContent = new HashMap<String, Header>();
        this.notes = new LinkedHashMap<String, Note>();
        this.rowsContent = new HashMap<String, Row>();
    }

    /**
     * Adds a new row attribute to HTML component
     * 
     * @param name
     *            Name of attribute
     * @param value
     *            Value of attribute
     */
    public void addAttributeToRow(String name, String value) {
        // Acts only on the row opened by startRow. With no current row the attribute is dropped
        // without any error.
        if (this.rowsContent.containsKey(this.currentRowid)) {
            Row row = this.rowsContent.get(this.currentRowid);

            // Builds a comma separated list of quoted pairs. For example, ("id","5") gives 'id=5',
            // and a later ("tab","2") gives 'id=5','tab=2'. Names and values are concatenated
            // exactly as given.
            String linkParameters = row.getProperty(LINK_PARAMETERS);
            if (linkParameters != null && !linkParameters.equals("")) {
                linkParameters = linkParameters + ",'" + name + "=" + value + "'";
            }
            else {
                linkParameters = "'" + name + "=" + value + "'";
            }
            row.addProperty(LINK_PARAMETERS, linkParameters);

            this.rowsContent.put(this.currentRowid, row);
        }
    }

    /**
     * Adds a separator line to table with the same style of table labels.
     * First parameter is the row ID, by which the separator can be found as
     * well, second parameter is the column ID, of columns on which the label
     * should appear starting by the first one, third parameter is the text
     * displayed as label.
     * 
     * @param rowid
     *            Row ID
     * @param colid
     *            Column ID
     * @param value
     *            String Value
     */
    public void addBottomSeparator(String rowid, String colid, String value) {
        // Same separator with no extra style.
        this.addBottomSeparator(rowid, colid, value, null);
    }

    /**
     * Adds a separator line to table with the same style of table labels with
     * specific style.
     * First parameter is the row ID, by which the separator can be found as
     * well, second parameter is the column ID, of columns on which the label
     * should appear starting by the first one, third parameter is the text
     * displayed as label.
     * 
     * @param rowid
     *            Row ID
     * @param colid
     *            Column ID
     * @param value
     *            String Value
     * @param dataTableStyle
     *            the datatable style of the column
     */
    public void addBottomSeparator(String rowid, String colid, String value, DataTableStyle dataTableStyle) {

        // The id gets a "SEP" suffix, for example "r1" becomes "r1SEP". If that id is already
        // taken, createRow makes it unique, so repeated calls add new rows.
        Row row = this.createRow(rowid + "SEP");
        Column column = new Column();
        column.addProperty(COLID_ATTRIBUTE, colid);
        column.addProperty(VALUE_ATTRIBUTE, value);

        if (dataTableStyle != null) {
            column.addProperties(dataTableStyle.applyStyle());
        }

        row.addColumn(colid, column);
        // Separator rows go straight into the order list and never become the current row. Later
        // addColumn calls still target the row started last.
        this.rowsIndex.add(row.getRowId());
        this.rowsContent.put(row.getRowId(), row);
    }

    /**
     * Creates a new column to the datatable row
     * 
     * @param colid
     *            Column identifier
     * @param link
     *            Link flag, TRUE if this column is a link, FALSE otherwise
     * @param value
     *            String value (after internationalization)
     * @param noteid
     *            Note reference to the datatable
     */
    public void addColumn(String colid, boolean link, String value, String noteid) {
        // A plain null selects the DataTableStyle overload, because a boolean parameter cannot
        // take null. No selectable flag is set.
        this.addColumn(colid, link, value, noteid, null);
    }

    /**
     * Creates a new column to the datatable row
     * 
     * @param colid
     *            Column identifier
     * @param link
     *            Link flag, TRUE if this column is a link, FALSE otherwise
     * @param value
     *            String value (after internationalization)
     * @param noteid
     *            Note reference to the datatable
     * @param isSelectable
     *            Identify if column allows selection of row
     */
    public void addColumn(String colid, boolean link, String value, String noteid, boolean isSelectable) {
        // Delegates with no style, keeping the selectable flag.
        this.addColumn(colid, link, value, noteid, null, isSelectable);
    }

    /**
     * Creates a new column to the datatable row
     * 
     * @param colid
     *            Column identifier
     * @param link
     *            Link flag, TRUE if this column is a link, FALSE otherwise
     * @param value
     *            String value (after internationalization)
     * @param noteid
     *            Note reference to the datatable
     * @param dataTableStyle
     *            The {@link DataTableStyle} of the column
     */
    public void addColumn(String colid, boolean link, String value, String noteid, DataTableStyle dataTableStyle) {
        Column column = new Column();

        // A null colid is stored as an empty colid property, but the row still keys the column by
        // the raw colid.
        if (colid != null) {
            column.addProperty(COLID_ATTRIBUTE, colid);
        }
        else {
            column.addProperty(COLID_ATTRIBUTE, "");
        }

        // A non-link column gets no link property at all, rather than a "no" value.
        if (link) {
            column.addProperty(LINK_ATTRIBUTE, "yes");
        }

        if (value != null) {
            column.addProperty(VALUE_ATTRIBUTE, value);
        }

        if (noteid != null) {
            column.addProperty(NOTEID_ATTRIBUTE, noteid);
        }

        if (dataTableStyle != null) {
            column.addProperties(dataTableStyle.applyStyle());
        }

        // Columns added before any startRow are built and then discarded.
        if (this.rowsContent.containsKey(this.currentRowid)) {
            Row row = this.rowsContent.get(this.currentRowid);
            row.addColumn(colid, column);
            this.rowsContent.put(this.currentRowid, row);
        }
    }

    /**
     * Creates a new column to the datatable row
     * 
     * @param colid
     *            Column identifier
     * @param link
     *            Link flag, TRUE if this column is a link, FALSE otherwise
     * @param value
     *            String value (after internationalization)
     * @param noteid
     *            Note reference to the datatable
     * @param dataTableStyle
     *            The {@link DataTableStyle} of the column
     * @param isSelectable
     *            Identify if column allows selection of row
     */
    public void addColumn(String colid, boolean link, String value,
            String noteid, DataTableStyle dataTableStyle, boolean isSelectable) {
        Column column = new Column();

        if (colid != null) {
            column.addProperty(COLID_ATTRIBUTE, colid);
        }
        else {
            column.addProperty(COLID_ATTRIBUTE, "");
        }

        if (link) {
            column.addProperty(LINK_ATTRIBUTE, "yes");
        }

        if (value != null) {
            column.addProperty(VALUE_ATTRIBUTE, value);
        }

        if (noteid != null) {
            column.addProperty(NOTEID_ATTRIBUTE, noteid);
        }

        // The only difference from the overload without isSelectable: the column may trigger row
        // selection.
        if (isSelectable) {
            column.addProperty(SELECT_ATTRIBUTE, "yes");
        }

        if (dataTableStyle != null) {
            column.addProperties(dataTableStyle.applyStyle());
        }

        if (this.rowsContent.containsKey(this.currentRowid)) {
            Row row = this.rowsContent.get(this.currentRowid);
            row.addColumn(colid, column);
            this.rowsContent.put(this.currentRowid, row);
        }
    }

    /**
     * Adds a special model column with delete icon to delete the row.
     * 
     * @param colid
     *            Column ID
     */
    public void addDeleteColumn(String colid) {
        // The delete column carries no value. The type property alone marks it as the delete icon
        // column.
        Column column = new Column();
        column.addProperty(COLID_ATTRIBUTE, colid);
        column.addProperty(COLUMN_TYPE_ATTRIBUTE, COLUMN_TYPE_DELETE);

        if (this.rowsContent.containsKey(this.currentRowid)) {
            Row row = this.rowsContent.get(this.currentRowid);
            row.addColumn(colid, column);
            this.rowsContent.put(this.currentRowid, row);
        }
    }
    /* Headers definition and manipulation methods */

    /**
     * Creates a new header with the given column id to the datatable.
     * 
     * @param colid
     *            Column identifier
     * @param hasOrder
     *            Column has order
     */
    public void addHeader(String colid, boolean hasOrder) {
        this.addHeaderCol(colid, null, hasOrder);
    }

    /**
     * Creates a new header to datatable
     * 
     * @param colid
     *            Column identifier
     * @param labelid
     *            Label reference to the column
     * @param hasOrder
     *            Column has order
     */
    public void addHeader(String colid, Integer labelid, boolean hasOrder) {
        // The numeric label id becomes a placeholder, for example 42 gives "${42}". A null id
        // leaves the header without a label.
        this.addHeaderCol(colid, (labelid == null ? null : "${" + labelid.toString() + "}"), hasOrder);
    }

    /**
     * Creates a new header to datatable
     * 
     * @param colid
     *            Column identifier
     * @param labelid
     *            Label reference to the column
     * @param hasOrder
     *            Column has order
     * @param style
     *            Column {@link DataTableStyle}
     */
    public void addHeader(String colid, Integer labelid, boolean hasOrder, DataTableStyle style) {
        this.addHeaderCol(colid, (labelid == null ? null : "${" + labelid.toString() + "}"), hasOrder, style);
    }

    /**
     * Creates a new header to datatable
     * 
     * @param colid
     *            Column identifier
     * @param labelid
     *            Label reference to the column
     * @param hasOrder
     *            Column has order
     */
    public void addHeader(String colid, String labelid, boolean hasOrder) {
        // The string label id is wrapped the same way, for example "name" gives "${name}".
        this.addHeaderCol(colid, (labelid == null ? null : "${" + labelid + "}"), hasOrder);
    }

    /**
     * Creates a new header to datatable
     * 
     * @param colid
     *            Column identifier
     * @param labelid
     *            Label reference to the column
     * @param hasOrder
     *            Column has order
     * @param style
     *            Column {@link DataTableStyle}
     */
    public void addHeader(String colid, String labelid, boolean hasOrder, DataTableStyle style) {
        this.addHeaderCol(colid, (labelid == null ? null : "${" + labelid + "}"), hasOrder, style);
    }

    /**
     * Creates a new header to datatable
     * 
     * @param colid
     *            Column identifier
     * @param labelid
     *            Label reference to the column
     * @param abbrevid
     *            Abbreviation label reference to the column
     * @param hasOrder
     *            Column has order
     * @param style
     *            Column {@link DataTableStyle}
     */
    public void addHeader(String colid, String labelid, String abbrevid, boolean hasOrder, DataTableStyle style) {
        // Both the label and the abbreviation are wrapped as "${...}" placeholders, each only when
        // non-null.
        this.addHeaderCol(colid, (labelid == null ? null : "${" + labelid + "}"), (abbrevid == null ? null : "${" + abbrevid + "}"), hasOrder, style);
    }

    /**
     * Creates a new header with the given column id and label id to the
     * datatable.
     * 
     * @param colid
     *            Column identifier
     * @param label
     *            Column label
     * @param hasOrder
     *            Column has order
     */
    private void addHeaderCol(String colid, String label, boolean hasOrder) {
        // Delegates with no style.
        this.addHeaderCol(colid, label, hasOrder, null);
    }

    /**
     * Creates a new header with the given column id, label id and style to the
     * datatable.
     * 
     * @param colid
     *            Column identifier
     * @param label
     *            Column label
     * @param hasOrder
     *            Column has order
     * @param style
     *            Column {@link DataTableStyle}
     */
    public void addHeaderCol(String colid, String label, boolean hasOrder, DataTableStyle style) {
        this.addHeaderCol(colid, label, null, hasOrder, style);
    }

    /**
     * Creates a new header with the given column id, label id, abbreviation
     * label and style to the datatable.
     * 
     * @param colid
     *            Column identifier
     * @param label
     *            Column label
     * @param abbrev
     *            Abbreviation column label
     * @param hasOrder
     *            Column has order
     * @param style
     *            Column {@link DataTableStyle}
     */
    public void addHeaderCol(String colid, String label, String abbrev, boolean hasOrder, DataTableStyle style) {
        // Every header overload ends here. Properties are added only for non-null inputs, and
        // hasOrder is stored as "yes" or left out.
        Header header = new Header();
        if (colid != null) {
            header.addProperty(COLID_ATTRIBUTE, colid);
        }

        if (label != null) {
            header.addProperty(LABEL_ATTRIBUTE, label.toString());
        }

        if (hasOrder) {
            header.addProperty(HAS_ORDER_ATTRIBUTE, "yes");
        }

        if (style != null) {
            header.addProperties(style.applyStyle());
        }

        if(abbrev != null) {
        	header.addProperty(ABREV_ATTRIBUTE, abbrev);
        }
        
        // A repeated colid is listed twice in headersIndex, while the map keeps only the latest
        // header.
        this.headersIndex.add(colid);
        this.headersContent.put(colid, header);
    }

    /**
     * A repeated id replaces the earlier note text.
     */
    public void addNote(String id, String value) {
        this.notes.put(id, new Note(value, false));
    }
    /* Columns definition and manipulation methods */

    /**
     * Adds a special model column with photo.
     * 
     * @param colid
     *            Column ID
     * @param codCurso
     *            ID of course
     * @param codAluno
     *            ID of student
     * @param nmAluno
     *            Name of student
     */
    public void addPhotoColumn(String colid, Integer codCurso, Long codAluno, String nmAluno) {
        this.addPhotoColumn(colid, codCurso, codAluno, nmAluno, null);
    }

    /**
     * Adds a special model column with photo.
     * 
     * @param colid
     *            Column ID
     * @param codCurso
     *            ID of course
     * @param codAluno
     *            ID of student
     * @param nmAluno
     *            Name of student
     * @param comment
     *            Comment of row
     */
    public void addPhotoColumn(String colid, Integer codCurso, Long codAluno, String nmAluno, String comment) {
        Column column = new Column();
        column.addProperty(COLID_ATTRIBUTE, colid);

        if (colid != null) {
            column.addProperty(COLID_ATTRIBUTE, colid);
        }

        // Tipo de coluna com referência a foto do aluno
        column.addProperty(COLUMN_TYPE_ATTRIBUTE, COLUMN_TYPE_PHOTO);

        // codCurso and codAluno must be non-null, since toString on null throws
        // NullPointerException.
        column.addProperty("codCurso", codCurso.toString());
        column.addProperty("codAluno", codAluno.toString());
        column.addProperty("nmAluno", nmAluno);
        // Alinhando ao centro o icone de foto
        column.addProperty(COLUMN_ALIGN_STYLE, "center");

        if (comment != null) {
            column.getComments().add(new Comment(comment));
        }

        if (this.rowsContent.containsKey(this.currentRowid)) {
            Row row = this.rowsContent.get(this.currentRowid);
            row.addColumn(colid, column);
            this.rowsContent.put(this.currentRowid, row);
        }
    }

    public void addSeparator1(String rowid, String value) {
        // Each call creates a new row with a "SEP1" suffix. A repeated rowid gets a made-unique id
        // rather than reusing the row.
        Row row = this.createRow(rowid + "SEP1");
        Column column = new Column();
        column.addProperty(COLID_ATTRIBUTE, "");
        column.addProperty(VALUE_ATTRIBUTE, value);
        // The style is fixed to the first separator style; callers cannot pass their own.
        column.addProperties(DataTableStyle.getSeparator1Column().applyStyle());

        // The single column is keyed by the empty column id.
        row.addColumn("", column);
        this.rowsIndex.add(row.getRowId());
        this.rowsContent.put(row.getRowId(), row);
    }

    /**
     * Adds a second separator line to table with the same style of table
     * labels.
     * First parameter is the row ID, by which the separator can be found as
     * well, second parameter is the text displayed as label.
     * 
     * @param rowid
     *            Row ID
     * @param value
     *            String Value
     */
    public void addSeparator2(String rowid, String value) {
        this.addSeparator2(rowid, "", value);
    }

    /**
     * Adds a second separator line to table with the same style of table
     * labels.
     * First parameter is the row ID, by which the separator can be found as
     * well, second parameter is the column ID, of columns on which the label
     * should appear starting by the first one, third parameter is the text
     * displayed as label.
     * 
     * @param rowid
     *            Row ID
     * @param value
     *            String Value
     * @param columnId
     *            the column id
     */
    public void addSeparator2(String rowid, String columnId, String value) {

        Row row;

        // Calls with the same rowid share one "SEP2" row, so each call adds or replaces one column
        // in it.
        if (this.rowsContent.containsKey(rowid + "SEP2")) {
            row = this.rowsContent.get(rowid + "SEP2");
        }
        else {
            row = this.createRow(rowid + "SEP2");
            // The row style and the position in rowsIndex are set only when the separator row is
            // first created.
            row.addProperties(DataTableStyle.getSeparator2Row().applyStyle());
            this.rowsIndex.add(row.getRowId());
        }

        Column column = new Column();
        column.addProperty(COLID_ATTRIBUTE, columnId);
        column.addProperty(VALUE_ATTRIBUTE, value);
        row.addColumn(columnId, column);
        this.rowsContent.put(row.getRowId(), row);
    }

    /**
     * Creates and setup a row with the given row identifier
     * 
     * @param rowid
     *            Row identifier
     */
    private Row createRow(String rowid) {
        // The returned id is never already in rowsContent. A null, empty or taken id gets
        // "EMPTY_START" plus a counter, so a new row never overwrites an existing one.
        Row result = new Row();

        String currId = rowid;
        //
        // A linha PRECISA ter um ID
        //
        if (rowid == null || rowid.equals("") || this.rowsContent.containsKey(rowid)) {
            String EMPTY_ROW_ID = "EMPTY_START";
            int numOfROws = this.rowsContent.size();
            // String concatenation turns null into "null". With 3 stored rows, a taken "r1"
            // becomes "r1EMPTY_START3" and a null id becomes "nullEMPTY_START3".
            currId = rowid + EMPTY_ROW_ID + numOfROws;
            while (this.rowsContent.containsKey(currId)) {
                // The post-increment makes the first pass retry the same number, and then the
                // counter climbs by one per taken id.
                currId = rowid + EMPTY_ROW_ID + numOfROws++;
            }
        }

        // The rowid property and the row's own id are kept equal, so lookups and rendered output
        // agree.
        result.addProperty(ROWID_ATTRIBUTE, currId);
        result.setRowId(currId);

        return result;
    }

    /**
     * Getter method for header content with the given id.
     * 
     * @param id
     *            Header id
     * @return The header with the given id, NULL otherwise
     */
    public Header getHeaderById(String id) {
        return this.headersContent.get(id);
    }

    /**
     * Getter method for headers identifier list. Identifier list content and
     * tags order are important on table process. List content must be preserved
     * since these values could be placed on xml tag attribute not allowing to
     * order methods execution.
     * 
     * @return Headers ID list
     */
    public ArrayList<String> getHeadersIndexes() {
        return this.headersIndex;
    }

    public LinkedHashMap<String, Note> getNotes() {
        return this.notes;
    }

    /**
     * Getter method for a row by its index
     * 
     * @param rowIndex
     *            Index of desired row
     * @return Desired row if it exists
     */
    public Row getRowByIndex(String rowIndex) {
        return this.rowsContent.get(rowIndex);
    }

    /**
     * Getter method for rows identifier list. Identifier list content and tags
     * order are important on table process. List content must be preserved
     * since these values could be placed on xml tag attribute not allowing to
     * order methods execution.
     * 
     * @return Rows ID list
     */
    public ArrayList<String> getRowsIndexes() {
        return this.rowsIndex;
    }
    
    public Integer getTotalPages() {
    	// Defaults lazily to a single page when nothing was set.
    	if (totalPages == null) {
    		totalPages = Integer.valueOf(1);
    	}
		return totalPages;
	}

	public void setTotalPages(int totalPages) {
		this.totalPages = Integer.valueOf(totalPages);
	}

    /* Rows definition and manipulation methods */

    /**
     * Starts a row creation with the row identifier parameter
     * 
     * @param rowid
     *            Row identifier
     */
    public void startRow(String rowid) {
        // Starting a row whose id already exists creates a second row with a suffixed id instead
        // of replacing the first.
        Row row = this.createRow(rowid);
        this.currentRowid = row.getRowId();

        if (!this.rowsContent.containsKey(row.getRowId())) {
            this.rowsIndex.add(row.getRowId());
        }

        // The new row becomes the target of the column and attribute methods until the next
        // startRow.
        this.rowsContent.put(row.getRowId(), row);
    }
}
