package viewhelper.html;

/**
 * Apresenta uma representa&ccedil;&atilde;o gen&eacute;rica de uma coluna de uma tabela
 * (elemento html "td" ou "th").<br>
 * 
 */

public class ColumnObject extends BaseObject  {
    
    // ----------------------------------------------------------
    // CONSTANTS
    // ----------------------------------------------------------
    
    /**
     * Indica que se trata de uma coluna cujos dados n&atilde;o
     * correspondem a chaves de navega&ccedil;&atilde;o.
     */
    public static final String COLUMN_TYPE	= "td"; 
    
    /**
     * Indica que se trata de uma coluna cujos dados correspondom a chaves
     * de navega&ccedil;&atilde;o.
     */
    public static final String HEADER_TYPE	= "th";

    // ----------------------------------------------------------
    // INSTANCE VARIABLES
    // ----------------------------------------------------------
    
    /**
     * Alinhamento horizontal da coluna ("left", "center", "right", "justify", " char").
     */
    protected String align;

    /**
     * Controla a cor de fundo do objecto.
     */
    protected String bgColor = null;
    
    /**
     * Controla o numero de colunas que a celula deve expandir
     */
    protected int colspan = -1;     
    
    /**
     * Indica se o conteudo "" &eacute; para fazer wrap ou n&atilde;o.
     */
    protected boolean nowrap = false; 
    
    /**
     * Indica o numero de linhas para as quais a celula deve ser expandida. 
     */
    protected int rowspan = -1;     
    
    /**
     * Tipo desta coluna.<br> 
     */
    protected String type = null;
    /**
     * Alinhamento vertical da coluna ("top", "middle", "bottom", "baseline").
     */
    protected String valign;

    // ----------------------------------------------------------
    // CONSTRUCTOR
    // ----------------------------------------------------------
    
    /**
     * Constr&oacute;i um objecto do tipo "coluna".<br>
     * Esta coluna ser&aacute; do "tipo" <em>td</em>. 
     */
    public ColumnObject() {
        // Cells default to "td".
        type = ColumnObject.COLUMN_TYPE;
    }
    
    /**
     * Constr&oacute;i um objecto do tipo "coluna" tendo em consider&ccedil;&atilde;o o tipo(THead e
     * TBodyColumn
     * @param _type Tipo da coluna, HEADER_TYPE e COLUMN_TYPE.
     */
    public ColumnObject(String _type) {
        // Null falls back to "td". Any other string is used as the element name as it stands, so
        // HEADER_TYPE gives th cells.
        if (_type == null) {
            type = ColumnObject.COLUMN_TYPE;
        } else {
            type = _type;
        }
    }

    // ----------------------------------------------------------
    // GETTERS & SETTERS
    // ----------------------------------------------------------
    
    /**
     * Devolve o alinhamento horizontal da coluna.
     * @return Parte da string html referente ao atributo "align".
     */
    public String getAlign() {
        // align, bgColor and valign are written in single quotes and are left out only when null;
        // "" gives align=''.
        return (align != null ? 
          " align=" + "'" + align + "' " : "");        	
    }

    /**
     * Devolve a cor de fundo do objecto.
     * @return Parte da string html referente ao atributo "bgColor".
     */
    public String getBgColor() {
        return (bgColor != null ? 
          " bgColor=" + "'" + bgColor + "' " : "");        	    	
    }
    
    /**
     * Devolve. 
     * @return Parte da string html referente ao atributo "colspan".
     */
    public String getColspan() {
        // -1 means unset and leaves colspan out. Any other value, 0 included, is written, e.g. 2
        // gives " colspan='2' ".
        return (colspan != -1 ? " colspan='" + colspan + "' " : "");        	    	
    }

    /**
     * Devolve o marcador de fecho da coluna.<br>
     * Devido o marcado de in&iacute;o n&atilde;o ser demasiado longo s&oacute;
     * &eacute; criado o de fim. Package end.
     * @return String html referente ao marcador de fim da tag.<br>
     */
    @Override
    public String getHtmlEndTag() {
        // The closing tag uses the same type as the opening one, e.g. "</th>" for a header cell.
        return "</" + type + ">";
    }
    
    /**
     * Define o marcador de inicializa&ccedil;&atilde;o <br>
     * e de fim desta coluna. Visto o n&uacute;mero de atributos desta ser elevado 
     * e para que os final da tag seja mais vis&iacute;vel colocou-se um package end e um start<br> 
     * @return String html referente ao marcador de in&iacute;o da tag.<br>
     */
    @Override
    public String getHtmlStartTag() {
        // With colspan 2 and nowrap set, this gives "<td  colspan='2'  nowrap >".
        return "<" + type + " " + prepareAttributes() + ">";
    }
    
    /**
     * Devolve parte da string html referente ao atributo "nowrap".
     * @return "nowrap" - Se o conte&uacute;do apresentado na coluna n&atilde;o
     * deve fazer quebra autom&aacute;tica de linha. "" -caso contr&aacute;rio
     */
    public String getNowrap() {
        // nowrap is written as a bare attribute with no value.
        return (nowrap? " nowrap " : "");
    }

    /**
     * Devolve. 
     * @return Parte da string html referente ao atributo "rowspan".
     */
    public String getRowspan() {
        return (rowspan != -1 ? 
          " rowspan=" + "'" + rowspan + "' " : "");        	    	
    }

    /**
     * Devolve o alinhamento vertical da coluna.
     * @return Parte da string html referente ao atributo "valign".
     */
    public String getValign() {
        return (valign != null ? 
          " valign=" + "'" + valign + "' " : "");        	    	
    }
    
    /**
     * Prepara os atributos desta coluna.<br>
     * Corresponde a uma string com o formato 
     * "attr_name=attr_value1 attr_name=attr_value2 ... attr_nameN=attr_valueN"
     *
     * @return String com os atributos da coluna do tipo "attr_name=attr_value".
     */
    @Override
    public String prepareAttributes() {
    	// Column attributes come after the common ones from BaseObject.
    	StringBuffer buf = new StringBuffer();
    	        
            buf.append(super.prepareAttributes());    	
            buf.append(getColspan());
            buf.append(getRowspan());        
            buf.append(getAlign());
            buf.append(getValign());
            buf.append(getBgColor());
            buf.append(getNowrap());
        return buf.toString() ;
    }

    /**
     * Define o alinhamenot horizontal da coluna. 
     * @param align Alinhamento da coluna ("left", "center", "right", "justify", "char"). 
     */
    public void setAlign(String align) {
        this.align = align;        
    }   
 
    /**
     * Define a cor de fundo do objecto.
     * @param bgColor Cor de fundo do objecto.
     */
    public void setBgColor(String bgColor) {
        this.bgColor = bgColor;        
    }
 
    /**
     * Define. 
     * @param num Coluna(s)."
     */
    public void setColspan(int num) {
        // Passing -1 removes colspan from the output again.
        this.colspan = num;        
    }  
 
    /**
     * Indica se digita em normal o conte&uacute;do coluna (boolVal = false).  
     * Ou se devido a tamanho da informa&ccedil;&atilde;o n&atilde;o deve ser efectuada
     * a quebra autom&aacute;tica de linhas (boolVal = true).  
     * Quebra o texto autom&aacute;ticamente no separador.
     * @param boolVal true - n&atilde;o quebrar o conte&uacute;do autom&aacute;ticamente, 
     * false caso contr&aacute;rio
     */
    public void setNowrap(boolean boolVal) {
        this.nowrap = boolVal;
    }    
  
    /**
     * Define. 
     * @param num Linhas(s)."
     */
    public void setRowspan(int num) {
        // Passing -1 removes rowspan from the output again.
        this.rowspan = num;        
    }    
    
    /**
     * Define o alinhamento vertical da coluna. 
     * @param valign Alinhamento da coluna ("top", "middle", "bottom", "baseline"). 
     */
    public void setValign(String valign) {
        this.valign = valign;
    }
}
