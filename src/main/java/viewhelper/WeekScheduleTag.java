package viewhelper;

import java.io.IOException;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.JspWriter;

import tasks.taglibs.transferobjects.weekschedule.WeekSchedule_Messages;

import viewhelper.integration.CssPaths;
import viewhelper.integration.JavaScriptPaths;
import viewhelper.util.msg.Message;

/**
 * JSP tag that prints an empty div with the given id and queues, on the enclosing DocumentTag, a
 * script that builds a grid in that div through initGrid. The grid only appears if DocumentTag
 * later writes the queued imports and scripts.
 */
public class WeekScheduleTag extends BaseTag {
    /** Nome objecto js com as chaves das mensagens passada ao "WeekSchedule" */
    private final String WEEKSCHEDULE_MESSAGES_JSVAR = "WeekSchedule_Messages";

    /** Mensagens passadas por par&acircmetro */
    private Message msgs;    
    
    /** Id da grelha "WeekSchedule" */
    private String id;
    
    /** String csv com os dados a ser colocados na grelha */    
    private String data;
    
    /** Array com os dados a ser colocados na Store dos dados (Identificador e Data) */
    private String[] dataArray;
    
    /** String csv com o nome dos dias da semana a aparecerem no header da
     * grelha*/    
    private String weekDays;
    
    /** Array com o nome dos dias da semana a aparecerem no header da grelha */
    private String[] weekDaysArray;
    
    /**
     * String com definicao da key do Json Store da grelha
     */
    private String jsonStore;   
    
    /**
     * String com definicao da key do Json Data da grelha
     */
    private String jsonData;
        
    /**
     * Controla a largura da coluna "Time" da grelha. 
     */
    private Integer timeWidth;
      
    /**
     * Referencia para o (pai)tag responsavel pela construcao 
     * do cabecalho do HTML
     */
    private DocumentTag documentTag;
    
    /**
     * Largura com que a coluna dos dias da semana deve aparecer na grelha 
     */
    private Integer weekdayWidth;
        
    /**
     * Construtor. 
     */
    public WeekScheduleTag() {
        // Every attribute starts as null so that validateTag can tell which ones the page set.
        reset();
    }
    
    /**
     * Cria a chamada js para inicializar a grelha.<br>
     * Esta invocacao js, e adicionada a lista de scripts a serem executados no
     * final do documento.
     */
    private void addInitWeekScheduleJS() {
        // Builds one script of the form: var WeekSchedule_Messages = new Array();
        // WeekSchedule_Messages["K"]="V"; ...
        // initGrid('grid1','store','',['Seg','Ter'],['a','b'],80,60);
        StringBuffer endJS = new StringBuffer();
        // The messages are written first, so the variable already holds them when initGrid runs
        // later in the same script.
        addMessagesToJS(endJS);
                
        endJS.append(" initGrid(");        
        endJS.append("'");
        // Quoted values pass through escapeJs so that a quote or "</script>" in a value cannot end
        // the literal or the script block.
        endJS.append(escapeJs(getId()));
        endJS.append("','");
                    
        // A null key becomes the empty literal ''. validateTag only requires one of jsonStore and
        // jsonData.
        endJS.append(getJsonStore() == null ? "" : escapeJs(getJsonStore()));

        endJS.append("','");        
        endJS.append(getJsonData() == null ? "" : escapeJs(getJsonData()));

        
        endJS.append("',");
        // getWeekDays and getData already return bracketed array literals, so they are written
        // without quotes.
        endJS.append(getWeekDays());
        endJS.append(",");
        endJS.append(getData());
        endJS.append(",");
        // The widths are written as bare numbers, weekdayWidth before timeWidth. validateTag
        // ensures neither is null, so "null" is never printed here.
        endJS.append(getWeekdayWidth());
        endJS.append(",");
        endJS.append(getTimeWidth());
        
        endJS.append(");");
        
        // Nothing runs at this point; the script is queued to run at the end of the document.
        documentTag.addScriptToExecuteOnEnd(endJS);
    }
    
    /**
     * Funcao com o objectivo de contruir o "construtor" do javascript com as mensagens passadas 
     * por parametro. 
     * @param endJS Buf para adicionar as mensagens
     * @param messageid ID da mensagem
     */
    private void addMessage(StringBuffer endJS, String messageid, String messageText) {
        // Writes, for example, WeekSchedule_Messages["KEY"]="Text"; with both key and text escaped
        // for a double-quoted literal.
        endJS.append(WEEKSCHEDULE_MESSAGES_JSVAR);
        endJS.append("[\"");
        endJS.append(escapeJs(messageid));
        endJS.append("\"]=\"");
        endJS.append(escapeJs(messageText));
        endJS.append("\"; ");
    }

    /**
     * Escapes a value for a JS string literal in either quote style inside an HTML script block.
     * Null is returned as null; appended to a StringBuffer it would print "null".
     */
    private static String escapeJs(String value) {
        if (value == null) {
            return null;
        }
        StringBuilder sb = new StringBuilder(value.length());
        for (int i = 0; i < value.length(); i++) {
            char c = value.charAt(i);
            switch (c) {
                case '\\': sb.append("\\\\"); break;
                case '\'': sb.append("\\'"); break;
                case '"': sb.append("\\\""); break;
                case '\n': sb.append("\\n"); break;
                case '\r': sb.append("\\r"); break;
                case '<': sb.append("\\u003C"); break;
                case '>': sb.append("\\u003E"); break;
                case '&': sb.append("\\u0026"); break;
                // U+2028 and U+2029 end a line inside a JS string literal in older engines, so
                // they are escaped as well.
                case '\u2028': sb.append("\\u2028"); break;
                case '\u2029': sb.append("\\u2029"); break;
                default: sb.append(c);
            }
        }
        return sb.toString();
    }

    /**
     * Escapes a value for an HTML attribute in either quote style. It is used for the id of the
     * placeholder div.
     */
    private static String escapeHtmlAttribute(String value) {
        if (value == null) {
            return null;
        }
        StringBuilder sb = new StringBuilder(value.length());
        for (int i = 0; i < value.length(); i++) {
            char c = value.charAt(i);
            switch (c) {
                case '&': sb.append("&amp;"); break;
                case '<': sb.append("&lt;"); break;
                case '>': sb.append("&gt;"); break;
                case '"': sb.append("&quot;"); break;
                case '\'': sb.append("&#39;"); break;
                default: sb.append(c);
            }
        }
        return sb.toString();
    }
    
    /**
     * Adiciona ao javascript as MENSAGES necessarias 
     * 
     * @param endJS Buffer responsavel pela inclusao do endJS
     */
    private void addMessagesToJS(StringBuffer endJS) {
        // Each tag's script declares the variable again, so a second grid on the page refills it
        // with the same keys.
        endJS.append("var ");
        endJS.append(WEEKSCHEDULE_MESSAGES_JSVAR);
        endJS.append(" = new Array(); ");
        
        String messageid = "";
        String messageText = "";

        // Adds one entry per WeekSchedule_Messages constant, keyed by its toString, with the text
        // looked up in msgs. A new constant adds a message with no change here.
        for (WeekSchedule_Messages mensagem : WeekSchedule_Messages.values()) {            
            messageid = mensagem.toString();
            messageText = msgs.get(messageid);
            addMessage(endJS, messageid, messageText);
        }
    }
    
    /* (non-Javadoc)
     * @see javax.servlet.jsp.tagext.Tag#doEndTag()
     */
    @Override
    public int doEndTag() throws JspException {
        // The resource registrations below run on every use of this tag.
        final JspWriter out = pageContext.getOut();
        try {
            // adiciona o extjs na lista de libs a importar
            documentTag.addExtJSLibToImport();
            // adiciona o js "arraygrid/array-grid.js" na lista de scripts a importar
            documentTag.addScriptToImport(JavaScriptPaths.JS_ARRAY_GRID);
            // adiciona o css "ext/resources/css/ext-all" na lista de css a importar
            documentTag.addCssToImport(CssPaths.CSS_EXT);
            // adiciona o css "ext/resources/css/xtheme-gray" na lista de css a importar
            documentTag.addCssToImport(CssPaths.CSS_EXT_GRAY);  
            
            // The div id and the first argument to initGrid both come from getId, so the grid
            // always targets this div. The id is HTML-escaped here and JS-escaped in the script.
            out.println("<div id='" + escapeHtmlAttribute(getId()) + "' class=\"horariotable\">");
            out.println("</div>");
            
            // adiciona ao documento as invocacoes js necessarias para a inicializacao da grelha
            addInitWeekScheduleJS();
            
            // caso seja Interner Explorer 7...
            if (documentTag.getBrowserInfo().isIE7()) {
                // adiciona ao documento a definicao CSS do width e float
                documentTag.addCssStyle(".horariotable{display: block;float: left;width: 100%;}");
            }
            
           
            
        } catch (IOException e) {
            // An IOException from the writer is only printed; the page still continues with
            // EVAL_PAGE.
            e.printStackTrace();
        }
        return EVAL_PAGE;
    }

    /* (non-Javadoc)
     * @see javax.servlet.jsp.tagext.Tag#doStartTag()
     */
    @Override
    public int doStartTag() throws JspException {
        // validateTag must run first, because it sets documentTag, which doEndTag uses. init then
        // loads msgs.
        validateTag();
        init();
        // The tag takes no body.
        return SKIP_BODY;
    }

    /**
     * Turns the csv in data into a JS array literal; "a,b" gives ['a','b']. Items are not trimmed,
     * so "a, b" gives ['a',' b']. Trailing empty items are dropped by split, so "a,b," gives
     * ['a','b'], and "" gives ['']. With data unset, the items of dataArray are used.
     */
    public String getData() {
        String jsArrayData = "[";
        String[] splitedData = data != null ? data.split(",") : dataArray;            
        
        for (int i = 0; i < splitedData.length; i++) {
            jsArrayData += "'" + escapeJs(splitedData[i]) + "',";
        }
        
        // Removes the comma after the last item.
        String result = jsArrayData.substring(0, jsArrayData.length() - 1);
        result += "]";
        return result;
    }

    public String[] getDataArray() {
        return dataArray;
    }

    public DocumentTag getDocumentTag() {
        return documentTag;
    }

    public String getId() {
        return id;
    }

    public String getJsonData() {
        return jsonData;
    }

    public String getJsonStore() {
        return jsonStore;
    }
    
    public Integer getTimeWidth() {
        return timeWidth;
    }

    /**
     * Same conversion as getData, applied to the weekDays csv (or, with it unset, to weekDaysArray);
     * "Seg,Ter" gives ['Seg','Ter'].
     */
    public String getWeekDays() {
        String jsArrayWeekDays = "[";
        String[] splitedWeekDays = weekDays != null ? weekDays.split(",") : weekDaysArray;            
        
        for (int i = 0; i < splitedWeekDays.length; i++) {
            jsArrayWeekDays += "'" + escapeJs(splitedWeekDays[i]) + "',";
        }
        
        String result = jsArrayWeekDays.substring(0, jsArrayWeekDays.length() - 1);
        result += "]";
        return result;
    }

    public String[] getWeekDaysArray() {
        return weekDaysArray;
    }

    public Integer getWeekdayWidth() {
        return weekdayWidth;
    }

    @Override
    protected void init() {
        // The messages come from the page attribute "msgs". addMessagesToJS reads one entry from
        // it for every message key.
        msgs = (Message) pageContext.getAttribute("msgs");
   }
    
    @Override
    public void reset() {
        // msgs is not cleared here; init reloads it at each start tag.
        id = null;
        data = null;
        weekDays = null;
        dataArray = null;
        jsonStore = null;
        jsonData = null;
        timeWidth = null;
        documentTag = null;
        weekdayWidth = null;
        weekDaysArray = null;
    }

    public void setData(String data) {
        this.data = data;
    }

    public void setDataArray(String[] dataArray) {
        this.dataArray = dataArray;
    }

    public void setDocumentTag(DocumentTag documentTag) {
        this.documentTag = documentTag;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setJsonData(String jsonData) {
        this.jsonData = jsonData;
    }

    public void setJsonStore(String jsonStore) {
        this.jsonStore = jsonStore;
    }
    
    public void setTimeWidth(Integer timeWidth) {
        this.timeWidth = timeWidth;
    }

    public void setWeekDays(String weekDays) {
        this.weekDays = weekDays;
    }

    public void setWeekDaysArray(String[] weekDaysArray) {
        this.weekDaysArray = weekDaysArray;
    }

    public void setWeekdayWidth(Integer weekdayWidth) {
        this.weekdayWidth = weekdayWidth;
    }

    @Override
    public void validateTag() throws JspException {
        
        // The enclosing DocumentTag collects the scripts, imports and styles this tag registers.
        // Any value passed to setDocumentTag is replaced here.
        documentTag = (DocumentTag)findAncestorWithClass(this, DocumentTag.class);
        if (documentTag == null) {
            throw new JspException("WeekScheduleTag tag must be declared inside Document");
        }
        
        // Either the array form or the csv form satisfies this check.
        if (weekDaysArray == null && weekDays == null) {
            throw new JspException("The weekDaysArrays parameter should be provided to the WeekScheduleTag.");
        }
        
        if (dataArray == null && data == null) {
            throw new JspException("The weekDaysArrays parameter should be provided to the WeekScheduleTag.");
        }
        
        if (timeWidth == null) {
            throw new JspException("The timeWidth parameter should be provided to the WeekScheduleTag.");
        }
        
        if (weekdayWidth == null) {
            throw new JspException("The weekdayWidth parameter should be provided to the WeekScheduleTag.");
        }
        
        // One of the two JSON keys is enough; the other is sent to initGrid as ''.
        if (jsonStore == null && jsonData == null)
            throw new JspException("The jsonStore or jsonData parameter should be provided to the WeekScheduleTag.");
        
        // id names both the div and the grid.
        if (id == null)
            throw new JspException("The id parameter should be provided to the WeekScheduleTag.");
        
        
    }   
}
