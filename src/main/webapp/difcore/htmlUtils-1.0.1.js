/*
 * Helpers of the pages, loaded by every dif:document.
 * - buildURLFormParameters(form): the fields of a form as URL parameters ("&name=value&..."); a
 *   dialog's <id>_submitAndShow(form) appends them to the URL the dialog loads.
 * - updateECTS(checkbox): the course-unit choice table (dif:escolhaDisciplinasTable) calls it when
 *   a course unit is ticked; it keeps the ECTS total of the ticked ones.
 */

/** @param form a form element, or the name or id of one */
function buildURLFormParameters(form) {
	if (typeof form == 'string')
		form = document.forms[form] || document.getElementById(form);
	var result = '';
	if (!form || !form.elements)
		return result;
	for (var i = 0; i < form.elements.length; i++) {
		var field = form.elements[i];
		var type = String(field.type || '').toLowerCase();
		if (!field.name || field.disabled || type == 'button' || type == 'submit' || type == 'reset'
				|| type == 'image' || type == 'file')
			continue;
		if ((type == 'checkbox' || type == 'radio') && !field.checked)
			continue;
		if (type == 'select-multiple') {
			for (var j = 0; j < field.options.length; j++) {
				if (field.options[j].selected)
					result += '&' + encodeURIComponent(field.name) + '=' + encodeURIComponent(field.options[j].value);
			}
		} else {
			result += '&' + encodeURIComponent(field.name) + '=' + encodeURIComponent(field.value);
		}
	}
	return result;
}

/** The ECTS total of the ticked course units, written into the element "totalECTS" when the page has one. */
var totalECTS = 0;

/**
 * Adds up the ECTS of every ticked course unit of the choice table: the ticked boxes whose value is
 * the id of a row of its stores (the main table's and the popup's, named after the table id
 * "Normais", the one id the tag works with). Each course unit counts once.
 */
function updateECTS(checkbox) {
	var stores = [window.NormaismainExtvarStore, window.NormaisChildsExtvarStore];
	var boxes = document.getElementsByTagName('input');
	var counted = {};
	var total = 0;
	for (var i = 0; i < boxes.length; i++) {
		if (boxes[i].type != 'checkbox' || !boxes[i].checked || counted[boxes[i].value])
			continue;
		for (var s = 0; s < stores.length; s++) {
			var record = stores[s] && stores[s].getById(boxes[i].value);
			if (record) {
				var ects = parseFloat(String(record.data.ECTS).replace(',', '.'));
				if (!isNaN(ects))
					total += ects;
				counted[boxes[i].value] = true;
				break;
			}
		}
	}
	totalECTS = total;
	var element = document.getElementById('totalECTS');
	if (element)
		element.innerHTML = String(total);
	return total;
}
