/*
 * Repeats its body once for each child element of the node picked by the module attribute, copying
 * that element's attributes into page scope before each pass. doStartTag counts the children, and
 * the 1-based counter selects the current one through getBaseXPath. doAfterBody advances the
 * counter until it passes the count. The context node is resolved from the parent tag's context,
 * or from the document's Output element when the parent is not a BaseTag.
 */
package viewhelper;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.tagext.Tag;
import javax.xml.transform.TransformerException;

import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;

import viewhelper.util.xml.XMLUtil;

/**
 * Tag "iterator"
 * 
 */
public class IteratorTag extends BaseHtmlObjectTag {

	private static final long serialVersionUID = 1L;

	private int counter = 1;
	private String module = null;
	private Boolean replaceBodyValues = true;
	private int size = 0;
	private String varName = null;

	public IteratorTag() {
		reset();
	}

	public int doAfterBody() throws JspException {
	  
	  // With three children the body runs with counter 1, then 2, then 3. Counter 4 exceeds size
	  // and ends the loop, so the body is evaluated three times.
	  counter++;
		if (counter > size){
			return SKIP_BODY;
	  } else {
	    putValuesOnScope();
	    return EVAL_BODY_AGAIN;
	  }
		
	}

	public int doEndTag() throws JspException {
	  reset();
	  return EVAL_PAGE;
	}

	public int doStartTag() throws JspException {
		this.validateTag();
		try {
			final Node contextNode = this.getContextNode();
			if(contextNode == null)
				size = 0; 
			else
				this.size = XMLUtil.countElements(contextNode,"*");
			// With no context node or no child elements the body is never evaluated, and nothing
			// is put into page scope.
			if (size == 0)
				return SKIP_BODY;
		} catch (TransformerException e) {
			throw new JspException(e);
		}
		
		
		putValuesOnScope();		
		return EVAL_BODY_INCLUDE;
	}
	
	@Override
	protected String getBaseXPath() {
		// XPath positions start at 1, which is why counter starts at 1 rather than 0.
		return "*["+counter+"]";
	}

	protected Node getContextNode(){
		final Tag parentTag = getParent();		
		
		Node parentCtxNode;
		
		// Se não houver nenhum parent do tipo tag do iterator ou 
		// nenhum dos tipos conhecidos então o contexto é do documento
		if(!(parentTag instanceof BaseTag)){
			try {
				parentCtxNode = XMLUtil.getNode(getDocument(), "//Output");
			} catch (TransformerException e) {
				e.printStackTrace();
				return null;
			}
		}else
			parentCtxNode = ((BaseTag)parentTag).getContextNode();
		try {
			// When there is no parent context, ctxNode keeps whatever value it already held.
			if (parentCtxNode != null)
				this.ctxNode = XMLUtil.getNodeElement(parentCtxNode, getModule());
		} catch (TransformerException e) {
			e.printStackTrace();
			ctxNode = null;
		}
		
		return ctxNode;

	}
	
	public String getModule() {
		return module;
	}
	
	public Boolean getReplaceBodyValues() {
		return replaceBodyValues;
	}
	
	public String getVarName() {
		return varName;
	}

	protected void init() {
	}
	
	private void putValuesOnScope(){
		
		Node node=null;
		
		try {
			node = XMLUtil.getNode(this.getContextNode(), getBaseXPath());
		} catch (TransformerException e) {
			e.printStackTrace();
		}
		
		// Each attribute of the current element becomes a page-scope attribute of the same name.
		// It overwrites any value that an earlier element set for that name.
		if (node != null){
		  int attributesLength = node.getAttributes().getLength();
	                
		  NamedNodeMap attributes = node.getAttributes();
		        
		  // Iterate over attributes
		  for ( int i = 0; i < attributesLength; i++ )
		   this.pageContext.setAttribute(attributes.item(i).getNodeName(), 
		      attributes.item(i).getNodeValue());
		            
		}		
		
	}

	protected void reset(){
		module = null;
		varName = null;
		counter = 1;
		size = 0;
		super.reset();
	}
	
	public void setModule(String module) {
		this.module = module;
	}
	
	public void setReplaceBodyValues(Boolean replaceBodyValues) {
		this.replaceBodyValues = replaceBodyValues;
	}
	
	public void setVarName(String varName) {
		this.varName = varName;
	}

	public void validateTag() throws JspException {
		if (getParent() == null)
			throw new JspException("'iterator' tem de ser especificado dentro do 'body'");
	}
}
