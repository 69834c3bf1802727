package viewhelper;

import java.io.IOException;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.JspWriter;

/**
 * TAG que apresenta o número da página corrente e o número de total de páginas.
 * O número da página actual é dada por uma variável existente nos atributos da
 * página. Este valor é obtido através da Tag PageListControler que deverá
 * existir antes desta tag. Esta tag não gera código a não ser que exista
 * anteriormente uma tag PageListControler.
 * 
 * 
 */
public class PageListNumberTag extends BaseTag {
	private static final long serialVersionUID = 1L;

	private String format = null;

	/** Simbolo a ser substituido pelo número total de página */
	private final String REPLACE_NUM_PAGES = "\\{numPages\\}"; 
	
	/** Simbolo a ser substituido pelo número de página corrente */
	private final String REPLACE_CUR_PAGE = "\\{curPage\\}";

	public PageListNumberTag() {
		reset();
	}

	public int doAfterBody() throws JspException {
		return super.doAfterBody();
	}

	/**
	 * The output is produced here because doStartTag skips the body. For example, "Page {curPage}
	 * of {numPages}" with pageCounter "2" and totalPags "5" prints "Page 2 of 5".
	 */
	public int doEndTag() throws JspException {
		String pageCounter;
		String totalPages;
		String replaced = null;
		Pattern patNumPages, patCurPage;
		Matcher matcher;

		JspWriter out = pageContext.getOut();

		try {
			// Obtem os dados da página em que lista será mostrada
			pageCounter = (String) pageContext.getAttribute("pageCounter");
			totalPages = (String) pageContext.getAttribute("totalPags");

			// A missing total is printed as empty text.
			if (totalPages == null) {
				totalPages = "";
			}

			// Substitui todas ocorrencias de {numPages} e {curPage} pelo valor actual
			patNumPages = Pattern.compile(REPLACE_NUM_PAGES);
			patCurPage = Pattern.compile(REPLACE_CUR_PAGE);
			matcher = patNumPages.matcher(getFormat());
			replaced = matcher.replaceAll(totalPages);
			matcher = patCurPage.matcher(replaced);
			// pageCounter is not null here because validateTag required it at start. replaceAll
			// treats '$' and '\' in the replacement specially.
			replaced = matcher.replaceAll(pageCounter);

			// Coloca os dados na página
			out.print(replaced);

		} catch (IOException e) {
			e.printStackTrace();
			throw new JspException();
		} finally {
			// Clears format even when writing fails, so a reused instance needs a fresh format.
			reset();
		}

		return super.doEndTag();
	}

	public int doStartTag() throws JspException {
		validateTag();
		return SKIP_BODY;
	}

	/**
	 * Obtem o formato a ser apresentado, ou seja, a máscara.
	 * @return formato obtido.
	 * 
	 * @jsp.attribute required = "true"  rtexprvalue="true"
	 */
	public String getFormat() {
		return format;
	}

	protected void init() {
	}

	protected void reset() {
		format = null;
		super.reset();
	}

	/**
	 * Define o formato a ser apresentado, ou seja, a máscara. Esta máscara pode
	 * conter duas palavras especiais que serão automaticamente reconhecidas e
	 * substituidas: {numPages} - Número total de páginas existentes {curPage} -
	 * Número de página actual
	 * 
	 * @param format
	 *            formato a ser definido
	 */
	public void setFormat(String format) {
		this.format = format;
	}

	public void validateTag() throws JspException {
		// The presence of pageCounter is the only sign that PageListControler has already run on
		// this page.
		if (pageContext.getAttribute("pageCounter") == null) {
			throw new JspException("'PageNumber' tem de ser especificado depois do 'PageListController'");
		}
	}
}
