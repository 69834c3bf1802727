package viewhelper;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.tagext.BodyContent;

/**
 * <p>
 * Contentor para objectos do tipo Radio.
 * <p>
 * Neste caso os objectos serao do tipo RADIO apenas.
 * 
 * 
 */
public class RadioGroupTag extends BaseTag { 

	private static final long serialVersionUID = 1L;
	
	private int counter = 0;
	private DocumentTag documentTag = null;

	private String  module = null;
	private String  name = null;
	private int     selected = -1;

	public RadioGroupTag() {
		reset();
	}

	/**
	 * Indica se a opção corrente do grupo é a seleccionada
	 */
	public boolean amISelected() {
		// The pre-increment makes selected a 1-based position. With selected=2, the second call
		// returns true. The default -1 never matches. Each radio must call this exactly once.
		return (++counter == selected);
	}

	public int doAfterBody() throws JspException {

		return EVAL_BODY_INCLUDE;
	}

	public int doEndTag() throws JspException {

		try {
			JspWriter out = pageContext.getOut();
			BodyContent body = getBodyContent();

			// The body content is null when the tag has an empty body.
			if (body!=null){
				out.print(body.getString());
			}
	    } catch (Exception e) {
			e.printStackTrace();
			throw new JspException(e.toString());
		} finally {
			// Resets counter as well, so a reused group starts numbering at 1 again.
			reset();
		}
		return EVAL_PAGE;
	}

	public void doInitBody() throws JspException {
		
	}

	/** Verifica se esta dentro do Document. */
	public int doStartTag() throws JspException {

		validateTag();

		// Child radios write into the buffer, and doEndTag copies it out.
		return EVAL_BODY_BUFFERED;
	}

	/**
	 * Obtem o modulo.
	 * @return The module to get.
	 *
     * @jsp.attribute required = "true"  rtexprvalue="true"
	 */
	public String getModule() { return module; }

	/**
	 * Obtem o nome dos objectos parceiros.
	 * @return The name to get.
	 *
     * @jsp.attribute required = "true"  rtexprvalue="true"
	 */
	public String getName() { return name; }
	
	/**
     * 
     * @return
     *
     * @jsp.attribute required = "false"  rtexprvalue="true"
     */
	public int getSelected() { return selected; }

	protected void init() {
		selected = -1;
		counter  = 0;
	}

	protected void reset() {

		name     = null;
		selected = -1;
		module   = null;
		counter  = 0;
		
		super.reset();
	}

	public void setCounter(int counter) { this.counter = counter; }

	/**
	 * Define o modulo.
	 * @param module The module to set.
	 */
	public void setModule(String module) { this.module = module; }

	/**
	 * Define o nome dos objectos parceiros.
	 * @param name The name to set.
	 */
	public void setName(String name) { this.name = name; }
	
	public void setSelected(int selected) { this.selected = selected; }

	public void validateTag() throws JspException {
		// Any ancestor Document is accepted, not only the direct parent.
		this.documentTag = (DocumentTag)findAncestorWithClass(this, DocumentTag.class);

		if ( documentTag==null ) {
			throw new JspException("Dialog tag must be declared inside Document");
		}
	}
}
