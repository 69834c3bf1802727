package viewhelper;

import java.io.IOException;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.tagext.BodyContent;
import javax.servlet.jsp.tagext.Tag;
import javax.xml.transform.TransformerException;

import org.apache.xpath.XPathAPI;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;

import viewhelper.html.RowObject;
import viewhelper.util.xml.XMLUtil;

/**
 * Classe que implementa uma tag para especificar uma linha de uma tabela
 * Assim, cada linha é determinada através de um objeto do tipo <code>RowObject</code>
 * 
 */
public class RowHtmlObjectTag extends BaseHtmlObjectTag {

	/**
	 * Serialization version for this tag class; it is kept fixed at 1.
	 */
	private static final long serialVersionUID = 1L;

	/** Índice da linha atual */
	protected int index = 0;

	/** Identificador que define o ultimo objecto a ser processado */
	protected int end = -1;
	

	/** Permite analizar a linha seguinte */
	protected boolean mayProcess = false;

    /**
     * Cache of the enclosing table found by getParent; cleared in reset.
     */
    private TableHtmlObjectTag tableParentTag=null;
	
	/**
	 * Construtor de classe
	 */
	public RowHtmlObjectTag() {
		super();
		reset();
	} //-----------------------------------------------------------------------------------

	/**
	 * Avança para a linha seguinte e repete o corpo se ainda existirem linhas a processar
	 * 
	 * return EVAL_BODY_AGAIN ou SKIP_BODY
	 */
	public int doAfterBody() throws JspException {
		JspWriter out = pageContext.getOut();
		// index is zero-based. With end 3, the body runs for rows 0, 1 and 2, and the loop stops
		// when index reaches 3.
		index++;
		// A further row is only rendered if something in this pass set mayProcess. A body that
		// never reads a row attribute renders a single row.
		if (index < end && mayProcess) {				
			// Cleared so that each pass must set it again before the next row.
			mayProcess = false;
			try {
				// Closes the current row and opens the next one between iterations.
				out.print(htmlObj.getHtmlEndTag());
				out.print(htmlObj.getHtmlStartTag());
				return EVAL_BODY_AGAIN;
			} catch (IOException e) {
				e.printStackTrace();
				throw new JspException(e.toString());
			}
		} else {
			// The last row is closed in doEndTag, not here.
			return SKIP_BODY;
		}
	} //-----------------------------------------------------------------------------------

	/**
	 * Executa a tag.
	 *
	 * return indicador para a página continuar o processamento
	 */
	public int doEndTag() throws JspException {		
		JspWriter out = pageContext.getOut();
		try {
			BodyContent body = getBodyContent();
			// The body holds every iteration together with the row separators written in
			// doAfterBody. The final closing tag follows it.
			out.print(body.getString());
			out.print(htmlObj.getHtmlEndTag());
		} catch (IOException e) {
			e.printStackTrace();
			throw new JspException(e.toString());
		} finally {
			// Runs even if writing fails, and it runs before super.doEndTag.
			this.reset();
		}
		return super.doEndTag();
	} //-----------------------------------------------------------------------------------

	/**
	 * Método executado antes de avaliar o conteúdo da tag, possibilitando que o conteúdo
	 * da tag seja processado ou não.
	 * 
	 * return o valor devolvido pela tag base
	 */
	public int doStartTag() throws JspException {
		// Resolves index and end, and checks for the table, before the first row is opened.
		validateTag();

		JspWriter out = pageContext.getOut();
		try {
			out.print(htmlObj.getHtmlStartTag());
        } catch (IOException e) {
			e.printStackTrace();
			throw new JspException(e.toString());
		}
		// The base tag decides whether the body is evaluated.
		return super.doStartTag();
	} //-----------------------------------------------------------------------------------

	/**
     * Obter os atributos da linha atual
     * 
     * @return NameNodeMap -> Lista de todos os atributos disponiveis
     */
    public NamedNodeMap getAttributes() {
        String path = getCurrentPath();

        Element elem = null;
        try {
            // An XPath error, or no row at the current index, yields null instead of an exception.
            elem = (Element) XPathAPI.selectSingleNode(getContextNode(), path);
        } catch (TransformerException e) {
            //Nada a fazer
            return null;
        }

        return (elem == null) ? null : elem.getAttributes();
    } // --------------------------------------------------------------
    
    /**
     *Obter o valor de um atributo da linha
       *
     * @param pName
     *            -> Atributo do elemento que se quer obter
     */
    public String getAttributeValue(String pName) {
        // Builds an attribute path. For example, index 0 and attribute "id" give "*[1]/@id".
        String path = getCurrentPath() + "/@" + pName;
        String value = null;

        try {
            value = XMLUtil.getElementAttrValue(getContextNode(), path);
            // Como foi possivel processar esta linha, podemos saber se existem
            // mais para processar
            this.mayProcessNext(); //Dizer que posso processar a próxima linha
        } catch (TransformerException e) {
            //Nada a fazer
        }
        return value;
    } // --------------------------------------------------------------
    
    /**
     * Devolve o path de base a partir da qual a linha é percorrida
     * @return o path de base a partir da qual a linha é percorrida
     */
    protected String getBasePath() {
        // Every child element of the context node counts as a row.
        return "*";
    } //-----------------------------------------------------------------------------------
    
	/**
	 * Path que indentifica o item atual para que o possa ser possivel navegar
	 * 
	 * @return String -> Devolve a path atual
	 */
	public String getCurrentPath() {
		// XPath positions start at 1, so the zero-based index is shifted: index 0 gives "*[1]".
		return getBasePath() + "[" + (index + 1) + "]";
	} //-----------------------------------------------------------------------------------

	/**
     * Particularidade que retorna o nome do modulo associado à tabela ao qual esta linha está associada.
     * @return o nome do modulo associado à tabela ao qual esta linha está associada.
     */
    public String getModuleName() {
        // Depends on getParent returning the enclosing table; validateTag makes that a
        // precondition.
        return ((TableHtmlObjectTag)this.getParent()).getModuleName();
    } //-----------------------------------------------------------------------------------

    /* (non-Javadoc)
     * @see javax.servlet.jsp.tagext.TagSupport#getParent()
     */
    public Tag getParent() {
        // This override returns only the enclosing table or null. It skips IfTag ancestors, and
        // any other tag in between yields null.
        if (this.tableParentTag==null) {
            Tag parent = super.getParent();
            while (!(parent instanceof TableHtmlObjectTag)) {
                // A non-IfTag parent, including a null one, ends the walk.
                if (parent instanceof IfTag == false) {
                    break;
                }
                parent = parent.getParent();
                if (parent == null) {
                    break;
                }
            }
            if (parent != null && parent instanceof TableHtmlObjectTag == false) {
                parent = null;
            }
            // The result, including null, is cached until reset.
            tableParentTag=(TableHtmlObjectTag)parent;
        }
        return tableParentTag;
    } //-----------------------------------------------------------------------------
    
	/**
     * Obter o número de Elementos no conjunto de elementos a processar
     * @return -> Número de linhas
     */
    public int getResultCount() {
        int numRows;
        try {
            // A failed count is treated as zero rows.
            numRows = XMLUtil.countElements(getContextNode(), getBasePath());
        } catch (TransformerException e) {
            e.printStackTrace();
            numRows = 0;
        }
        return numRows;
    } //-----------------------------------------------------------------------------------
    
	/**
	 * Método que define se as linhas ainda podem ser processar ou não
	 * 
	 * @return -> Indicador de linhas que podem ser processadas
	 */
	protected boolean hasMoreData() {
		// end is exclusive.
		return index < end;
	} //-----------------------------------------------------------------------------------

	/**
	 * Método que procede às definições iniciais da tag
	 */
	protected void init() {
		// -1 for end means no limit was set; validateTag replaces it with the row count.
		htmlObj = new RowObject();
		this.index=0;
		this.end=-1;
		this.mayProcess=false;
	} //-----------------------------------------------------------------------------------

    /**
     * Determina quantas linhas ja pode obter. Permitir assim parar
     * o iterador sem ter de percorrer todos os elementos
     * Este método deve ser invocado pelos indicadores que queiram
     * contar resultados da <code>TabelHtmlObjectTag</code>
     *
     */
    public void mayProcessNext() {
        // Called by nested tags that read the current row, so the iterator can stop without
        // visiting every element.
        this.mayProcess=true;
    } //-----------------------------------------------------------------------------------
    
    /**
     * Definir o estado do objeto como se fosse acabado de ser criado
     * 
     */
    protected void reset() {
      this.index=0;
      this.end=-1;
      this.mayProcess = false;
      // Dropping the cached table forces the next use to look it up again.
      this.tableParentTag=null;      
      super.reset();
    } //-----------------------------------------------------------------------------------
    
	/**
     * Defenir o número de registos que se pretendem obter
     * 
     * @param i -> Os n primeiros registos
     */
    public void setCount(int i) {
        // end is set relative to the current index, and only for a count above zero.
        // For example, index 0 and count 5 give end 5; index 5 and count 3 give end 8.
        if (i>0) {
        end =this.index+ i;
        }
    } //-----------------------------------------------------------------------------------

    /**
     * Obter os registos após um determinado offset até ao final
     * @param i -> A partir de qual a linha que se pretende obter
     * 
     */
    public void setStart(int i) {
        if (i>=0) {
            // Moves the window while keeping its length. With index 0 and end 5, start 2 gives
            // index 2 and end 7. Without a count, end stays -1.
            int dif=this.end-this.index;
            this.index=i;
            if (this.end != -1) {
            this.end=this.index+dif;
            }
        }
    } //-----------------------------------------------------------------------------------

    /**
     * Verifica se o tipo de transformação é o correto e qual é o número de linhas a ser processadas
     */
    public void validateTag() throws JspException {
        // A Row nested in anything other than a Table, or in IfTags inside one, is rejected.
        if ((getParent() == null) || !(getParent() instanceof TableHtmlObjectTag)) {
            throw new JspException("'Row' tem de ser especificado dentro da 'Table'");
        }
        int count = getResultCount();
        // Without a count, every row is processed.
        if (end == -1) {
            end = count;
        }
        // index is clamped to 0..count. For example, count 4 and start 10 give index 4, so no
        // further rows are processed.
        if (index>count-1) {
            this.index=count;
        } else if (index < 0 ) {
            this.index=0;
        }
        // end never stays below index.
        if (end<index) {
            end=index;
        }
    } //-----------------------------------------------------------------------------------
}
