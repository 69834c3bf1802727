/*
 * STAND-IN for the base of ExtJS 3.1 (asset/extJSBase_3.1.0.js), which no package registry serves.
 * Written for this program from what its pages call, not taken from ExtJS: the Ext namespace and
 * helpers (apply, extend, id, isDefined), elements (Ext.get: dom, show, hide, focus, on),
 * the component registry (Ext.getCmp), events (Ext.util.Observable), a small collection
 * (Ext.util.MixedCollection), Ext.DomQuery.select and AJAX requests (Ext.Ajax.request). The
 * widgets are in asset/extJS_3.1.0-1.js.
 */
var Ext = window.Ext || {};
(function() {
	if (Ext.version)
		return; // loaded already (a page loaded into a dialog or tab loads it again)
	var idCounter = 0;

	Ext.version = '3.1.0';
	Ext.BLANK_IMAGE_URL = 'img/s.gif';

	Ext.apply = function(object, config, defaults) {
		if (defaults)
			Ext.apply(object, defaults);
		if (object && config && typeof config == 'object') {
			for (var name in config)
				object[name] = config[name];
		}
		return object;
	};

	Ext.applyIf = function(object, config) {
		if (object && config) {
			for (var name in config) {
				if (typeof object[name] == 'undefined')
					object[name] = config[name];
			}
		}
		return object;
	};

	Ext.isDefined = function(value) { return typeof value != 'undefined'; };
	Ext.isArray = function(value) { return Object.prototype.toString.call(value) == '[object Array]'; };

	Ext.id = function(element, prefix) {
		var id = (prefix || 'ext-gen') + (++idCounter);
		if (element && element.id)
			return element.id;
		if (element)
			element.id = id;
		return id;
	};

	Ext.ns = function() {
		var object;
		for (var i = 0; i < arguments.length; i++) {
			var parts = arguments[i].split('.');
			object = window[parts[0]] = window[parts[0]] || {};
			for (var j = 1; j < parts.length; j++)
				object = object[parts[j]] = object[parts[j]] || {};
		}
		return object;
	};

	/** Sub inherits from Super; overrides go to Sub's prototype. */
	Ext.extend = function(Sub, Super, overrides) {
		var Between = function() {};
		Between.prototype = Super.prototype;
		Sub.prototype = new Between();
		Sub.prototype.constructor = Sub;
		Sub.superclass = Super.prototype;
		Ext.apply(Sub.prototype, overrides);
		return Sub;
	};

	Ext.escapeHTML = function(text) {
		return String(text == null ? '' : text).replace(/&/g, '&amp;').replace(/</g, '&lt;').replace(/>/g, '&gt;').replace(/"/g, '&quot;');
	};

	/** Encodes an object as URL parameters; a string is kept as it is. */
	Ext.urlEncode = function(params) {
		if (!params || typeof params == 'string')
			return params || '';
		var result = [];
		for (var name in params) {
			var values = Ext.isArray(params[name]) ? params[name] : [params[name]];
			for (var i = 0; i < values.length; i++) {
				if (values[i] !== undefined && values[i] !== null && typeof values[i] != 'function')
					result.push(encodeURIComponent(name) + '=' + encodeURIComponent(values[i]));
			}
		}
		return result.join('&');
	};

	/* ---------- elements ---------- */

	Ext.Element = function(dom) {
		this.dom = dom;
		this.id = dom.id;
	};
	Ext.Element.prototype = {
		show: function() {
			if (this.dom.style.display == 'none')
				this.dom.style.display = '';
			this.dom.style.visibility = '';
			return this;
		},
		hide: function() {
			this.dom.style.display = 'none';
			return this;
		},
		setVisible: function(visible) { return visible ? this.show() : this.hide(); },
		isVisible: function() { return this.dom.style.display != 'none'; },
		focus: function() {
			try {
				this.dom.focus();
			} catch (e) {
			}
			return this;
		},
		on: function(eventName, fn, scope) {
			var element = this;
			this.dom.addEventListener(eventName, function(event) { return fn.call(scope || element, event, element.dom); });
			return this;
		},
		update: function(html) {
			this.dom.innerHTML = html;
			return this;
		},
		addClass: function(name) {
			if ((' ' + this.dom.className + ' ').indexOf(' ' + name + ' ') < 0)
				this.dom.className = (this.dom.className ? this.dom.className + ' ' : '') + name;
			return this;
		},
		removeClass: function(name) {
			this.dom.className = (' ' + this.dom.className + ' ').replace(' ' + name + ' ', ' ').replace(/^\s+|\s+$/g, '');
			return this;
		},
		setStyle: function(name, value) {
			this.dom.style[name] = value;
			return this;
		},
		remove: function() {
			if (this.dom.parentNode)
				this.dom.parentNode.removeChild(this.dom);
		}
	};
	Ext.Element.prototype.addListener = Ext.Element.prototype.on;

	/** The element of an id, a DOM node or an element; null when there is none. */
	Ext.get = function(element) {
		if (!element)
			return null;
		if (element instanceof Ext.Element)
			return element;
		if (typeof element == 'string')
			element = document.getElementById(element);
		return element ? new Ext.Element(element) : null;
	};
	Ext.getDom = function(element) {
		var found = Ext.get(element);
		return found ? found.dom : null;
	};

	/* ---------- DOM queries (also on XML documents) ---------- */

	Ext.DomQuery = {
		select: function(selector, root) {
			root = root || document;
			var nodes = /^[\w:-]+$/.test(selector) ? root.getElementsByTagName(selector) : root.querySelectorAll(selector);
			var result = [];
			for (var i = 0; i < nodes.length; i++)
				result.push(nodes[i]);
			return result;
		}
	};

	/* ---------- events ---------- */

	Ext.ns('Ext.util', 'Ext.data', 'Ext.form', 'Ext.grid');

	/** Events of a component; the listeners config ({name: fn} or {name: {fn, scope}}) is added. */
	Ext.util.Observable = function() {
		this.events = this.events || {};
		if (this.listeners) {
			var listeners = this.listeners;
			this.listeners = null;
			this.on(listeners);
		}
	};
	Ext.util.Observable.prototype = {
		on: function(eventName, fn, scope) {
			this.events = this.events || {};
			if (typeof eventName == 'object') {
				for (var name in eventName) {
					var listener = eventName[name];
					if (name == 'scope')
						continue;
					if (typeof listener == 'function')
						this.on(name, listener, eventName.scope);
					else if (listener && listener.fn)
						this.on(name, listener.fn, listener.scope || eventName.scope);
				}
				return this;
			}
			var key = eventName.toLowerCase();
			(this.events[key] = this.events[key] || []).push({ fn: fn, scope: scope });
			return this;
		},
		un: function(eventName, fn) {
			var list = this.events && this.events[eventName.toLowerCase()];
			for (var i = 0; list && i < list.length; i++) {
				if (list[i].fn == fn)
					list.splice(i--, 1);
			}
			return this;
		},
		/** @return false when a listener returned false */
		fireEvent: function(eventName) {
			var list = this.events && this.events[eventName.toLowerCase()];
			var args = Array.prototype.slice.call(arguments, 1);
			if (!list)
				return true;
			list = list.slice();
			for (var i = 0; i < list.length; i++) {
				if (list[i].fn.apply(list[i].scope || this, args) === false)
					return false;
			}
			return true;
		}
	};
	Ext.util.Observable.prototype.addListener = Ext.util.Observable.prototype.on;
	Ext.util.Observable.prototype.removeListener = Ext.util.Observable.prototype.un;

	/** An ordered list with keys: length, items, get(index or key), add, insert, remove... */
	Ext.util.MixedCollection = function(getKey) {
		this.items = [];
		this.keys = [];
		this.length = 0;
		if (getKey)
			this.getKey = getKey;
	};
	Ext.util.MixedCollection.prototype = {
		getKey: function(item) { return item && item.id; },
		add: function(item) { return this.insert(this.items.length, item); },
		insert: function(index, item) {
			this.items.splice(index, 0, item);
			this.keys.splice(index, 0, this.getKey(item));
			this.length = this.items.length;
			return item;
		},
		indexOf: function(item) {
			for (var i = 0; i < this.items.length; i++) {
				if (this.items[i] === item)
					return i;
			}
			return -1;
		},
		indexOfKey: function(key) {
			for (var i = 0; i < this.keys.length; i++) {
				if (this.keys[i] == key && this.keys[i] !== undefined)
					return i;
			}
			return -1;
		},
		remove: function(item) { return this.removeAt(this.indexOf(item)); },
		removeAt: function(index) {
			if (index < 0 || index >= this.items.length)
				return null;
			var item = this.items.splice(index, 1)[0];
			this.keys.splice(index, 1);
			this.length = this.items.length;
			return item;
		},
		clear: function() {
			this.items = [];
			this.keys = [];
			this.length = 0;
		},
		/** The item at an index (a number) or of a key. */
		get: function(key) {
			var index = (typeof key == 'number') ? key : this.indexOfKey(key);
			return (index >= 0) ? this.items[index] : undefined;
		},
		key: function(key) {
			var index = this.indexOfKey(key);
			return (index >= 0) ? this.items[index] : undefined;
		},
		getCount: function() { return this.items.length; },
		each: function(fn, scope) {
			var items = this.items.slice();
			for (var i = 0; i < items.length; i++) {
				if (fn.call(scope || items[i], items[i], i, items.length) === false)
					break;
			}
		}
	};
	Ext.util.MixedCollection.prototype.item = Ext.util.MixedCollection.prototype.get;

	/* ---------- components ---------- */

	Ext.ComponentMgr = {
		all: new Ext.util.MixedCollection(),
		register: function(component) { this.all.add(component); },
		unregister: function(component) { this.all.remove(component); },
		get: function(id) { return this.all.key(id); }
	};
	Ext.getCmp = function(id) { return Ext.ComponentMgr.get(id); };

	/* ---------- AJAX ---------- */

	/**
	 * Sends {url, params, method, success(response, options), failure(response, options),
	 * callback(options, ok, response), scope, timeout}. POST when there are parameters.
	 */
	Ext.data.Connection = function(config) {
		Ext.apply(this, config);
		Ext.util.Observable.call(this);
	};
	Ext.extend(Ext.data.Connection, Ext.util.Observable, {
		request: function(options) {
			var params = Ext.urlEncode(typeof options.params == 'function' ? options.params.call(options.scope) : options.params);
			var method = options.method || this.method || (params ? 'POST' : 'GET');
			var url = options.url || this.url;
			if (method == 'GET' && params) {
				url += (url.indexOf('?') >= 0 ? '&' : '?') + params;
				params = null;
			}
			var request = new XMLHttpRequest();
			request.open(method, url, true);
			if (method == 'POST')
				request.setRequestHeader('Content-Type', 'application/x-www-form-urlencoded; charset=UTF-8');
			var timeout = options.timeout || this.timeout;
			if (timeout)
				request.timeout = (timeout < 1000 ? timeout * 1000 : timeout);
			request.onreadystatechange = function() {
				if (request.readyState != 4)
					return;
				var ok = request.status >= 200 && request.status < 300;
				if (ok && options.success)
					options.success.call(options.scope || window, request, options);
				if (!ok && options.failure)
					options.failure.call(options.scope || window, request, options);
				if (options.callback)
					options.callback.call(options.scope || window, options, ok, request);
			};
			request.send(method == 'POST' ? params : null);
			return request;
		}
	});
	Ext.Ajax = new Ext.data.Connection();

	/**
	 * Runs, in order, the scripts of HTML put into an element with innerHTML (which runs none); a
	 * script file the page has loaded already is not loaded again.
	 */
	Ext.runScripts = function(element, done) {
		var scripts = Array.prototype.slice.call(element.getElementsByTagName('script'));
		var loaded = {};
		var pageScripts = document.getElementsByTagName('script');
		for (var i = 0; i < pageScripts.length; i++) {
			if (pageScripts[i].src && scripts.indexOf(pageScripts[i]) < 0)
				loaded[pageScripts[i].src] = true;
		}
		var next = function() {
			var old = scripts.shift();
			if (!old) {
				if (done)
					done();
				return;
			}
			var script = document.createElement('script');
			if (old.src && loaded[old.src]) {
				next();
				return;
			}
			if (old.src) {
				loaded[old.src] = true;
				script.onload = script.onerror = next;
				script.src = old.src;
				old.parentNode.replaceChild(script, old);
			} else {
				script.text = old.text;
				old.parentNode.replaceChild(script, old);
				next();
			}
		};
		next();
	};
})();
