package viewhelper;

import java.util.Map;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.tagext.TagSupport;

/**
 * Classe que implementa uma tag de JSP que permite obter a totalidade dos dados associados ao pedido
 * 
 */
public class RequestViewTag extends BaseTag {

	private static final long serialVersionUID = 1L;
  
    /**
	 * Construtor da tag.
	 */
	public RequestViewTag() {
		super();
		// Puts the tag in its reset state from construction onward.
		reset();
	} //-----------------------------------------------------------------------------------

	

	/**
	 * Método executado antes de avaliar o conteúdo da tag, possibilitando que o conteúdo
	 * da tag seja processado ou não.
	 * 
	 * return indicar se o conteúdo da tag deve ou não ser avaliado.
	 */
	public int doStartTag() throws JspException {
		validateTag();
        // The whole attribute map of the request is published, not a single value.
        Map<String,String> parameters=getDIFContext().getDIFRequest().getAttributes();
        // The page attribute name is fixed, so a later use of this tag on the same page replaces
        // the earlier map.
        pageContext.setAttribute("difparameters", parameters);
		// Nothing in the body is evaluated.
		return SKIP_BODY;
	} //-----------------------------------------------------------------------------------

    
	/**
	 *  Uma vez que esta classe não tem nenhum atributo que 
	 *  tem de ser formatado método n]ao tem implementação
	 */
	protected void init() {} //-----------------------------------------------------------------------------------

	/**
     * Reset aos atributos de classe comuns
     * 
     */
    protected void reset() {
      super.reset();
    } //-----------------------------------------------------------------------------------

    /**
	 * Método que valida se a tag está a ser utilizada corretamente
	 */
	public void validateTag() throws JspException {
        
        // This is the only usage rule; the tag takes no attributes of its own.
        if (TagSupport.findAncestorWithClass(this, DocumentTag.class) == null) {
            throw new JspException("A tag 'var' tem de ser definida dentro da tag 'document'");
        }
	} //-----------------------------------------------------------------------------------
}
