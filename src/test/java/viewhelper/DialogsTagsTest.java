/*
 * Checks the dialog tag by running it, with button tags nested in its body, under a document tag
 * on a test page. The draw helper returns two strings: what the dialog printed into the page, and
 * the document's footer block, where the Ext.Window construction and the dialog's show, hide and
 * submit functions are collected. The tests cover a plain dialog with buttons, per-button helper
 * functions, a dialog that loads its content from a URL, and the size bounds that make the tag
 * throw.
 */
package viewhelper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import javax.servlet.jsp.JspException;

import org.junit.Test;

import tasks.DIFUser;

import viewhelper.TagTestSupport.Page;
import viewhelper.integration.Dialog;
import viewhelper.integration.DialogButton;

/**
 * Dialogs: a hidden div that an Ext.Window shows, with the dialog's buttons.
 */
public class DialogsTagsTest {

	/**
	 * Runs the dialog, with the given body, in a new page.
	 *
	 * @return the scripts the page runs at its end, after what the page drew
	 */
	private static String[] draw(final Dialog dialog, final String body, final String... buttons) throws Exception {
		// The page has no messages, so the title "Confirmação" is written as given; the document
		// is set up only as the dialog's parent, and its contributions are read back at the end.
		final Page page = TagTestSupport.page("", new DIFUser());
		DocumentTag document = new DocumentTag();
		document.setPageContext(page);
		// buttons is read as label and function pairs, so ("Sim", "abrir()", "Não", "ficar()")
		// makes two buttons; the array must hold an even count.
		TagTestSupport.run(page, document, dialog, () -> {
			page.getOut().print(body);
			for (int i = 0; i < buttons.length; i += 2) {
				DialogButton button = new DialogButton();
				button.setText(buttons[i]);
				button.setJsFunction(buttons[i + 1]);
				// Each button runs with the dialog as its parent while the dialog's body is still
				// open, so the dialog already has every button when it ends.
				TagTestSupport.run(page, dialog, button, null);
			}
		});
		// The first string holds only the dialog's div, as the first test's assertEquals shows;
		// the window script goes to the footer block.
		return new String[] { page.output(), document.getDocumentContributions().getFooterBlock() };
	}

	@Test
	public void dialogShowsItsContentInAWindowWithItsButtons() throws Exception {
		Dialog dialog = new Dialog();
		dialog.setIdentifier("confirmacao");
		dialog.setTitle("Confirmação");
		dialog.setWidth("400");
		String[] page = draw(dialog, "<p>Quer abrir?</p>", "Sim", "abrir()", "Não", "ficar()");

		assertEquals("<div id=\"confirmacaoDiv\" style=\"display: none;\"><p>Quer abrir?</p></div>", page[0]);
		// The window takes its content from the hidden div through contentEl, and each button's
		// handler calls the given function and then hides both the div and the window.
		assertTrue(page[1], page[1].contains("confirmacao = new Ext.Window({\nid: 'confirmacaoCompId',\ntitle: 'Confirmação',\n"
				+ "layout:'fit',\nwidth: 400,\nautoHeight:true,\nautoScroll: true,\nclosable: false,closeAction:'hide',plain: true,"
				+ "resizable: false,contentEl: 'confirmacaoDiv',modal:false,buttons: [{ text:'Sim',handler: function(){abrir();"
				+ "Ext.get('confirmacaoDiv').hide();confirmacao.hide();}},{ text:'Não',handler: function(){ficar();"
				+ "Ext.get('confirmacaoDiv').hide();confirmacao.hide();}}],buttonAlign:'center'});"));
		assertTrue(page[1], page[1].contains("function confirmacao_show(title){\ndialog_confirmacao('confirmacao');\n"));
		assertTrue(page[1], page[1].contains("function confirmacao_hide(){\n"));
	}

	@Test
	public void buttonsOfATwoWordLabelAreHandledByFunctionsOfAValidName() throws Exception {
		Dialog dialog = new Dialog();
		dialog.setIdentifier("ficha");
		dialog.setManipulateButtons(true);
		String[] page = draw(dialog, "<p>Guardar?</p>", "Guardar alterações", "guardar()");

		// The space in the label is dropped from the function names, so "Guardar alterações"
		// yields fichaDisableButtonGuardaralterações; buttons[0] is that button's place among the
		// dialog's buttons.
		assertTrue(page[1], page[1].contains("function fichaDisableButtonGuardaralterações( ){ficha.buttons[0].disable();}"
				+ "function fichaHideButtonGuardaralterações( ){ficha.buttons[0].hide();}"
				+ "function fichaSetHandlerGuardaralterações( handler ){ficha.buttons[0].setHandler(handler);}"));
	}

	@Test
	public void autoLoadedDialogLoadsItsContentAsAnIncludeAndOffersOnlyOk() throws Exception {
		Dialog dialog = new Dialog();
		dialog.setIdentifier("valores");
		dialog.setAutoLoad("DIFTasks?_ST_=17");
		dialog.setAutoLoadTimeOut(30);
		// With autoLoad the body text is not printed and the div comes out empty. The URL gains
		// DIFINCLUDE=true and the tab index counter, the timeout of 30 is passed, and a single OK
		// button that destroys the window takes the place of any buttons.
		String[] page = draw(dialog, "<p>ignorado</p>");

		assertEquals("<div id=\"valoresDiv\" style=\"display: none;\"></div>", page[0]);
		assertTrue(page[1], page[1].contains("autoLoad: {url:'DIFTasks?_ST_=17&DIFINCLUDE=true&TAB_INDEX_COUNTER=' + lastTabIndex ,"
				+ "scripts:true, method: 'POST',  timeout:30},modal:false,buttons: [{ text:'OK',handler: function(){valores.destroy();}}],"));
		assertTrue(page[1], page[1].contains("function valores_submitAndShow(formname, title){"));
	}

	@Test
	public void dialogIsAtMost1000By650() throws Exception {
		// Each case goes one past a single bound and leaves the other empty: 1001 wide, then 651
		// high. fail runs only if draw returns without throwing.
		for (String[] size : new String[][] { { "1001", "" }, { "", "651" } }) {
			Dialog dialog = new Dialog();
			dialog.setIdentifier("grande");
			dialog.setWidth(size[0]);
			dialog.setHeight(size[1]);
			try {
				draw(dialog, "");
				fail(size[0] + "x" + size[1]);
			} catch (JspException e) {
				assertTrue(e.getMessage(), e.getMessage().startsWith("Dialog tag size must comply"));
			}
		}
		// The bounds themselves are accepted, and they appear as the window's width and height.
		Dialog dialog = new Dialog();
		dialog.setIdentifier("maximo");
		dialog.setWidth("1000");
		dialog.setHeight("650");
		assertTrue(draw(dialog, "")[1].contains("width: 1000,\nheight:650,"));
	}
}
