package viewhelper.html;

/**
 * Todos os objectos extendem esta classe, para implementarem
 * este funcionalidade base.
 */
public abstract class BaseObject {
	/** Boleano (TRUE(1)) direcionado a identificacao d um atributo (byte)*/
	protected static final byte TRUE		= 1;
	
	/** Boleano (FALSE(0)) direcionado a identificacao d um atributo (byte)*/
	protected static final byte FALSE		= 0;
	
	/** Constante direcionada a identificacao d um atributo (byte)*/
	protected static final byte UNDEFINED	= -1;
	
	/** Nome da class (CSS) */
	protected String className;
	
	/** Indicacao se o objecto se encontra Disable */
	protected byte disabled = UNDEFINED;
	
	/** Heigth do objecto */
	protected String height;
	
	/** Nome do objecto */
	protected String name;
	
	/** Id do objecto */
	protected String objId;
	
	/** Evento OnBlur do objecto */
	protected String onBlur;
	
	/** Evento onChange do objecto */
	protected String onChange;
	
	/** Evento onClick do objecto */
	protected String onClick;
	
	/** Evento onDblClick do objecto */
	protected String onDblClick;
	
	/** Evento onFocus do objecto */
	protected String onFocus;
	
	/** Evento onKeyDown do objecto */
	protected String onKeyDown;
	
	/** Evento onKeyPressed do objecto */
	protected String onKeyPressed;
	
	/** Evento onKeyUp do objecto */
	protected String onKeyUp;
	
	/** Evento onMouseDown do objecto */
  protected String onMouseDown;
  
	/** Evento onMouseMove do objecto */
  protected String onMouseMove;

	/** Evento onMouseOut do objecto */
  protected String onMouseOut;

	/** Evento onMouseOver do objecto */
  protected String onMouseOver;

	/** Evento onMouseUp do objecto */
  protected String onMouseUp;

	/** Indica se o campo serve para introducao de inteiros */
  protected String isInt;

	/** Atributo style */
	protected String style;    

	/** Atributo tabIndex */
	protected String tabindex;    
	
	/** Width do objecto */
    protected String width;
    
    /**
     * Devolve o nome da classe <br>
     * (definido para a class css).
     * @return Parte da string html referente ao atributo "class" da tag html.
     */
    public String getClassName() { 
        // Base for HTML element objects; subclasses build their start tags from prepareAttributes.
        // Flags use the byte constants so that UNDEFINED (never set) stays apart from FALSE. Each
        // attribute getter returns a fragment with a space on each side, e.g. className "grid"
        // gives ' class="grid" '. Null or "" gives "", which leaves the attribute out.
        return (className != null && ! className.equals("")? " class=\"" + className + "\" " : ""); 
    }

    /**
     * Devolve informacao indicativa se a classe se encontra disable.
     * @return "disable" se o objecto estiver desactivado, vazio - caso contr&aacute;rio.
     */
    public String getDisabled() {
        // Only TRUE prints " disabled ". FALSE and UNDEFINED both print nothing.
        return (disabled != UNDEFINED? (isDisabled()? " disabled " : "") : "");
    } 

    /**
     * Devolve o heigth do objecto.
     * @return Parte da string html referente ao atributo "height" da tag.
     */
    public String getHeight() { 
        // Only null leaves height out; "" prints ' height="" '.
        return (height != null ? " height=\"" + height + "\" " : ""); 
    }

    /**
     * Devolve o nome do objecto
     * @return Parte da string html referente ao atributo "name".
     */
    public String getName() { 
        // Null or "" leaves the name attribute out.
        return ((name != null && ! name.equals("")) ? " name=\"" + name + "\" " : ""); 
    }

    /**
     * Devolve o nome do objecto
     * @return Valor do atributo name
     */
    public String getNameValue() { 
        // Raw name value, unlike getName, which returns the attribute fragment.
        return name; 
    }

    /**
     * Devolve o ideintificador do objecto
     * @return Parte da string html referente ao atributo "id".
     */
    public String getObjId() { 
        return (objId != null && ! objId.equals("")? " id=\"" + objId + "\" " : ""); 
    }
    
    /**
     * Devolve o ideintificador do objecto
     * @return Valor do atributo id
     */
    public String getObjIdValue() { 
        // Raw id value, unlike getObjId, which returns the attribute fragment.
        return objId; 
    }

    /**
     * Devolve o contudo directiva javascript contida no evento OnBlur
     * @return Parte da string html referente ao atributo "onBlur".
     */
    public String getOnBlur() { 
        // Event handlers follow the same pattern; onBlur "check()" gives ' onBlur="check()" '.
        return (onBlur != null && ! onBlur.equals("") ? " onBlur=\"" + onBlur + "\" " : ""); 
    }
    
    /**
     * Devolve o contudo directiva javascript contida no evento onChange
     * @return Parte da string html referente ao atributo "onChange".
     */
    public String getOnChange() { 
        return (onChange != null && ! onChange.equals("") ? " onChange=\"" + onChange + "\" " : ""); 
    }
    
    /**
     * Devolve o contudo directiva javascript contida no evento onClick
     * @return Parte da string html referente ao atributo "onClick".
     */
    public String getOnClick() { 
        return (onClick != null && ! onClick.equals("") ? " onClick=\"" + onClick + "\" " : ""); 
    }

    /**
     * Devolve o contudo directiva javascript contida no evento OnDblClick
     * @return Parte da string html referente ao atributo "onDblClick".
     */
    public String getOnDblClick() { 
        return (onDblClick != null && ! onDblClick.equals("") ? " onDblClick=\"" + onDblClick + "\" " : ""); 
    }
    
    /**
     * Devolve o contudo directiva javascript contida no evento onFocus
     * @return Parte da string html referente ao atributo "onFocus".
     */
    public String getOnFocus() { 
        return (onFocus != null && ! onFocus.equals("") ? " onFocus=\"" + onFocus + "\" " : ""); 
    }

    /**
     * Devolve o contudo directiva javascript contida no evento onKeyDown
     * @return Parte da string html referente ao atributo "onKeyDown".
     */
    public String getOnKeyDown() { 
        return (onKeyDown != null && ! onKeyDown.equals("") ? " onKeyDown=\"" + onKeyDown + "\" " : ""); 
    }

    /**
     * Devolve o contudo directiva javascript contida no evento OnKeyPressed
     * @return Parte da string html referente ao atributo "onKeyPress".
     */
    public String getOnKeyPressed() {
        // Only the exact string "true" adds the integer key check. The check is placed ahead of
        // any handler given through setOnKeyPressed.
        String keyPressed = onKeyPressed;
        if (getIsInt() != null && !"".equals(getIsInt()) && getIsInt().equals("true")) {
            keyPressed = onKeyPressed != null ? ("return checkForIntByTag(event);" + onKeyPressed) : "return checkForIntByTag(event);";
        }        
        // The HTML attribute is written as onKeyPress, not onKeyPressed.
        return (keyPressed != null && ! keyPressed.equals("") ? " onKeyPress=\"" + keyPressed + "\" " : ""); 
    }

    /**
     * Devolve o contudo directiva javascript contida no evento onKeyUp
     * @return Parte da string html referente ao atributo "onKeyUp".
     */
    public String getOnKeyUp() { 
        return (onKeyUp != null && ! onKeyUp.equals("") ? " onKeyUp=\"" + onKeyUp + "\" " : ""); 
    }

    /**
     * Devolve o contudo directiva javascript contida no evento onMouseDown
     * @return Parte da string html referente ao atributo "onMouseDown".
     */
    public String getOnMouseDown() { 
        return (onMouseDown != null && ! onMouseDown.equals("") ? " onMouseDown=\"" + onMouseDown + "\" " : ""); 
    }

    /**
     * Devolve o contudo directiva javascript contida no evento OnMouseMove
     * @return Parte da string html referente ao atributo "onMouseMove".
     */
    public String getOnMouseMove() { 
        return (onMouseMove != null && ! onMouseMove.equals("") ? " onMouseMove=\"" + onMouseMove + "\" " : ""); 
    }

    /**
     * Devolve o contudo directiva javascript contida no evento onMouseOut
     * @return Parte da string html referente ao atributo "onMouseOut".
     */
    public String getOnMouseOut() { 
        return (onMouseOut != null && ! onMouseOut.equals("") ? " onMouseOut=\"" + onMouseOut + "\" " : ""); 
    }

    /**
     * Devolve o contudo directiva javascript contida no evento onMouseOver
     * @return Parte da string html referente ao atributo "onMouseOver".
     */
    public String getOnMouseOver() { 
        return (onMouseOver != null && ! onMouseOver.equals("") ? " onMouseOver=\"" + onMouseOver + "\" " : ""); 
    }
    
    /**
     * Devolve o contudo directiva javascript contida no evento onMouseUp
     * @return Parte da string html referente ao atributo "onMouseUp".
     */
    public String getOnMouseUp() { 
        return (onMouseUp != null && ! onMouseUp.equals("") ? " onMouseUp=\"" + onMouseUp + "\" " : ""); 
    }
    
    /**
     * Devolve o contudo directiva javascript contida no atributo style
     * @return Parte da string html referente ao atributo "style".
     */
    public String getStyle() { 
        return (style != null && ! style.equals("") ? " style=\"" + style + "\" " : ""); 
    }
    
    /**
     * Devolve o valor do atributo <em>tabIndex</em> do objecto.
     * @return Parte da string html referente ao atributo "tabindex".
     */
    public String getTabIndex() { 
        return (tabindex != null && ! tabindex.equals("") ? " tabindex=\"" + tabindex + "\" " : ""); 
    }
    
    /**
     * Devolver o width do objecto.
     * @return Parte da string html referente ao atributo "width" da tag.
     */
    public String getWidth() {         
    	// Width follows the same rule as height: only null leaves it out.
    	return (width != null ? " width=\"" + width + "\" " : "");
    }

    /**
     * Indica se o objecto encontra-se disable.
     * @return true - se encontrar-se disable, false - caso contr&aacute;rio.
     */
    public boolean isDisabled() {
        // UNDEFINED counts as not disabled.
        return disabled == TRUE;
    }
    
    /**
     * Devolve a fraccao de texto html corresponde aos atributos do elemento.<br>
     * Corresponde ao conjunto de todos os atributos que pertencem a este objecto base <code>BaseObject</code>, 
     * e resulta da concatena&ccedil;&atilde;o das chamadas de impress&atilde;o que cada atributo. 
     * @return Parte da string html referente aos atributos "genericos" da tag.
     */
    public String prepareAttributes() {
        // The append order fixes the attribute order in the output, and subclasses add their own
        // attributes after these. Name "n" with objId "x" gives ' name="n"  id="x" '. An attribute
        // whose value is unset adds nothing.
        StringBuffer sb = new StringBuffer();
        sb.append(getClassName());
        sb.append(getDisabled());
        sb.append(getHeight());
        sb.append(getName());
        sb.append(getObjId());
        sb.append(getOnBlur());
        sb.append(getOnClick());
        sb.append(getOnDblClick());
        sb.append(getOnFocus());
        sb.append(getOnKeyDown());
        sb.append(getOnKeyPressed());
        sb.append(getOnKeyUp());
        sb.append(getOnMouseDown());
        sb.append(getOnMouseMove());
        sb.append(getOnMouseOut());
        sb.append(getOnMouseOver());
        sb.append(getOnMouseUp());
        sb.append(getOnChange());
        sb.append(getWidth());
        sb.append(getStyle());
        sb.append(getTabIndex());
        

        
        return sb.toString();
    }

    /**
     * Efectua um reset global a todos os atributos da classe.
     */
    public void reset() {
        // Returns every common attribute to its unset state, with disabled back to UNDEFINED.
        // Subclasses call this from their own reset.
        name = null;
        className = null;
        disabled = UNDEFINED;
        height = null;
        width = null;
        objId = null;
        onFocus = null;
        onBlur = null;
        onClick = null;
        onDblClick = null;
        onMouseDown = null;
        onMouseUp = null;
        onMouseOut = null;
        onMouseMove = null;
        onMouseOver = null;
        onChange = null;
        onKeyUp = null;
        onKeyDown = null;
        onKeyPressed = null;
        style = null;
        this.tabindex = null;
        isInt = null;
    }
    
    /**
     * Define o nome do <em>Style Sheet</em> (classe) que ser&aacute; aplicada ao objecto.
     * @param className Nome do <em>Style Sheet</em>.
     */
    public void setClassName(String className) { 
        this.className = className; 
    }

    /**
     * Define se objecto est&aacute; "desactivado".
     * @param disabled Indica se o objecto est&aacute; "desactivado".
     */
    public void setDisabled(boolean disabled) {
        // Once set, disabled is TRUE or FALSE; only reset makes it UNDEFINED again.
        this.disabled = disabled ? TRUE : FALSE;
    }

    /**
     * Define a altura do objecto.
     * @param height Altura do objecto.
     */
    public void setHeight(String height) { 
        this.height = height; 
    }
    
    public String getIsInt() {
        return isInt;
    }

    /**
     * Indica se o campo e referente a um int.
     * Com o tipo 'text'
     * @param isInt "true" se o campo for referente a um int.
     */
    public void setIsInt(String isInt) { 
        // Only the exact text "true" has an effect, read in getOnKeyPressed.
        this.isInt = isInt; 
    }

    /**
     * Define o nome do objecto.
     * @param name Nome do objecto
     */
    public void setName(String name) { 
        this.name = name; 
    }

    /**
     * Define o ideintificador do objecto.
     * @param objId Identificador do objecto
     */
    public void setObjId(String objId) { 
        this.objId = objId; 
    }

    /**
     * Define a directiva a ser executada no evento <em>onBlur</em> do objecto.
     * @param onBlur Directiva para o evento <em>onBlur</em> do objecto.
     */
    public void setOnBlur(String onBlur) { 
        this.onBlur = onBlur; 
    }

    /**
     * Define a directiva a ser executada no evento <em>onChange</em> do objecto.
     * @param onChange Directiva para o evento <em>onChange</em> do objecto.
     */
    public void setOnChange(String onChange) { 
        this.onChange = onChange; 
    }

    /**
     * Define a directiva a ser executada no evento <em>onClick</em> do objecto.
     * @param onClick Directiva para o evento <em>onClick</em> do objecto.
     */
    public void setOnClick(String onClick) { 
        this.onClick = onClick; 
    }
    
    /**
     * Define a directiva a ser executada no evento <em>onDblClick</em> do objecto.
     * @param onDblClick Directiva para o evento <em>onDblClick</em> do objecto.
     */
    public void setOnDblClick(String onDblClick) { 
        this.onDblClick = onDblClick; 
    }

    /**
     * Define a directiva a ser executada no evento <em>onFocus</em> do objecto.
     * @param onFocus Directiva para o evento <em>onFocus</em> do objecto.
     */
    public void setOnFocus(String onFocus) { 
        this.onFocus = onFocus; 
    }
    
    /**
     * Define a directiva a ser executada no evento <em>onKeyDown</em> do objecto.
     * @param onKeyDown Directiva para o evento <em>onKeyDown</em> do objecto.
     */
    public void setOnKeyDown(String onKeyDown) { 
        this.onKeyDown = onKeyDown; 
    }

    /**
     * Define a directiva a ser executada no evento <em>onKeyPressed</em> do objecto.
     * @param onKeyPressed Directiva para o evento <em>onKeyPressed</em> do objecto.
     */
    public void setOnKeyPressed(String onKeyPressed) { 
        this.onKeyPressed = onKeyPressed; 
    }
    
    /**
     * Define a directiva a ser executada no evento <em>onKeyUp</em> do objecto.
     * @param onKeyUp Directiva para o evento <em>onKeyUp</em> do objecto.
     */
    public void setOnKeyUp(String onKeyUp) { 
        this.onKeyUp = onKeyUp;         
    }
    
    /**
     * Define a directiva a ser executada no evento <em>onMouseDown</em> do objecto.
     * @param onMouseDown Directiva para o evento <em>onMouseDown</em> do objecto.
     */
    public void setOnMouseDown(String onMouseDown) { 
        this.onMouseDown = onMouseDown; 
    }
    
    /**
     * Define a directiva a ser executada no evento <em>onMouseMove</em> do objecto.
     * @param onMouseMove Directiva para o evento <em>onMouseMove</em> do objecto.
     */
    public void setOnMouseMove(String onMouseMove) { 
        this.onMouseMove = onMouseMove; 
    }

    /**
     * Define a directiva a ser executada no evento <em>onMouseOut</em> do objecto.
     * @param onMouseOut Directiva para o evento <em>onMouseOut</em> do objecto.
     */
    public void setOnMouseOut(String onMouseOut) { 
        this.onMouseOut = onMouseOut; 
    }

    /**
     * Define a directiva a ser executada no evento <em>onMouseOver</em> do objecto.
     * @param onMouseOver Directiva para o evento <em>onMouseOver</em> do objecto.
     */
    public void setOnMouseOver(String onMouseOver) { 
        this.onMouseOver = onMouseOver; 
    }
    
    /**
     * Define a directiva a ser executada no evento <em>onMouseUp</em> do objecto.
     * @param onMouseUp Directiva para o evento <em>onMouseUp</em> do objecto.
     */
    public void setOnMouseUp(String onMouseUp) { 
        this.onMouseUp = onMouseUp; 
    }

    /**
     * Define o estilo do objecto
     * @param style String que define o estilo do objecto.
     */
    public void setStyle(String style) { 
        this.style = style; 
    }
    
    /**
     * Define o atributo <em>tabIndex</em> do objecto.
     * @param tabindex Valor do atributo <em>tabIndex</em> do objecto.
     */
    public void setTabindex(String tabindex) { 
        this.tabindex = tabindex;         
    }
    
    /**
     * Define o width do objecto.
     * @param width Width do objecto.
     */
    public void setWidth(String width) { 
        this.width = width; 
    }
    
    /**
     * Devolve a fraccao de texto HTML que iniciar&aacute;/declara este objecto.
     * @return String HTML que declara o objecto.
     */
    public abstract String getHtmlStartTag();
    
    /**
     * Devolve a fraccao de texto HTML que fecha/termina este objecto.
     * @return String HTML que fecha/declara o objecto.
     */
    public abstract String getHtmlEndTag();
    
    /**
     * Devolve a fraccao de texto HTML que corresponde a este objecto.<br>
     * Consiste na concatena&ccedil;&atilde;o do resultado gerado por este objecto tendo em conta a linguagem 
     * @return String HTML que declara e fecha o objecto.
     */
    public String getHtmlTag() {
        // Start and end tag with nothing between them. A checkbox yields just its input tag,
        // because its end tag is "".
        return getHtmlStartTag() + getHtmlEndTag();
    }
}
