/*
 * The container of the timetable's cells (dif:timeTable): the page-level object "container" keeps
 * the cells and links the tag declares, and showDetail(index) asks it to fill the detail box
 * (#zoom) with a cell's details and links before showing it, using the hidden patterns the tag
 * writes: cellDetailValuePattern, cellDetailValueLinkPattern (label, value, link) and
 * cellDetailSimpleLinkPattern (label, link).
 */
function Container() {
	this.cells = [];
	this.links = [];
}

/** @return the index showDetail is called with */
Container.prototype.addCell = function(cell) {
	this.cells.push(cell);
	return this.cells.length - 1;
};

Container.prototype.addLink = function(id, url) {
	this.links.push(new Link(id, url));
};

Container.prototype.getCell = function(index) {
	return this.cells[parseInt(index, 10)];
};

Container.escapeHTML = function(text) {
	return String(text).replace(/&/g, '&amp;').replace(/</g, '&lt;').replace(/>/g, '&gt;').replace(/"/g, '&quot;');
};

/** The pattern element's markup with each ${name} replaced by the HTML-escaped values[name]. */
Container.fill = function(patternId, values) {
	var pattern = document.getElementById(patternId);
	if (!pattern)
		return '';
	return pattern.innerHTML.replace(/\$(\{|%7B)(label|value|link)(\}|%7D)/g, function(match, open, name) {
		return Container.escapeHTML(values[name] == null ? '' : values[name]);
	});
};

/** Writes the details and links of the cell at index into the detail box. */
Container.prototype.applyCellDetails = function(index) {
	var cell = this.getCell(index);
	if (!cell)
		return;
	var details = '';
	for (var i = 0; i < cell.details.length; i++) {
		var detail = cell.details[i];
		details += Container.fill(detail.hasLink() ? 'cellDetailValueLinkPattern' : 'cellDetailValuePattern',
				{ label: detail.label, value: detail.value, link: detail.link });
	}
	var links = '';
	for (var j = 0; j < this.links.length; j++)
		links += Container.fill('cellDetailSimpleLinkPattern', { label: this.links[j].id, link: this.links[j].getURL(cell) });
	var content = document.getElementById('zoomcontent');
	if (content)
		content.innerHTML = details;
	var navigation = document.getElementById('navzoom');
	if (navigation)
		navigation.innerHTML = links;
};

var container = new Container();
