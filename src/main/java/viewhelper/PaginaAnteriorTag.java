package viewhelper;

import java.io.IOException;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.tagext.BodyContent;

/**
 * TAG que altera o número da página, ou seja, o parâmetro pageCounter. Caso não
 * exista o PageListControler não fará efeito. Esta tag apenas muda o papel de
 * um elemento hyper-ligado, de forma a manter o tratamento de eventos na parte
 * do cliente.
 * <p>
 * A página que será apresentada é representada por numa variável contida nos
 * atributos da página. Estas variável corresponde ao valor <i>pageCounter</i>.
 * 
 * @see PageListControlerTag
 * @see PaginaSeguinteTag
 * 
 */
public class PaginaAnteriorTag extends BaseTag {
	private static final long serialVersionUID = 1L;

	private String otherprops = null;

	public PaginaAnteriorTag() {
		reset();
	}

	public int doAfterBody() throws JspException {
		return super.doAfterBody();
	}

	public int doEndTag() throws JspException {
		int pageCounter;

		JspWriter out = pageContext.getOut();
		BodyContent body = getBodyContent();

		try {
			try {
				pageCounter = Integer.parseInt((String) pageContext.getAttribute("pageCounter"));
			} catch (NumberFormatException nfe) {
				// A missing or non-numeric counter counts as page 1, which suppresses the link.
				pageCounter = 1;
			}

			// There is no link on page 1. On page 3, for example, the link calls anterior(), which
			// submits with pageCounter 2.
			if (pageCounter > 1) {
				// otherprops is inserted verbatim as extra attributes on the anchor.
				out.print("<a href=\"javascript:anterior()\" " + (otherprops != null ? otherprops : "") + ">");
			}
			
			// The open and close conditions are identical, so the anchor is either fully written
			// or absent.
			out.print(body.getString());

			if (pageCounter > 1) {
				out.print("</a>");
			}
		} catch (IOException e) {
			e.printStackTrace();
			throw new JspException();
		} finally {
			reset();
		}

		return super.doEndTag();
	}

	/**
	 * The body buffer is already pushed when this runs, so the script goes into the body and
	 * reaches the page through body.getString() in doEndTag.
	 */
	public void doInitBody() throws JspException {
		JspWriter out = pageContext.getOut();

		try {
			// Obtem os dados da página em que a lista será mostrada
			int pageNum = Integer.parseInt((String) pageContext.getAttribute("pageCounter"));
			
			// Script para ir buscar a pagina anterior
			out.print("<script type=\"text/javascript\" >function anterior(){");
	        // The formName page attribute must name the form that holds the pageCounter hidden
	        // field written by PageListControler.
	        out.print("var nextPrevForm = document." + pageContext.getAttribute("formName") + ";");
	        out.print("/*hideLinks();*/");
	        out.print("nextPrevForm.pageCounter.value = " + (pageNum - 1) + ";");
	        out.print("nextPrevForm.submit();");
	        out.print("}</script><noscript><p></p></noscript>");
	        			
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
		this.otherprops = null;
	}

	protected void reset() {
		otherprops = null;
		super.reset();
	}

	public void setOtherprops(String otherprops) {
		this.otherprops = otherprops;
	}

	public void validateTag() throws JspException {
		if (pageContext.getAttribute("pageCounter") == null) {
			throw new JspException("'PaginaAnterior' tem de ser especificado depois do 'PageListController'");
		}
	}
}
