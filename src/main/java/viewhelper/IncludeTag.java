/*
 * Includes the resource named by the url attribute in the current page output when the tag ends,
 * through pageContext.include. Any failure of the include is wrapped in an IllegalStateException
 * that names the url.
 */
package viewhelper;

import javax.servlet.jsp.JspException;

/**
 * Tag "Include"
 */
public class IncludeTag   extends BaseTag {
	
	private static final long serialVersionUID = 1L;

	private String url;

	
	static int counter;

	
	class WriterThread extends Thread {
         
    /**
     * The include runs in the request's thread, before doEndTag() returns.
     */
    public void run() {
        try {
          pageContext.include(getUrl());
        } catch (Exception e) {
          // The exception from include is kept as the cause, so it leaves doEndTag unchecked
          // rather than as a JspException.
          throw new IllegalStateException("Could not include " + getUrl(), e);
        }
        
      }
    }

	/**
	 * @see javax.servlet.jsp.tagext.BodyTag#doEndTag()
	 */
	public int doEndTag() throws JspException {
		if (url.equals("2")) {
			try {
				Thread.sleep(2000);
			} catch (InterruptedException e1) {
				e1.printStackTrace();
			}
		}
		
		(new WriterThread()).run();
		
		return EVAL_PAGE;
	}
	

	public String getUrl() {
		return url;
	}
	
	protected void init() {
	}
	
	public void setUrl(String url) {
		this.url = url;
	}
	/**
	 * @see viewhelper.BaseTag#validateTag()
	 */
	public void validateTag() throws JspException {}
}
