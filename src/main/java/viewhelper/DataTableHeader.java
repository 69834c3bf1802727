/*
 * Records one column header of a data table in two page attributes: a map from column id to its
 * DataTableHeaderDefinition and a map from position to column id. doStartTag only checks that the
 * tag sits inside a DatatableTag. doEndTag reads both maps, creating them if absent, builds a
 * definition from the tag's attributes, adds it under the next free position and stores both maps
 * back. Each header on the page therefore extends the same pair of maps, in the order the tags
 * end.
 */
package viewhelper;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import javax.servlet.jsp.JspException;

import viewhelper.util.datatable.DataTableHeaderDefinition;

/**
 * Each header adds its definition and column position to page attributes shared by all headers of
 * the page.
 */
public class DataTableHeader extends BaseTag {

    /**
     * Key of the column-id-to-definition map; the next constant keys the position-to-column-id
     * map.
     */
    public static final String DATA_TABLE_HEADERS_ATTRIBUTE = "dtHeaders";
    public static final String DATA_TABLE_HEADERS_ORDER = "headersOrder";
    private static final long serialVersionUID = 1L;

    private String colAlign;
    private String colId;
    private boolean isLink;
    private String label;
    private boolean showOrder;
    private String width;

    public int doEndTag() throws JspException {
      // Both casts are unchecked, so these attributes must hold maps with exactly these key and
      // value types.
      Map<String, DataTableHeaderDefinition> headerList = (Map<String, DataTableHeaderDefinition>)pageContext.getAttribute(DATA_TABLE_HEADERS_ATTRIBUTE);
      Map<Integer, String> headerOrder = (Map<Integer, String>)pageContext.getAttribute(DATA_TABLE_HEADERS_ORDER);
      // Both maps are created together only when the definitions map is absent, so the two
      // attributes are expected to exist or be missing together.
      if(headerList == null) {
        headerList = new HashMap<String, DataTableHeaderDefinition>();
        headerOrder = new HashMap<Integer, String>();
      }
      DataTableHeaderDefinition header = new DataTableHeaderDefinition();
      header.setColAlign(getColAlign());
      header.setColumnId(getColumnId());
      header.setLabel(getLabel());
      header.setLink(isLink());
      header.setShowOrder(isShowOrder());
      header.setWidth(getWidth());
      // A repeated column id replaces its definition but gets another order entry.
      headerList.put(getColumnId(), header);
      // Positions start at 1 and follow the largest key, e.g. keys {1, 2, 3} give 4.
      headerOrder.put(getOrder(headerOrder) , getColumnId());
      // Setting the attributes matters only on the first header, when the maps are new; later
      // calls store the same objects again.
      pageContext.setAttribute(DATA_TABLE_HEADERS_ATTRIBUTE, headerList);
      pageContext.setAttribute(DATA_TABLE_HEADERS_ORDER, headerOrder);
      // The return value comes from BaseTag.doEndTag unchanged.
      return super.doEndTag();
    }

    public int doStartTag() throws JspException {
        // init runs before validation.
        init();
        validateTag();
        return super.doStartTag();
    }

    public String getColAlign() {
        return colAlign;
    }

    public String getColumnId() {
        return colId;
    }

    public String getLabel() {
        return label;
    }

    /**
     * Scans every key for the largest one, so an empty map gives 0 + 1 = 1.
     */
    private Integer getOrder(Map<Integer, String> headerOrder) {
      int max =0;
      Iterator<Integer> keys = headerOrder.keySet().iterator();
      while(keys.hasNext()){
        Integer key = keys.next();
        if(key>max){
          max = key;
        }
      }
      return new Integer(max+1);
    }
    public String getWidth() {
        return width;
    }

    /**
     * Does nothing, so validation in doStartTag sees the attributes exactly as the page set them.
     */
    protected void init() {

    }

    public boolean isLink() {
        return isLink;
    }

    public boolean isShowOrder() {
        return showOrder;
    }

    /**
     * After the base reset, every field of this tag returns to its default: null strings and false
     * flags.
     */
    protected void reset() {
        super.reset();
        colId = null;
        showOrder = false;
        label = null;
        width = null;
        colAlign = null;
        isLink = false;
    }

    public void setColAlign(String colAlign) {
        this.colAlign = colAlign;
    }

    public void setColumnId(String colId) {
        this.colId = colId;
    }

    public void setIsLink(boolean isLink) {
        this.isLink = isLink;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setShowOrder(boolean showOrder) {
        this.showOrder = showOrder;
    }

    public void setWidth(String width) {
        this.width = width;
    }




    public void validateTag() throws JspException {
        DatatableTag tblTag;

        // Only the presence of a DatatableTag ancestor is checked; the tag found is not used after
        // this.
        tblTag = (DatatableTag)findAncestorWithClass(this, DatatableTag.class);
        if (tblTag == null) { throw new JspException("A 'dif:tableheader' tem de ser definida dentro da 'dif:datatable'"); }
    }
}
