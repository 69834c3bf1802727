/*
 * STAND-IN for dojo 0.4 (difcore/components/dojo/dojo.js), which no package registry serves.
 * Written for this program from what its pages call, not taken from dojo: dojo.require (loads the
 * module file: dojo.x.Y from src/x/Y.js, ns.x.Y from ns/x/Y.js beside this file), dojo.provide,
 * dojo.hostenv.writeIncludes (nothing left to write), dojo.byId, dojo.addOnLoad and the widget
 * registry: dojo.widget.createWidget(type, properties, node), dojo.widget.byId, and the base
 * dojo.widget.HtmlWidget the widget modules extend (src/widget/ContentPane.js,
 * bratevex/widget/DifAccordionContainer.js, bratevex/widget/DifFilteringTable.js).
 */
var dojo = window.dojo || {};
(function() {
	if (dojo.version)
		return; // loaded already
	dojo.version = { major: 0, minor: 4, patch: 0, flag: 'stand-in', toString: function() { return '0.4.0 (stand-in)'; } };

	var script = document.currentScript;
	var base = script ? script.src.replace(/dojo\.js(\?.*)?$/, '') : 'difcore/components/dojo/';
	var requested = {};

	dojo.provide = function(name) {
		requested[name] = true;
	};

	/** The file of a module: dojo.widget.ContentPane is src/widget/ContentPane.js, a.b.C is a/b/C.js. */
	dojo.moduleUrl = function(name) {
		var parts = name.split('.');
		if (parts[0] == 'dojo')
			parts[0] = 'src';
		return base + parts.join('/') + '.js';
	};

	/** Loads a module once: written into the page while it loads, fetched and run after that. */
	dojo.require = function(name) {
		if (requested[name])
			return;
		requested[name] = true;
		var url = dojo.moduleUrl(name);
		if (document.readyState == 'loading') {
			document.write('<script type="text/javascript" src="' + url + '"><\/script>');
			return;
		}
		var request = new XMLHttpRequest();
		request.open('GET', url, false);
		request.send(null);
		if (request.status < 200 || request.status >= 300)
			throw new Error('dojo.require: module ' + name + ' not found at ' + url);
		var code = document.createElement('script');
		code.text = request.responseText;
		document.getElementsByTagName('head')[0].appendChild(code);
	};

	dojo.hostenv = {
		writeIncludes: function() {}
	};

	dojo.byId = function(id) {
		return (typeof id == 'string') ? document.getElementById(id) : id;
	};

	/** Runs fn once the page has loaded. */
	dojo.addOnLoad = function(fn) {
		if (document.readyState == 'complete')
			setTimeout(fn, 0);
		else
			window.addEventListener('load', function() { fn(); });
	};

	/* ---------- widgets ---------- */

	var types = {};
	var widgets = {};
	var typeKey = function(type) {
		type = String(type).toLowerCase();
		return (type.indexOf(':') < 0) ? 'dojo:' + type : type;
	};

	dojo.widget = {
		/** Registers a widget constructor under "ns:Name" (dojo's own without ns). */
		register: function(type, Widget) {
			types[typeKey(type)] = Widget;
		},
		/** A new widget of the type with the properties, built on the node when one is given. */
		createWidget: function(type, properties, node) {
			var Widget = types[typeKey(type)];
			if (!Widget)
				throw new Error('dojo.widget.createWidget: no widget ' + type + ' (dojo.require it first)');
			var widget = new Widget();
			widget.create(properties || {}, dojo.byId(node));
			if (widget.widgetId)
				widgets[widget.widgetId] = widget;
			return widget;
		},
		byId: function(id) {
			return widgets[id];
		}
	};

	/** The base of the widgets: its domNode is the given node (or a new div) with the properties. */
	dojo.widget.HtmlWidget = function() {};
	dojo.widget.HtmlWidget.prototype = {
		create: function(properties, node) {
			for (var name in properties)
				this[name] = properties[name];
			this.widgetId = properties.id;
			this.children = [];
			this.domNode = node || document.createElement('div');
			if (this.widgetId)
				this.domNode.id = this.widgetId;
			this.postCreate();
		},
		postCreate: function() {},
		addChild: function(child) {
			this.children.push(child);
			child.parent = this;
			this.domNode.appendChild(child.domNode);
			return child;
		},
		show: function() { this.domNode.style.display = ''; },
		hide: function() { this.domNode.style.display = 'none'; },
		destroy: function() {
			if (this.domNode.parentNode)
				this.domNode.parentNode.removeChild(this.domNode);
			delete widgets[this.widgetId];
		}
	};

	/** Sub extends dojo.widget.HtmlWidget with the members. */
	dojo.widget.define = function(type, members) {
		var Widget = function() {};
		Widget.prototype = new dojo.widget.HtmlWidget();
		for (var name in members)
			Widget.prototype[name] = members[name];
		dojo.widget.register(type, Widget);
		return Widget;
	};
})();
