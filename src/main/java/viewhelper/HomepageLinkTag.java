/*
 * Renders a service link from the inherited template and hands it to the enclosing
 * HomepageGroupTag instead of writing it to the page. Validation requires the parent's class to be
 * exactly HomepageGroupTag.
 */
package viewhelper;

import javax.servlet.jsp.JspException;

/**
 * Tag para especificação de links para os diversos serviços
 * 
 */
public class HomepageLinkTag extends ServiceLinkTag { 
	
	private static final long serialVersionUID = 1L;
	
	public HomepageLinkTag(){
	}
	
	@Override
	public int doEndTag() throws JspException {
		try{
			if( canWriteLink() )			
				((HomepageGroupTag)getParent()).addLink(write(super.getTemplate()));		
		}finally{
			reset();
		}
		return EVAL_PAGE;
	}

	@Override
	public void validateTag() throws JspException {
		if (!getParent().getClass().equals(HomepageGroupTag.class))
			throw new JspException("A Tag HomepageLink tem de ser definida dentro da tag HomepageGroup");
		super.validateTag();
	}
		
}
