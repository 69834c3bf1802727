/*
 * Stand-in for the DIF framework's (DIF2) session interface, with the members its callers use.
 */
package pt.bratevex.dif.controller.interfaces;

import pt.bratevex.dif.controller.security.objects.IDIFUser;

/**
 * A DIF2 session, bound to one HTTP session.
 */
public interface IDIFSession {

	public void addAttribute(String key, Object value);

	public Object getAttribute(String key);

	public String getLanguage();

	public IDIFUser getUser();

	public boolean isLogged();

	public void setLanguage(String language);
}
