/*
 * The week schedule grid (dif:weekSchedule). The tag writes an empty <div id="<id>"> and
 *     var WeekSchedule_Messages = new Array(); WeekSchedule_Messages["HORA"] = ".."; ...["LIVRE"] = "..";
 *     initGrid('<id>', '<jsonStore>', '<jsonData>', ['Seg','Ter',..], ['hora','seg','ter',..], 80, 60);
 * The records of the grid are the array under the key jsonData of the JSON store that the page
 * holds in the variable named jsonStore, e.g. var horario = {"aulas": [...]} with jsonStore
 * 'horario' and jsonData 'aulas'. Each record is a row of the grid: data names its fields, the first one the
 * time of the row and the next ones the week days in the order of weekDays. An empty slot shows
 * the message LIVRE; the time column's title is the message HORA.
 */
var WeekSchedule = {

	/** The message of a key, or the key itself when the page has none. */
	message: function(key) {
		var messages = (typeof WeekSchedule_Messages != 'undefined') ? WeekSchedule_Messages : null;
		return (messages && messages[key] != null && messages[key] != 'null') ? messages[key] : key;
	},

	/** The records under the key of a JSON store (the store itself when there is no key). */
	records: function(store, key) {
		var value = (store && key) ? store[key] : store;
		return (value instanceof Array) ? value : [];
	},

	/**
	 * The rows of the grid: for each record, its time and one text per week day (free: the text
	 * given when the field is missing or empty).
	 */
	buildRows: function(records, weekDays, data, free) {
		var rows = [];
		for (var r = 0; r < records.length; r++) {
			var record = records[r];
			var row = [WeekSchedule.text(record[data[0]], '')];
			for (var d = 0; d < weekDays.length; d++)
				row.push(WeekSchedule.text(record[data[d + 1]], free));
			rows.push(row);
		}
		return rows;
	},

	text: function(value, empty) {
		return (value == null || String(value).replace(/\s/g, '') == '') ? empty : String(value);
	},

	/** Draws the grid in the div: a table with the time column and one column per week day. */
	render: function(id, records, weekDays, data, weekdayWidth, timeWidth) {
		var div = document.getElementById(id);
		if (!div)
			return null;
		var table = document.createElement('table');
		table.className = 'weekschedule';
		table.id = id + 'Grid';
		var head = table.createTHead().insertRow(-1);
		var titles = [WeekSchedule.message('HORA')].concat(weekDays);
		for (var t = 0; t < titles.length; t++) {
			var th = document.createElement('th');
			th.scope = 'col';
			th.style.width = ((t == 0) ? timeWidth : weekdayWidth) + 'px';
			th.appendChild(document.createTextNode(titles[t]));
			head.appendChild(th);
		}
		var body = document.createElement('tbody');
		table.appendChild(body);
		var rows = WeekSchedule.buildRows(records, weekDays, data, WeekSchedule.message('LIVRE'));
		for (var r = 0; r < rows.length; r++) {
			var tr = body.insertRow(-1);
			tr.className = (r % 2 == 0) ? 'gridbackg01' : 'gridbackg02';
			for (var c = 0; c < rows[r].length; c++) {
				var cell = document.createElement(c == 0 ? 'th' : 'td');
				if (c > 0 && rows[r][c] == WeekSchedule.message('LIVRE'))
					cell.className = 'livre';
				cell.appendChild(document.createTextNode(rows[r][c]));
				tr.appendChild(cell);
			}
		}
		div.innerHTML = '';
		div.appendChild(table);
		return table;
	}
};

function initGrid(id, jsonStore, jsonData, weekDays, data, weekdayWidth, timeWidth) {
	WeekSchedule.render(id, WeekSchedule.records(window[jsonStore], jsonData), weekDays, data, weekdayWidth, timeWidth);
}
