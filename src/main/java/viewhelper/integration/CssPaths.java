package viewhelper.integration;

/**
 * <h2>{@link CssPaths}</h2> Guarda os caminhos para os ficheiros
 * 
 */
public class CssPaths {
	/**
	 * O caminho do css
	 */
	public static String CSS_EXT = "difcore/css/ext_all_netpa.css";
	
	/**
	 * A relative path with no leading slash, in the same form as CSS_EXT.
	 */
	public static String CSS_EXT_GRAY = "difcore/css/xtheme_gray_netpa.css";
}
