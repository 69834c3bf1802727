package viewhelper;

import java.io.IOException;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.tagext.BodyContent;

/**
 * 
 * TAG que altera o número da página, ou seja, o parmetro pageCounter.  
 * Caso não exista o PageListControler não fará efeito. Esta tag apenas muda o
 * papel de um elemento hyper-ligado, de forma a manter o tratamento de eventos
 * na parte do cliente.
 * <p>
 * A página que será apresentada é representada por numa variável contida nos
 * atributos da página. Estas variável corresponde ao valor <i>pageCounter</i>.
 * 
 * @see PageListControlerTag
 * @see PaginaAnteriorTag
 * 
 */
public class PaginaSeguinteTag extends BaseTag {
	private static final long serialVersionUID = 1L;

    private String  otherprops = null; 

    public PaginaSeguinteTag() {
        reset();    
    }
    
    public int doAfterBody() throws JspException {
        return super.doAfterBody();
    }

    public int doEndTag() throws JspException {
        int pageCounter;
        int totalPags;

        JspWriter out = pageContext.getOut();
        BodyContent body = getBodyContent();

        try {
            // Obtem os dados da página em que a lista será mostrada
            String totalPages  = (String) pageContext.getAttribute("totalPags");
	    
	    // Catching every exception covers a null or non-numeric total. Both map to -1, meaning the
	    // total is unknown.
	    try{
                totalPags = Integer.parseInt(totalPages);
            } catch (Exception ex) {
                totalPags = -1; // -1 Sem total de páginas
            }
            try {
                pageCounter = Integer.parseInt((String) pageContext.getAttribute("pageCounter"));
            } catch (NumberFormatException nfe) {
                // A missing or non-numeric counter counts as page 1.
                pageCounter = 1;
            } 

            // Coloca um hyperlink apenas se existir página seguinte.
            if (totalPags != 0 && ((pageCounter<totalPags) || (totalPags==-1))){ // Apenas mostra se existem páginas
            	out.print("<a href=\"javascript:seguinte()\" " + (otherprops != null ? otherprops : "") + ">");
            }
           
            out.print(body.getString());

            // This must match the opening condition exactly, or the anchor would be left
            // unbalanced.
            if (totalPags != 0 && ((pageCounter<totalPags) || (totalPags==-1))){
            	out.print("</a>");
            }
        } catch (IOException e) {
            e.printStackTrace();
            throw new JspException();
        }finally{
            reset();
        }

        return super.doEndTag();
    }
    
	/**
	 * Runs after the body buffer is pushed, so the script ends up inside the buffered body that
	 * doEndTag prints.
	 */
	public void doInitBody() throws JspException {
		JspWriter out = pageContext.getOut();

		try {
			// Obtem os dados da página em que a lista será mostrada
			int pageNum = Integer.parseInt((String) pageContext.getAttribute("pageCounter"));

			// Script para ir buscar a pagina seguinte
			// Script inicio da function
			out.print("<script type=\"text/javascript\" > function seguinte(){");
                        out.print("var nextPrevForm = document." + pageContext.getAttribute("formName") + ";");
			// The target page is fixed when the page is rendered: current page plus one.
			out.print("nextPrevForm.pageCounter.value = " + (pageNum + 1) + ";");         
                        out.print("nextPrevForm.submit();");
			out.print("}");
			
			// Script fim da function
			out.print("</script><noscript><p></p></noscript>");
			
		} catch (IOException e) {
			e.printStackTrace();
			throw new JspException(e.toString());
		}
	
	}

    public int doStartTag() throws JspException {
        validateTag();
        // The body is buffered so doEndTag can decide whether to wrap it in a link.
        return EVAL_BODY_BUFFERED;
    }

    /**
     * 
     * @return
     *
     * @jsp.attribute required = "false"  rtexprvalue="true"
     */
    public String getOtherprops() {
        return otherprops;
    }

    protected void init() {
    }

    protected void reset() {
        otherprops = null;    
        super.reset();
    }

    public void setOtherprops(String otherprops) {
        this.otherprops = otherprops;
    }

    public void validateTag() throws JspException {
    	if (pageContext.getAttribute("pageCounter")==null) {
    	    throw new JspException("'PaginaSeguinte' tem de ser especificado depois do 'PageListController'");
    	}
    }
}
