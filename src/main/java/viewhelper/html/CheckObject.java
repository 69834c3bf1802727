package viewhelper.html;

/**
 * Representa uma "checkbox" html na p&aacute;gina.
 * Consiste num <em>input</em> do tipo "checkbox".<br>
 * 
 */
public class CheckObject extends InputObject {
    
    // ----------------------------------------------------------
    // CONSTRUCTOR
    // ----------------------------------------------------------

    /**
     * Construtor. Inicializa todos os campos.
     */
    public CheckObject() {
        // reset fixes the type to "checkbox" and clears checked.
        reset();
    }

    // ----------------------------------------------------------
    // INSTANCE VARIABLES
    // ----------------------------------------------------------

    /**
     * Indica se o "checkbox"<br> se encontra marcado<br>
     * <br>
     * true - marcado, false - n&atilde;o marcado <br>
     */
    protected byte checked = UNDEFINED;

   // ----------------------------------------------------------
    // GETTERS & SETTERS
    // ----------------------------------------------------------

    /**
     * Devolve parte da string html referente ao atributo "checked" da tag.
     * @return "checked" - em caso do checkbox se encontrar marcado,
     * "" caso contr&aacute;rio.
     */
    public String getChecked() {
        // Only TRUE prints " checked "; FALSE and UNDEFINED leave the box unchecked.
        return (checked == TRUE? " checked " : "");
    }
    
    /**
     * Devolve o marcador de fecho da tag.<br>
     * Devido um "input" n&atilde;o <br>
     * necessita fecho devolve uma <br>
     * string vazia ""<br> 
     * @return ""
     */
    @Override
    public String getHtmlEndTag() {
        // An input has no closing tag, so getHtmlTag equals the start tag.
        return "";
    }

    /**
     * Define o marcador de inicializa&ccedil;&atilde;o <br>
     * deste objecto.<br> 
     * @return String html que determinada os <br>
     * atributos do objecto.<br>
     */
    @Override
    public String getHtmlStartTag() {
        // Self-closing input, e.g. '<input  checked  />' with the inherited attributes in front of
        // checked.
        return "<input " + prepareAttributes() + " />";
    }

    /* (non-Javadoc)
     * @see viewhelper.html.BaseObject#prepareAttributes()
     */
    @Override
    public String prepareAttributes() {
        StringBuffer sb = new StringBuffer(super.prepareAttributes());        
        // checked goes after all inherited attributes.
        sb.append(getChecked());
        return sb.toString();
    }

    /* (non-Javadoc)
     * @see viewhelper.html.BaseObject#reset()
     */
    @Override
    public void reset() {
        super.reset();
        // The override below ignores its argument, so this call only sets type to "checkbox".
        setType("checkbox");       
        checked = UNDEFINED;
    }
    
    /**
     * Define o estado do "Checkbox".
     * @param checked Valor da op&ccedil;&atilde;o de estado do "Checkbox". 
     */
    public void setChecked(boolean checked) {
        this.checked = checked ? TRUE : FALSE;
    }    
    
    /**
     * Define o atributo "type" desta tag, que &eacute; sempre "checkbox".
     * @param type Ignorado.
     */
    @Override
    public void setType(String type) {
        // type is always "checkbox", whatever is passed.
        this.type = "checkbox";
    }
    
}
