package viewhelper;

import java.io.IOException;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.JspWriter;
import javax.xml.transform.TransformerException;

import viewhelper.html.RadioObject;
import viewhelper.util.xml.XMLUtil;

/**
 * <p>
 * Esta tag permite declarar uma botao do tipo RADIO.
 * <p>
 * Neste caso os objectos serao do tipo RADIO apenas.
 * 
 * 
 */
public class RadioHtmlObjectTag extends InputHtmlObjectTag {
	private static final long serialVersionUID = 1L;

	public RadioHtmlObjectTag() {
		reset();
	}

	public int doAfterBody() throws JspException {

		return SKIP_BODY;
	}

	public int doEndTag() throws JspException {
		reset();
		return EVAL_PAGE;
	}

	/**
	 * Verifica se esta dentro do RadioGroup e gera o radio com o nome do
	 * grupo.
	 */
	public int doStartTag() throws JspException {
		validateTag();

		JspWriter out = pageContext.getOut();

		//Se o valor nao estiver definido entao e obtido do documento XML.
		if ( !((RadioObject)htmlObj).hasValueSet() ) {
			String val; 
			try {
				val = XMLUtil.getElementAttrValue(getContextNode(), getPath());
				} catch (TransformerException e1) {
				throw new JspException(e1.toString());
			}
			((RadioObject)htmlObj).setValue(val);
		}

		((RadioObject)htmlObj).setName(parent().getName());

		// Gera o Tag Html
		boolean isSelected = parent().amISelected() || ((RadioObject)htmlObj).isChecked();

		try {
			out.print(((RadioObject)htmlObj).getSimulationHtmlTag(isSelected));

		} catch (IOException e) {
			e.printStackTrace();
			throw new JspException(e.getMessage());
		}

		return SKIP_BODY;
	}

	protected void init() {
		setIndex(1);
		htmlObj = new RadioObject();
	}

	/**
	 * Only the direct parent is used. validateTag ensures it is a RadioGroupTag, so this cast
	 * cannot fail after validation.
	 */
	public RadioGroupTag parent() throws JspException { return (RadioGroupTag)getParent(); }

	protected void reset() {
		super.reset();
	}

	/**
	 * Indica se este radio esta "checked".
	 * 
	 * @param checked
	 *            para indicar que o radio esta "checked"
	 * 
	 *            jsp.attribute required = "false" rtexprvalue = "true"
	 */
	public void setChecked(boolean checked) { ((RadioObject)htmlObj).setChecked(checked); }

	/**
	 * Valida esta tag.
	 * 
	 * Devera estar dentro do RadioGroup
	 * 
	 * @throws JspException
	 *             caso não esteja dentro do radiogroup
	 */
	public void validateTag() throws JspException {

		// The radio must be a direct child of RadioGroup. A group higher up the tree is rejected.
		if ( (getParent()==null) || !(getParent() instanceof RadioGroupTag))
			throw new JspException("'Radio' tem de ser especificado dentro do 'RadioGroup'");
	}

}
