package viewhelper;

import java.io.IOException;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.tagext.BodyContent;
import javax.xml.transform.TransformerException;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

import viewhelper.html.TableObject;
import viewhelper.util.msg.Message;
import viewhelper.util.xml.XMLUtil;

/**
 * A <tt>tableHtmlObject</tt> tag, criar um objeto table em html no documento,
 * ao mesmo tempo que é possivel associá-lo diretamente a um path do DOM.
 */
public class TableHtmlObjectTag extends BaseHtmlObjectTag
{
	private static final long serialVersionUID = 1L;

	/** define o Id da mensagem que deverá ser apresentada no caso de ausência do módulo em questão */
  private int emptyModuleMsgId = -1;

  /** define a posição da mensagem que deverá ser apresentada no caso de ausência do módulo em questão */
  private int emptyModuleMsgPos = -1;

  /** class da TD quando apresentando a msg de módulo vázio */
  private String emptyModuleTDClass = null;

  /** atributo com nome do módulo relacionado a tabela atual */
  private String moduleName = null;

  /**
   * Construtor padrão.
   */
  public TableHtmlObjectTag()
  {
    reset();
  }

  /**
   * Método usado para retornar o path a partir do qual todos moduleName relativos deverão derivar.
   * 
   * @return <tt>String</tt> com path base dos módulos atuais
   */
  private String basePath()
  {
    String basePath = null;

    if (getRowTag() != null)
    {
      basePath = getRowTag().getCurrentPath();
    } else {
      // Without an enclosing row, module names resolve under //Output.
      basePath = "//Output";
    }

    return basePath;
  }

  public int doAfterBody()
    throws JspException
  {
    return super.doAfterBody();
  }

  public int doEndTag()
    throws JspException
  {
    try
    {
      // Same condition as doStartTag, so the closing tag is written only when the opening tag was.
      if ((moduleExist()) && (moduleHasData()))
      {
        JspWriter out = this.pageContext.getOut();

        try {
          BodyContent body = getBodyContent();

          if (body != null)
          {
            out.print(body.getString());
            body.clear();
          }

          out.print(this.htmlObj.getHtmlEndTag());
        } catch (IOException e) {
          e.printStackTrace();
          throw new JspException(e.toString());
        }
      }
    } finally {
      reset();
      // Cleared after reset as well, so buffered body never leaks into a later use of the
      // instance.
      BodyContent body = getBodyContent();
      try { if (body != null)
          body.clear();
      } catch (IOException ioe) {
      }
    }
    return EVAL_PAGE;
  }

  public void doInitBody()
    throws JspException
  {
    super.doInitBody();
  }

  public int doStartTag()
    throws JspException
  {
    validateTag();
    if (moduleExist())
    {
      JspWriter out = this.pageContext.getOut();

      // An empty module shows the configured message instead of the table and skips the body.
      if (!moduleHasData()) {
        if (hasMessageDefined())
        {
          showMessage();
        }

        return SKIP_BODY;
      }
      try
      {
        out.print(this.htmlObj.getHtmlStartTag());
      } catch (IOException e) {
        e.printStackTrace();
        throw new JspException(e.toString());
      }

      if ((moduleHasData()) && ((moduleHasData()) || (hasMessageDefined()))) {
        // The body is kept and printed in doEndTag before the closing tag.
        return EVAL_BODY_BUFFERED;
      }
      return SKIP_BODY;
    }

    return SKIP_BODY;
  }

  protected Node getContextNode()
  {
    if (this.ctxNode == null)
    {
      // A nested table resolves its module against the enclosing table's module element, and a
      // top-level table against the document. The result is cached in ctxNode.
      TableHtmlObjectTag parentTable = (TableHtmlObjectTag)findAncestorWithClass(this, TableHtmlObjectTag.class);

      Node parentCtxNode = parentTable != null ? parentTable.getModuleElement() : getDocument();

      String curPath = getTableModulePath();

      try
      {
        this.ctxNode = XMLUtil.getNodeElement(parentCtxNode, curPath);
      } catch (TransformerException e) {
        e.printStackTrace();
        this.ctxNode = null;
      }
    }

    return this.ctxNode;
  }

  /**
   * @return <tt>int</tt> com o id da mensagem que deverá ser apresentada quando o módulo for vázio.
   */
  public int getEmptyModuleMsgId()
  {
    return this.emptyModuleMsgId;
  }

  /**
   * @return <tt>int</tt> com a posição da mensagem que deverá ser apresentada quando o módulo for vázio.
   */
  public int getEmptyModuleMsgPos()
  {
    return this.emptyModuleMsgPos;
  }

  /**
   * @return <tt>String</tt> class da TD para quando for apresentada a msg de modulo vázio.
   */
  public String getEmptyModuleTDClass()
  {
    return this.emptyModuleTDClass;
  }

  public Element getModuleElement()
  {
    return (Element)getContextNode();
  }

  /**
   * @return <tt>String</tt> o módulo associado a table.
   */
  public String getModuleName()
  {
    return this.moduleName;
  }

  private String getTableModulePath()
  {
    String curPath;
    // With base "//Output", "lines" and "/lines" both give "//Output/lines". Any name
    // containing "//" is taken as absolute and used unchanged.
    if (getModuleName().indexOf("//") == -1)
    {
      if (getModuleName().indexOf('/') != 0) {
        curPath = basePath() + "/" + getModuleName();
      }
      else
      {
        curPath = basePath() + getModuleName();
      }

    }
    else
    {
      curPath = getModuleName();
    }

    return curPath;
  }

  /**
   * Método que verifica se foi definida uma mensagem, via propriedades de configuração do módulo
   * ( emptyModuleMsgId / emptyModuleMsgPos ), a ser apresentada na ausência do mesmo.
   * 
   * @return <tt>boolean</tt>
   */
  private boolean hasMessageDefined()
  {
    // An id of 0 on its own does not count as a message, but a position of 0 does.
    return (getEmptyModuleMsgId() > 0) || (getEmptyModuleMsgPos() >= 0);
  }

  protected void init()
  {
    this.htmlObj = new TableObject();
    this.emptyModuleMsgId = (this.emptyModuleMsgPos = -1);
  }

  public boolean moduleExist()
  {
    return getModuleElement() != null;
  }

  /**
   * Método que verifica se o módulo associado a table possui dados. Um módulo é considerado sem dados
   * quando não possuir nenhum elemento filho.
   * 
   * @return <tt>boolean</tt>
   */
  private boolean moduleHasData()
  {
    // The first child element of any name. A module with only text or attributes has no data.
    String curPath = "*[1]";
    Element elem = null;

    try
    {
      elem = XMLUtil.getNodeElement(getContextNode(), curPath);
    } catch (TransformerException e) {
      e.printStackTrace();
    }

    return elem != null;
  }

  protected void reset()
  {
    this.moduleName = null;
    this.emptyModuleMsgId = (this.emptyModuleMsgPos = -1);
    this.emptyModuleTDClass = null;

    super.reset();
  }

  /**
   * Sets the border attribute in the Table html object.
   * 
   * @param border the <tt>int</tt> to be used in the table
   */
  public void setBorder(int border)
  {
    ((TableObject)this.htmlObj).setBorder(border);
  }

  /**
   * sets the cellpadding attribute in the Table html object
   * 
   * @param cellpadding
   *          <tt>String</tt> to be used in the table
   */
  public void setCellpadding(String cellpadding)
  {
    ((TableObject)this.htmlObj).setCellpadding(cellpadding);
  }

  /**
   * sets the cellspacing attribute in the Table html object
   * 
   * @param cellspacing
   *          <tt>String</tt> to be used in the table
   */
  public void setCellspacing(String cellspacing)
  {
    ((TableObject)this.htmlObj).setCellspacing(cellspacing);
  }

  /**
   * @param msgId
   *          <tt>int</tt> com o id da mensagem que deverá ser apresentada quando o módulo for vázio.
   */
  public void setEmptyModuleMsgId(int msgId)
  {
    this.emptyModuleMsgId = msgId;
  }

  /**
   * @param msgPos
   *          <tt>int</tt> com a posição da mensagem que deverá ser apresentada quando o módulo for vázio.
   */
  public void setEmptyModuleMsgPos(int msgPos)
  {
    this.emptyModuleMsgPos = msgPos;
  }

  /**
   * @param tdClass
   *          <tt>String</tt> class da TD para quando for apresentada a msg de modulo vázio.
   */
  public void setEmptyModuleTDClass(String tdClass)
  {
    this.emptyModuleTDClass = tdClass;
  }

  /**
   * Associa a table ao módulo do XML referenciado em <i>_module</i>.
   * 
   * @param _module
   *          o path do módulo para o qual a table deve ser associada.
   */
  public void setModuleName(String _module)
  {
    this.moduleName = _module;
  }

  /**
   * Método usado para mostrar uma mensagem definida através das propriedades de configuração do componente.
   * 
   * @throws JspException
   */
  private void showMessage()
    throws JspException
  {
    if ((getEmptyModuleMsgId() == -1) && (getEmptyModuleMsgPos() == -1)) {
      return;
    }
    JspWriter out = this.pageContext.getOut();
    try {
      out.print("<div id=\"resultnone\"><p>");

      // Relies on a Message object stored in page scope under "msgs".
      Message msgs = (Message)this.pageContext.getAttribute("msgs");

      // The id takes precedence over the position and is read one slot higher. Id 4 reads
      // msgs.get(5), while position 4 reads msgs.get(4).
      if (getEmptyModuleMsgId() != -1) {
        out.print(msgs.get(getEmptyModuleMsgId() + 1));
      }
      else {
        out.print(msgs.get(getEmptyModuleMsgPos()));
      }

      out.print("</p></div>");
    } catch (IOException e) {
      e.printStackTrace();
      throw new JspException(e.toString());
    }
  }

  public void validateTag()
    throws JspException
  {
    if (findAncestorWithClass(this, BodyHtmlObjectTag.class) == null)
      throw new JspException("'Table' tem de ser especificada dentro do 'Body'");
  }
}
