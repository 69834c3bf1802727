/*
 * Link: an action of the timetable (dif:timeTable, the TimeTable's Links) offered in the detail box
 * of every cell. Its URL may name attributes of the cell as ${name}: they are replaced by the
 * cell's values, e.g. 'DIFTasks?_AP_=18&_MD_=1&_SR_=X&_ST_=1&aula=${idAula}'.
 */
function Link(id, url) {
	this.id = id;
	this.url = (url == null) ? '' : String(url);
}

/** @return the URL for one cell */
Link.prototype.getURL = function(cell) {
	return this.url.replace(/\$\{([^}]+)\}/g, function(match, name) {
		return encodeURIComponent(cell ? cell.getAttribute(name) : '');
	});
};
