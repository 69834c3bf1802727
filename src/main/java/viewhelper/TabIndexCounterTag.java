package viewhelper;

import java.io.IOException;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.JspWriter;

import viewhelper.util.TabIndexCounter;

/**
 * Retorna o próximo valor da TabIndex
 * @see viewhelper.util.TabIndexCounter
 */
public class TabIndexCounterTag extends BaseTag
{
	private static final long serialVersionUID = 1L;

	/**
   * Construtor default
   */
  public TabIndexCounterTag()
  {
    reset();
  }

  public int doEndTag() throws JspException
  {
    reset();

    return EVAL_PAGE;
  }

  public int doStartTag() throws JspException
  {
    validateTag();

    JspWriter out = this.pageContext.getOut();

    try
    {
      // Each use prints the next value of the counter kept for this pageContext. The tag emits no
      // body.
      out.print(TabIndexCounter.getNextTabIndex(this.pageContext));
    } catch (IOException e) {
      e.printStackTrace();
    }
    return SKIP_BODY;
  }

  protected void init()
  {
  }

  protected void reset()
  {
    super.reset();
  }

  public void validateTag() throws JspException
  {
  }
}
