/*
 * Detail: one line of a timetable cell's detail box (dif:timeTable): a label, its value and,
 * when not empty, the link the value opens.
 */
function Detail(label, value, link) {
	this.label = (label == null) ? '' : String(label);
	this.value = (value == null || value == 'null') ? '' : String(value);
	this.link = (link == null) ? '' : String(link);
}

Detail.prototype.hasLink = function() {
	return this.link != '';
};
