/*
 * DIFForm: a request to the controller sent as a form. The service links (dif:serviceLink) and the
 * navigation bar call
 *     new DIFForm('DIFTasks?_AP_=5&_MD_=1&_SR_=X&_ST_=2&a=1').submit();
 * The URL's parameters become hidden fields of a POST form to the URL's path. The links write the
 * separators as "&amp;" inside scripts, so "&amp;" separates parameters as "&" does.
 */
function DIFForm(url) {
	var text = String(url);
	var hash = text.indexOf('#');
	if (hash >= 0)
		text = text.substring(0, hash);
	var question = text.indexOf('?');
	this.action = (question >= 0) ? text.substring(0, question) : text;
	this.parameters = [];
	if (question < 0)
		return;
	var pairs = text.substring(question + 1).replace(/&amp;/g, '&').split('&');
	for (var i = 0; i < pairs.length; i++) {
		if (pairs[i] == '')
			continue;
		var equals = pairs[i].indexOf('=');
		var name = (equals >= 0) ? pairs[i].substring(0, equals) : pairs[i];
		var value = (equals >= 0) ? pairs[i].substring(equals + 1) : '';
		this.parameters.push({ name: DIFForm.decode(name), value: DIFForm.decode(value) });
	}
}

/** A URL-encoded text as it was written ("+" is a space); a text that is not encoded stays as it is. */
DIFForm.decode = function(text) {
	try {
		return decodeURIComponent(text.replace(/\+/g, ' '));
	} catch (e) {
		return text;
	}
};

/** Builds the hidden form at the end of the page and submits it. */
DIFForm.prototype.submit = function() {
	var form = document.createElement('form');
	form.method = 'post';
	form.action = this.action;
	form.acceptCharset = 'UTF-8';
	form.style.display = 'none';
	for (var i = 0; i < this.parameters.length; i++) {
		var field = document.createElement('input');
		field.type = 'hidden';
		field.name = this.parameters[i].name;
		field.value = this.parameters[i].value;
		form.appendChild(field);
	}
	document.body.appendChild(form);
	form.submit();
	return form;
};
