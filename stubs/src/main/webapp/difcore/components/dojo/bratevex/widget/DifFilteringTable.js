/*
 * STAND-IN for the maker's dojo widget bratevex.widget.DifFilteringTable (module file loaded by
 * dojo.require in difcore/components/dojo/dojo.js), as dif:difFilteringTable creates it on its
 * <table>: addColumns([{field, dataType}]) gives the columns (field: the title, and the key of the
 * rows' values), setFirstLevelData([{myId, hasChildren, isSelected, isDisabled, isOpen, <field>: value}])
 * the rows. A row has a box to tick (when it has no child rows, or parentInput is set), checked as
 * isSelected and locked as isDisabled; inputJavascript runs when a box changes. With
 * canHaveChildRows, a row with children opens to the rows dataURL answers, as JSON in the same
 * form, for the parameter parentId (emptyChildrenRowText when none). checkFormSubmit() writes the
 * state of the boxes into the hidden field values<id> of the enclosing form, as
 * "<row id>_<true|false>;...".
 */
dojo.provide('bratevex.widget.DifFilteringTable');
dojo.widget.define('bratevex:DifFilteringTable', {
	valueField: 'myId',
	canHaveChildRows: false,
	parentInput: false,
	dataURL: '',
	emptyChildrenRowText: '',
	inputJavascript: '',
	postCreate: function() {
		this.columns = [];
		if (this.domNode.tagName != 'TABLE') {
			var table = document.createElement('table');
			this.domNode.appendChild(table);
			this.table = table;
		} else {
			this.table = this.domNode;
		}
		this.table.className = 'filtering';
	},
	addColumns: function(columns) {
		this.columns = this.columns.concat(columns || []);
		var head = this.table.tHead || this.table.createTHead();
		head.innerHTML = '';
		var row = head.insertRow(-1);
		row.appendChild(document.createElement('th'));
		for (var i = 0; i < this.columns.length; i++) {
			var th = document.createElement('th');
			th.scope = 'col';
			th.appendChild(document.createTextNode(this.columns[i].field));
			row.appendChild(th);
		}
	},
	setFirstLevelData: function(rows) {
		var body = this.table.tBodies[0] || this.table.appendChild(document.createElement('tbody'));
		body.innerHTML = '';
		for (var i = 0; i < (rows || []).length; i++) {
			var tr = this.addRow(body, rows[i], null, 0);
			tr.className = (i % 2 == 0) ? 'gridbackg01' : 'gridbackg02';
			if (rows[i].isOpen && rows[i].hasChildren && this.canHaveChildRows)
				this.toggle(tr, rows[i]);
		}
	},
	/** Adds a row after the given one (or at the end). */
	addRow: function(body, data, after, level) {
		var tr = document.createElement('tr');
		body.insertBefore(tr, after ? after.nextSibling : null);
		tr.level = level;
		var first = tr.insertCell(-1);
		first.className = 'filteringcontrol';
		var widget = this;
		if (this.canHaveChildRows && data.hasChildren) {
			var opener = document.createElement('a');
			opener.href = '#';
			opener.className = 'opener';
			opener.appendChild(document.createTextNode('+'));
			opener.onclick = function() {
				widget.toggle(tr, data);
				return false;
			};
			first.appendChild(opener);
			tr.opener = opener;
		}
		if (!data.hasChildren || this.parentInput || level > 0) {
			var box = document.createElement('input');
			box.type = 'checkbox';
			box.value = data[this.valueField];
			box.name = this.widgetId + '_' + data[this.valueField];
			box.checked = data.isSelected === true || data.isSelected == 'true';
			box.disabled = data.isDisabled === true || data.isDisabled == 'true';
			if (this.inputJavascript) {
				var code = this.inputJavascript;
				box.onclick = function() { return new Function(code).call(this); };
			}
			first.appendChild(box);
		}
		for (var i = 0; i < this.columns.length; i++) {
			var value = data[this.columns[i].field];
			tr.insertCell(-1).appendChild(document.createTextNode(value == null ? '' : value));
		}
		return tr;
	},
	/** Shows or hides the child rows of a row, fetching them the first time. */
	toggle: function(tr, data) {
		if (tr.childRows) {
			var show = tr.childRows.length && tr.childRows[0].style.display == 'none';
			for (var i = 0; i < tr.childRows.length; i++)
				tr.childRows[i].style.display = show ? '' : 'none';
			tr.opener.firstChild.nodeValue = show ? '-' : '+';
			return;
		}
		tr.childRows = [];
		tr.opener.firstChild.nodeValue = '-';
		var widget = this;
		var request = new XMLHttpRequest();
		var url = this.dataURL + (this.dataURL.indexOf('?') >= 0 ? '&' : '?') + 'parentId=' + encodeURIComponent(data[this.valueField]);
		request.open('GET', url, true);
		request.onreadystatechange = function() {
			if (request.readyState != 4)
				return;
			var rows = [];
			try {
				rows = (request.status >= 200 && request.status < 300) ? JSON.parse(request.responseText) : [];
			} catch (e) {
				rows = [];
			}
			widget.addChildRows(tr, rows);
		};
		request.send(null);
	},
	addChildRows: function(tr, rows) {
		var body = tr.parentNode;
		var after = tr;
		for (var i = 0; i < rows.length; i++) {
			after = this.addRow(body, rows[i], after, tr.level + 1);
			after.className = 'childrow';
			tr.childRows.push(after);
		}
		if (!rows.length) {
			var empty = document.createElement('tr');
			empty.className = 'childrow emptychild';
			var cell = empty.insertCell(-1);
			cell.colSpan = this.columns.length + 1;
			cell.appendChild(document.createTextNode(this.emptyChildrenRowText || ''));
			body.insertBefore(empty, tr.nextSibling);
			tr.childRows.push(empty);
		}
	},
	/** Writes "<id>_<true|false>;" of every box into the hidden field values<id> of the form. */
	checkFormSubmit: function() {
		var boxes = this.table.getElementsByTagName('input');
		var value = '';
		for (var i = 0; i < boxes.length; i++) {
			if (boxes[i].type == 'checkbox')
				value += boxes[i].value + '_' + boxes[i].checked + ';';
		}
		var name = 'values' + this.widgetId;
		var field = document.getElementById(name);
		if (!field) {
			field = document.createElement('input');
			field.type = 'hidden';
			field.id = field.name = name;
			var form = this.table.closest ? this.table.closest('form') : null;
			(form || this.table.parentNode).appendChild(field);
		}
		field.value = value;
		return true;
	}
});
