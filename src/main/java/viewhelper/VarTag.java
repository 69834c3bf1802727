package viewhelper;

import javax.servlet.jsp.JspException;
import javax.xml.transform.TransformerException;

import viewhelper.util.xml.XMLUtil;

public class VarTag extends BaseTag
{

    /**
     * ID requerido para serializacao dos dados( Serializable)
     */
    private static final long serialVersionUID = 1;

    /**
     * Campo que define o nome associado atributo definido com o valor do
     * parametro pedido
     */
    private String            name             = null;

    private String            path             = null;

    public VarTag()
    {
        super();
        reset();
    }

    /**
     * @see javax.servlet.jsp.tagext.Tag#doEndTag()
     */
    public int doEndTag() throws JspException
    {
        reset();
        return javax.servlet.jsp.tagext.Tag.EVAL_PAGE;
    }

    /**
     * @see javax.servlet.jsp.tagext.Tag#doStartTag()
     */
    public int doStartTag() throws JspException
    {
        validateTag();

        String value;
        if (path == null)
        {
            value = (String) getDIFContext().getResponseList().get( getName());
        }
        else
        {
            try
            {
                value = XMLUtil.getElementAttrValue( getContextNode(), getPath());
            }
            catch (TransformerException e)
            {
                try
                {
                    value = XMLUtil.eval( getContextNode(), path);

                }
                catch (TransformerException e2)
                {
                    throw new JspException( e.toString());
                }
            }
        }

        pageContext.setAttribute( getName(), ((value == null) ? "" : value));

        return javax.servlet.jsp.tagext.Tag.SKIP_BODY;
    }

    /**
     * Devolve o valor actual para a propriedade name.
     * 
     * @return Devolve o valor corrente para a propriedade name.
     */
    public String getName()
    {
        return name;
    }

    /**
     * Devolve o valor da propriedade usada para saber que elemento/atributo do
     * xml de contexto vai ser lido para guardar na pagina.
     * @return Returns the path.
     */
    public String getPath()
    {
        if (path != null && path.indexOf( '@') != -1 && path.indexOf( "//") == -1)
        {
            RowHtmlObjectTag row = (RowHtmlObjectTag) this.findAncestorWithClass( this,
                    RowHtmlObjectTag.class);
            String spliter = "";
            if (path.indexOf( '/') != 0)
            {
                spliter = "/";
            }
            if (row != null)
            {
                row.mayProcessNext();
                this.path = row.getCurrentPath() + spliter + this.path;
            }
        }
        return path;
    }

    /**
     * @see BaseTag:init()
     */
    protected void init()
    {
    }

    /**
     * @see BaseTag:reset()
     */
    protected void reset()
    {
        path = null;
        name = null;
        super.reset();
    }

    /**
     * Define o valor da propriedade name.
     * 
     * @param name Parametro para definir o valor para a propriedade name.
     */
    public void setName(String name)
    {
        this.name = name;
    }

    /**
     * Define o valor da propriedade Path.
     * @param _path atribute path
     */
    public void setPath(String _path)
    {
        path = _path;
    }

    /**
     * @see viewhelper.BaseTag#validateTag()
     */
    public void validateTag() throws JspException
    {
    }

}
