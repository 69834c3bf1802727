package viewhelper;

import java.io.IOException;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.JspWriter;

import util.SimNaoData;

/**
 * Cria um "select" com as op&ccedil;&otilde;es SIM/N&Atilde;O.<br>
 * Mas este "select" j&aacute; se encontra pr&eacute;-carregado com os valores necess&aacute;rios.<br>
 * 
 *  <br>Atributos desta Tag:
 *  <br>id Cont&eacute;m o id do "select"
 *  <br>onChang Contem o "javascript" que ser&aacute; executado no evento onchange do objecto
 *  <br>selValue Cont&eacute;m o valor por defeito do "select". Este valor ser&aacute; o valor do
 *  atributo "selected" do "option" correspondente. Os poss&iacute;veis valores s&atilde;o "S" para "Sim" e "N" para N&atilde;o.
 *  
 *  
 */

public class YesNoSelectTag extends SelectHtmlObjectTag {
	/**
	 * Select with the fixed options S and N, labelled from SimNaoData for the page language, plus
	 * an optional leading blank option.
	 */
	private static final long serialVersionUID = 1L;

    /**
     * Se <em>true</em> gera uma primeira op&ccedil;&atilde;o em branco.
     * Utilizar este tipo de "layout" quando nunca pode ser selecionado um dos valores 
     */
    boolean wline; 
    
    /**
     * Construtor, que chama a funcao de reset.
     */
    public YesNoSelectTag() {
        reset();
    }

    /* (non-Javadoc)
     * @see javax.servlet.jsp.tagext.Tag#doStartTag()
     */
    @Override
    public int doStartTag() throws JspException {
        // Validation runs before anything is printed, so a misplaced tag writes nothing.
        validateTag();
        
        processSelectValue();
        
        final JspWriter out = pageContext.getOut();
        final String lang = (String)pageContext.getAttribute("Language");

        try {
            // The select start tag is printed before the options are added.
            out.print(htmlObj.getHtmlStartTag());
        } catch (IOException e) {
            e.printStackTrace();
            throw new JspException();
        }
               
        try {
            final SimNaoData data = SimNaoData.getData(lang);
            boolean selected = false;
            
            // With wline set, the blank option is selected unless selValue is exactly "S" or "N".
            // Null or any other value, lower case included, selects it.
            if (wline) {
                // Comeca uma primeira opcao em branco.
                selected = ((selValue == null) || (! selValue.equals("N") && ! selValue.equals("S")));
                addOption("", "", null, selected);
            }
            
            // The comparison is case-sensitive, so "s" selects neither S nor N.
            selected = ((selValue != null) && (selValue.equals("S")));
            addOption("S", data.getDescYes(), null, selected);
            selected = ((selValue != null) && (selValue.equals("N")));
            addOption("N", data.getDescNo(), null, selected);
            
            return EVAL_BODY_BUFFERED;
        } catch (Throwable t) {
            // Any failure while loading the labels or adding the options becomes a JspException
            // carrying the cause's text.
            t.printStackTrace();
            throw new JspException(t.toString());
        }
        
    }
 
    /**
     * Devolver um boolean a indicar se &eacute; necess&aacute;rio ou n&atilde;o gerar uma 
     * primeira op&ccedil;&atilde;o "em branco".
     * @return Valor indicativo da necessidade de inserir "option" em branco.
     */
    public boolean isWline() {
        return wline;
    }

    @Override
    protected void reset() {
        // wline is cleared together with the inherited state, so a reused tag starts without the
        // blank option.
        wline = false;
        super.reset();
    }

    /**
     * Permite definir se &eacute; necess&aacute;rio ou n&atilde;o gerar uma 
     * primeira op&ccedil;&atilde;o "em branco".
     * @param wline Valor indicativo da necessidade de inserir "option" em branco.
     */
    public void setWline(boolean wline) {
        this.wline = wline;
    }

    @Override
    public void validateTag() throws JspException {
        // The tag has to sit inside a Body tag.
        if (SelectHtmlObjectTag.findAncestorWithClass(this, BodyHtmlObjectTag.class) == null) {
            throw new JspException("'Select' tem de ser especificado dentro do 'Body'");
        }

    }
    
    
}
