/*
 * Runs the webapp's difcore scripts in Rhino and checks what they compute. Before each test a new
 * Rhino context gets its standard objects, then the fake page, then the three script files read
 * from disk in order; after each test the context is exited. run() evaluates a snippet in the
 * shared scope and returns its result as a string, so later snippets can use variables that
 * earlier ones defined.
 */
package webapp;

import static org.junit.Assert.assertEquals;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.mozilla.javascript.Context;
import org.mozilla.javascript.Scriptable;

/**
 * The rules of the pages' own scripts (src/main/webapp/difcore) that can break: how
 * DIFForm reads a link's URL into a form, which fields buildURLFormParameters sends, and the rows
 * of the week schedule. The scripts run in Rhino on a small fake page.
 */
public class PageScriptsTest {

	/**
	 * Resolved against the working directory, so the tests must run from the project root.
	 */
	private static final String DIFCORE = "src/main/webapp/difcore/";

	/** A page with a body and createElement, enough for the scripts. */
	private static final String FAKE_PAGE = "var window = this;"
			+ "function FakeElement(tag) { this.tagName = tag.toUpperCase(); this.children = []; this.style = {}; }"
			+ "FakeElement.prototype.appendChild = function(child) { this.children.push(child); return child; };"
			+ "FakeElement.prototype.submit = function() { this.submitted = true; };"
			+ "var document = { body: new FakeElement('body'), forms: {},"
			+ "  createElement: function(tag) { return new FakeElement(tag); },"
			+ "  getElementById: function(id) { return null; } };";

	/**
	 * Tied to the test's thread by Context.enter and released by Context.exit in stopEngine.
	 */
	private Context context;
	private Scriptable scope;

	@Before
	public void startEngine() throws Exception {
		context = Context.enter();
		// Set before any script is evaluated, so every script is parsed at this language level.
		context.setLanguageVersion(Context.VERSION_ES6);
		scope = context.initStandardObjects();
		// The fake page goes first, so window and document already exist when the scripts load.
		run(FAKE_PAGE);
		// Errors name each file by its file name, counting lines from 1.
		for (String script : new String[] { "DIFFormClass.js", "htmlUtils-1.0.1.js", "weekSchedule-1.0.1.js" })
			context.evaluateString(scope, new String(Files.readAllBytes(Paths.get(DIFCORE + script)), StandardCharsets.UTF_8),
					script, 1, null);
	}

	@After
	public void stopEngine() {
		Context.exit();
	}

	private String run(String code) {
		// Context.toString gives the JavaScript string form of the result, so booleans and numbers
		// compare as text, such as true or 0.
		return Context.toString(context.evaluateString(scope, code, "test", 1, null));
	}

	@Test
	public void difFormPostsTheParametersOfTheLinkToItsPath() {
		// The URL mixes &amp; and & separators, a %20 escape, a plus sign and an empty value, and
		// ends in a #topo fragment. submit() returns the form.
		run("var form = new DIFForm('DIFTasks?_AP_=5&amp;_MD_=1&amp;_SR_=X&amp;nome=Ana%20Sousa&vazio=&sinal=a+b#topo').submit();");
		assertEquals("DIFTasks post true", run("form.action + ' ' + form.method + ' ' + form.submitted"));
		// Both separators split pairs, %20 and + both decode to a space, the empty value stays
		// empty and the fragment is dropped.
		assertEquals("_AP_=5|_MD_=1|_SR_=X|nome=Ana Sousa|vazio=|sinal=a b|", run("var text = '';"
				+ "for (var i = 0; i < form.children.length; i++) text += form.children[i].name + '=' + form.children[i].value + '|';"
				+ "text"));
		// Each field is a hidden input, and the form is appended to the body just once.
		assertEquals("hidden 1", run("form.children[0].type + ' ' + document.body.children.length"));
		// A URL without a query gives the path as the action and no parameters.
		assertEquals("DIFTasks 0", run("var bare = new DIFForm('DIFTasks'); bare.action + ' ' + bare.parameters.length"));
	}

	@Test
	public void formParametersLeaveOutUntickedDisabledAndButtons() {
		run("var form = { elements: ["
				+ "{ name: 'nome', type: 'text', value: 'Ana & Rui' },"
				+ "{ name: 'aceito', type: 'checkbox', checked: true, value: 'S' },"
				+ "{ name: 'recuso', type: 'checkbox', checked: false, value: 'S' },"
				+ "{ name: 'turno', type: 'radio', checked: false, value: 'T1' },"
				+ "{ name: 'bloqueado', type: 'text', disabled: true, value: 'x' },"
				+ "{ name: 'ok', type: 'submit', value: 'OK' },"
				+ "{ type: 'text', value: 'sem nome' },"
				+ "{ name: 'anos', type: 'select-multiple', options: [{ value: '1', selected: true }, { value: '2' }, { value: '3', selected: true }] }"
				+ "] };");
		// The unticked checkbox and radio, the disabled field, the submit button and the unnamed
		// field are left out. Each value is URI-encoded, each pair begins with &, and a multiple
		// select sends one pair for each selected option.
		assertEquals("&nome=Ana%20%26%20Rui&aceito=S&anos=1&anos=3", run("buildURLFormParameters(form)"));
		// A string in place of a form gives the empty string.
		assertEquals("", run("buildURLFormParameters('semForm')"));
	}

	@Test
	public void weekScheduleRowsFillFreeSlots() {
		// The second record has no seg, and the first record's ter is a blank.
		run("var horario = {aulas: [{hora: '09:00', seg: 'MAT1', ter: ' '}, {hora: '10:00', ter: 'FIS1'}]};"
				+ "var rows = WeekSchedule.buildRows(WeekSchedule.records(horario, 'aulas'), ['Seg', 'Ter'], ['hora', 'seg', 'ter'], 'Livre');");
		// Missing and blank slots both become the free text Livre, and hora becomes the row's
		// first column.
		assertEquals("09:00,MAT1,Livre|10:00,Livre,FIS1", run("rows.map(function(row) { return row.join(','); }).join('|')"));
		// An absent key and an undefined store both give an empty list, so the sum is 0.
		assertEquals("0", run("WeekSchedule.records(horario, 'outras').length + WeekSchedule.records(undefined, 'aulas').length"));
	}
}
