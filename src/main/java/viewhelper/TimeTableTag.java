/*
 * Renders a timetable as an HTML table and registers the JavaScript for its detail pop-ups, week
 * navigation and printing; the data comes from the TimeTable element of the page's XML document
 * whose id matches the tag's id. doStartTag loads the page messages, checks the enclosing tags and
 * the required messages, and reads the start date. doEndTag registers scripts with the enclosing
 * DocumentTag, then writes the detail container, the table start, the header row, the body rows
 * and the table end, in that order. writeHeaders sets spamLastRow and handleCells reads it, so
 * headers must be written before rows. The located XML node is cached in a field, and reset clears
 * it and most other per-use state when doEndTag finishes.
 */
package viewhelper;

import java.io.IOException;
import java.text.ParseException;
import java.util.Date;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.JspWriter;
import javax.xml.transform.TransformerException;

import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

import pt.bratevex.utils.common.StringUtils;

import tasks.DIFRequest;

import util.StringUtil;
import util.dateutils.DateConverter;

import viewhelper.util.msg.Message;
import viewhelper.util.timetable.Cell;
import viewhelper.util.timetable.CellDetailContainer;
import viewhelper.util.timetable.Detail;
import viewhelper.util.timetable.Header;
import viewhelper.util.timetable.Link;
import viewhelper.util.xml.XMLUtil;

public class TimeTableTag extends BaseTag
{

    /**
     * The href is left empty here; the script that handleCells registers for the cell later points
     * it at showDetail with the cell's index in the container, and looks the anchor up by the same
     * "${id}_link" id.
     */
    private static final String       CELL_DETAIL_LINK  = "<a id=\"${id}_link\" href=\"\">${value}</a>";
    private static final String       CELL_END          = "</td> \n";
    /**
     * handleCells only substitutes ${id} and ${value}, and neither occurs in this template, so the
     * template reaches cell.useStyle with its other placeholders untouched.
     */
    private static final String       CELL_INIT         = "<td class=\"cellborder\"  colspan=\"${colspan}\"  rowspan=\"${rowspan}\"  ${disable} ${bgcolor}> \n";
    ;
    private static final String       CELL_MAIN_END     = "</th> \n";
    private static final String       CELL_MAIN_INIT    = "<th class='time'> \n";
    private static final String       CELL_MAIN_VALUE   = "${value}";
    private static final String       HEADER_BODY       = "<th scope=\"col\" colspan=\"${colspan}\">${label}</th> \n";
    private static final String       HEADER_END        = "</tr></thead>\n";
    private static final String       HEADER_HOURS      = "<th width=\"30\" scope=\"col\"><img src=\"img/spacer.gif\" width=\"1\" height=\"18\" /></th>\n";
    private static final String       HEADER_INIT       = "<thead><tr class='days'>\n";
    /**
     * ${DATE} is replaced by writeHeaders with a dd-MM-yyyy date seven days after the start date.
     * gotoDate is registered by writeStartTable whenever initDate is set, and that is the only
     * case in which this link is written.
     */
    private static final String       HEADER_NEXT_WEEK  = "<th width=\"15\"><table align=\"left\" cellpadding=\"0\" cellspacing=\"0\" id=\"navegacaohorario\"><tr> <td><div class=\"printhide\"><div class=\"semanaseguinte\"><a href=\"#\" onclick=\"gotoDate('${DATE}')\" title=\"Semana Seguinte\" onfocus=\"this.blur();\">&nbsp;</a></div></div></td></tr></table></th>\n";
    /**
     * Same as the next-week cell but seven days back; it is 30 wide like HEADER_HOURS because
     * writeHeaders emits it in place of the hour column header.
     */
    private static final String       HEADER_PREV_WEEK  = "<th width=\"30\">\n"
                                                                + "<table align=\"left\" cellpadding=\"0\" cellspacing=\"0\" id=\"navegacaohorario\">\n"
                                                                + "<tr>\n"
                                                                + "<td><div class=\"printhide\"><div class=\"semananterior\"><a href=\"#\" onclick=\"gotoDate('${DATE}')\" title=\"Semana Anterior\" onfocus=\"this.blur();\">&nbsp;</a></div></div>\n"
                                                                + "</td>\n" + "</tr>\n" + "</table></th>\n";
    private static final String       ROW_END           = "</tr>\n";
    private static final String       ROW_INIT          = "<tr>\n";
    private static final long         serialVersionUID  = 1;
    private static final String       TABLE_END         = "</table></div>\n";

    /**
     * ${TABLE_TITLE} is filled with titleMsg by writeStartTable; TABLE_END closes both the table
     * and this wrapping div.
     */
    private static final String       TABLE_INIT        = "<div id=\"printhorario\"><table width=\"100%\" cellpadding=\"0\" cellspacing=\"0\" id=\"tabhorarionew\" summary=\"${TABLE_TITLE}\" class=\"newtable\">\n";

    /**
     * Required, like titleMsg and printMsg: validateTag rejects the tag when any of the three is
     * null, and all three are passed to CellDetailContainer.
     */
    private String                    closeMsg          = null;

    /**
     * Name of the request parameter that carries the target date in the URL built by the gotoDate
     * script.
     */
    private String                    dateParamName     = null;

    /**
     * Nearest DocumentTag ancestor, found in validateTag; every script this tag produces is queued
     * on it rather than written inline. reset does not clear it.
     */
    private DocumentTag               documentTag       = null;

    private String                    id                = null;
    private String                    initDate          = null;

    /**
     * Message lookup taken from the page attribute "msgs" in init; used to resolve the labels of
     * cell descriptions.
     */
    private Message                   msgs              = null;

    private String                    printMsg          = null;

    /**
     * Not cleared by reset, so a value set on one use of the handler stays for its next use unless
     * the attribute is set again.
     */
    private boolean                   showCellLinks     = true;

    /**
     * Set by writeHeaders when the next-week column is added; handleCells then widens the last
     * cell of each row by one column so rows line up under that extra header.
     */
    private boolean                   spamLastRow       = false;

    /**
     * Filled lazily by getContextNode and cleared by reset, so each use of the tag looks its node
     * up again.
     */
    private Node                      timeTableNodeCache = null;

    private String                    titleMsg          = null;

    public TimeTableTag()
    {
        super();
        // Starts the handler with the same cleared state it is returned to after each doEndTag.
        reset();
    }

    private static String escapeJsString(Object value)
    {
        String str = String.valueOf( value);
        StringBuilder sb = new StringBuilder( str.length());
        for (int i = 0; i < str.length(); i++)
        {
            char c = str.charAt( i);
            switch (c)
            {
                case '\\': sb.append( "\\\\"); break;
                case '\'': sb.append( "\\'"); break;
                case '"': sb.append( "\\\""); break;
                case '\n': sb.append( "\\n"); break;
                case '\r': sb.append( "\\r"); break;
                case '<': sb.append( "\\u003C"); break;
                case '>': sb.append( "\\u003E"); break;
                // U+2028 and U+2029 count as line terminators in JavaScript source and would break
                // a string literal, so they are escaped like \n and \r.
                case '\u2028': sb.append( "\\u2028"); break;
                case '\u2029': sb.append( "\\u2029"); break;
                default: sb.append( c);
            }
        }
        return sb.toString();
    }

    /**
     * @see javax.servlet.jsp.tagext.IterationTag#doAfterBody()
     */
    public int doAfterBody() throws JspException
    {
        return super.doAfterBody();
    }

    /**
     * @see javax.servlet.jsp.tagext.Tag#doEndTag()
     */
    public int doEndTag() throws JspException
    {
        try
        {
            // Imports the scripts the generated code runs with; the Ext JS library has to be
            // loaded because the next statement sets Ext.MessageBox.buttonText.
            documentTag.addScriptToImport( "difcore/CellClass.js");
            documentTag.addScriptToImport( "difcore/DetailClass.js");
            documentTag.addScriptToImport( "difcore/ContainerClass.js");
            documentTag.addScriptToImport( "difcore/LinkClass.js");
            documentTag.addExtJSLibToImport();
            documentTag.addScriptToExecuteOnTop( "Ext.MessageBox.buttonText.ok = 'Fechar';");
            // Queued to run at page end: hides every div named detailDiv, so only the
            // descriptionDiv text shows on screen. The IE branch walks document.body.all because
            // name lookup of divs is handled there through the all collection.
            StringBuffer scriptlet = new StringBuffer();
            scriptlet.append( "var ua= navigator.userAgent; \n");
            scriptlet.append( "var isIE = (ua.indexOf(\"MSIE\") > -1); \n");
            scriptlet.append( "if (isIE) { \n");
            scriptlet.append( "      var allDivs = document.body.all.tags(\"div\");  \n");
            scriptlet.append( "      for (var i=0, im=allDivs.length; im>i; i++) {   \n");
            scriptlet.append( "          if (allDivs[i].name == 'detailDiv') {  \n");
            scriptlet.append( "              allDivs[i].style.display = 'none' ;   \n");
            scriptlet.append( "          }      \n");
            scriptlet.append( "      }       \n");
            scriptlet.append( "} else { \n");
            scriptlet.append( "  var detailDivElements = document.getElementsByName('detailDiv'); \n");
            scriptlet.append( "  for (var i=0, im=detailDivElements.length; im>i; i++) { \n");
            scriptlet.append( "      detailDivElements[i].style.display = 'none'; \n");
            scriptlet.append( "  } \n");
            scriptlet.append( "} \n");
            documentTag.addScriptToExecuteOnEnd( scriptlet);
            // Defines onPrintHorarioFinished, which puts the screen view back (details hidden,
            // descriptions shown) and then calls onPrintHorarioFinishedCustom if the page defines
            // one.
            scriptlet = new StringBuffer();
            scriptlet.append( "isFunc = function(func){ return typeof window[func] === \"function\";} \n");
            scriptlet.append( "var onPrintHorarioFinished=function(printed){ \n");
            scriptlet.append( "  var ua= navigator.userAgent; \n");
            scriptlet.append( "  var isIE = (ua.indexOf(\"MSIE\") > -1); \n");
            scriptlet.append( "  if (isIE) { \n");
            scriptlet.append( "      var allDivs = document.body.all.tags(\"div\");  \n");
            scriptlet.append( "      for (var i=0, im=allDivs.length; im>i; i++) {   \n");
            scriptlet.append( "          if (allDivs[i].name == 'detailDiv') {  \n");
            scriptlet.append( "              allDivs[i].style.display = 'none' ;   \n");
            scriptlet.append( "          }      \n");
            scriptlet.append( "           if (allDivs[i].name == 'descriptionDiv') {      \n");
            scriptlet.append( "              allDivs[i].style.display = '' ;       \n");
            scriptlet.append( "          }       \n");
            scriptlet.append( "      }       \n");
            scriptlet.append( "  } else { \n");
            scriptlet.append( "      var detailDivElements = document.getElementsByName('detailDiv'); \n");
            scriptlet.append( "      var descriptionDivElements = document.getElementsByName('descriptionDiv'); \n\n");
            scriptlet.append( "      for (var i=0, im=detailDivElements.length; im>i; i++) { \n");
            scriptlet.append( "          detailDivElements[i].style.display = 'none'; \n");
            scriptlet.append( "      } \n");
            scriptlet.append( "      for (var i=0, im=descriptionDivElements.length; im>i; i++) { \n");
            scriptlet.append( "          descriptionDivElements[i].style.display = ''; \n");
            scriptlet.append( "      } \n");
            scriptlet.append( "  } \n");
            scriptlet.append( "  if (isFunc('onPrintHorarioFinishedCustom')) \n");
            scriptlet.append( "      onPrintHorarioFinishedCustom(); \n");
            scriptlet.append( "} \n");
            documentTag.addScriptToExecuteOnTop( scriptlet.toString());
            // Defines imprimirHorario, which swaps to the print view (details shown, descriptions
            // hidden), calls the optional imprimirHorarioCustom hook, prints, and then restores
            // the screen view through onPrintHorarioFinished.
            scriptlet = new StringBuffer();
            scriptlet.append( "function imprimirHorario(){ \n");
            scriptlet.append( "  var ua= navigator.userAgent; \n");
            scriptlet.append( "  var isIE = (ua.indexOf(\"MSIE\") > -1); \n");
            scriptlet.append( "  if (isIE) { \n");
            scriptlet.append( "      var allDivs = document.body.all.tags(\"div\");  \n");
            scriptlet.append( "      for (var i=0, im=allDivs.length; im>i; i++) {   \n");
            scriptlet.append( "          if (allDivs[i].name == 'detailDiv') {  \n");
            scriptlet.append( "              allDivs[i].style.display = '' ;   \n");
            scriptlet.append( "          }      \n");
            scriptlet.append( "           if (allDivs[i].name == 'descriptionDiv') {      \n");
            scriptlet.append( "              allDivs[i].style.display = 'none' ;       \n");
            scriptlet.append( "          }       \n");
            scriptlet.append( "      }       \n");
            scriptlet.append( "  } else { \n");
            scriptlet.append( "      var detailDivElements = document.getElementsByName('detailDiv'); \n");
            scriptlet.append( "      var descriptionDivElements = document.getElementsByName('descriptionDiv'); \n\n");
            scriptlet.append( "      for (var i=0, im=detailDivElements.length; im>i; i++) { \n");
            scriptlet.append( "          detailDivElements[i].style.display = ''; \n");
            scriptlet.append( "      } \n");
            scriptlet.append( "      for (var i=0, im=descriptionDivElements.length; im>i; i++) { \n");
            scriptlet.append( "          descriptionDivElements[i].style.display = 'none'; \n");
            scriptlet.append( "      } \n");
            scriptlet.append( "  } \n");
            scriptlet.append( "  if (isFunc('imprimirHorarioCustom')) \n");
            scriptlet.append( "      imprimirHorarioCustom(); \n");
            scriptlet.append( "  onPrintHorarioFinished(window.print()); \n");
            scriptlet.append( "} \n");
            documentTag.addScriptToExecuteOnTop( scriptlet.toString());
            // Order matters: links are queued before any cell script, and writeHeaders must run
            // before handleRows because it sets spamLastRow.
            loadLinks();
            writeStartTable();
            writeHeaders();
            handleRows();
            writeEndTable();
        }
        catch (IOException ioe)
        {
            throw new JspException( ioe);
        }
        finally
        {
            // Runs even when writing fails, so a handler the container reuses does not carry the
            // previous id, messages or cached node into its next use.
            reset();
        }
        return super.doEndTag();
    }

    /**
     * @see javax.servlet.jsp.tagext.BodyTag#doInitBody()
     */
    public void doInitBody() throws JspException
    {
        super.doInitBody();
    }

    /**
     * @see javax.servlet.jsp.tagext.Tag#doStartTag()
     */
    public int doStartTag() throws JspException
    {
        // validateTag must precede loadInitDate: it fails early when the TimeTable node is absent,
        // and it fills the node cache that loadInitDate then reads.
        init();
        validateTag();
        loadInitDate();
        return super.doStartTag();
    }

    public String getCloseMsg()
    {
        return closeMsg;
    }

    /**
     * Finds the TimeTable element with an XPath on the page document and caches it. If the lookup
     * throws, it returns null and leaves the cache empty, so the next call tries again; a null id
     * is built into the path as the text "null".
     */
    protected Node getContextNode()
    {
        try
        {
            if (timeTableNodeCache == null)
            {
                timeTableNodeCache = XMLUtil.getNode(getDocument(), "//TimeTable[@id=\"" + getId() + "\"]");
            }
            return timeTableNodeCache;
        }
        catch (TransformerException t)
        {
            t.printStackTrace();
            return null;
        }
    }

    public String getDateParamName()
    {
        return dateParamName;
    }

    public String getId()
    {
        return id;
    }

    public String getInitDate()
    {
        return initDate;
    }

    public String getPrintMsg()
    {
        return printMsg;
    }

    public String getTitleMsg()
    {
        return titleMsg;
    }

    /**
     * Builds one "cell.addDetail(new Detail(...))" statement per Description child of the cell,
     * with the label resolved through msgs. If the XPath lookup throws, the statements built so
     * far are still returned.
     */
    private StringBuffer handleCellDescriptions(Node cellNode)
    {
        StringBuffer result = new StringBuffer();
        try
        {
            NodeList details = XMLUtil.getElements( cellNode, "Description");
            for (int i = 0; i < details.getLength(); i++)
            {
                Detail detail = new Detail( details.item( i));
                detail.setMessage( (msgs.get( detail.getLabelId())));
                result.append( detail
                        .useStyle( "cell.addDetail(new Detail('${label}', '${value}', '${link}'));"));
            }
        }
        catch (TransformerException e)
        {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Metodo responsavel por criar as celulas do
     * horario.
     * @param _row Linha actual do horario a tratar
     */
    protected void handleCells(Node _row)
    {
        try
        {
            JspWriter out = pageContext.getOut();
            NodeList cells = XMLUtil.getElements( _row, "cell");
            for (int i = 0; i < cells.getLength(); i++)
            {
                Node cellNode = cells.item( i);
                Cell cell = new Cell( cellNode);
                if ( !cell.getHeaderId().equals( ""))
                {
                    String[] patterns = new String[] { "\\$\\{id\\}", "\\$\\{value\\}"};

                    // Example: in a row of six cells with the next-week column present, the cell
                    // at i = 5 gets one extra column.
                    if (spamLastRow && cells.getLength() == (i + 1))
                    {
                        cell.addColSpan( 1);
                    }
                    // The value is wrapped in a descriptionDiv; the detailDiv is added only when
                    // valueDetails is non-blank. The print scripts swap the two by name, so
                    // details appear only on paper.
                    String valueStr = cell.getValue();
                    if (valueStr != null)
                    {
                        valueStr = "<div name=\"descriptionDiv\">" + valueStr + "</div>";
                    }
                    String valueDetails = cell.getAttrValue( "valueDetails");
                    if (StringUtils.isNotBlank( valueDetails) && valueStr != null)
                    {
                        valueStr += " <div name=\"detailDiv\">" + valueDetails + "</div>";
                    }
                    // A cell with no value ends up with an empty string, which sends it to the
                    // "&nbsp;" placeholder branch below.
                    if (valueStr == null)
                    {
                        valueStr = "";
                    }
                    String[] values = new String[] { cell.getId(), valueStr};
                    out.print( cell.useStyle( StringUtil.replace( CELL_INIT, patterns, values)));
                    if ( !valueStr.equals( ""))
                    {
                        if (this.isShowCellLinks())
                        {
                            // The cell script runs at page end, after the anchor written here is
                            // in the document. It creates a Cell, copies every attribute, adds the
                            // descriptions, registers the cell in the container, and points the
                            // anchor at showDetail with the returned index.
                            out.print( StringUtil.replace( CELL_DETAIL_LINK, patterns, values));
                            StringBuffer stringBuffer = new StringBuffer();
                            stringBuffer.append( StringUtil.replace( "var cell = new Cell('${id}');",
                                    "\\$\\{id\\}", cell.getId()));
                            Object names[] = cell.getAttrsNames();
                            for (int j = 0; j < names.length; j++)
                            {
                                stringBuffer.append( "cell.addAttribute('" + escapeJsString( names[j]) + "','"
                                        + escapeJsString( cell.getAttrValue( (String) names[j])) + "');");
                            }
                            stringBuffer.append( handleCellDescriptions( cellNode));
                            stringBuffer.append( StringUtil
                                    .replace(
                                            "var cellIndex = container.addCell( cell);document.getElementById(\"${id}_link\").title=\"Carregue na área do horário desejado para ver a informação detalhada.\";document.getElementById(\"${id}_link\").href=\"javascript:showDetail('\"+cellIndex+\"')\";",
                                            "\\$\\{id\\}", cell.getId()));
                            documentTag.addScriptToExecuteOnEnd( stringBuffer);
                        }
                        else
                        {
                            // Without links the raw cell value is printed, with no descriptionDiv
                            // or detailDiv wrapper, so the print toggling does not affect these
                            // cells.
                            out.print( cell.getValue());
                        }
                    }
                    else
                    {
                        out.print( "<p>&nbsp;</p>");
                    }
                    out.print( CELL_END);
                }
                else
                {
                    // Time cells on the row's left are wrapped in th elements styled by the cell.
                    out.print( cell.useStyle( CELL_MAIN_INIT));
                    String[] patterns = new String[] { "\\$\\{id\\}", "\\$\\{value\\}"};
                    String[] values = new String[] { cell.getId(), cell.getValue()};

                    out.print( StringUtil.replace( CELL_MAIN_VALUE, patterns, values));
                    out.print( cell.useStyle( CELL_MAIN_END));
                }
            }
        }
        catch (TransformerException e)
        {
            // Errors are only logged; anything already written for this row stays in the output.
            e.printStackTrace();
        }
        catch (IOException e)
        {
            e.printStackTrace();
        }
    }

    /**
     * Metodo invocado por este "handler" para servir cada uma das linhas do
     * horario actual
     */
    private void handleRows()
    {
        try
        {
            NodeList rows = XMLUtil.getElements( getContextNode(), "Row");
            JspWriter out = pageContext.getOut();
            for (int i = 0; i < rows.getLength(); i++)
            {
                out.print( ROW_INIT);
                handleCells( rows.item( i));
                out.print( ROW_END);
            }
        }
        catch (TransformerException e)
        {
            e.printStackTrace();
        }
        catch (IOException e)
        {
            e.printStackTrace();
        }
    }

    /**
     * Metodo utilizado para iniciar o "handler" com as mensagens guardadas
     * na pagina.
     */
    @Override
    protected void init()
    {
        // Reads from the page scope only; a missing attribute leaves msgs null.
        msgs = (Message) pageContext.getAttribute( "msgs");
    }

    public boolean isShowCellLinks()
    {
        return showCellLinks;
    }

    private void loadInitDate()
    {
        try
        {
            setInitDate( XMLUtil.getElementAttrValue( getContextNode(), "@initDate"));
        }
        catch (TransformerException e)
        {
            this.setInitDate( null);
        }
    }

    /**
     * Queues a container.addLink(id, url) call for each child of the Links element. The calls are
     * added before any cell script is queued.
     */
    private void loadLinks()
    {
        Link link;
        try
        {
            NodeList linksList = XMLUtil.getElements( getContextNode(), "Links/*");
            if (linksList != null)
            {
                for (int i = 0; i < linksList.getLength(); i++)
                {
                    link = new Link( linksList.item( i));
                    documentTag.addScriptToExecuteOnEnd( "container.addLink('" + escapeJsString( link.getId()) + "', '"
                            + escapeJsString( link.getURL()) + "')");
                }
            }
        }
        catch (TransformerException e)
        {
            e.printStackTrace();
        }
    }

    /**
     * Metodo para inicializar a TAG. As variaveis de estado da instancia sao
     * atribuidas a null
     */
    public void reset()
    {
        id = null;
        msgs = null;
        titleMsg = null;
        printMsg = null;
        closeMsg = null;
        timeTableNodeCache = null;
        spamLastRow = false;
    }

    public void setCloseMsg(String closeMsg)
    {
        this.closeMsg = closeMsg;
    }

    public void setDateParamName(String dateParamName)
    {
        this.dateParamName = dateParamName;
    }

    public void setId(String _id)
    {
        id = _id;
    }

    public void setInitDate(String _initDate)
    {
        initDate = _initDate;
    }

    public void setPrintMsg(String printMsg)
    {
        this.printMsg = printMsg;
    }

    public void setShowCellLinks(boolean showCellLinks)
    {
        this.showCellLinks = showCellLinks;
    }

    public void setTitleMsg(String titleMsg)
    {
        this.titleMsg = titleMsg;
    }

    /*
     * @see BaseTag:validateTag()
     */
    public void validateTag() throws JspException
    {
        if (findAncestorWithClass( this, BodyHtmlObjectTag.class) == null)
            throw new JspException( "A tag TimeTableTag tem de ser utilizada dentro da BodyHtmlObjectTag.");
        documentTag = (DocumentTag) findAncestorWithClass( this, DocumentTag.class);
        if (documentTag == null)
            throw new JspException( "A tag TimeTableTag tem de ser utilizada dentro da DocumentTag.");
        if (getContextNode() == null)
            throw new JspException( "Não estão indicados os dados necessários para a ciação da TimeTable.");

        if (titleMsg == null)
        {
            throw new JspException( "Não está indicada a mensagem a utilizar como titulo da tabela.");
        }
        if (printMsg == null)
        {
            throw new JspException( "Não está indicada a mensagem a utilizar no link de impressão.");
        }
        if (closeMsg == null)
        {
            throw new JspException( "Não está indicada a mensagem a utilizar no link para fechar a janela.");
        }
    }

    /**
     * Escreve o fecho da tabela do horario.
     */
    private void writeEndTable() throws IOException
    {
        JspWriter out = pageContext.getOut();
        out.write( TABLE_END);
    }

    /**
     * Escreve o cabecalho da tabela, com os links para a semana anterior e
     * seguinte quando pedidos.
     */
    private void writeHeaders()
    {
        try
        {
            JspWriter out = pageContext.getOut();
            out.write( HEADER_INIT);
            NodeList headers = XMLUtil.getElements( getContextNode(), "Headers/*");

            Date dateInit = null;
            if (getInitDate() != null)
            {
                try
                {
                    dateInit = DateConverter.stringToDate( getInitDate(), "dd-MM-yyyy");
                }
                catch (ParseException e)
                {
                    dateInit = null;
                }
            }
            boolean ignoreHourHeader = false;

            // EVENTUAL LINK SEMANA ANTERIOR
            if (dateInit != null
                    && "true".equals( XMLUtil.getElementAttrValue( getContextNode(), "@showPrev")))
            {
                String date = DateConverter.dateToString( DateConverter.addDays( dateInit, -7), "dd-MM-yyyy");
                out.write( StringUtil.replace( HEADER_PREV_WEEK, "\\$\\{DATE\\}", date));
                // The previous-week cell takes the hour column's place, so the DEF_ROW header is
                // skipped to keep the header as wide as the rows.
                ignoreHourHeader = true;
            }

            for (int i = 0; i < headers.getLength(); i++)
            {
                Header header = new Header( headers.item( i));
                // The header with id DEF_ROW stands for the hour column; every other header
                // becomes a labelled th with its own colspan.
                if (header.getId().equals( "DEF_ROW"))
                {
                    if (!ignoreHourHeader)
                    {
                        out.write( header.useStyle( HEADER_HOURS));
                    }
                }
                else
                {
                    out.write( header.useStyle( HEADER_BODY));
                }
            }

            // EVENTUAL LINK SEMANA SEGUINTE
            if (dateInit != null
                    && "true".equals( XMLUtil.getElementAttrValue( getContextNode(), "@showNext")))
            {
                String date = DateConverter.dateToString( DateConverter.addDays( dateInit, 7), "dd-MM-yyyy");
                out.write( StringUtil.replace( HEADER_NEXT_WEEK, "\\$\\{DATE\\}", date));
                // Tells handleCells to widen each row's last cell to cover the column this cell
                // adds.
                spamLastRow = true;
            }

            out.write( HEADER_END);
        }
        catch (TransformerException e)
        {
            e.printStackTrace();
        }
        catch (IOException e)
        {
            e.printStackTrace();
        }
    }

    /**
     * Escreve o inicio da tabela do horario e o contentor de detalhes.
     */
    private void writeStartTable() throws IOException
    {
        JspWriter out = pageContext.getOut();
        if (this.getInitDate() != null)
        {
            DIFRequest request = this.getDIFContext().getDIFRequest();
            String app = request.getApplication().toString();
            String med = request.getMedia().toString();
            String srv = request.getService();
            String stg = request.getStage().toString();
            String[] values = new String[] { app, med, srv, stg, this.getDateParamName()};
            String[] patterns = new String[] { "\\&\\{APP_ID\\}", "\\&\\{MD_ID\\}", "\\&\\{SERV_ID\\}",
                    "\\&\\{ST_ID\\}", "\\$\\{DT_PARAM_NAME\\}"};
            documentTag
                    .addScriptToExecuteOnEnd( StringUtil
                            .replace(
                                    "function gotoDate( dateToShow)"
                                            + "{ "
                                            + "var extraParams = '';"
                                            + " try{ extraParams = otherTimeTableParams();"
                                            + " } "
                                            + "catch(err) { extraParams = ''; } "
                                            + "document.location = \"DIFTasks?_AP_=&{APP_ID}&_MD_=&{MD_ID}&_SR_=&{SERV_ID}&_ST_=&{ST_ID}&${DT_PARAM_NAME}=\"+dateToShow+\"&\"+extraParams; }",
                                    patterns, values));
        }

        // All three messages were checked to be non-null by validateTag before this point.
        CellDetailContainer container = new CellDetailContainer( getTitleMsg(), getPrintMsg(), getCloseMsg());

        out.write( container.getHTML());
        documentTag.addScriptToExecuteOnTop( container.getScripts());
        out.write( StringUtil.replace( TABLE_INIT, "\\$\\{TABLE_TITLE\\}", getTitleMsg()));
    }

}
