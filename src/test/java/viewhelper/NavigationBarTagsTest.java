/*
 * Checks that NavigationBarTag draws its left menu from a NavbarBuilder that the stage context
 * holds as the response named navbar. drawBar sets the forum URL parts on the request and sets the
 * bar's message keys. It then runs the bar around a MenuTag and a literal list item. navbar builds
 * the builder: redirection fields, a semana parameter, and one link whose URL has a ${semana}
 * placeholder. The tests cover the settings form, placeholder substitution, HTML escaping of link
 * text and title, and the JspException thrown when no navbar response is present.
 */
package viewhelper;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import javax.servlet.jsp.JspException;

import org.junit.Test;

import tasks.DIFRequest;
import tasks.DIFUser;

import viewhelper.TagTestSupport.Page;
import viewhelper.util.navigationbar.MenuLink;
import viewhelper.util.navigationbar.NavbarBuilder;

/**
 * The navigation bar: NavigationBarTag with viewhelper.util.navigationbar, and MenuTag.
 */
public class NavigationBarTagsTest {

	/**
	 * Stage messages for the keys the bar's setters name; page() loads them as settings of stage
	 * 1.5.1.TEST.1.
	 */
	private static final String MESSAGES = "1.5.1.TEST.1.msg.MENU = Tabelas\n" + "1.5.1.TEST.1.msg.PAGINAS = Páginas\n"
			+ "1.5.1.TEST.1.msg.PERSONALIZAR = Personalizar\n" + "1.5.1.TEST.1.msg.FORUM = Criar fórum\n";

	/**
	 * Draws the navigation bar with a menu tag and a list item in its body.
	 */
	private static String drawBar(Page page) throws Exception {
		DIFRequest request = TagTestSupport.context(page).getDIFRequest();
		request.setAttribute("PHPBB_BASE_URL", "http://forum/");
		request.setAttribute("PHPBB_URI_FORUM", "viewforum.php?f=");
		return FrameTagsTest.draw(page, parent -> {
			final NavigationBarTag bar = new NavigationBarTag();
			bar.setTitleMenuMessage("MENU");
			bar.setDescriptionMenuMessage("PAGINAS");
			bar.setEditMenuMessage("PERSONALIZAR");
			bar.setCreateForumMessage("FORUM");
			final MenuTag menu = new MenuTag();
			menu.setUrl("DIFTasks?_ST_=12");
			// Inside the bar's body, page.getOut() is the innermost pushed body content, so the
			// <li>fim</li> goes where the bar puts its body; the test expects it just before
			// </ul>.
			TagTestSupport.run(page, parent, bar, () -> {
				TagTestSupport.run(page, bar, menu, null);
				page.getOut().print("<li>fim</li>");
			});
		});
	}

	/**
	 * @return a bar of the service TAGS, redirecting to its stage 12 with semana, and a link to the
	 *         timetable of that week
	 */
	private static NavbarBuilder navbar(boolean showConfigLink) {
		NavbarBuilder navbar = new NavbarBuilder();
		navbar.provider = 1;
		navbar.application = 99;
		navbar.media = 1;
		navbar.service = "TAGS";
		navbar.instance = "1";
		navbar.componentName = "content";
		// Decides whether the configMenuForm and its Personalizar link are drawn; the second test
		// passes false.
		navbar.showConfigLink = showConfigLink;
		navbar.redirectionApplication = 99;
		navbar.redirectionMedia = 1;
		navbar.redirectionService = "TAGS";
		navbar.redirectionStage = 12;
		// semana is expected three times: as the hidden field MENUP_semana, as RDIRP_semana, and
		// in place of ${semana} in the link URL. There DIFTasks?_ST_=10&semana=${semana} becomes
		// DIFTasks?_ST_=10&amp;semana=14-09-2026.
		navbar.redirectParameters.put("semana", "14-09-2026");
		MenuLink link = new MenuLink();
		link.name = "Horário";
		link.description = "O horário da semana";
		link.type = "DIF";
		link.attributes.put("URL", "DIFTasks?_ST_=10&semana=${semana}");
		// TARGET and the link type become the second and third arguments of openlink, as 'iframe',
		// 'DIF'.
		link.attributes.put("TARGET", "iframe");
		navbar.linksElements.add(link);
		return navbar;
	}

	@Test
	public void navigationBarDrawsTheMenuOfTheResponseObject() throws Exception {
		Page page = TagTestSupport.page(MESSAGES, new DIFUser());
		// The bar reads its data from the response under the name navbar; a page without it makes
		// the tag fail, as the second test shows.
		TagTestSupport.context(page).putResponse("navbar", navbar(true));

		String html = drawBar(page);
		assertTrue(html, html.contains("<div id=\"leftnav\"><!-- nova area - titulo menu --><h2>Tabelas</h2><!-- menu --><ul>"
				+ "<li><a href=\"DIFTasks?_AP_=2&amp;_MD_=1&amp;_SR_=123&amp;_ST_=1\" tabindex=\"1\">HomePage</a></li>"
				+ "<form name=\"configMenuForm\" id=\"configMenuForm\" action=\"DIFTasks\" method=\"POST\">"));
		assertTrue(html, html.contains("<input type=\"hidden\" id=\"MENU__AP_\" name=\"MENU__AP_\" value=\"99\"/>"
				+ "<input type=\"hidden\" id=\"MENU__MD_\" name=\"MENU__MD_\" value=\"1\"/>"
				+ "<input type=\"hidden\" id=\"MENU__SR_\" name=\"MENU__SR_\" value=\"TAGS\"/>"
				+ "<input type=\"hidden\" id=\"MENUP_semana\" name=\"MENUP_semana\" value=\"14-09-2026\"/>"
				+ "<input type=\"hidden\" id=\"RDIR_PR_\" name=\"RDIR_PR_\" value=\"1\"/>"));
		assertTrue(html, html.contains("<input type=\"hidden\" id=\"RDIR_ST_\" name=\"RDIR_ST_\" value=\"12\"/>"
				+ "<input type=\"hidden\" id=\"RDIRP_semana\" name=\"RDIRP_semana\" value=\"14-09-2026\"/></form>"));
		assertTrue(html, html.contains("<li><a href=\"javascript:changeForm(13, 178, 1, document.configMenuForm);"
				+ "document.configMenuForm.submit();\">Personalizar</a></li>"));
		assertTrue(html, html.contains("<li class=\"areatitulo\">Páginas</li><!-- menu --><li><a title=\"O horário da semana\" "
				+ "href =\"DIFTasks\" tabindex=\"2\" onclick=\"javaScript:openlink('DIFTasks?_ST_=10&amp;semana=14-09-2026', "
				+ "'iframe', 'DIF'); return false;\">Horário</a></li><li>fim</li>\n</ul></div>"));
		// componentName content is the element that callAjax loads into, as checked next.
		assertTrue(html, html.contains("if(type == \"FORUM\")url = \"http://forum/viewforum.php?f=\" + url;"));
		assertTrue(html, html.contains("callAjax(url,'content');"));
	}

	/**
	 * Without its config link the bar has no settings form; without its response object it stops
	 * the page.
	 */
	@Test
	public void barWithoutConfigLinkHasNoFormAndWithoutDataStops() throws Exception {
		Page page = TagTestSupport.page(MESSAGES, new DIFUser());
		TagTestSupport.context(page).putResponse("navbar", navbar(false));
		String html = drawBar(page);
		// Without the config link the HomePage item runs straight into the submenu title comment.
		assertFalse(html, html.contains("configMenuForm"));
		assertTrue(html, html.contains("HomePage</a></li><!-- submenu titulo -->"));

		// The new page has no navbar response. The message must name navigationBar, so the
		// exception comes from the tag itself, not from TagTestSupport.run's SKIP_PAGE check.
		JspException error = assertThrows(JspException.class, () -> drawBar(TagTestSupport.page(MESSAGES, new DIFUser())));
		assertTrue(error.getMessage(), error.getMessage().contains("navigationBar"));
	}

	@Test
	public void menuLinkWithQuotesOrAmpersandKeepsItsTitleAndText() throws Exception {
		Page page = TagTestSupport.page(MESSAGES, new DIFUser());
		NavbarBuilder navbar = navbar(false);
		// A quote in the description must come out as &quot; in the title attribute, and the
		// ampersand in the name as &amp; in the link text.
		navbar.linksElements.get(0).description = "O horário da \"semana\"";
		navbar.linksElements.get(0).name = "Aulas & horário";
		TagTestSupport.context(page).putResponse("navbar", navbar);

		String html = drawBar(page);
		assertTrue(html, html.contains("<li><a title=\"O horário da &quot;semana&quot;\" href =\"DIFTasks\""));
		assertTrue(html, html.contains("return false;\">Aulas &amp; horário</a></li>"));
	}
}
