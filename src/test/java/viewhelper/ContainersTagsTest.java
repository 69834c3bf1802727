/*
 * Checks the layout containers (tabs, accordion, panel) run inside a DocumentTag. Each container
 * writes its divs into the page, and the script that turns those divs into widgets goes to the
 * document's footer block, which is read through getDocumentContributions. A tab pane with a body
 * keeps its content in its own div, while a pane with an href is loaded later through autoLoad.
 */
package viewhelper;

import static org.junit.Assert.assertTrue;

import org.junit.Test;

import tasks.DIFUser;

import viewhelper.TagTestSupport.Page;

/**
 * The layout containers: tabs, accordion and panel, whose scripts the document runs at its end.
 */
public class ContainersTagsTest {

	@Test
	public void containersWrapTheirContentInTheDivsTheirScriptsRender() throws Exception {
		final Page page = TagTestSupport.page("1.5.1.TEST.1.msg.MATRICULA = Matrícula\n", new DIFUser());
		final DocumentTag document = new DocumentTag();
		document.setPageContext(page);
		// The message view runs first inside the document; the accordion pane later shows the text
		// of message MATRICULA as its label.
		TagTestSupport.run(page, document, new MessageViewTag(), null);
		final TabContainerTag tabs = new TabContainerTag();
		tabs.setId("abas");
		tabs.setSelectedTab("dados");
		final LinkPaneTag data = new LinkPaneTag();
		data.setId("dados");
		data.setLabel("Os seus dados");
		final LinkPaneTag values = new LinkPaneTag();
		values.setId("valores");
		values.setLabel("Valores");
		// A tab with an href gets an empty div and an autoLoad URL with DIFINCLUDE=true appended.
		values.setHref("DIFTasks?_ST_=17");
		TagTestSupport.run(page, document, tabs, () -> {
			TagTestSupport.run(page, tabs, data, () -> page.getOut().print("<dl/>"));
			TagTestSupport.run(page, tabs, values, null);
		});
		final AccordionContainerTag accordion = new AccordionContainerTag();
		accordion.setId("seccoes");
		final AccordionPaneTag pane = new AccordionPaneTag();
		pane.setMessageId("MATRICULA");
		// The pane uses its message id as its div id and as the suffix of the accordionPane
		// variable in the footer script.
		pane.setOpen(true);
		TagTestSupport.run(page, document, accordion,
				() -> TagTestSupport.run(page, accordion, pane, () -> page.getOut().print("<p/>")));
		PanelContainerTag panel = new PanelContainerTag();
		panel.setId("painel");
		// The height 120 reaches the Ext.Panel defaults in the footer script.
		panel.setHeigth("120");
		TagTestSupport.run(page, document, panel, () -> page.getOut().print("<p/>"));

		String html = page.output();
		assertTrue(html, html.startsWith("<div id=\"abasTabContainer\" >\n"
				+ "<div id=\"dadosLinkPaneDiv\" class=\"x-hide-display\" ><dl/></div>"
				+ "<div id=\"valoresLinkPaneDiv\" class=\"x-hide-display\" ></div></div>\n"));
		assertTrue(html, html.contains("<div id=\"seccoes\"> </div>\n<div id=\"MATRICULA\" >\n<p/></div>\n"));
		assertTrue(html, html.endsWith("<div id=\"painel_container\"  >\n<div id=\"painel\"  >\n<p/></div></div>\n"));
		// Every container's widget script is in the footer block, none of it in the page output.
		String scripts = document.getDocumentContributions().getFooterBlock();
		assertTrue(scripts, scripts.contains("var tabsabas = new Ext.TabPanel({renderTo: 'abasTabContainer',"
				+ "defaults: { autoHeight: true },activeTab: 'dados',frame:true,deferredRender:false,"
				+ "items:[{id: 'dados', text: 'Loading...', title: 'Os seus dados' ,contentEl:'dadosLinkPaneDiv'},"
				+ "{id: 'valores', text: 'Loading...', title: 'Valores' ,"
				+ "autoLoad: {url: 'DIFTasks?_ST_=17&DIFINCLUDE=true',scripts:true , nocache: 'true'}}]});"));
		assertTrue(scripts, scripts.contains("dojo.widget.createWidget(\"bratevex:DifAccordionContainer\", { \nid:\"seccoes\"}"));
		assertTrue(scripts, scripts.contains("id:\"MATRICULA\", open: true, label:\"Matrícula\"}"));
		assertTrue(scripts, scripts.contains("dojo.widget.byId('seccoes').addChild(accordionPaneMATRICULA);"));
		assertTrue(scripts, scripts.contains("var painelPanel = new Ext.Panel({renderTo: 'painel_container',"
				+ "defaults: { height: 120, autoScroll: true },deferredRender:false,items:[{contentEl:'painel'}]});"));
	}
}
