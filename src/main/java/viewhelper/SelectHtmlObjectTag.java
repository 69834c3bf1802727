package viewhelper;

import java.io.IOException;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.tagext.BodyContent;
import javax.servlet.jsp.tagext.TagSupport;
import javax.xml.transform.TransformerException;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

import viewhelper.util.SelectInputValues;

import viewhelper.html.SelectObject;
import viewhelper.util.TabIndexCounter;
import viewhelper.util.xml.XMLUtil;

/**
 * Classe que implementa uma tag para especificar uma combo-box (gerada pela tag select)
 * 
 */
public class SelectHtmlObjectTag extends BaseHtmlObjectTag {

	/**
	 * Serialization version for this tag class; it is kept fixed at 1.
	 */
	private static final long serialVersionUID = 1L;

	/** Path dos elementos a ser processados */
	protected String path;

	/** Posição do primeiro elemento a ser processado */
	protected int start = -1;

	/** Identificador que define o ultimo objecto a ser processado */
	protected int end = -1;
	
	/** Item selecionado */
	protected String selValue;
	
	/** Nome do atributo que contem o valor das opções a mostrar */
	protected String valueAttr;

	/** Nome do atributo que contem a descrição das opções a mostrar */
	protected String descAttr;
	
	/** Valor para quando não se seleciona um valor da combo */
	protected String emptyValue;

	/** Descrição a mostrar quando em vez de se escolher um valor não se seleciona nada da combo */
	protected String emptyDesc;

	/** 
	 * Nome da lista que define os valores válidos para a combo
	 * Estes valores também vão marcar qual é o valor que está selecionado
	 */
	protected String listName;
	
	
	/**
	 * Construtor da classe
	 */
	public SelectHtmlObjectTag() {
		super();
		reset();
	} //-----------------------------------------------------------------------------------

	/**
	 * Método para adicionar uma opção à combo-box
	 * 
	 * value -> Valor Associado à opção
	 * desc -> Descrição a ser mostrada da opção
	 * className -> GestorCSS a ser utilizado na opção
	 * selected -> Indicador de seleção da opção
	 */
	public void addOption(String value, String desc, String className, boolean selected) {
		((SelectObject)htmlObj).addOption(value, desc, className, selected); 
	} //-----------------------------------------------------------------------------------

    /**
	 * Delega o processamento na tag base
	 * 
     * @throws JspException
	 */
	public int doAfterBody() throws JspException {
		// The base tag decides whether the body is evaluated again.
		return super.doAfterBody();
	} //-----------------------------------------------------------------------------------

	/**
	 * Executa a tag.
	 *
	 * return indicador para a página continuar o processamento
	 */
	public int doEndTag() throws JspException {		
		JspWriter out = pageContext.getOut();
		try {
            try {
				// With no body content the NullPointerException is ignored, and only the end tag
				// is written.
				BodyContent body = getBodyContent();
				out.print(body.getString());
			}
            catch (NullPointerException e) {
                //Não existe nada no corpo
            }
			out.print(htmlObj.getHtmlEndTag());
		} catch (IOException e) {
			e.printStackTrace();
			throw new JspException();
		} finally {
			// Runs even if writing fails, and it runs before super.doEndTag.
			this.reset();
		}
		return super.doEndTag();
	} //-----------------------------------------------------------------------------------

	/**
	 * Uma vez que o body é parte integrante da 'texto' não pode ser iterado
	 * @see javax.servlet.jsp.tagext.BodyTagSupport#doInitBody()
	 */
	public void doInitBody() throws JspException {
	} //-----------------------------------------------------------------------------------

	/**
	 * Método executado antes de avaliar o conteúdo da tag, possibilitando que o conteúdo
	 * da tag seja processado ou não.
	 * 
	 * return EVAL_BODY_BUFFERED
	 */
	public int doStartTag() throws JspException {
		validateTag();
        // Each select takes the next tab index from a per-page counter.
        htmlObj.setTabindex(String.valueOf(TabIndexCounter.getNextTabIndex(pageContext)));
		//Processar o valor selecionado para a combo
		processSelectValue();
		JspWriter out = pageContext.getOut();
		try {
			out.print(htmlObj.getHtmlStartTag());
        } catch (IOException e) {
			e.printStackTrace();
			throw new JspException();
		}
		// The empty option, when present, is added before the list or XML options. Its description
		// is only checked for not being an empty string.
		if (this.getEmptyValue() != null &&
				getEmptyValue() != null &&
				!"".equals(getEmptyValue()) &&
				!"".equals(getEmptyDesc())) {
				boolean selected = (this.selValue != null) ? this.selValue.equals(getEmptyValue()): false;	
				this.addOption(getEmptyValue(), getEmptyDesc(), null, selected);
		}
		 
        //Verificar se estamos a processar a combo com uma lista
        if ( getDIFContext().getResponseList().containsKey(this.getListName())) {
			// A named entry in the response list takes precedence over path; when both are given,
			// path is not read. The entry must be a SelectInputValues, or the cast fails.
			SelectInputValues list =(SelectInputValues) getDIFContext().getResponseList().get(this.getListName());
			for (SelectInputValues.KeyValue keyValue : list.getList()) {
				this.addOption(
					keyValue.getKey(), 
					keyValue.getValue(), 
					null,
					keyValue.getKey() ==null ? false : keyValue.getKey().equals(this.selValue));
			}
		} else {
        	Element modElem = null;
        	try {
            	// A failed lookup or a missing node leaves the combo with at most the empty
            	// option, and no error is raised.
            	modElem = XMLUtil.getNodeElement(this.getContextNode(), this.getPath());
        	} catch (Throwable ex) {
            	//Não existe nada a fazer, nem deve ser feito nada
				ex.printStackTrace();
				return EVAL_BODY_BUFFERED;
        	}
           	if (modElem == null) {
            	//Não existe nada a fazer
            	return EVAL_BODY_BUFFERED;
            }
			NodeList list = modElem.getChildNodes();
			//Obter o primeiro registo que iremos mostrar na combo
			if (start == -1) {
				// Defaults cover all children. With 5 child nodes, start becomes 0 and end becomes
				// 4, both zero-based.
				this.setStart(1);
			}
			if (end == -1) {
				this.setEnd(list.getLength());
			}
			try {
				int indice = XMLUtil.getNextElementPos(list, this.start);
				int counter=1;
				// counter bounds the number of options to end - start + 1. For example, start 0
				// and end 4 give at most 5. The loop also stops when no further element position
				// is found.
				while ((this.start+counter) <= (this.end+1) && indice !=-1) {				
					//Obter o nó associado ao registo
					Element dados  = (Element) list.item(indice);
					//Obter o valor de descrição a mostrar ao utilizador
					String optDesc = XMLUtil.getAttributeValue(dados, dados.getNodeName(), this.getDescAttr());
					//Valor associado à combo
					String optValue = XMLUtil.getAttributeValue(dados, dados.getNodeName(), this.getValueAttr());
					//Verificar se existe um valor pré-selecionado
					boolean selected = (this.selValue != null) ? this.selValue.equals(optValue): false;
					this.addOption(optValue, optDesc, null, selected);
					// The next search begins from the position after the one just used.
					indice = XMLUtil.getNextElementPos(list, this.start+counter);
					counter++;
				//Repetir o Processamento enquanto tivermos dados disponiveis
				}
			} catch (Throwable t) {
				// Unlike the lookup above, a failure while building options aborts the tag.
				t.printStackTrace();
				throw new JspException(t.toString());
			}
		}
		return EVAL_BODY_BUFFERED;
	} //-----------------------------------------------------------------------------------

	/**
     * Nome do atributo que contem a descrição da opção
     * @return o nome do atributo que contem a descrição da opção
     */
    public String getDescAttr() {
        return this.descAttr;
    } //-----------------------------------------------------------------------------------

    /**
     * Valor associado à descrição para quando não se consegue obter um valor na combo
     * @return uma descrição associada à descrição para quando não se consegue obter um valor na combo
     */
    public String getEmptyDesc() {
        return this.emptyDesc;
    } //-----------------------------------------------------------------------------------

    /**
     * Obter um valor associado à combo para quando não se consegue obter um 
     * valor na combo
     * @return um valor associado à combo para quando não se consegue obter um 
     * valor na combo
     */
    public String getEmptyValue() {
        return this.emptyValue;
    } //-----------------------------------------------------------------------------------

    public int getEnd() {
        return end;
    } //-----------------------------------------------------------------------------------

    /**
     * Nome da lista que contém os dados associados à combo. Não é o path
     * para o contem os dados mas sim o nome do atributo global que contem os dados
     * @return o nome da lista que contém os dados associados à combo
     */
    public String getListName() {
        return listName;
    } //-----------------------------------------------------------------------------------

    /**
     * Alias for <code>getPath</code>
     * @see viewhelper.SelectHtmlObjectTag#getPath()
     */
    public String getModule() {
		return getPath();
	} //-----------------------------------------------------------------------------------

	public String getOnSelect() {
		return ((SelectObject)htmlObj).getOnSelect();
	} //-----------------------------------------------------------------------------------

    /**
	 * Devolve o path (expressao Xpath) que irá ser utilizada para vir buscar a lista
	 * de dados.
	 *
	 */
	public String getPath() {
		// Path resolution examples: a path starting with "//" is used unchanged. Inside a row at
		// index 0, "item" and "/item" both become "*[1]/item". Outside a row, "item" becomes
		// "//item".
		if (this.path == null) {
			return null;
		} else if (path.indexOf("//") != 0) {
			//Determinar se a tag se refere ao path global
			if (this.getRowTag() !=null) {
                if (path.indexOf("/") !=0 ) {
                    return this.getRowTag().getCurrentPath()+"/"+path;
                }
                return this.getRowTag().getCurrentPath()+path;
			} else {
				return "//"+path;
			}
        }
		return path;
	} //-----------------------------------------------------------------------------------

    /**
	 * Obter o valor que identifica a linha que vai ficar selecionada
	 */
	public String getSelected() {
		return ((SelectObject)htmlObj).getSelected();
	} //-----------------------------------------------------------------------------------

	/**
     * Obter o valor a ser selecionado (valor a comparar com o da combo) 
     * @return o valor a ser selecionado (valor a comparar com o da combo) 
     */
    public String getSelValue() {
        return selValue;
    } //-----------------------------------------------------------------------------------

    /**
     * Obter o valor inicial para indicar em que linha deve começar o processamento da combo
     * @return o valor inicial para indicar em que linha deve começar o processamento da combo
     */
    public int getStart() {
        return this.start;
    } //-----------------------------------------------------------------------------------

    /**
     * Obter o nome do atributo que contem o valor a ser apresentado para cada opção
     * @return o nome do atributo que contem o valor a ser apresentado para cada opção
     */
    public String getValueAttr() {
        return this.valueAttr;
    } //-----------------------------------------------------------------------------------

    /**
     *  Método que procede às definições iniciais da tag
     */
    protected void init() {
		htmlObj = new SelectObject();
        this.start=-1;
        this.end=-1;        
	} //-----------------------------------------------------------------------------------

    /**
     * Obter o valor associado ao selValue (se o selValue tiver um XPath como valor) 
     */
    protected void processSelectValue() {
        // Only values starting with "/" are treated as XPath. On an XPath error the XPath text
        // itself stays as selValue.
        if (this.getSelValue() != null && this.getSelValue().indexOf("/") == 0) {
            try {
                setSelValue(XMLUtil.getElementAttrValue(this.getContextNode(), this.getSelValue()));
            } catch (TransformerException e) {
                //Não deve ser feito nada
                System.err.print("Erro a processar o documento com a path '" + this.getSelValue() + "' " + e.toString());
            }
        }
    } //-----------------------------------------------------------------------------------

    /**
	 * Reset aos atributos de classe comuns
	 */
	protected void reset() {
		this.path=null;
		this.start=-1;
		this.end=-1;
		this.valueAttr=null;        
		this.descAttr= null;
		this.selValue=null;
		this.emptyValue=null;
		this.emptyDesc=null;
		super.reset();
	} //-----------------------------------------------------------------------------------
	
    /**
     * Definir o nome do atributo que contem a descrição das opções a mostrar
     * @param string Nome do atributo
     */
    public void setDescAttr(String string) {
        this.descAttr = string;
    } //-----------------------------------------------------------------------------------

    /**
     * Definir a descrição da opção sem valor
     * @param emptyDesc descrição da opção sem valor
     */
    public void setEmptyDesc(String emptyDesc) {
        this.emptyDesc = emptyDesc;
    } //-----------------------------------------------------------------------------------

    /**
     * Definir o valor da opção sem valor selecionado
     * @param emptyValue valor da opção sem valor selecionado
     */
    public void setEmptyValue(String emptyValue) {
        this.emptyValue = emptyValue;
    } //-----------------------------------------------------------------------------------

    /**
     * Posição em que termina o processamento
     * @param i posição do último elemento a ser processado
     */
    public void setEnd(int i) {
        // Values below 1 are ignored. A 1-based position is stored zero-based, so setEnd(5) stores
        // 4.
        if (i>=1) {
            i--;
            end = i;
        }
    } //-----------------------------------------------------------------------------------
    
    /**
     * 
     * @param listName Atribui o nome da lista de dados da combo
     */
    public void setListName(String listName) {
        this.listName = listName;
    } //-----------------------------------------------------------------------------------

    /**
	 * Alias para <code>setPath</code>
	 *	
	 * @see viewhelper.SelectHtmlObjectTag#setPath(String)
	 *
	 */
	public void setModule(String string) {
		this.setPath(string);
	} //-----------------------------------------------------------------------------------

	/**
	 * Determinar se múltiplas opções podem ser selecionadas
	 */
	public void setMultiple(boolean b) {
		((SelectObject)htmlObj).setMultiple(b);			
	} //-----------------------------------------------------------------------------------

	/**
	 * Definir o código Javascript a ser utilizado na seleção da opção
	 * @param string O código a ser utilizado
	 * 
	 */
	public void setOnSelect(String string) {
		((SelectObject)htmlObj).setOnSelect(string);
	} //-----------------------------------------------------------------------------------

    /**
	 * Define a path que será utilizada para obter a lista de tags
	 * 
	 * @param -> Path para a tag a ser utilizada
	 */
	public void setPath(String string) {
		path = string;		
	} //-----------------------------------------------------------------------------------

	/**
	 * Método para selecionar uma opção.
	 * 
	 * @param -> Indicação se a tag está selecionada ou não.
	 */
	public void setSelected(boolean bool) {
		((SelectObject)htmlObj).setSelected(bool);		
	} //-----------------------------------------------------------------------------------

	/**
	 * Método para selecionar um valor na combo-box
	 * 
	 * @param Definir qual é o valor a ser selecionado na combo-box.
	 * Se começar por '/' é tratado como um XPath sobre o documento a ser processado.
	 */
	public void setSelValue(String selValue) {
		this.selValue = selValue;
	} //-----------------------------------------------------------------------------------

	/**
	 * Defenir o tamanho da combo box
	 * 
	 * @param string -> Dimensão da combo-box
	 */
	public void setSize(String string) {
		((SelectObject)htmlObj).setSize(string);
	} //-----------------------------------------------------------------------------------

    /**
     * Posição em que deve ser iniciado o processamento dos dados a ser mostrados na combo
     * @param i Posição do elemento a começar o processamento
     */
    public void setStart(int i) {
		// Values below 1 are ignored. A 1-based position is stored zero-based, so setStart(1)
		// stores 0.
		if (i>=1) {
            i--;
            start=i;
        }
    } //-----------------------------------------------------------------------------------

	/**
	 * Nome do atributo xml que contem o valor das opções a mostrar na combo
	 * 
	 * @param string Nome do atributo xml utilizado para o valor da combo.
	 */
	public void setValueAttr(String string) {
		valueAttr = string;
	} //-----------------------------------------------------------------------------------

	/* (non-Javadoc)
	 * @see viewhelper.BaseTag#validateTag()
	 */
	public void validateTag() throws JspException {
		//Verificar se a tag está dentro de um body
		if (TagSupport.findAncestorWithClass(this, BodyHtmlObjectTag.class) == null) {
			throw new JspException("'Select' tem de ser especificado dentro do 'Body'");
		}
        // At least one data source is required, either path (module) or listName.
        if (this.getPath() == null && this.getListName() == null) {
            throw new JspException("O modulo ou objectName o tem de ser indicado");
        }

		// Both attribute names are required, even when listName is used, and that branch never
		// reads them.
		if (this.getDescAttr() == null ||
            this.getValueAttr() == null) {
            throw new JspException("");
        }
	} //-----------------------------------------------------------------------------------
}
