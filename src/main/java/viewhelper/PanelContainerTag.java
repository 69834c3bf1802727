package viewhelper;

import java.io.IOException;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.JspWriter;

/**
 * <p>
 * Contentor que apresenta o seu conteudo dentro de um Ext.Panel. O Panel é
 * criado por script no fim do documento, usando a altura e a largura
 * indicadas.
 * </p>
 * 
 */
public class PanelContainerTag extends BaseHtmlObjectTag {
	private static final long serialVersionUID = 1L;

	private DocumentTag documentTag = null;
	private String heigth = null;
	private String id = null;
	private String width = null;

	public int doAfterBody() throws JspException {
		return super.doAfterBody();
	}

	/**
	 * Fecha o Panel e regista o script que cria o Ext.Panel no fim do
	 * documento.
	 */
	public int doEndTag() throws JspException {

		try {
			JspWriter out = pageContext.getOut();

			try {
				// Closes the two divs opened in doStartTag.
				out.println("</div></div>");// fecha a div container e content
			} catch (IOException e) {
				e.printStackTrace();
			}
			
			// Registers the Ext files for import, since the script below needs Ext.Panel.
			documentTag.addExtJSLibToImport();//inclui a CSS e .js necessario
			
			StringBuffer loaScript = new StringBuffer();

			loaScript.append("var " + getId() + "Panel = new Ext.Panel({");
			loaScript.append("renderTo: '" + getId() + "_container',");

			String defaults = "defaults: { ";

			if ( (getHeigth()!=null) && !"".equals(getHeigth())) {

				// Integer.decode takes plain or hex numbers, so "300" becomes "280". A value such
				// as "300px" throws, and the outer catch rethrows it as JspException.
				if (getBrowserInfo().isIE()) {
					Integer tmpHeight = Integer.decode(heigth);
					tmpHeight = tmpHeight - 20; // Reduz a altura em 20 para o IE
					this.setHeigth(tmpHeight.toString());
				}

				defaults = defaults + "height: " + getHeigth() + ", autoScroll: true";
			} else {
				// Without a height the panel sizes to its content.
				defaults = defaults + "autoHeight: true";
			}

			if ( (getWidth()!=null) && (!"".equals(getWidth())) ) {
				defaults = defaults + ", width: " + getWidth();
			}

			loaScript.append(defaults + " },");

			loaScript.append("deferredRender:false,");

			loaScript.append("items:[{contentEl:'" + getId() + "'}]");
			loaScript.append("});");

			// Runs at the end of the document, after both divs exist.
			documentTag.addScriptToExecuteOnEnd(loaScript);
		} catch (Exception e) {
			throw new JspException(e);
		} finally {
			reset();
		}
		return EVAL_PAGE;
	}

	/**
	 * Abre as divs do container e do conteudo do Panel.
	 */
	public int doStartTag() throws JspException {
		// validateTag stores documentTag, which doEndTag needs, so it must run before any output.
		validateTag();
		init();

		JspWriter out = pageContext.getOut();

		try {
			// The outer div "<id>_container" is the Ext renderTo target. The inner div "<id>"
			// becomes the panel's contentEl. The id also forms the script variable "<id>Panel", so
			// it must be a valid script identifier.
			out.println("<div id=\"" + getId() + "_container\"  >");
			out.println("<div id=\"" + getId() + "\"  >");
		} catch (IOException e) {
			e.printStackTrace();
		}
		return EVAL_BODY_INCLUDE;
	}

	/**
	 * Obtem a altura do Panel.
	 * 
	 * @return String com a altura.
	 * 
	 * @jsp.attribute required = "false" rtexprvalue = "true"
	 */
	public String getHeigth() {
		return heigth;
	}

	public String getId() {
		return id;
	}

	/**
	 * Obtem a largura do Panel.
	 * 
	 * @return A largura do Panel.
	 * 
	 * @jsp.attribute required = "false" rtexprvalue = "true"
	 */
	public String getWidth() {
		return width;
	}

	protected void init() {
	}

	protected void reset() {
		super.reset();

		this.id = null;

		// An empty height is treated the same as no height in doEndTag.
		heigth = "";
	}


	/**
	 * Define a altura do Panel.
	 * 
	 * @param heigth
	 *            Altura do Panel.
	 */
	public void setHeigth(String heigth) {
		this.heigth = heigth;
	}

	public void setId(String id) {
		this.id = id;
	}

	/**
	 * Define a Largura do Panel.
	 * 
	 * @param width
	 *            Largura do Panel.
	 */
	public void setWidth(String width) {
		this.width = width;
	}

	public void validateTag() throws JspException {
		this.documentTag = (DocumentTag) findAncestorWithClass(this, DocumentTag.class);

		if (documentTag == null) {
			throw new JspException("Panel tag must be declared inside Document");
		}
	}

}
