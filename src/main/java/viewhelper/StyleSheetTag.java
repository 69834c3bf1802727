/*
 * Writes the stylesheet links into the page head: the default template sheet always comes first,
 * then the theme sheet that CSSUtil finds for this page context. Any error is printed and then
 * swallowed. The tag never evaluates its body.
 */
package viewhelper;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.JspWriter;

import viewhelper.util.CSSUtil;

public class StyleSheetTag
  extends BaseHtmlObjectTag
{
  private static final long serialVersionUID = 1L;

  public int doStartTag()
    throws JspException
  {
    JspWriter out = this.pageContext.getOut();
    try {
      String themeName = CSSUtil.getThemeCSS(this.pageContext);
      String cssHead = "css/css_diftemplate.css";

      // With no theme, or an empty theme name, both printed links point to the default sheet.
      if ((themeName != null) && (!themeName.equals("")))
        cssHead = themeName;
      out.println("\n<link href=\"${cssTheme}\" rel=\"stylesheet\" type=\"text/css\" media=\"all\"/>".
        replaceAll("\\$\\{cssTheme\\}", "css/css_diftemplate.css"));

      out.println("\n<link href=\"${cssTheme}\" rel=\"stylesheet\" type=\"text/css\" media=\"all\"/>".
        replaceAll("\\$\\{cssTheme\\}", cssHead));
    } catch (Exception e) {
      e.printStackTrace();
    }
    return SKIP_BODY;
  }

  protected void init()
  {
  }

  public void validateTag() throws JspException
  {
  }
}
