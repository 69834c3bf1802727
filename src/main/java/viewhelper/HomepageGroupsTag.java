package viewhelper;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedList;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.JspWriter;

/**
 * Tag para especificação dos links para os diversos servicos e respetivos
 * grupos.
 * 
 */
public class HomepageGroupsTag extends BaseTag {

	/**
	 * Group whose body string is written as given, not built from links.
	 */
	public static final String CONTENT_TYPE_FIXED = "fixed";
	/**
	 * Default group type; such a group is written only when it has at least one link.
	 */
	public final static String CONTENT_TYPE_LINKS = "links";
	private static final long serialVersionUID = 1L;

	/**
	 * A class used to store all informations about a group in order to build
	 * the html page in doEndTag() method
	 * 
	 * 
	 */
	private class GroupLinksData {

		String body = null;
		String contentType = CONTENT_TYPE_LINKS;
		String groupName = "";

		ArrayList<String> links = new ArrayList<String>();

		public GroupLinksData(String groupName, ArrayList<String> links) {
			this.groupName = groupName;
			this.links = links;
		}

		public GroupLinksData(String groupName, String contentType, String body) {
			this.groupName = groupName;
			this.contentType = contentType;
			this.body = body;
		}
	}

	private String borders = "";

	/**
	 * Cells per table row; a row is closed after this many cells, so three groups fill one row.
	 */
	private int GROUPS_PER_LINE = 3;

	private LinkedList<GroupLinksData> groupsOfLinks = new LinkedList<GroupLinksData>();

	private String title = "";

	public HomepageGroupsTag() {
		reset();
	}

	/**
	 * Adds group of types LINKS. The content of this group is generated
	 * depending of the existence of links inside him<br>
	 * <b>Note:</b> This is the default type. It is a list of links and links
	 * group name.
	 * 
	 * @param groupName
	 *            group's name identifier, group html section's title;
	 * @param links
	 *            a list containing all formatted links for the group.
	 */
	public void addGroup(String groupName, ArrayList<String> links) {
		// Groups are written in the order they are added.
		groupsOfLinks.add(new GroupLinksData(groupName, links));
	}

	/**
	 * Adds a group of type FIXED. The content of this group is previously
	 * defined and it's not generated depending on links present inside him.
	 * 
	 * @param groupName
	 *            Group's name identifier, group html section's title;
	 * @param showtype
	 *            - type of group's coteudo. Can be LINKS if the group admits
	 *            links or FIXED if it's a kind of fixed text.
	 * @param body
	 *            - the content that has to be added to the group.
	 */
	public void addGroup(String groupName, String showtype, String body) {
		groupsOfLinks.add(new GroupLinksData(groupName, showtype, body));
	}

	
	/**
	 * Creates a string buffer which will have the html for each group and
	 * addicional html necessary to build the page. The contents of each group
	 * are added in a predefined number of columns.
	 */
	@Override
	public int doEndTag() throws JspException {

		StringBuffer dynamicContent = new StringBuffer();
		int columnCount = GROUPS_PER_LINE;
		boolean isFrist = true;
		try {

			final JspWriter out = pageContext.getOut();
			
			// With no groups nothing is written, not even the title or the buffered body.
			if (groupsOfLinks.size() > 0) {

				if (title != null && title.length() > 0) {
					out.println("<div id=\"cabecalho\">");
					out.println("<div id=\"cabecalhoesq\">&nbsp;</div>");
					out.println("<h2>" + title + "</h2>");
					out.println("<div id=\"cabecalhodto\">&nbsp;</div>");
					out.println("</div>");
				}

				// Only the exact string "true" picks the bordered table; any other value gives the
				// plain one.
				if (!borders.equals("true")) {
					out.println("<table width=\"100%\" cellspacing=\"0\" cellpadding=\"0\" id=\"servcol\">");
				} else {
					out.println("<table width=\"100%\" cellspacing=\"0\" cellpadding=\"0\" id=\"homeservices\">");
				}

				// The iterator is never advanced. LinkedList's hasNext stays true while the list
				// is non-empty, and poll removes the head each pass, so the loop drains
				// groupsOfLinks in insertion order.
				Iterator<GroupLinksData> groupsIterator = groupsOfLinks.iterator();
				while (groupsIterator.hasNext()) {
					GroupLinksData groupLink = groupsOfLinks.poll();
					String groupName = groupLink.groupName;
					Iterator<String> linksIterator = groupLink.links.iterator();
					// Empty LINKS groups take no cell and do not count toward the row.
					if (groupLink.contentType.equals(CONTENT_TYPE_FIXED) || groupLink.links.size() > 0) {
						// A new row starts whenever the column counter is back at its full value.
						if (columnCount == GROUPS_PER_LINE) {
							dynamicContent.append("<tr>");
						}
						dynamicContent.append("<td class=\"tabelapercentagem "
								+ ((!isFrist && borders.equals("true")) ? "borderdotted" : "") + "\">");
						dynamicContent.append("<div id=\"tituloserv\">");
						dynamicContent.append("<div id=\"tituloservesq\">&nbsp;</div>");
						// With a page title the group names are h3 under the h2 title; without one
						// they are h2.
						if (title != null && title.length() > 0) {
							dynamicContent.append("<h3>" + groupName + "</h3>");
						} else {
							dynamicContent.append("<h2>" + groupName + "</h2>");
						}
						dynamicContent.append("<div id=\"tituloservdto\">&nbsp;</div>");
						dynamicContent.append("</div>");
						dynamicContent.append("<ul>");
						if (groupLink.contentType.equals(CONTENT_TYPE_FIXED)) {
							dynamicContent.append(groupLink.body);
						} else if (groupLink.links.size() > 0) {
							while (linksIterator.hasNext()) {
								String link = linksIterator.next();
								dynamicContent.append(link);
							}
						}

						dynamicContent.append("</ul>");
						dynamicContent.append("</td>");
						// Example with 3 per line: the third cell brings the counter to 0, which
						// closes the row and restores it to 3.
						if (--columnCount == 0) {
							columnCount = GROUPS_PER_LINE;
							dynamicContent.append("</tr>");
						}
					}
					isFrist = false;
				}

				out.println(dynamicContent);
				// The tag's own buffered body goes inside the table, after the generated cells.
				out.println(getBodyContent().getString());
				out.println("</table>");
			}

		} catch (IOException e) {
			throw new JspException("Error: " + e.getMessage());
		} finally {
			// Clears the groups even when writing fails, so the next use of this instance starts
			// empty.
			reset();
		}
		return EVAL_PAGE;
	}

	@Override
	protected void init() {
	}

	@Override
	public int doStartTag() throws JspException {
		validateTag();
		// Drops groups left from any earlier use before nested tags add new ones.
		reset();
		// The body is buffered so nested tags can add groups first; the body text is printed in
		// doEndTag().
		return EVAL_BODY_BUFFERED;
	}

	public String getBorders() {
		return borders;
	}

	public String getTitle() {
		return title;
	}

	@Override
	protected void reset() {
		groupsOfLinks = new LinkedList<GroupLinksData>();
		super.reset();
	}

	public void setBorders(String borders) {
		this.borders = borders;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	@Override
	public void validateTag() throws JspException {
	}
}
