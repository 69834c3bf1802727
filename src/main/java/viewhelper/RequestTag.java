package viewhelper;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.tagext.TagSupport;

/**
 * Classe que implementa uma tag de JSP que permite obter os dados associados ao pedido
 * 
 */
public class RequestTag extends BaseTag {

	/**
	 * Serialization version for this tag class; it is kept fixed at 1.
	 */
	private static final long serialVersionUID = 1L;

	/** Nome do atributo da página que irá ser definido com a informação associada ao pedido */
	private String name = null;

	/** Nome do atributo associado ao request do utilizador a ser retirado */
	private String parameter = null;
   
    /**
	 * Construtor da tag.
	 */
	public RequestTag() {
		super();
		// Starts from the same cleared state that doEndTag leaves, so a fresh instance and a
		// reused one behave alike.
		reset();
	} //-----------------------------------------------------------------------------------

	/**
	 * Executa a tag e determina se o conteúdo da tag é interpretado ou não, e 
	 * limpa os atributos da tag.
	 */
	public int doEndTag() throws JspException {
		// The container may reuse this handler, so name and parameter are cleared here to keep
		// them out of the next use.
		reset();
		return EVAL_PAGE;
	} //-----------------------------------------------------------------------------------

	/**
	 * Método executado antes de avaliar o conteúdo da tag, possibilitando que o conteúdo
	 * da tag seja processado ou não.
	 * 
	 * return indicar se o conteúdo da tag deve ou não ser avaliado.
	 */
	public int doStartTag() throws JspException {
		// Must run first: parameter is dereferenced below, and a null value is rejected here with
		// a clear message.
		validateTag();
        // The six reserved names are matched case-insensitively and win over any request attribute
        // with the same name; every other name is read as a string attribute of the request.
        String value = null;
        //Verificar se é um atributo utilizado pela camada de apresentação
        if (this.parameter.equalsIgnoreCase("Provider")) {
            value = getDIFContext().getDIFRequest().getProvider().toString();
        } else if (this.parameter.equalsIgnoreCase("Application")) {
            value = getDIFContext().getDIFRequest().getApplication().toString();
        } else if (this.parameter.equalsIgnoreCase("Media")) {
            value = getDIFContext().getDIFRequest().getMedia().toString();
        } else if (this.parameter.equalsIgnoreCase("Service")) {
            value = getDIFContext().getDIFRequest().getService().toString();
        } else if (this.parameter.equalsIgnoreCase("Stage")) {
            value = getDIFContext().getDIFRequest().getStage().toString();
        } else if (this.parameter.equalsIgnoreCase("Language")) {
            // Language is used as returned; the other reserved values go through toString().
            value = getDIFContext().getDIFRequest().getLanguage();
        } else {
            //Tentar obter o atributo a partir da lista de atributos associada ao request do cliente
            value = getDIFContext().getDIFRequest().getStringAttribute(this.getParameter());
        }
        // A missing value is stored as an empty string, so the page attribute is always a string
        // once this tag has run.
        pageContext.setAttribute(this.name, (value == null) ? "" : value);
		// The body is never evaluated; the tag only publishes one page attribute.
		return SKIP_BODY;
	} //-----------------------------------------------------------------------------------

    /**
     * Devolve o nome do atributo que irá ser definido no contexto da página
     * @return o nome do atributo
     */
    public String getName() {
        return name;
    } //-----------------------------------------------------------------------------------

    /**
     * Nome do atributo associado ao request do utilizador a ser retirado
     * @return atributo associado ao request do utilizador a ser retirado
     */
    public String getParameter() {
        return parameter;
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
      this.parameter=null;
      this.name=null;
      // Own fields are cleared before the base state is reset.
      super.reset();
    } //-----------------------------------------------------------------------------------

    /**
     * Método que permite definir o nome do atributo que irá ser definido no contexto da página
     * @param name Nome do atributo que irá ser definido
     * 
     */
    public void setName(String name) {
        this.name = name;
    } //-----------------------------------------------------------------------------------

    /**
     * Método para determinar o nome do atributo associado ao request de utilizador a ser retirado.
     * @param requestAttr nome do atributo associado ao request de utilizador a ser retirado.
     */
    public void setParameter(String requestAttr) {
        this.parameter = requestAttr;
    } //-----------------------------------------------------------------------------------

	/**
	 * Método que valida se a tag está a ser utilizada corretamente
	 */
	public void validateTag() throws JspException {
        // parameter is the only required attribute checked here; name is not checked.
        if (this.parameter == null) {
			throw new JspException("O atributo \"parameter\" é de preenchimento obrigatorio");
		}
        // Any enclosing DocumentTag is accepted, not only the direct parent.
        if (TagSupport.findAncestorWithClass(this, DocumentTag.class) == null) {
            throw new JspException("A tag 'var' tem de ser definida dentro da tag 'document'");
        }
	} //-----------------------------------------------------------------------------------
}
