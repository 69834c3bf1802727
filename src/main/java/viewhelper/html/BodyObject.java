package viewhelper.html;

/**
 * Cria a parte da tag <em>body</em> de uma p&aacute;gina
 * 
 */
public class BodyObject extends BaseObject {

    /**
     * Controla a margem esquerda do corpo do documento.
     */
    private String leftmargin;
    /**
     * Controla a margem de inser&ccedil;&atilde;o de conte&uacute;do de uma janela do browser
     */
    private String marginheight;
    /**
     * Controla a margem horizontal da janela.
     */
    private String marginwidth;
    /**
     * Controla a margem superior do corpo do documento.
     */
    private String topmargin;
    /**
     * Condigura a directiva javascript a executar no evento OnLoad.
     */
    protected String onLoad;
    /**
     * Condigura a directiva javascript a executar no evento onUnLoad.
     */
    protected String onUnLoad;
        
    /**
     * Corresponde ao construtor do Objecto <em>body</em>. Inicializa os parametros.
     */
    public BodyObject() {
        // Resets at construction so the load handlers start as null.
        reset();
    }

	/* (non-Javadoc)
	 * @see viewhelper.html.BaseObject#getHtmlEndTag()
	 */
	@Override
	public String getHtmlEndTag() {
		return "</body>";
	}

	/* (non-Javadoc)
	 * @see viewhelper.html.BaseObject#getHtmlStartTag()
	 */
	@Override
	public String getHtmlStartTag() {
        // prepareAttributes never returns null here, so the "" case alone decides the plain form.
        String attr = prepareAttributes();        
        // With no attributes set the result is "<body>". Otherwise the fragments go between "<body
        // " and " >"; onLoad "init()" gives '<body  onLoad="init()"  >'.
        return (attr == null || attr.equals("") ? "<body>" : "<body " + attr + " >");
	}

    /**
     * Devolve o valor da margem esquerda do corpo do documento.
     * @return Parte da string html referente ao atributo "leftMargin".
     */
    public String getLeftmargin() { 
        // Null or "" leaves the margin attribute out; the other margins follow the same rule.
        return (leftmargin != null && ! leftmargin.equals("")? " leftmargin=\"" + leftmargin + "\" " : ""); 
    }

     /**
     * Devolve a margem de inser&ccedil;&atilde;o de conte&uacute;do de uma janela do browser
     * @return Parte da string html referente ao atributo "marginHeight".
     */
    public String getMarginheight() { 
        return (marginheight != null && ! marginheight.equals("")? " marginheight=\"" + marginheight + "\" " : ""); 
    }

    /**
     * Devolve a margem horizontal da janela.
     * @return Parte da string html referente ao atributo "marginWidth".
     */
    public String getMarginwidth() { 
        return (marginwidth != null && ! marginwidth.equals("")? " marginwidth=\"" + marginwidth + "\" " : ""); 
    }    

    /**
     * Devolve o contudo directiva Javascript contida no evento OnLoad
     * @return Parte da string html referente ao atributo "onLoad".
     */
    public String getOnLoad() { 
        return (onLoad != null && ! onLoad.equals("")? " onLoad=\"" + onLoad + "\" " : ""); 
    }
    
    /**
     * Devolve o contudo directiva Javascript contida no evento OnUnLoad
     * @return Parte da string html referente ao atributo "onUnLoad".
     */
    public String getOnUnLoad() { 
        return (onUnLoad != null && ! onUnLoad.equals("")? " onUnLoad=\"" + onUnLoad + "\" " : ""); 
    }
    
    /**
     * Devolve o valor da margem superior do corpo do documento.
     * @return Parte da string html referente ao atributo "topMargin".
     */
    public String getTopmargin() { 
        return (topmargin != null && ! topmargin.equals("")? " topmargin=\"" + topmargin + "\" " : ""); 
    }

    /* (non-Javadoc)
     * @see viewhelper.html.BaseObject#prepareAttributes()
     */
    @Override
    public String prepareAttributes() {
        // Body-specific attributes come after the common ones from BaseObject.
        StringBuffer sb = new StringBuffer(super.prepareAttributes());
        sb.append(getOnLoad());
        sb.append(getOnUnLoad());
        sb.append(getLeftmargin());
        sb.append(getMarginheight());
        sb.append(getMarginwidth());
        sb.append(getTopmargin());        
        return sb.toString();
    }
    
    /* (non-Javadoc)
     * @see viewhelper.html.BaseObject#reset()
     */
    @Override
    public void reset() {
        // Clears the common attributes first, then the two load handlers.
        super.reset();
        onLoad = null;
        onUnLoad = null;
    }
    
    /**
     * Define o valor da margem esquerda do corpo do documento.
     * @param leftmargin Valor da margem esquerda do corpo do documento.
     */
    public void setLeftmargin(String leftmargin) { 
        this.leftmargin = leftmargin; 
    }

    /**
     * Define o valor da margem de inser&ccedil;&atilde;o de conte&uacute;do de uma janela do browser.
     * @param marginheight Valor da margem de inser&ccedil;&atilde;o de conte&uacute;do de uma janela do browser.
     */
    public void setMarginheight(String marginheight) { 
        this.marginheight = marginheight; 
    }

    /**
     * Define o valor da margem horizontal da janela.
     * @param marginwidth Valor da margem horizontal da janela.
     */
    public void setMarginwidth(String marginwidth) { 
        this.marginwidth = marginwidth; 
    }

    /**
     * Define a directiva a ser executada no evento OnLoad do body.
     * @param onLoad Directiva para o evento OnLoad do body.
     */
    public void setOnLoad(String onLoad) { 
        this.onLoad = onLoad; 
    }

    /**
     * Define a directiva a ser executada no evento OnUnLoad do body.
     * @param onUnLoad Directiva para o evento OnUnLoad do body.
     */
    public void setOnUnLoad(String onUnLoad) { 
        this.onUnLoad = onUnLoad; 
    }

    /**
     * Define o valor da margem superior do corpo do documento.
     * @param topmargin Valor da margem superior do corpo do documento.
     */
    public void setTopmargin(String topmargin) { 
        this.topmargin = topmargin; 
    }

}
