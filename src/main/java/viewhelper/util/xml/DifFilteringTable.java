package viewhelper.util.xml;

import java.util.ArrayList;
import java.util.HashMap;

import javax.servlet.jsp.JspException;

import viewhelper.util.datatable.Column;
import viewhelper.util.datatable.Header;
import viewhelper.util.datatable.Row;

/**
 * 
 * Component datatable
 * 
 */
@Deprecated
public class DifFilteringTable {

    public enum DATATYPE { date, html, number, text };

    public static final String CHILD_ELEMENT        = "child";

    public static final String CHILDRENS_ELEMENT    = "Childrens";

    public static final String COLID_ATTRIBUTE      = "colid";

    public static final String COLUMN_ELEMENT       = "column";

    public static final String DATATYPE_ATTRIBUTE   = "dataType";

    // Identifica se possui filhos
    public static final String HASCHILDREN_ATTRIBUTE = "hasChildren";

    public static final String HEADER_ELEMENT       = "header";

    public static final String ID_ATTRIBUTE         = "id";
    private String             currentRowid         = null;
    /* Id / Header */
    private HashMap<String, Header> headersContent;
    /* Ordered list of headers ID */
    private ArrayList<String>  headersIndex;
    public static final String ISDISABLED_ATTRIBUTE = "isDisabled";

    // Indica se o nó deve aparecer expandido
    public static final String ISOPEN_ATTRIBUTE     = "isOpen";

    // Indica se a linha está selecionada
    public static final String ISSELECTED_ATTRIBUTE = "isSelected";

    /* Id / Row */
    private HashMap<String, Row> rowsContent;
    /* Ordered list of rows ID */
    private ArrayList<String>  rowsIndex;
    public static final String ROW_ELEMENT          = "row";
    public static final String ROWID_ATTRIBUTE      = "rowid";
    public static final String VALUE_ATTRIBUTE      = "value";

    /**
     * Datatable constructor
     */
    public DifFilteringTable() {
        // The two maps give lookup by id, and the two lists keep the insertion order used for
        // rendering.
        rowsContent = new HashMap<String, Row>();
        rowsIndex = new ArrayList<String>();
        headersContent = new HashMap<String, Header>();
        headersIndex = new ArrayList<String>();
    }

    /**
     * Creates a new column to the datatable row.
     * 
     * @param colid
     *            Column identifier
     * @param value
     *            String value (after internationalization)
     * @throws JspException
     */
    public void addColumn(String colid, String value) throws JspException {

        // The column id is required here, unlike in Datatable, which accepts a null column id.
        if ((colid == null) || "".equals(colid)) {
            throw new JspException("Parameter 'colid' must have a value");
        }

        Column column = new Column();

        column.addProperty(COLID_ATTRIBUTE, colid);

        if (value != null) {
            column.addProperty(VALUE_ATTRIBUTE, value);
        }

        // A column added before any startRow is dropped.
        if (rowsContent.containsKey(currentRowid)) {
            Row row = rowsContent.get(currentRowid);
            row.addColumn(colid, column);
            rowsContent.put(currentRowid, row);
        }

    }

    /**
     * Creates a new header to datatable
     * 
     * @param colid
     *            Column identifier
     * @param dataType
     *            data type
     * @throws JspException
     */
    public void addHeader(String colid, String dataType) throws JspException {

        if ((colid == null) || "".equals(colid)) {
            throw new JspException("Parameter 'colid' must have a value");
        }

        if ((dataType == null) || "".equals(dataType)) {
            throw new JspException("Parameter 'dataType' must have a value");
        }

        // Both arguments have been checked by now. Calling addHeaderCol directly skips those
        // checks.
        this.addHeaderCol(colid, dataType);
    }

    /**
     * Creates a new header with the given column id and data type to the
     * datatable.
     * 
     * @param colid
     *            Column identifier
     * @param dataType
     *            the data type for the column
     */
    public void addHeaderCol(String colid, String dataType) {

        Header header = new Header();
        header.addProperty(COLID_ATTRIBUTE, colid);
        header.addProperty(DATATYPE_ATTRIBUTE, dataType);

        // A repeated colid appears twice in the order list, while the map keeps only the last
        // header.
        headersIndex.add(colid);
        headersContent.put(colid, header);
    }

    /**
     * Getter method for header content with the given id
     * 
     * @param id
     *            Header id
     * @return The header with the given id, NULL otherwise
     */
    public Header getHeaderById(String id) {
        return headersContent.get(id);
    }

    /**
     * Getter method for headers identifier list. Identifier list content and
     * tags order are important on table process. List content must be
     * preserved since these values could be placed on xml tag attribute not
     * allowing to order methods execution.
     * 
     * @return Headers ID list
     */
    public ArrayList<String> getHeadersIndexes() {
        return headersIndex;
    }

    /**
     * Getter method for a row by its index
     * 
     * @param rowIndex
     *            Index of desired row
     * @return Desired row if it exists
     */
    public Row getRowByIndex(String rowIndex) {
        return rowsContent.get(rowIndex);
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
        return rowsIndex;
    }

    /**
     * Starts a row creation with the row identifier parameter.
     * 
     * @param rowid
     *            Row identifier
     * @throws JspException
     */
    public void startRow(String rowid, boolean hasChildren, boolean isSelected, boolean isOpen, boolean isDisabled) throws JspException {

        if ((rowid == null) || "".equals(rowid)) {
            throw new JspException("Parameter 'rowid' must represent a column id header");
        }

        // Unlike Datatable, a repeated rowid replaces the stored row and keeps its first position
        // in rowsIndex.
        currentRowid = rowid;

        Row row = new Row();
        row.setRowId(rowid);
        row.addProperty(ROWID_ATTRIBUTE, rowid);
        // The flags are stored as the text "true" or "false".
        row.addProperty(HASCHILDREN_ATTRIBUTE, Boolean.toString(hasChildren));
        row.addProperty(ISSELECTED_ATTRIBUTE, Boolean.toString(isSelected));
        row.addProperty(ISOPEN_ATTRIBUTE, Boolean.toString(isOpen));
        row.addProperty(ISDISABLED_ATTRIBUTE, Boolean.toString(isDisabled));

        if (!rowsContent.containsKey(row.getRowId())) {
            rowsIndex.add(row.getRowId());
        }

        rowsContent.put(row.getRowId(), row);
    }
}
