/*
 * Renders a client-side filtering table and hands its data to a Dojo widget through script
 * registered on the enclosing DocumentTag. doStartTag validates placement and attributes, then
 * loads the message bundle from page attribute "msgs" and the table model from the context
 * response object keyed by the tag id. doEndTag turns the model's headers and rows into array
 * literals and registers the widget creation code to run on load. It also appends a perform<id>()
 * call to the request-scoped "submitfunctions" string and writes the container markup. Column
 * names come from messages keyed by each column's colid, so a missing message fails the whole tag.
 */
package viewhelper;

import java.util.ArrayList;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.PageContext;
import javax.servlet.jsp.tagext.Tag;

import viewhelper.util.datatable.Column;
import viewhelper.util.datatable.Header;
import viewhelper.util.datatable.Row;
import viewhelper.util.xml.DifFilteringTable;

import viewhelper.util.msg.Message;

public class DifFilteringTableTag extends BaseHtmlObjectTag{

	private static final long serialVersionUID = 1L;
	private boolean canHaveChildRows = false;
	private boolean canSubmitData = false;
	private String dataURL = null;
	/**
	 * Replaced on every doStartTag by init() from getDIFContext().getResponseObject(id).
	 */
	private DifFilteringTable diffilteringtable;
	
	/**
	 * Set by validateTag; receives every script import and script block this tag produces.
	 */
	private DocumentTag documentTag = null;
	private String empty = null;
	private String emptyChild = null;
	private String id = null;
	private String inputJavascript = null;
	private boolean isContainer = false;
    private Message msgs = null;
	private boolean parentInput = false;

    private String templateCssPath = null;

    private String templatePath = null;

    /**
     * Emits one object per header in getHeadersIndexes order. For example, a header with colid
     * "nm" whose message is "Name" and dataType "string" gives
     * [{"field":"Name","dataType":"string"}];. The trailing semicolon is there because the result
     * ends a var statement. With no headers the result is "[];".
     */
    private String createColumns() throws JspException {
    	String result = "";
		ArrayList<String> headerIndexes = diffilteringtable.getHeadersIndexes();
		
		result = "[";
		
		try {
			int i=0;
			for (String headerId : headerIndexes) {
				Header header = diffilteringtable.getHeaderById(headerId);
				String columnId = header.getProperty("colid");
				String dataType = header.getProperty("dataType");
				
				// The counter makes a comma precede every entry but the first.
				if (i!=0){
					result += ",";
				}	
	
				result += "{\"field\":\""+ getMessage(columnId)+"\",\"dataType\":\"" + dataType +"\"}";
				
				i++;
			}
			
			result += "];";
		} catch (Exception ex) {
			
			throw new JspException(ex);
		}
		return result;
    }
    
    /**
     * Builds one object per row. myId is escaped, while hasChildren, isSelected, isDisabled and
     * isOpen are inserted unquoted, so they appear as bare script values. Each column then adds a
     * property named by the message for its colid. The result ends with "];" like createColumns.
     */
    private String createParentRows() throws JspException {
    	String result = "";
    	result = "[";
    	try {	
    		
			int i=0;
			for (String rowIndex : diffilteringtable.getRowsIndexes()) {
				Row row = diffilteringtable.getRowByIndex(rowIndex);
				if (i!=0){
					result += ",";
				}
				String rowId = row.getProperty("rowid");
				String hasChildren = row.getProperty("hasChildren");  
				String isSelected = row.getProperty("isSelected");
				String isOpen = row.getProperty("isOpen");
				String isDisabled = row.getProperty("isDisabled");
				
				result += "{\"myId\":\""+ escapeJsString(rowId) + "\"," +
						  "\"hasChildren\":"+ hasChildren + "," +
						  "\"isSelected\":"+ isSelected + "," +
						  "\"isDisabled\": "+ isDisabled + "," +
						  "\"isOpen\":"+ isOpen;
				
				for (String colIndex : row.getColumns()) {
					
					Column column = row.getColumnById(colIndex);
					String columnId = column.getProperty("colid");
					
					String value = column.getProperty("value");
					// A value written as ${key} is replaced by the message for key; for example
					// "${st.ok}" becomes getMessage("st.ok"), which throws if that message is
					// missing.
					if(value != null && value.startsWith("${") && value.endsWith("}")){
						value = getMessage( value.substring( 2, value.length() - 1 ) );
					}
					
					
					result += ",\"" + getMessage(columnId) + "\":\"" + escapeJsString(value) + "\"";
				}
				result += "}";
				
				i++;
			}
			
			result += "];";
		} catch (Exception e) {
			throw new JspException(e);
		}
		return result;
    }

    static String escapeJsString(String s) {
    	if (s == null) {
    		return null;
    	}
    	// The extra 16 gives room for a few escapes before the builder has to grow.
    	StringBuilder sb = new StringBuilder(s.length() + 16);
    	for (int i = 0; i < s.length(); i++) {
    		char c = s.charAt(i);
    		switch (c) {
    			case '\\': sb.append("\\\\"); break;
    			case '"': sb.append("\\\""); break;
    			case '\'': sb.append("\\'"); break;
    			case '\n': sb.append("\\n"); break;
    			case '\r': sb.append("\\r"); break;
    			case '\t': sb.append("\\t"); break;
    			case '<': sb.append("\\u003C"); break;
    			case '>': sb.append("\\u003E"); break;
    			case '&': sb.append("\\u0026"); break;
    			case '\u2028': sb.append("\\u2028"); break;
    			case '\u2029': sb.append("\\u2029"); break;
    			default:
    				if (c < 0x20) {
    					sb.append(String.format("\\u%04X", (int) c));
    				} else {
    					sb.append(c);
    				}
    		}
    	}
    	return sb.toString();
    }

    @Override
	public int doEndTag() throws JspException {
        JspWriter out = pageContext.getOut();
        try {
        	
			// The import and the on-top scripts load Dojo and require the widget module before any
			// end-of-page script creates the widget.
			documentTag.addScriptToImport("difcore/components/dojo/dojo.js");
			
			StringBuffer loaScript = new StringBuffer();
			
			//Preprocess
			documentTag.addScriptToExecuteOnTop("dojo.require(\"bratevex.widget.DifFilteringTable\");");
    		documentTag.addScriptToExecuteOnTop("dojo.hostenv.writeIncludes();");
			// Both arrays are declared before addOnLoad so the callback can read them; for id "t1"
			// this yields "var tablet1ColumnsStr = [...];".
			loaScript.append("var table"+ getId() +"ColumnsStr = " +createColumns());
			loaScript.append("var table"+ getId() +"ParentRowsStr = " +createParentRows());

            loaScript.append("dojo.addOnLoad(function() {");
            loaScript.append("var " + getId() + " = dojo.widget.createWidget(\"bratevex:DifFilteringTable\","); 
            loaScript.append("{valueField: \"myId\",");
            loaScript.append("id:\"" + getId() + "\",");
            
            loaScript.append("canHaveChildRows:" + isCanHaveChildRows() + ",");
            loaScript.append("dataURL:'" + getDataURL() + "',");
            loaScript.append("parentInput:" + isParentInput() + ",");
            loaScript.append("emptyChildrenRowText:'" + emptyChild + "'");
            
            if (getInputJavascript()!=null && !"".equals(getInputJavascript())){
            	loaScript.append(", inputJavascript:'" + getInputJavascript() + "'");
            }
            // The widget attaches to the table element with the same id, written further below.
            loaScript.append("},dojo.byId(\"" + getId() + "\"));");
            loaScript.append(getId() + ".addColumns(table" +getId()+ "ColumnsStr);");

            loaScript.append(getId() + ".setFirstLevelData(table" +getId()+ "ParentRowsStr);");
            
            loaScript.append("});");

            String submitFunctions = "";
			loaScript.append("function perform" + getId() + "(){");
			loaScript.append("var table" + getId() + " = dojo.widget.byId(\"" + getId() + "\");");
		    loaScript.append("table"+ getId() + ".checkFormSubmit();");
			loaScript.append("}");
			// Existing submit calls are kept and this table's call is appended. For example,
			// "performa();" becomes "performa();performb();" when a second table with id "b"
			// renders in the same request.
			if (pageContext.getRequest().getAttribute("submitfunctions")!=null){
				submitFunctions = pageContext.getRequest().getAttribute("submitfunctions").toString();
			}
			pageContext.setAttribute("submitfunctions", submitFunctions + "perform" + getId() + "();",PageContext.REQUEST_SCOPE);

		    // With no rows the container is hidden and the empty message shown in its place.
		    out.println("<div id=\"FilteringTable" + getId() + "Container\""+(diffilteringtable.getRowsIndexes().size()==0?"style=\"display:none\"":"")+">");
			out.println("<table id=\"" + getId() + "\" class=\"filtering\"></table>");
	        out.println("</div>");
	        
	        if (diffilteringtable.getRowsIndexes().size()==0){
		        out.println("<div class=\"emptyMessage\">"+ getEmpty() +"</div>");
	        }
			
			// The script is queued on the DocumentTag rather than written here, so it is emitted
			// where that tag places end scripts.
			documentTag.addScriptToExecuteOnEnd(loaScript);
        } catch (Exception e) {
            throw new JspException(e);
        } finally {
            // Clears attributes even on failure so a reused handler starts empty.
            reset();
        }

        return Tag.EVAL_PAGE;
    }

    @Override
	public int doStartTag() throws JspException {

        // validateTag must come first because it sets documentTag, which doEndTag needs; init then
        // loads messages and the model.
        validateTag();
        init();
        
        return Tag.SKIP_BODY;
    }

    private DifFilteringTable getDatatableObject() {
        return (DifFilteringTable) getDIFContext().getResponseObject(
                getId());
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
	 * Looks the key up in msgs and throws a plain exception naming the key when the result is
	 * null. Both builders wrap that exception in a JspException.
	 */
	private String getMessage(String nameMessage) throws Exception {
		
		if (msgs.get(nameMessage)==null){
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

        // Reads the bundle from page attribute "msgs", replacing any value given through setMsgs
        // before the tag started.
        msgs = (Message) pageContext.getAttribute("msgs");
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

    @Override
	protected void reset() {
    	
    	super.reset();
    	id = null;
    	dataURL = null;
    	templatePath = null;
    	templateCssPath = null;
    	parentInput = false;
    	isContainer = false;
    	canSubmitData = false;
    	canHaveChildRows = false;
        empty = null;
        msgs = null;
        inputJavascript = null;
       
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

	@Override
	public void validateTag() throws JspException {

		// Takes the nearest enclosing DocumentTag, not necessarily the direct parent.
		documentTag = (DocumentTag) findAncestorWithClass(this, DocumentTag.class);
		
		if (documentTag == null) {

			throw new JspException("Dialog tag must be declared inside Document");
		}
		
		if (getEmpty()==null) {
			throw new JspException("Empty message must be specified.");
		}
		
		// Throws when child rows are enabled without a dataURL, and also whenever dataURL is an
		// empty string, whatever canHaveChildRows is.
		if ((isCanHaveChildRows() && getDataURL() == null) || "".equals(getDataURL())) {
			throw new JspException("Tag 'datatable' that can have child rows, must have data url specified.");
		}
		
		
	}
	
}
