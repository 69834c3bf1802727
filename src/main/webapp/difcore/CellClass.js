/*
 * Cell: one class of the timetable (dif:timeTable) as the detail box shows it. The tag writes, for
 * each cell with a detail link,
 *     var cell = new Cell('c1'); cell.addAttribute('cd_discip', '101');
 *     cell.addDetail(new Detail('Docente', 'Ana', '')); var cellIndex = container.addCell(cell);
 */
function Cell(id) {
	this.id = id;
	this.attributes = {};
	this.details = [];
}

Cell.prototype.addAttribute = function(name, value) {
	this.attributes[name] = value;
};

/** @return the value of an attribute of the cell, or '' */
Cell.prototype.getAttribute = function(name) {
	return Object.prototype.hasOwnProperty.call(this.attributes, name) ? this.attributes[name] : '';
};

Cell.prototype.addDetail = function(detail) {
	this.details.push(detail);
};
