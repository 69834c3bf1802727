/*
 * STAND-IN for the maker's dojo widget bratevex.widget.DifAccordionContainer (module file loaded by
 * dojo.require in difcore/components/dojo/dojo.js), as dif:accordionContainer creates it: panes
 * added with addChild(pane) show under their labels, one open at a time (the one created with
 * open: true, else the first); a click on a label opens its pane.
 */
dojo.provide('bratevex.widget.DifAccordionContainer');
dojo.require('dojo.widget.ContentPane');
dojo.widget.define('bratevex:DifAccordionContainer', {
	postCreate: function() {
		this.domNode.className += ' dojoAccordionContainer';
		this.domNode.innerHTML = '';
		this.selected = null;
	},
	addChild: function(pane) {
		this.children.push(pane);
		pane.parent = this;
		var section = document.createElement('div');
		section.className = 'dojoAccordionPane';
		var label = document.createElement('div');
		label.className = 'label';
		label.style.cursor = 'pointer';
		label.appendChild(document.createTextNode(pane.label || ''));
		section.appendChild(label);
		section.appendChild(pane.domNode);
		this.domNode.appendChild(section);
		pane.labelNode = label;
		var container = this;
		label.onclick = function() { container.selectChild(pane); };
		if (pane.open || !this.selected)
			this.selectChild(pane);
		else
			pane.domNode.style.display = 'none';
		return pane;
	},
	/** Opens the pane and closes the others. */
	selectChild: function(pane) {
		for (var i = 0; i < this.children.length; i++) {
			var open = this.children[i] === pane;
			this.children[i].domNode.style.display = open ? '' : 'none';
			this.children[i].labelNode.className = open ? 'label selected' : 'label';
		}
		this.selected = pane;
	}
});
