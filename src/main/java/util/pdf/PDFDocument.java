package util.pdf;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.text.Normalizer;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.pdfbox.multipdf.PDFMergerUtility;
import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.interactive.form.PDAcroForm;
import org.apache.pdfbox.pdmodel.interactive.form.PDField;
import org.apache.pdfbox.pdmodel.interactive.form.PDTerminalField;
import org.apache.pdfbox.pdmodel.interactive.form.PDTextField;

import tasks.SigesNetTemplateFiles;
import util.io.FileUtil;

/**
 * Fills a PDF form template (AcroForm) from a data bean and writes the result to a new file in the
 * temporary folder. The home names the values of the template's fields (see PDFHome): a field takes
 * the value under its full name, or else under its own (partial) name; fields with no value keep
 * theirs. A button takes a value only when it is one of its states.
 * <p>
 * The two flags of createPDF:
 * <ul>
 * <li>flatten: the fields become part of the pages' content, so the document can no longer be
 * edited; otherwise it stays a form.</li>
 * <li>allItems: the template's pages are repeated until every item of the bean's list is shown, each
 * copy showing as many items as the template has rows (fields property_1 ... property_n); copies
 * are always flattened, since their fields share names. Otherwise the document has the template's
 * pages once, and the items past its rows are left out.</li>
 * </ul>
 *
 * @param <H> the home mapping the bean onto the template's fields
 * @param <D> the data bean class
 */
public class PDFDocument<H extends PDFHome<D>, D> {

	private static final Pattern ROW_FIELD = Pattern.compile("(.+)" + Pattern.quote(PDFHome.ROW_SEPARATOR) + "(\\d{1,6})");

	/**
	 * Fills the program's template of that name (see SigesNetTemplateFiles).
	 *
	 * @see #createPDF(PDFHome, Object, String, InputStream, boolean, boolean)
	 */
	public String createPDF(H home, D data, String prefix, String templateName, boolean flatten, boolean allItems)
			throws IOException {
		try (InputStream template = new FileInputStream(SigesNetTemplateFiles.getPdfDocumentPath(templateName))) {
			return createPDF(home, data, prefix, template, flatten, allItems);
		}
	}

	/**
	 * @param template the template's PDF, read to its end and left open
	 * @param prefix the start of the new file's name
	 * @return the path of the new file
	 */
	public String createPDF(H home, D data, String prefix, InputStream template, boolean flatten, boolean allItems)
			throws IOException {
		if (template == null)
			throw new FileNotFoundException("No PDF template for " + prefix);
		byte[] templateBytes = template.readAllBytes();
		Map<String, String> values = home.getFieldValues(data);
		List<Map<String, String>> items = home.getItemValues(data);
		Path file = Files.createTempFile(Paths.get(FileUtil.getTempDir()), prefix, ".pdf");
		try (PDDocument document = PDDocument.load(templateBytes)) {
			int rows = countRows(document, items);
			int copies = allItems ? Math.max(1, (items.size() + rows - 1) / rows) : 1;
			fill(document, values, items, 0, rows, flatten || copies > 1);
			PDFMergerUtility merger = new PDFMergerUtility();
			for (int copy = 1; copy < copies; copy++) {
				try (PDDocument page = PDDocument.load(templateBytes)) {
					fill(page, values, items, copy * rows, rows, true);
					merger.appendDocument(document, page);
				}
			}
			document.save(file.toFile());
		} catch (IOException | RuntimeException e) {
			Files.deleteIfExists(file);
			throw e;
		}
		return file.toString();
	}

	/**
	 * @return the highest row number of the template's item fields, at least 1
	 */
	private static int countRows(PDDocument document, List<Map<String, String>> items) {
		PDAcroForm form = document.getDocumentCatalog().getAcroForm();
		int rows = 1;
		if (form == null || items.isEmpty())
			return rows;
		for (PDField field : form.getFieldTree()) {
			Matcher matcher = ROW_FIELD.matcher(field.getPartialName() == null ? "" : field.getPartialName());
			if (matcher.matches() && items.get(0).containsKey(matcher.group(1)))
				rows = Math.max(rows, Integer.parseInt(matcher.group(2)));
		}
		return rows;
	}

	/**
	 * Fills the document's fields, its rows with the items from the first on.
	 */
	private static void fill(PDDocument document, Map<String, String> values, List<Map<String, String>> items,
			int first, int rows, boolean flatten) throws IOException {
		PDAcroForm form = document.getDocumentCatalog().getAcroForm();
		if (form == null)
			return;
		List<PDField> fields = new ArrayList<PDField>();
		for (PDField field : form.getFieldTree()) {
			fields.add(field);
			if (!(field instanceof PDTerminalField))
				continue;
			String value = values.get(field.getFullyQualifiedName());
			if (value == null)
				value = valueOf(field.getPartialName(), values, items, first, rows);
			if (value != null)
				setValue(field, value);
		}
		// A form that leaves the fields' appearances to the viewer gets them drawn before flattening.
		if (flatten)
			form.flatten(fields, form.getNeedAppearances());
	}

	/**
	 * @return the value of the field of that name: a bean property, or an item's property in a row ("" for
	 *         a row past the last item), or null when none
	 */
	private static String valueOf(String name, Map<String, String> values, List<Map<String, String>> items,
			int first, int rows) {
		if (name == null)
			return null;
		if (values.containsKey(name))
			return values.get(name);
		Matcher matcher = ROW_FIELD.matcher(name);
		if (items.isEmpty() || !matcher.matches() || !items.get(0).containsKey(matcher.group(1)))
			return null;
		int row = Integer.parseInt(matcher.group(2));
		int index = first + row - 1;
		if (row < 1 || row > rows || index >= items.size())
			return "";
		return items.get(index).get(matcher.group(1));
	}

	/**
	 * A text the field's font cannot show is written without its accents, and any character still
	 * outside Latin-1 as "?"; a value that is not one of a button's states leaves the button as it is.
	 */
	private static void setValue(PDField field, String value) throws IOException {
		try {
			field.setValue(value);
		} catch (IllegalArgumentException e) {
			if (field instanceof PDTextField)
				field.setValue(plain(value));
		}
	}

	private static String plain(String value) {
		String text = Normalizer.normalize(value, Normalizer.Form.NFD).replaceAll("\\p{M}", "");
		StringBuilder result = new StringBuilder(text.length());
		for (char c : text.toCharArray())
			result.append((c < 256) ? c : '?');
		return result.toString();
	}
}
