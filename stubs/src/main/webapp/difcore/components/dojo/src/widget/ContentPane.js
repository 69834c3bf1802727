/*
 * STAND-IN for dojo 0.4's dojo.widget.ContentPane (module file loaded by dojo.require in
 * difcore/components/dojo/dojo.js): a pane of content with a label and an open flag, as the
 * accordion panes (dif:accordionPane) create it; setContent(html) sets its content.
 */
dojo.provide('dojo.widget.ContentPane');
dojo.widget.define('ContentPane', {
	label: '',
	open: false,
	postCreate: function() {
		this.domNode.className += ' dojoContentPane';
	},
	setContent: function(html) {
		// the same markup again is left as it is, so that its fields keep what scripts gave them
		if (this.domNode.innerHTML != html)
			this.domNode.innerHTML = html;
	}
});
