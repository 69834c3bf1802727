/*
 * Tests the tags that copy request values and stage responses into page attributes or the output:
 * RequestTag, RequestViewTag, GetValueTag, ListIteratorTag and GetListPosTag. page() builds a
 * fresh page whose context holds one request attribute and two responses, and each tag runs under
 * a DocumentTag parent from document(). Inside a ListIteratorTag body, a GetListPosTag without a
 * position reads the iterator's current item; outside one it needs an explicit position inside the
 * list.
 */
package viewhelper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import javax.servlet.jsp.JspException;

import org.junit.Test;

import tasks.DIFContext;
import tasks.DIFUser;

import viewhelper.TagTestSupport.Page;

/**
 * Request and response values: page attributes and text from the request and the stage's responses.
 */
public class ValuesTagsTest {

	/**
	 * @return a page of stage 1.5.1.TEST.1 asked with pesquisa=propinas, whose stage left nome and
	 *         the list paginas
	 */
	private static Page page() throws Exception {
		// No messages, since none of these tags reads one.
		Page page = TagTestSupport.page("", new DIFUser());
		DIFContext context = TagTestSupport.context(page);
		// Read back by RequestTag as the page attribute pesquisa.
		context.getDIFRequest().setAttribute("pesquisa", "propinas");
		context.putResponse("nome", "Ana Aluna");
		// Three pages, so the iterator's counter runs from 0 to 2 and position 3 is out of range.
		context.putResponse("paginas", Arrays.asList("Serviços", "Voltar", "Valores"));
		return page;
	}

	/**
	 * Bound to the page and used as the parent of the tags under test.
	 */
	private static DocumentTag document(Page page) {
		DocumentTag document = new DocumentTag();
		document.setPageContext(page);
		return document;
	}

	/**
	 * Always reads the response paginas. A null pos means the position comes from an enclosing
	 * ListIteratorTag.
	 */
	private static GetListPosTag listPos(String objName, Integer pos) {
		GetListPosTag listPos = new GetListPosTag();
		listPos.setListName("paginas");
		listPos.setObjName(objName);
		listPos.setPos(pos);
		return listPos;
	}

	@Test
	public void valuesOfTheRequestAndResponsesReachThePage() throws Exception {
		final Page page = page();
		final DocumentTag document = document(page);
		// Each pair is the page attribute's name and the request value it reads. ordem is never
		// set, so it becomes the empty string rather than null.
		for (String[] request : new String[][] { { "servico", "Service" }, { "etapa", "stage" }, { "pesquisa", "pesquisa" },
				{ "ordem", "ordem" } }) {
			RequestTag tag = new RequestTag();
			tag.setName(request[0]);
			tag.setParameter(request[1]);
			TagTestSupport.run(page, document, tag, null);
		}
		// Puts the request's attribute map on the page as difparameters.
		TagTestSupport.run(page, document, new RequestViewTag(), null);
		GetValueTag name = new GetValueTag();
		name.setName("nome");
		// Prints the response nome, which is the page's only output.
		TagTestSupport.run(page, document, name, null);
		final List<String> passes = new ArrayList<String>();
		final ListIteratorTag iterator = new ListIteratorTag();
		iterator.setListName("paginas");
		// The body runs once per item. The nested listPos takes the current item, and
		// paginas_counter holds its 0-based index.
		TagTestSupport.run(page, document, iterator, () -> {
			TagTestSupport.run(page, iterator, listPos("pagina", null), null);
			passes.add(page.getAttribute("pagina") + " " + page.getAttribute("paginas_counter"));
		});
		// Outside the loop a position is needed: 0 gives the first page.
		TagTestSupport.run(page, document, listPos("primeira", 0), null);

		assertEquals("Ana Aluna", page.output());
		assertEquals(Arrays.asList("Serviços 0", "Voltar 1", "Valores 2"), passes);
		assertEquals(Arrays.asList("TEST", "1", "propinas", ""), Arrays.asList(page.getAttribute("servico"),
				page.getAttribute("etapa"), page.getAttribute("pesquisa"), page.getAttribute("ordem")));
		assertEquals(TagTestSupport.context(page).getDIFRequest().getAttributes(), page.getAttribute("difparameters"));
		assertEquals("Serviços", page.getAttribute("primeira"));
	}

	@Test
	public void listIteratorSkipsItsBodyForAnEmptyOrMissingList() throws Exception {
		final Page page = page();
		// Replaces paginas with an empty list; outra names no response at all.
		TagTestSupport.context(page).putResponse("paginas", Collections.emptyList());
		for (String listName : new String[] { "paginas", "outra" }) {
			ListIteratorTag iterator = new ListIteratorTag();
			iterator.setListName(listName);
			// The body would print corpo, so the empty output shows it was skipped both times.
			TagTestSupport.run(page, document(page), iterator, () -> page.getOut().print("corpo"));
		}
		assertEquals("", page.output());
	}

	@Test
	public void listPosTakesTheIteratorsPositionOrOneInsideTheList() throws Exception {
		// null has no enclosing iterator to take a position from, and 3 is past the last index, 2;
		// both must throw a JspException that names the list.
		for (Integer pos : new Integer[] { null, 3 }) {
			Page page = page();
			try {
				TagTestSupport.run(page, document(page), listPos("pagina", pos), null);
				// Reached only if the tag did not throw.
				fail(String.valueOf(pos));
			} catch (JspException e) {
				assertTrue(e.getMessage(), e.getMessage().contains("[paginas]"));
			}
		}
	}
}
