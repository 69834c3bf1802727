package viewhelper;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.tagext.Tag;

/**
 * <p>
 * Esta tag permite declarar uma opção num select
 * 
 */
public class OptionHtmlObjectTag extends BaseHtmlObjectTag { 

	private static final long serialVersionUID = 1L;
	
	protected String className = null;
	
	protected String desc     = null;
	protected String descAttr = null;
	
	protected boolean selected = false;

	protected String value = null;
	protected String valueAttr = null;
	

	/**
	 * Starts a new instance in the same cleared state that doEndTag leaves behind.
	 */
	public OptionHtmlObjectTag() {
		super();
		reset();
	}
	
	public int doAfterBody() throws JspException {
		return super.doAfterBody();
	}
	
	public int doEndTag() throws JspException {
		// Clears the attributes before the base end handling, so a reused instance never shows the
		// previous option's value or description.
		reset();
		return super.doEndTag();
	}
	
	public void doInitBody() throws JspException {

		super.doInitBody();
	}
	
	/** Verifica se esta dentro do Select
	 * Caso esteja, adiciona esta opção ao Select parent.*/
	public int doStartTag() throws JspException {

		// Must come before the cast below. It makes sure the direct parent is a
		// SelectHtmlObjectTag and that desc and value are not null. Empty strings still pass.
		validateTag();

		SelectHtmlObjectTag select = (SelectHtmlObjectTag)getParent();

		// Adiciona esta opção
		select.addOption(getValue(),getDesc(),getClassName(),getSelected());

		// The option is already registered with the Select, so the body handling is left to the
		// base tag.
		return super.doStartTag();
	}

	/**
	 *
	 * Associa a classe CSS
	 *
	 * @jsp.attribute required="false" rtexprvalue="true"                                                      
	 */
	public String getClassName() {
		return className;
	}

	/**
     * <p>Text to insert between the field tag and the corresponding
     * label element for this Option instance.</p>
     *
     * @jsp.attribute required="true" rtexprvalue="true"                                                      
     */
	public String getDesc() {
		return desc;
	}

	/**
     * <p>Chave de um outro Attribute 
     * que devera conter a descrição a ser coloco na opcção</p>
     *
     * @jsp.attribute required="true" rtexprvalue="true"                                                      
     */
	public String getDescAttr() {
		throw new RuntimeException("Metodo não implementado");
	}

	/**
     * Devera ser colocado a true caso esta opção seja a seleccionada de entre as opções do SELECT
     * 
     * Se nenhuma opção do select estiver preenchida com selected=true
     * então a primeira opção do select ficará seleccionada
     *
     * @jsp.attribute required="false" rtexprvalue="true"                                                      
     */
	public boolean getSelected() { return selected; }
	
	public String getValue() { return value; }

	/**
     * <p>Chave de um outro Attribute 
     * que devera conter o valor a ser coloco na opcção</p>
     *
     * @jsp.attribute required="true" rtexprvalue="true"                                                      
     */
	public String getValueAttr() {
		throw new RuntimeException("Metodo não implementado");
	}
	
	protected void init() {
		selected  = false;
	}
	
	/**
	 * Clears every attribute, including selected, and then the base state. selected=false matches
	 * the default, where the Select picks its first option.
	 */
	protected void reset() {
		
		value  = null;
		desc   = null;

		className = null;
		
		valueAttr = null;
		descAttr  = null;
		
		selected  = false;
		
		super.reset();
	}
	
	/**
	 *
	 * Associa a classe CSS
	 *
	 * @jsp.attribute required="false" rtexprvalue="true"                                                      
	 */
	public void setClassName(String className) { this.className = className; }

	/**
     * <p>Descrição a ser colocada na opcção</p>
     *
     * @jsp.attribute required="true" rtexprvalue="true"                                                      
     */
	public void setDesc(String desc) { this.desc = desc; }

	/**
     * <p>Chave de um outro Attribute 
     * que devera conter a descrição a ser coloco na opcção</p>
     *
     * @jsp.attribute required="true" rtexprvalue="true"                                                      
     */
	public void setDescAttr(String descAttr) {
		throw new RuntimeException("Metodo não implementado");
	}

	/**
     * Devera ser colocado a true caso esta opção seja a seleccionada de entre as opções do SELECT
     * 
     * Se nenhuma opção do select estiver preenchida com selected=true
     * então a primeira opção do select ficará seleccionada
     *
     * @jsp.attribute required="false" rtexprvalue="true"                                                      
     */
	public void setSelected(boolean selected) { this.selected = selected; }

	public void setValue(String value) { this.value = value; }

	/**
     * <p>Chave de um outro Attribute 
     * que devera conter o valor a ser coloco na opcção</p>
     *
     * @jsp.attribute required="true" rtexprvalue="true"                                                      
     */
	public void setValueAttr(String valueAttr) {
		throw new RuntimeException("Metodo não implementado");
	}
	
	/**
	 * The parent check comes first, so an Option outside a Select reports the placement error even
	 * when desc or value is also missing.
	 */
	public void validateTag() throws JspException {
		Tag select = getParent();

		if (select!=null && select instanceof SelectHtmlObjectTag) {

			if ( getDesc()==null || getValue()==null ) {
				
				throw new JspException("Tem de indicar os attributos Desc e Value");
			}
		} else {
			throw new JspException("'Option' tem de ser especificado dentro do 'Select'");
		}
	}	
}
