/*
 * Stand-in for the DIF framework's browser information (pt.bratevex.dif), written from its callers:
 * it reads the browser from the request's User-Agent header.
 */
package pt.bratevex.dif.controller.http;

/**
 * What the User-Agent header of a request tells about the browser.
 */
public class WebBrowserInfo {

	private final String userAgent;

	/**
	 * @param userAgent the User-Agent header of the request, may be null
	 */
	public WebBrowserInfo(String userAgent) {
		this.userAgent = (userAgent == null) ? "" : userAgent;
	}

	public String getCompany() {
		if (isIE())
			return "Microsoft";
		if (userAgent.contains("Firefox"))
			return "Mozilla";
		if (userAgent.contains("Chrome"))
			return "Google";
		return "Other";
	}

	/**
	 * @return the major version of Internet Explorer, or "" for other browsers
	 */
	public String getMainVersion() {
		int pos = userAgent.indexOf("MSIE ");
		if (pos < 0)
			return "";
		int end = pos + 5;
		while (end < userAgent.length() && Character.isDigit(userAgent.charAt(end)))
			end++;
		return userAgent.substring(pos + 5, end);
	}

	public boolean isIE() {
		return userAgent.contains("MSIE") || userAgent.contains("Trident");
	}

	public boolean isIE6() {
		return "6".equals(getMainVersion());
	}

	public boolean isIE7() {
		return "7".equals(getMainVersion());
	}
}
