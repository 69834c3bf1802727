/*
 * Resolves the stylesheet theme for a request from its _AP_, _MD_ and _PR_ parameters. getTheme
 * looks the theme up in the shared cache and loads it through the application session bean on a
 * miss. getThemeCSS turns that theme into a stylesheet URL and falls back to the default
 * constants.
 */
package viewhelper.util;

import javax.servlet.jsp.PageContext;

import model.ejb.session.ProgramApplicationSessionLocal;
import model.ejb.session.ProgramApplicationSessionUtil;
import model.interfaces.ThemeData;

import modules.cache.DIFCacheException;
import modules.cache.DIFCacheInterface;

import tasks.DIFCache;

public class CSSUtil {

	public static class CSSMedias {
		public static final String	PRINT							= "print";
	}

	public static final String		DEFAULT_PATTERN_CSS				= "\\$\\{cssTheme\\}";

	/**
	 * The ${cssTheme} and ${cssMedia} placeholders match DEFAULT_PATTERN_CSS and
	 * DEFAULT_PATTERN_MEDIA, which are regex-escaped for use with replaceAll.
	 */
	public static final String		DEFAULT_PATTERN_CSS_LABEL		= "\n<link href=\"${cssTheme}\" rel=\"stylesheet\" type=\"text/css\" media=\"${cssMedia}\"/>";

	public static final String		DEFAULT_PATTERN_MEDIA			= "\\$\\{cssMedia\\}";

	public static final String		DEFAULT_PDA_STYLE				= "pdamain.css";

	public static final String		DEFAULT_PRINT_CSS				= "tpprint.css";

	public static final String		DEFAULT_STYLE					= "css/css_diftemplate.css";

	public static final String		DEFAULT_STYLE_THEME				= "css/css_diftemplate_theme.css";


	/**
	 * @param pageContext
	 * @return the theme for the request's application and media, or null
	 */
	public static ThemeData getTheme(PageContext pageContext) {
		ThemeData theme = null;
		try {
			Short app = Short.valueOf(pageContext.getRequest().getParameter("_AP_"));
			Short md = Short.valueOf(pageContext.getRequest().getParameter("_MD_"));
			// For _AP_=5 and _MD_=2 the key is "THapp5md2". A missing or non-numeric parameter
			// throws, and getTheme then returns null.
			String key = "THapp" + app + "md" + md;

			DIFCacheInterface cache = DIFCache.getInstance();

			try {
				theme = (ThemeData) cache.getCache(DIFCache.OTHER_CACHE_NAME, key);
			} catch (DIFCacheException dfce) {
				// A cache miss loads the theme for provider 1. The result is stored even when it
				// is null, so that later requests for the same key hit the cache.
				ProgramApplicationSessionLocal appLocal = ProgramApplicationSessionUtil.getLocalHome().create();
				try {
					theme = appLocal.getTheme((short) 1, app, md);
				} catch (Exception e) {
					theme = null;
				}
				cache.useCache(DIFCache.OTHER_CACHE_NAME, key, theme);
			}
		} catch (Exception e) {
		}
		return theme;
	}

	/**
	 * @param pageContext
	 * @return the theme CSS URL
	 */
	public static String getThemeCSS(PageContext pageContext) {
		String themeURL = null;
		try {
			ThemeData themeCSS = getTheme(pageContext);
			if (themeCSS == null) {
				// With no theme, media "3" gets the PDA stylesheet and every other media gets the
				// default theme stylesheet.
				if ("3".equals(pageContext.getRequest().getParameter("_MD_"))) {
					themeURL = DEFAULT_PDA_STYLE;
				} else {
					themeURL = DEFAULT_STYLE_THEME;
				}
			} else if (!themeCSS.getInternal()) {
				ProgramApplicationSessionLocal appLocal = ProgramApplicationSessionUtil.getLocalHome().create();
				String providerPageCtx = pageContext.getRequest().getParameter("_PR_");
				Short provider = null;
				if (providerPageCtx == null) {
					// A missing _PR_ parameter means provider 1.
					provider = (short) 1;
				} else {
					provider = Short.parseShort(providerPageCtx);
				}
				Short app = Short.parseShort(pageContext.getRequest().getParameter("_AP_"));
				Short media = Short.parseShort(pageContext.getRequest().getParameter("_MD_"));

				themeURL = appLocal.getTheme(provider, app, media).getUrl();
				if (themeURL == null) {
					themeURL = DEFAULT_STYLE;
				}

			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		return themeURL;
	}

}
