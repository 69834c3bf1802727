package viewhelper;

import java.io.IOException;

import javax.servlet.ServletRequest;
import javax.servlet.jsp.JspException;
import javax.servlet.jsp.JspWriter;
import javax.xml.transform.TransformerException;

import viewhelper.util.xml.XMLUtil;

/**
 * <p>
 * Esta tag inclui os campos hidden necessários para a paginacao de listas. Ao
 * usa-la os dados de paginação ficam disponíveis nos atributos da página para
 * as tags de paginação seguintes.
 * <p>
 * Esta Tag tem de estar dentro da tag Form. Nesta path dever ser indicado o
 * path para o total de páginas de uma lista.
 * 
 * 
 */
public class PageListControlerTag extends BaseTag {
	private static final long serialVersionUID = 1L;

	private String action = null;

	private String module = null;

	private String path = null;

	public PageListControlerTag() {
		reset();
	}

	public int doEndTag() throws JspException {
		reset();
		return EVAL_PAGE;
	}

	/**
	 * Publishes pagerModule, totalPags and pageCounter to page scope. The number and next/previous
	 * tags check pageCounter to confirm this tag ran earlier.
	 */
	public int doStartTag() throws JspException {
		validateTag();

		ServletRequest req = pageContext.getRequest();
		JspWriter out = pageContext.getOut();
		String pageCounter = null;

		try {
			pageCounter = (String) req.getAttribute("pageCounter");

			// Caso o número da página não seja válido assume-se a primeira
			// página.
			try {
				// The result is discarded; this only validates. A missing attribute also throws
				// NumberFormatException, so null falls back to "1".
				Integer.parseInt(pageCounter, 10);
			} catch (NumberFormatException nfe) {
				pageCounter = "1";
			}
			// The field is named pageCounter because the next/previous scripts set
			// form.pageCounter.value before submitting.
			out.print("<input type=\"hidden\" name=\"pageCounter\" value=\"1\">");

		} catch (IOException e) {
			e.printStackTrace();
			throw new JspException(e.toString());
		}

		String totalPages= getTotalPags();
		// "-1" means the total is unknown. The next-page tag then always shows its link.
		if (totalPages == null) {
			totalPages = "-1";
		}

		// Disponibiliza os dados de paginação às tags seguintes
		pageContext.setAttribute("pagerModule", getPagerModule());
		pageContext.setAttribute("totalPags", totalPages);
		pageContext.setAttribute("pageCounter", pageCounter);

		return SKIP_BODY;
	}

    /**
     * 
     * @return
     *
     * @jsp.attribute required = "false"  rtexprvalue="true"
     */
	public String getAction() {
		return action;
	}
    
    /**
     * 
     * @return
     *
     * @jsp.attribute required = "true"  rtexprvalue="true"
     * 
     */
	public String getPagerModule() {
		return module;
	}

    /**
     * 
     * @return
     *
     * @jsp.attribute required = "false"  rtexprvalue="true"
     */
	public String getPath() {
		// path overrides module. For example, module "list" gives "//list/@TotalPags" outside a
		// row, "<rowPath>/list/@TotalPags" inside one, and is used as is when it already contains
		// "//".
		if (path == null) {
			// validateTag guarantees that module is set whenever path is null.
			if (module.indexOf("//") == -1) {
				if (getRowTag() != null) {
					return getRowTag().getCurrentPath() + "/" + getPagerModule() + "/@TotalPags";
				} else {
					return "//" + getPagerModule() + "/@TotalPags";
				}
			} else {
				return getPagerModule() + "/@TotalPags";
			}
		} else {
			if (path.indexOf("//") == -1) {
				if (getRowTag() != null) {
					return getRowTag().getCurrentPath() + "/" + path + "/@TotalPags";
				} else {
					return "//" + path + "/@TotalPags";
				}
			} else {
				return path + "/@TotalPags";
			}
		}
	}

    /**
     * 
     * @return
     *
     */
	public String getTotalPags() {
		// Any XPath failure yields null, which doStartTag turns into "-1".
		try {
			return XMLUtil.getElementAttrValue(getContextNode(), getPath());
		} catch (TransformerException e) {
			return null;
		}
	}

	protected void init() {
	}

	protected void reset() {
		module = null;

		action = null;

		path = null;

		super.reset();
	}

	/*
	 * Define o url local para onde será enviado o pedido.
	 */
	public void setAction(String action) {
		this.action = action;
	}

	public void setModule(String module) {
		this.module = module;
	}

    /**
     * 
     * @param module
     *
     * @jsp.attribute required = "true"  rtexprvalue="true"
     */
	public void setPagerModule(String module) {
		setModule(module);
	}

	public void setPath(String path) {
		this.path = path;
	}

	/*
	 * Valida se esta tag se encontra dentro de um FormHtmlObjectTag.
	 */
	public void validateTag() throws JspException {
		if (path == null && module == null) {
			throw new JspException("O parametro module ou path tem de ser indicado.");
		}

		// Any ancestor Form is accepted, so the pager may be nested deeper inside the form.
		if (this.findAncestorWithClass(this, FormHtmlObjectTag.class) == null) {
			throw new JspException("'Pager' tem de ser especificado dentro do 'Form'");
		}
	}
}
