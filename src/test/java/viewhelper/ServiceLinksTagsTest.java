/*
 * Checks that links to service stages are drawn by what the stage settings let the user's groups
 * run. SETTINGS gives stage 1 of 1.18.1.MATRIC the group 13 and stage 2 the group 14. The
 * student's group list holds only 13, so stage 1 is allowed and stage 2 is not. body() supplies a
 * BodyHtmlObjectTag under a DocumentTag as the ancestors the tags look up. The tests cover home
 * page groups, the modes of a link the user may not run, a view template, and a JavaScript
 * function link.
 */
package viewhelper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;

import org.junit.Test;

import tasks.DIFUser;

import viewhelper.TagTestSupport.Page;
import viewhelper.integration.LinkTag;

/**
 * Service links and home page groups: links to the stages the user may run, by the stages settings.
 */
public class ServiceLinksTagsTest {

	/**
	 * Application 2 service 123 has no settings here, which makes the Portal link in the first
	 * test unregistered.
	 */
	private static final String SETTINGS = "1.5.1.TEST.1.msg.MATRICULA = Matrícula\n"
			+ "1.5.1.TEST.1.msg.PORTAL = Portal\n"
			+ "1.18.1.MATRIC.1.groups = 13\n"
			+ "1.18.1.MATRIC.2.groups = 14\n";

	/**
	 * @return a page of a student
	 */
	private static Page studentPage() throws Exception {
		// The third argument holds the user's groups: only 13, which matches MATRIC stage 1 and
		// not stage 2.
		return TagTestSupport.page(SETTINGS, new DIFUser("aluno", "Ana Aluna", Arrays.asList("13")));
	}

	/**
	 * @return a body of the page inside its document, the ancestors that the tags of a page's body
	 *         look for (not run: the tests read what the tags inside draw)
	 */
	static BodyHtmlObjectTag body(Page page) {
		// Neither tag is started: each only has its page context set, and the body's parent is the
		// document.
		DocumentTag document = new DocumentTag();
		document.setPageContext(page);
		BodyHtmlObjectTag body = new BodyHtmlObjectTag();
		body.setPageContext(page);
		body.setParent(document);
		return body;
	}

	/**
	 * @return what a link to the enrolment stage 1.18.1.MATRIC.&lt;stage&gt; in the mode draws on a
	 *         new page of the student
	 */
	private static String link(short stage, String mode) throws Exception {
		// A fresh page per call keeps each mode's output apart.
		Page page = studentPage();
		ServiceLinkTag link = new ServiceLinkTag();
		link.setApplication((short) 18);
		link.setService("MATRIC");
		link.setStage(stage);
		link.setLabelMessage("MATRICULA");
		link.setMode(mode);
		TagTestSupport.run(page, body(page), link, null);
		return page.output();
	}

	@Test
	public void homepageGroupsListTheLinksOfTheStagesTheUserMayRun() throws Exception {
		final Page page = studentPage();
		final HomepageGroupsTag groups = new HomepageGroupsTag();
		final HomepageGroupTag enrolment = new HomepageGroupTag();
		enrolment.setTitle("Matrícula e propinas");
		final HomepageGroupTag portal = new HomepageGroupTag();
		portal.setTitle("Portal");
		TagTestSupport.run(page, body(page), groups, () -> {
			TagTestSupport.run(page, groups, enrolment, () -> {
				HomepageLinkTag mayRun = new HomepageLinkTag();
				mayRun.setApplication((short) 18);
				mayRun.setService("MATRIC");
				mayRun.setLabelMessage("MATRICULA");
				// The parameters are already &amp;-escaped and are expected appended unchanged
				// after _ST_=1, the stage used when none is set.
				mayRun.setParameters("cd_aluno=500&amp;cd_curso=9");
				TagTestSupport.run(page, enrolment, mayRun, null);
				HomepageLinkTag staffOnly = new HomepageLinkTag();
				staffOnly.setApplication((short) 18);
				staffOnly.setService("MATRIC");
				// Stage 2 needs group 14, so this link is left out of the group.
				staffOnly.setStage((short) 2);
				staffOnly.setLabelMessage("MATRICULA");
				TagTestSupport.run(page, enrolment, staffOnly, null);
			});
			TagTestSupport.run(page, groups, portal, () -> {
				HomepageLinkTag unregistered = new HomepageLinkTag();
				unregistered.setApplication((short) 2);
				unregistered.setService("123");
				unregistered.setLabelMessage("PORTAL");
				TagTestSupport.run(page, portal, unregistered, null);
			});
		});

		String html = page.output();
		assertTrue(html, html.startsWith("<table width=\"100%\" cellspacing=\"0\" cellpadding=\"0\" id=\"servcol\">"));
		assertTrue(html, html.contains("<tr><td class=\"tabelapercentagem \"><div id=\"tituloserv\">"
				+ "<div id=\"tituloservesq\">&nbsp;</div><h2>Matrícula e propinas</h2><div id=\"tituloservdto\">&nbsp;</div></div>"
				+ "<ul><script type=\"text/javascript\">"));
		assertTrue(html, html.contains("</noscript><a title=\"Matrícula\" href=\"DIFTasks\" onclick=\"servLink_gotoService("
				+ "'DIFTasks?_AP_=18&amp;_MD_=1&amp;_SR_=MATRIC&amp;_ST_=1&amp;cd_aluno=500&amp;cd_curso=9');return false;\" >"
				+ "Matrícula</a></ul></td>"));
		// The Portal group's only link is dropped, so the whole group, title included, is absent.
		assertFalse(html, html.contains("Portal"));
		// Splitting on <td yields one more piece than there are cells, so this asserts that only
		// the enrolment group gets a cell.
		assertEquals(html, 1, html.split("<td").length - 1);
	}

	@Test
	public void aLinkTheUserMayNotRunIsHiddenReadOnlyOrKeptAsItsModeSays() throws Exception {
		// With no mode, a stage the user may not run draws nothing, the same as hide.
		assertEquals("", link((short) 2, null));
		assertEquals("", link((short) 2, "hide"));
		// readonly keeps the label as plain text after the script block, without an anchor.
		assertTrue(link((short) 2, "readonly").endsWith("</noscript>Matrícula"));
		assertTrue(link((short) 2, "always").endsWith("</noscript><a title=\"Matrícula\" href=\"DIFTasks\" "
				+ "onclick=\"servLink_gotoService('DIFTasks?_AP_=18&amp;_MD_=1&amp;_SR_=MATRIC&amp;_ST_=2');return false;\" >"
				+ "Matrícula</a>"));
		// For an allowed stage, readonly still draws the full link.
		assertTrue(link((short) 1, "readonly").endsWith(">Matrícula</a>"));
	}

	@Test
	public void viewTemplateStoredUnderItsPlainNameDrawsTheLink() throws Exception {
		Page page = studentPage();
		// The template is a page attribute under its plain name; @{linkHTML} is expected to be
		// replaced by the anchor.
		page.setAttribute("item", "<li>@{linkHTML}</li>");
		ServiceLinkTag link = new ServiceLinkTag();
		link.setApplication((short) 18);
		link.setService("MATRIC");
		link.setLabelMessage("MATRICULA");
		link.setViewTemplate("item");
		TagTestSupport.run(page, body(page), link, null);

		String html = page.output();
		assertTrue(html, html.endsWith("</noscript><li><a title=\"Matrícula\" href=\"DIFTasks\" onclick=\"servLink_gotoService("
				+ "'DIFTasks?_AP_=18&amp;_MD_=1&amp;_SR_=MATRIC&amp;_ST_=1');return false;\" >Matrícula</a></li>"));
	}

	@Test
	public void functionLinkCallsTheFunctionThatOpensTheRowsStage() throws Exception {
		final Page page = studentPage();
		LinkFunctionTag function = new LinkFunctionTag();
		function.setName("abrirModalidade");
		function.setApplication("5");
		function.setMedia("1");
		function.setService("DETMOD");
		function.setStage("1");
		// The generated function puts its first argument after modalidade=, skips the second, and
		// appends each later one with &. For example, abrirModalidade(2, null, 'propina=1') goes
		// to ...&_ST_=1&modalidade=2&propina=1.
		function.setRowIdName("modalidade");
		TagTestSupport.run(page, body(page), function, null);
		LinkTag link = new LinkTag();
		// The link calls the function from onclick and returns false, so its href="#" is not
		// followed.
		link.setFunctionJS("abrirModalidade(2, null, 'propina=1')");
		link.setTitle("Modalidade");
		link.setCssClass("normallink");
		TagTestSupport.run(page, body(page), link, () -> page.getOut().print("Pagamento único"));

		String html = page.output();
		assertTrue(html, html.startsWith("<script type=\"text/javascript\" > function abrirModalidade(){var location = "
				+ "'DIFTasks?_AP_=5&_MD_=1&_SR_=DETMOD&_ST_=1&modalidade='+arguments[0]; for(var i=2;i< arguments.length ; i++)"
				+ " { location = location + '&' + arguments[i]; }  window.location = location; }</script>"));
		assertTrue(html, html.endsWith("<a onclick=\"javascript:abrirModalidade(2, null, 'propina=1');return false;\" href=\"#\" "
				+ "title=\"Modalidade\" tabindex= 1 class=\"normallink\">Pagamento único</a>"));
	}
}
