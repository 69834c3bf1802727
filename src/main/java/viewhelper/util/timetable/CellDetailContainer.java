/*
 * Produces the markup and client script for a popup showing a timetable cell's details. getHTML
 * fills the title, print and close labels into a fixed template. That template also carries three
 * hidden pattern divs that use the ${label}, ${value} and ${link} placeholders Detail.useStyle
 * replaces. getScripts returns the matching functions. showDetail calls a container object's
 * applyCellDetails and shows the zoom div's inner HTML in an Ext message box. hideDetail hides the
 * zoom div, and printZoom swaps the printhide class between the page and the zoom div around
 * window.print.
 */
package viewhelper.util.timetable;

import util.StringUtil;

public class CellDetailContainer {

    private final static String CELL_DETAIL_CONTAINER_HTML =
     "<div id=\"zoom\" class=\"printhide\">"
                + "  <table cellpadding=\"0\" cellspacing=\"0\" width=\"400\">"
                + "      <tr> <th scope=\"col\" width=\"150\">${TITLE_CELL_DETAIL_CONTAINER}</th>          <th scope=\"col\">          <div id=\"zoomheader\">              <ol id=\"navzoom\"><li><a class=\"print\" href=\"javascript:printZoom();\">${PRINT_MSG}</a></li><li><a class=\"exit\" href=\"javascript:hideDetail();\">${CLOSE_MSG}</a></li></ol>          </div>          </th>      </tr>"
                + "      <tr>"
                + "      <td colspan=\"2\">"
                + "      <div id=\"zoomcontent\"></div>"
                + "      </td>"
                + "      </tr>"
                + "  </table>"
                + " </div>"
                + "<div style=\"display:none\" id=\"cellDetailValueLinkPattern\"><label>${label}:</label><p><a href=\"${link}\">${value}</a></p></div>"
                + "<div style=\"display:none\" id=\"cellDetailSimpleLinkPattern\"><li><a class=\"submit\" href=\"${link}\">${label}</a></li></div>"
                + "<div style=\"display:none\" id=\"cellDetailValuePattern\"><label>${label}:</label><p>${value}</p><br /></div>";
    /**
     * printZoom expects an element with id printhorario elsewhere in the page, because this markup
     * does not contain one.
     */
    private final static String CELL_DETAIL_CONTAINER_SCRIPT =
             " function showDetail( id){"
                            + " container.applyCellDetails( id); Ext.Msg.show({ width:450,title:'Detalhe do Horário', msg: document.getElementById('zoom').innerHTML, buttons: Ext.Msg.OK, animEl: 'elId'});"
            + "} function hideDetail(){ document.getElementById('zoom').style.visibility='hidden'; } "
            + " function printZoom(){ document.getElementById('printhorario').className='printhide'; document.getElementById('zoom').className='';   window.print();document.getElementById('printhorario').className=''; document.getElementById('zoom').className='printhide'; }";
    private String closeMsg;
    /**
     * Replaced in the order title, print message, close message, matching the values array in
     * getHTML.
     */
    private final String[] patterns =
            { "\\$\\{TITLE_CELL_DETAIL_CONTAINER\\}", "\\$\\{PRINT_MSG\\}", "\\$\\{CLOSE_MSG\\}" };
    private String printMsg;
    private String title;

    public CellDetailContainer(String _title, String _printMsg, String _closeMsg) {
        title = _title;
        printMsg = _printMsg;
        this.closeMsg = _closeMsg;
    }

    public String getHTML() {
        String[] values = { title, printMsg, closeMsg };
        return StringUtil.replace(CELL_DETAIL_CONTAINER_HTML, this.patterns, values);
    }

    public String getScripts() {
        return CELL_DETAIL_CONTAINER_SCRIPT;
    }
}
