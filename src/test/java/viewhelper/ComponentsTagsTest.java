/*
 * Checks tags that load parts of a page asynchronously. ComponentTag writes a div and the URL that
 * fills it, and stores that URL as a page attribute under the component id. CheckISSProcessTag
 * writes a polling function that points at the current stage's AJAX plugin. DocumentGenerator
 * links to a document kept in the repository. IncludeTag includes a JSP. The shared component
 * scripts are written only once per page, and the JavaScript helper that strips line comments is
 * run in Rhino to check its result.
 */
package viewhelper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import javax.servlet.jsp.tagext.Tag;

import org.junit.Test;
import org.mozilla.javascript.Context;
import org.mozilla.javascript.Scriptable;

import pt.bratevex.dif.controller.security.managers.ISessionManager;
import pt.bratevex.dif.ioc.DIFIoCRegistry;
import pt.bratevex.dif.utils.extensions.document.DocumentRepositoryEntry;
import pt.bratevex.dif.utils.extensions.document.IDocumentRepositoryManager;
import pt.bratevex.dif.utils.http.HttpUtils;

import tasks.DIFUser;

import viewhelper.TagTestSupport.Page;

/**
 * Components loaded into the page, the polling of a background process and a document's link.
 */
public class ComponentsTagsTest {

	/**
	 * Builds a component for application 99, service TAGS and stage 17 with pesquisa=x. Its URL is
	 * /DIFTasks?_AP_=99&_MD_=1&_SR_=TAGS&_ST_=17&pesquisa=x, followed by COMP and component_mode.
	 */
	private static ComponentTag component(String id) {
		ComponentTag component = new ComponentTag();
		component.setComponentId(id);
		component.setApplication((short) 99);
		component.setService("TAGS");
		component.setStage((short) 17);
		component.setParameters("pesquisa=x");
		return component;
	}

	@Test
	public void componentsPollingAndDocumentLinkAreDrawnForTheStage() throws Exception {
		final Page page = TagTestSupport.page("", new DIFUser());
		BodyHtmlObjectTag body = ServiceLinksTagsTest.body(page);
		// The body is shown inside the component's div until the URL's content replaces it.
		TagTestSupport.run(page, body, component("valores"), () -> page.getOut().print("<p>A carregar</p>"));
		CheckISSProcessTag check = new CheckISSProcessTag();
		check.setAjaxMethodToExecute("estadoDocumento");
		check.setResultsProcessingMethod("mostrarEstado");
		// The request id 42 is passed as CHECK_ISS. The URL's application, module, service and
		// stage (5, 1, TEST, 1) come from the page's own stage, not from the tag.
		check.setRequestID("42");
		TagTestSupport.run(page, body, check, null);
		IDocumentRepositoryManager repository = DIFIoCRegistry.getRegistry().getImplementation(IDocumentRepositoryManager.class);
		// The document's name, description and type fill the link's href id, title and type
		// attributes.
		Long id = repository.addDocument(new DocumentRepositoryEntry("a.txt", "As modalidades", "text/plain", new byte[0]));
		DocumentGenerator link = new DocumentGenerator();
		link.setId("documento");
		link.setDocumentID(id);
		link.setMessage("Abrir");
		TagTestSupport.run(page, body, link, null);
		IncludeTag include = new IncludeTag();
		include.setUrl("/jsp/taglib/values.jsp");
		TagTestSupport.run(page, body, include, null);

		assertEquals("/jsp/taglib/values.jsp", page.response.getIncludedUrl());
		String html = page.output();
		// The first component on the page writes the AjaxRequest script and the callAjax function
		// before its div.
		assertTrue(html, html.startsWith("<script type=\"text/javascript\"  src=\"difcore/AjaxRequest.js\"> </script>"));
		assertTrue(html, html.contains(" function callAjax(url,id) {"));
		assertTrue(html, html.contains("\n<div id=\"valores\">\n<p>A carregar</p> </div>\n"));
		assertEquals("/DIFTasks?_AP_=99&_MD_=1&_SR_=TAGS&_ST_=17&pesquisa=x&COMP=valores&component_mode=true",
				page.getAttribute("valores"));
		assertTrue(html, html.contains("<script type=\"text/javascript\" >function checkISSProcessState(id){AjaxRequest.post("
				+ "{'onSuccess':  function(request){mostrarEstado(request); },'url':'DIFTasks?_AP_=5&_MD_=1&_SR_=TEST&_ST_=1"
				+ "&_CPI_=AJAX_PLUGIN&AJAXMETHOD=estadoDocumento&CHECK_ISS=42','onError':function(req){"));
		assertTrue(html, html.contains("<a id=\"documento\" class=\"download\" href=\"doc?docID=" + id
				+ "\" type=\"text/plain\" title=\"As modalidades\">Abrir</a>"));
	}

	@Test
	public void componentScriptsAreWrittenOncePerPage() throws Exception {
		Page page = TagTestSupport.page("", new DIFUser());
		BodyHtmlObjectTag body = ServiceLinksTagsTest.body(page);
		TagTestSupport.run(page, body, component("primeiro"), () -> {});
		// The first output length marks where the second component's output starts.
		int first = page.output().length();
		TagTestSupport.run(page, body, component("segundo"), () -> {});
		String second = page.output().substring(first);

		assertTrue(second, second.startsWith("\n<div id=\"segundo\">\n"));
		// The second component writes only its div, because the scripts are already on the page.
		assertFalse(second, second.contains("<script"));
	}

	@Test
	public void componentOfAUrlWithoutBodyClosesItsDiv() throws Exception {
		Page page = TagTestSupport.page("", new DIFUser());
		ComponentTag component = new ComponentTag();
		component.setComponentId("valores");
		// A component given a full URL gets only COMP and component_mode appended; with no body
		// its div closes with a single space.
		component.setUrl("/DIFTasks?_AP_=99&_MD_=1&_SR_=TAGS&_ST_=17");
		TagTestSupport.run(page, ServiceLinksTagsTest.body(page), component, null);

		assertTrue(page.output(), page.output().endsWith("--> </script><noscript><p></p></noscript>\n<div id=\"valores\">\n </div>\n"));
		assertEquals("/DIFTasks?_AP_=99&_MD_=1&_SR_=TAGS&_ST_=17&COMP=valores&component_mode=true", page.getAttribute("valores"));
	}

	/**
	 * The timeout guards against the evaluated script never returning.
	 */
	@Test(timeout = 10000)
	public void componentScriptRemovesALastLineComment() throws Exception {
		Page page = TagTestSupport.page("", new DIFUser());
		TagTestSupport.run(page, ServiceLinksTagsTest.body(page), component("valores"), () -> {});
		String html = page.output();
		Context context = Context.enter();
		try {
			Scriptable scope = context.initStandardObjects();
			// Evaluates the script text between <!-- and --> so that removeComments is defined in
			// the scope.
			context.evaluateString(scope, html.substring(html.indexOf("<!--") + 4, html.indexOf("-->")), "component", 1, null);

			// The removed comment runs from // to the end of the input, so the closing script tag
			// after it goes too.
			assertEquals("<p>Valores</p><script>mostrar(); ", Context.toString(context.evaluateString(scope,
					"removeComments('<p>Valores</p><script>mostrar(); // os valores</script>')", "test", 1, null)));
		} finally {
			Context.exit();
		}
	}

	@Test
	public void documentLinkSkipsItsBodyAndLetsTheSessionDownloadTheDocument() throws Exception {
		Page page = TagTestSupport.page("", new DIFUser());
		IDocumentRepositoryManager repository = DIFIoCRegistry.getRegistry().getImplementation(IDocumentRepositoryManager.class);
		// With no description, the link text falls back to the file name b.txt.
		Long id = repository.addDocument(new DocumentRepositoryEntry("b.txt", null, "text/plain", new byte[0]));
		DocumentGenerator link = new DocumentGenerator();
		link.setDocumentID(id);
		link.setPageContext(page);
		link.setParent(ServiceLinksTagsTest.body(page));

		// doStartTag writes the whole link and skips the body. It also authorizes the document for
		// the session built from the page's session id.
		assertEquals(Tag.SKIP_BODY, link.doStartTag());
		assertTrue(repository.isDocumentAuthorized(DIFIoCRegistry.getRegistry().getImplementation(ISessionManager.class)
				.createSession(HttpUtils.buildSessionId(page.getSession())), id));
		assertTrue(page.output(), page.output().endsWith(">b.txt</a>\n"));
	}
}
