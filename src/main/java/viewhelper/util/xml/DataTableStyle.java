/*
 * Holds display settings for a data table element and turns them into a string map through
 * applyStyle. That map gets a key only for a set value: bold and link become "yes", while color,
 * colspan, cssClass, colalign and width carry their own values. Static factories preset
 * combinations for bold, error and separator cells. Colspan uses two sentinels: UNKNOWN_COLSPAN
 * leaves the key out, while MAX_COLSPAN is passed on as "-2".
 */
package viewhelper.util.xml;

import java.util.HashMap;

/**
 * Defines the style of the element of the table
 */
@Deprecated
public class DataTableStyle {

    /**
     * applyStyle filters out only UNKNOWN_COLSPAN, so MAX_COLSPAN reaches the map like any other
     * span.
     */
    public static final int MAX_COLSPAN = -2;
    public static final int UNKNOWN_COLSPAN = -1;

    public static final String SEPARATAR_2_CSS = "year";
    public static DataTableStyle getDefaultBoldStyle() {
        return new DataTableStyle(false, null, true ,null ,UNKNOWN_COLSPAN);
    }

    public static DataTableStyle getDefaultErrorStyle() {
            // Sets only a colour: not bold, no link, no CSS class and no colspan key.
            return new DataTableStyle(false, null, false ,"q34234" ,UNKNOWN_COLSPAN);
        }

    public static DataTableStyle getSeparator1Column() {
        // The column separators are bold and request MAX_COLSPAN, and this one adds the
        // detailsubtitle CSS class. The row separator instead uses the year class with no colspan.
        return new DataTableStyle(false, "detailsubtitle", true ,null ,MAX_COLSPAN);
    }

    public static DataTableStyle getSeparator2Column() {
            return new DataTableStyle(false, null, true ,null ,MAX_COLSPAN);
        }

    public static DataTableStyle getSeparator2Row() {
        return new DataTableStyle(false, DataTableStyle.SEPARATAR_2_CSS, false ,null ,UNKNOWN_COLSPAN);
    }

    /**
     * Whether the content is bold
     */
    private boolean bold = false;

    /**
       * The column alignment
       */
      private String colAlign = null;

    /**
     * The color of the cell
     */
    private String color=null;

    /**
     * Defines the colspan of the column
     */
    private int colspan;

    /**
     * Defines the CSS class for the css column
     */
    private String cssClass=null;

    /**
     * The content is a link
     */
    private boolean link = false;

    /**
    * The column width
    */
    private String width = null;

    /**
     * Leaves colspan at 0 rather than UNKNOWN_COLSPAN, because the field is set directly and not
     * through setColspan. applyStyle then emits colspan "0".
     */
    public DataTableStyle() {
    }

    public DataTableStyle( boolean link, String cssClass,
            boolean bold, String color, int colspan) {
        setLink( link);
        setCssClass( cssClass);
        setBold( bold);
        setColor( color);
        setColspan( colspan);
    }

    public HashMap<String,String> applyStyle() {
        HashMap<String,String> result = new HashMap<String,String>();
        if ( isBold()) {
            result.put( "bold", "yes");
        }
        if ( getColor() != null) {
            result.put( "color", getColor());
        }
        // Example: setColspan(3) gives "3", MAX_COLSPAN gives "-2", and 0 or UNKNOWN_COLSPAN leave
        // the key out.
        if ( getColspan() != UNKNOWN_COLSPAN ) {
            result.put( "colspan", getColspan()+"");
        }
        if (getCssClass() != null) {
            result.put( "cssClass", getCssClass());
        }
        if ( isLink()) {
            result.put( "link", "yes");
        }
        if (getColAlign() != null) {
            result.put( "colalign", getColAlign());
        }
        if (getWidth() != null) {
            result.put( "width", getWidth());
        }
        return result;
    }

    public String getColAlign() {
           return colAlign;
       }

    public String getColor() {
        return color;
    }

    public int getColspan() {
        return colspan;
    }

    public String getCssClass() {
        return cssClass;
    }

    public String getWidth() {
        return width;
    }

    public boolean isBold() {
        return bold;
    }

    public boolean isLink() {
        return link;
    }

    public void setBold(boolean bold) {
        this.bold = bold;
    }

    public void setColAlign(String colAlign) {
        this.colAlign = colAlign;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public void setColspan(int colspan)
              {
                  // Zero is mapped to UNKNOWN_COLSPAN so applyStyle omits it. Other negative
                  // values are stored as given.
                  if (colspan == 0)
                      this.colspan = UNKNOWN_COLSPAN;
                  else
                      this.colspan = colspan;
              }

    public void setCssClass(String cssClass) {
        this.cssClass = cssClass;
    }

    public void setLink(boolean link) {
        this.link = link;
    }

    public void setWidth(String width) {
        this.width = width;
    }
}
