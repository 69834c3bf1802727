package tasks.taglibs.transferobjects.timetable;

import java.awt.Color;
import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import model.csh.dao.ConfiguracaoHorarioData;

import org.apache.commons.lang.StringEscapeUtils;
import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.PDPage;
import org.apache.pdfbox.pdmodel.PDPageContentStream;
import org.apache.pdfbox.pdmodel.PDPageContentStream.AppendMode;
import org.apache.pdfbox.pdmodel.common.PDRectangle;
import org.apache.pdfbox.pdmodel.font.PDFont;
import org.apache.pdfbox.pdmodel.font.PDType1Font;
import org.apache.pdfbox.pdmodel.interactive.annotation.PDAnnotationWidget;
import org.apache.pdfbox.pdmodel.interactive.form.PDAcroForm;
import org.apache.pdfbox.pdmodel.interactive.form.PDField;
import org.apache.pdfbox.pdmodel.interactive.form.PDTextField;

import util.io.FileUtil;
import util.pdf.PDFHome;

import viewhelper.timetable.CSHTimeTableConfig;

/**
 * Builds a timetable: the grid of a configuration's week days (columns) and slot start hours
 * (rows), where cells are placed, each spanning its number of consecutive slots; then draws it
 * into a PDF. A timetable built from a message has no grid and shows only the message.
 *
 * @param <T> the type of the configuration's rows
 */
public class TimeTableBuilder<T> {

	/** A cell as drawn: its column, first row, number of rows, and its lane among overlapping ones. */
	private static class Block {
		final TimeTableCellInterface cell;
		final int column;
		int lane = 0;
		int lanes = 1;
		final int row;
		int span;

		Block(TimeTableCellInterface cell, int column, int row, int span) {
			this.cell = cell;
			this.column = column;
			this.row = row;
			this.span = span;
		}

		boolean overlaps(Block other) {
			return column == other.column && row < other.row + other.span && other.row < row + span;
		}
	}

	private static final PDFont BOLD = PDType1Font.HELVETICA_BOLD;
	private static final float CELL_FONT_MAX = 7.5f;
	private static final float CELL_FONT_MIN = 5f;
	private static final PDFont FONT = PDType1Font.HELVETICA;
	private static final Color GRID_LINE = new Color(190, 190, 190);
	private static final Color HEADER_BACKGROUND = new Color(225, 225, 225);
	/** Reads the header's properties as the template's field values. */
	private static final PDFHome<TimeTablePDFData> HEADER_FIELDS = new PDFHome<TimeTablePDFData>() {
	};
	private static final float HEADER_HEIGHT = 16;
	private static final float HOURS_WIDTH = 44;
	private static final float LEADING = 1.15f;
	private static final float MARGIN = 28;
	private static final float ROW_HEIGHT_MAX = 40;


	private final List<TimeTableCellInterface> cells = new ArrayList<TimeTableCellInterface>();
	private final List<String> columnLabels = new ArrayList<String>();
	private final List<String> columns = new ArrayList<String>();
	private final CSHTimeTableConfig config;
	private final String message;
	private final List<String> rowLabels = new ArrayList<String>();
	private final List<Integer> rowMinutes = new ArrayList<Integer>();
	private final List<String> rows = new ArrayList<String>();

	/**
	 * A timetable of the configuration's week days and start hours.
	 */
	public TimeTableBuilder(CSHTimeTableConfig config) {
		this.config = config;
		this.message = null;
		for (ConfiguracaoHorarioData dia : config.getDiasSemana()) {
			columns.add(trim(dia.getDiaSemana()));
			columnLabels.add((dia.getDescDiaSemana() == null) ? trim(dia.getDiaSemana()) : dia.getDescDiaSemana());
		}
		for (ConfiguracaoHorarioData hora : config.getHorasInicio()) {
			String start = trim(hora.getHoraInicio());
			String end = config.getHoraFim(start);
			rows.add(start);
			rowMinutes.add(CSHTimeTableConfig.toMinutes(start));
			rowLabels.add((end == null) ? start : start + " - " + end);
		}
	}

	/**
	 * A timetable that shows only the message, e.g. that there is no timetable.
	 */
	public TimeTableBuilder(String message) {
		this.config = null;
		this.message = message;
	}

	/**
	 * @return the lines of a cell's text: &lt;br&gt; breaks a line, other tags are dropped and
	 *         character references decoded
	 */
	static List<String> textLines(String html) {
		String text = (html == null) ? "" : html.replaceAll("(?i)<br\\s*/?>", "\n").replaceAll("<[^>]*>", "");
		List<String> lines = new ArrayList<String>();
		for (String line : StringEscapeUtils.unescapeHtml(text).replace('\u00a0', ' ').split("[\r\n]+")) {
			if (line.trim().length() > 0)
				lines.add(line.trim());
		}
		return lines;
	}

	private static String trim(String value) {
		return (value == null) ? null : value.trim();
	}

	/**
	 * @return the text with each character the font cannot show replaced by '?'
	 */
	private static String printable(PDFont font, String text) {
		if (text == null)
			return "";
		text = text.replace('\t', ' ').replace('\r', ' ').replace('\n', ' ');
		try {
			font.encode(text);
			return text;
		} catch (IOException | IllegalArgumentException e) {
			StringBuilder result = new StringBuilder();
			for (int i = 0; i < text.length(); i++) {
				String c = String.valueOf(text.charAt(i));
				try {
					font.encode(c);
					result.append(c);
				} catch (IOException | IllegalArgumentException unprintable) {
					result.append('?');
				}
			}
			return result.toString();
		}
	}

	private static float width(PDFont font, float size, String text) throws IOException {
		return font.getStringWidth(text) / 1000 * size;
	}

	/**
	 * @return the lines broken at spaces, or inside a word too long, to fit the width
	 */
	private static List<String> wrap(List<String> lines, PDFont font, float size, float width) throws IOException {
		List<String> wrapped = new ArrayList<String>();
		for (String line : lines) {
			String current = "";
			for (String word : line.split(" +")) {
				String candidate = (current.length() == 0) ? word : current + " " + word;
				if (width(font, size, candidate) <= width) {
					current = candidate;
					continue;
				}
				if (current.length() > 0)
					wrapped.add(current);
				current = word;
				while (current.length() > 1 && width(font, size, current) > width) {
					int cut = current.length() - 1;
					while (cut > 1 && width(font, size, current.substring(0, cut)) > width)
						cut--;
					wrapped.add(current.substring(0, cut));
					current = current.substring(cut);
				}
			}
			if (current.length() > 0)
				wrapped.add(current);
		}
		return wrapped;
	}

	/**
	 * Draws the grid into the template's first page below its fields, fills the fields from the data
	 * and writes the result to the temporary folder.
	 *
	 * @param templatePath the PDF form of the page, its fields named after TimeTablePDFData's
	 *        properties
	 * @return the path of the PDF written
	 * @throws UncheckedIOException when the template cannot be read or the PDF written
	 */
	public String buildPDF(String templatePath, TimeTablePDFData data) {
		try (PDDocument document = PDDocument.load(new File(templatePath))) {
			PDPage page = document.getPage(0);
			PDRectangle box = page.getMediaBox();
			float top = fillFields(document, box, data);
			try (PDPageContentStream stream = new PDPageContentStream(document, page, AppendMode.APPEND, true, true)) {
				float x = box.getLowerLeftX() + MARGIN;
				float width = box.getWidth() - 2 * MARGIN;
				if (config == null)
					drawMessage(stream, x, top, width);
				else
					drawGrid(stream, x, box.getLowerLeftY() + MARGIN, width, top - box.getLowerLeftY() - MARGIN);
			}
			File file = File.createTempFile("horario", ".pdf", new File(FileUtil.getTempDir()));
			document.save(file);
			return file.getPath();
		} catch (IOException e) {
			throw new UncheckedIOException("Cannot build the timetable PDF from " + templatePath, e);
		}
	}

	private int columnOf(TimeTableCellInterface cell) {
		return columns.indexOf(trim(cell.getColumn()));
	}

	/**
	 * @return a new empty cell of this timetable, to be placed once filled
	 */
	public TimeTableCellInterface createCell() {
		return new TimeTableCell();
	}

	private void drawGrid(PDPageContentStream stream, float x, float y, float width, float height)
			throws IOException {
		if (columns.isEmpty() || rows.isEmpty())
			return;
		float dayWidth = (width - HOURS_WIDTH) / columns.size();
		float rowHeight = Math.min(ROW_HEIGHT_MAX, (height - HEADER_HEIGHT) / rows.size());
		float top = y + height;
		float bodyTop = top - HEADER_HEIGHT;
		float bottom = bodyTop - rows.size() * rowHeight;

		stream.setNonStrokingColor(HEADER_BACKGROUND);
		stream.addRect(x, bodyTop, width, HEADER_HEIGHT);
		stream.fill();
		stream.setNonStrokingColor(Color.BLACK);
		for (int c = 0; c < columns.size(); c++) {
			String label = printable(BOLD, columnLabels.get(c));
			float labelX = x + HOURS_WIDTH + c * dayWidth + (dayWidth - width(BOLD, 8, label)) / 2;
			drawText(stream, BOLD, 8, Math.max(labelX, x + HOURS_WIDTH + c * dayWidth + 2), bodyTop + 5, label);
		}
		stream.setStrokingColor(GRID_LINE);
		stream.setLineWidth(0.4f);
		for (int r = 0; r < rows.size(); r++) {
			float rowTop = bodyTop - r * rowHeight;
			String label = printable(FONT, rowLabels.get(r));
			float size = (width(FONT, 6.5f, label) <= HOURS_WIDTH - 4) ? 6.5f : 6.5f * (HOURS_WIDTH - 4)
					/ width(FONT, 6.5f, label);
			drawText(stream, FONT, size, x + 2, rowTop - 8, label);
			if (r > 0) {
				stream.moveTo(x, rowTop);
				stream.lineTo(x + width, rowTop);
			}
		}
		for (int c = 0; c <= columns.size(); c++) {
			stream.moveTo(x + HOURS_WIDTH + c * dayWidth, top);
			stream.lineTo(x + HOURS_WIDTH + c * dayWidth, bottom);
		}
		stream.stroke();

		for (Block block : layout()) {
			float laneWidth = dayWidth / block.lanes;
			float cellX = x + HOURS_WIDTH + block.column * dayWidth + block.lane * laneWidth;
			float cellTop = bodyTop - block.row * rowHeight;
			drawCell(stream, block.cell, cellX, cellTop - block.span * rowHeight, laneWidth, block.span * rowHeight);
		}

		stream.setStrokingColor(Color.BLACK);
		stream.setLineWidth(0.8f);
		stream.addRect(x, bottom, width, top - bottom);
		stream.stroke();
	}

	/**
	 * Draws the cell's background and border and its text, made smaller to fit and cut when it
	 * still does not.
	 */
	private void drawCell(PDPageContentStream stream, TimeTableCellInterface cell, float x, float y, float width,
			float height) throws IOException {
		Color background = Color.WHITE;
		try {
			if (cell.getColor() != null && cell.getColor().trim().length() > 0)
				background = Color.decode(cell.getColor().trim());
		} catch (NumberFormatException e) {
			// white
		}
		float inset = 0.8f;
		stream.setNonStrokingColor(background);
		stream.addRect(x + inset, y + inset, width - 2 * inset, height - 2 * inset);
		stream.fill();
		stream.setStrokingColor(Color.DARK_GRAY);
		stream.setLineWidth(0.5f);
		stream.addRect(x + inset, y + inset, width - 2 * inset, height - 2 * inset);
		stream.stroke();

		List<String> lines = new ArrayList<String>();
		for (String line : textLines(cell.getCellText()))
			lines.add(printable(FONT, line));
		float size = CELL_FONT_MAX;
		List<String> wrapped = wrap(lines, FONT, size, width - 4);
		while (size > CELL_FONT_MIN && wrapped.size() * size * LEADING > height - 3) {
			size -= 0.5f;
			wrapped = wrap(lines, FONT, size, width - 4);
		}
		int fit = Math.max(0, (int) ((height - 3) / (size * LEADING)));
		if (wrapped.size() > fit && fit > 0) {
			wrapped = new ArrayList<String>(wrapped.subList(0, fit));
			wrapped.set(fit - 1, wrapped.get(fit - 1) + "...");
		}
		float luminance = (0.299f * background.getRed() + 0.587f * background.getGreen() + 0.114f
				* background.getBlue()) / 255;
		stream.saveGraphicsState();
		stream.addRect(x + inset, y + inset, width - 2 * inset, height - 2 * inset);
		stream.clip();
		stream.setNonStrokingColor(luminance < 0.5f ? Color.WHITE : Color.BLACK);
		float lineY = y + height - 2 - size;
		for (int i = 0; i < Math.min(fit, wrapped.size()); i++) {
			drawText(stream, FONT, size, x + 2, lineY, wrapped.get(i));
			lineY -= size * LEADING;
		}
		stream.restoreGraphicsState();
	}

	private void drawMessage(PDPageContentStream stream, float x, float top, float width) throws IOException {
		List<String> lines = new ArrayList<String>();
		for (String line : textLines(message))
			lines.add(printable(FONT, line));
		float y = top - 30;
		stream.setNonStrokingColor(Color.BLACK);
		for (String line : wrap(lines, FONT, 12, width)) {
			drawText(stream, FONT, 12, x + (width - width(FONT, 12, line)) / 2, y, line);
			y -= 12 * LEADING;
		}
	}

	private void drawText(PDPageContentStream stream, PDFont font, float size, float x, float y, String text)
			throws IOException {
		stream.beginText();
		stream.setFont(font, size);
		stream.newLineAtOffset(x, y);
		stream.showText(text);
		stream.endText();
	}

	/**
	 * Fills the form's fields from the data and flattens them into the page.
	 *
	 * @return the height below which the page is free: under the lowest field, or 120 points from
	 *         the top when the template has none
	 */
	private float fillFields(PDDocument document, PDRectangle box, TimeTablePDFData data) throws IOException {
		float top = box.getUpperRightY() - 120;
		PDAcroForm form = document.getDocumentCatalog().getAcroForm();
		if (form == null)
			return top;
		Map<String, String> values = (data == null) ? new HashMap<String, String>() : HEADER_FIELDS.getFieldValues(data);
		float lowest = Float.MAX_VALUE;
		for (PDField field : form.getFieldTree()) {
			if (field instanceof PDTextField && values.containsKey(field.getPartialName()))
				field.setValue(printable(FONT, values.get(field.getPartialName())));
			for (PDAnnotationWidget widget : field.getWidgets()) {
				if (widget.getRectangle() != null)
					lowest = Math.min(lowest, widget.getRectangle().getLowerLeftY());
			}
		}
		form.flatten();
		return (lowest == Float.MAX_VALUE) ? top : lowest - 10;
	}

	/**
	 * @return the cells placed, in the order they were placed
	 */
	public List<TimeTableCellInterface> getCells() {
		return Collections.unmodifiableList(cells);
	}

	/**
	 * @return the configuration of the grid, null for a message
	 */
	public CSHTimeTableConfig getConfig() {
		return config;
	}

	/**
	 * @return the message a timetable without grid shows, else null
	 */
	public String getMessage() {
		return message;
	}

	/**
	 * Lays out the cells as drawn: a cell that starts where a cell of the same text, details and
	 * colour in its column ends continues it (one block), and cells that share slots of a column are put side
	 * by side.
	 */
	private List<Block> layout() {
		List<Block> blocks = new ArrayList<Block>();
		for (TimeTableCellInterface cell : cells) {
			int column = columnOf(cell);
			int row = rowOf(cell);
			if (column >= 0 && row >= 0)
				blocks.add(new Block(cell, column, row, Math.max(1, Math.min(cell.getMergeValue(), rows.size() - row))));
		}
		Collections.sort(blocks, new Comparator<Block>() {
			public int compare(Block a, Block b) {
				return (a.column != b.column) ? a.column - b.column : a.row - b.row;
			}
		});
		List<Block> merged = new ArrayList<Block>();
		for (Block block : blocks) {
			Block above = null;
			for (Block candidate : merged) {
				if (candidate.column == block.column && candidate.row + candidate.span == block.row
						&& sameContent(candidate.cell, block.cell)) {
					above = candidate;
					break;
				}
			}
			if (above == null)
				merged.add(block);
			else
				above.span += block.span;
		}
		for (int column = 0; column < columns.size(); column++) {
			List<Integer> laneEnds = new ArrayList<Integer>();
			List<Block> inColumn = new ArrayList<Block>();
			for (Block block : merged) {
				if (block.column != column)
					continue;
				inColumn.add(block);
				int lane = 0;
				while (lane < laneEnds.size() && laneEnds.get(lane) > block.row)
					lane++;
				if (lane == laneEnds.size())
					laneEnds.add(block.row + block.span);
				else
					laneEnds.set(lane, block.row + block.span);
				block.lane = lane;
			}
			for (Block block : inColumn) {
				boolean alone = true;
				for (Block other : inColumn) {
					if (other != block && other.overlaps(block))
						alone = false;
				}
				block.lanes = alone ? 1 : laneEnds.size();
				if (alone)
					block.lane = 0;
			}
		}
		return merged;
	}

	/**
	 * Puts the cell in the grid at its week day and start hour; an hour between two start hours
	 * goes to the slot it falls in.
	 *
	 * @return false when the timetable has no such week day or hour, and the cell is left out
	 */
	public boolean placeCell(TimeTableCellInterface cell) {
		if (cell == null || columnOf(cell) < 0 || rowOf(cell) < 0)
			return false;
		for (TimeTableCellInterface placed : cells) {
			if (placed == cell)
				return true;
		}
		cells.add(cell);
		return true;
	}

	private int rowOf(TimeTableCellInterface cell) {
		String hour = trim(cell.getRow());
		int index = rows.indexOf(hour);
		if (index >= 0)
			return index;
		int minutes = CSHTimeTableConfig.toMinutes(hour);
		if (minutes < 0 || rows.isEmpty())
			return -1;
		int found = -1;
		for (int i = 0; i < rowMinutes.size(); i++) {
			if (rowMinutes.get(i) >= 0 && rowMinutes.get(i) <= minutes)
				found = i;
		}
		if (found >= 0 && minutes >= rowMinutes.get(found) + config.getDuracaoCelula() && found == rows.size() - 1)
			return -1;
		return found;
	}

	private static boolean sameContent(TimeTableCellInterface a, TimeTableCellInterface b) {
		return String.valueOf(a.getCellText()).equals(String.valueOf(b.getCellText()))
				&& String.valueOf(a.getCellDetailsText()).equals(String.valueOf(b.getCellDetailsText()))
				&& String.valueOf(a.getColor()).equals(String.valueOf(b.getColor()))
				&& details(a).equals(details(b));
	}

	private static String details(TimeTableCellInterface cell) {
		StringBuilder text = new StringBuilder();
		for (String[] detail : cell.getDetails())
			text.append(detail[0]).append('=').append(detail[1]).append('\n');
		return text.toString();
	}
}
