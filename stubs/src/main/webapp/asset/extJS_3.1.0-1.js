/*
 * STAND-IN for the widgets of ExtJS 3.1 (asset/extJS_3.1.0-1.js), which no package registry serves.
 * Written for this program from what its pages call, not taken from ExtJS; needs
 * asset/extJSBase_3.1.0.js. It gives: Ext.Component, Ext.Button, Ext.Panel (title, contentEl,
 * html, items, autoLoad and getUpdater, buttons), Ext.Window (show, hide, destroy, setTitle,
 * buttons, modal), Ext.TabPanel (activate, getActiveTab, tab items with getUpdater),
 * Ext.FormPanel (text and number fields, getForm().findField), Ext.form.ComboBox on a store,
 * Ext.MessageBox / Ext.Msg.show, the data records and stores (Ext.data.Record.create,
 * ArrayReader, JsonReader, HttpProxy, Store, JsonStore, GroupingStore), Ext.grid.GridPanel with
 * GridView / GroupingView and its row selection, and the framework's dif.ajax.Connection (an AJAX
 * request that shows a message while it runs). Only the options those calls use are read.
 */
(function() {
	if (Ext.Window)
		return; // loaded already
	var create = function(tag, className, parent) {
		var element = document.createElement(tag);
		if (className)
			element.className = className;
		if (parent)
			parent.appendChild(element);
		return element;
	};
	var size = function(value) {
		return (typeof value == 'number' || /^\d+$/.test(String(value))) ? value + 'px' : value;
	};

	/* ---------- Component ---------- */

	Ext.Component = function(config) {
		Ext.apply(this, config);
		this.initialConfig = config || {};
		if (!this.id)
			this.id = Ext.id(null, 'ext-comp-');
		Ext.util.Observable.call(this);
		Ext.ComponentMgr.register(this);
		this.initComponent();
		if (this.renderTo)
			this.render(this.renderTo);
		else if (this.applyTo)
			this.render(null, this.applyTo);
	};
	Ext.extend(Ext.Component, Ext.util.Observable, {
		hidden: false,
		disabled: false,
		rendered: false,
		initComponent: function() {},
		/** Builds the component's element (this.el) in the container. */
		render: function(container, position) {
			if (this.rendered)
				return this;
			var parent = Ext.getDom(container);
			this.onRender(parent, position);
			this.rendered = true;
			if (this.el && this.el.dom && !this.el.dom.id)
				this.el.dom.id = this.id;
			if (this.hidden)
				this.el.hide();
			if (this.disabled)
				this.onDisable();
			this.afterRender();
			this.fireEvent('render', this);
			return this;
		},
		onRender: function(parent) {
			this.el = Ext.get(create('div', this.cls, parent));
		},
		afterRender: function() {},
		show: function() {
			this.hidden = false;
			if (this.rendered)
				this.el.show();
			this.fireEvent('show', this);
			return this;
		},
		hide: function() {
			this.hidden = true;
			if (this.rendered)
				this.el.hide();
			this.fireEvent('hide', this);
			return this;
		},
		setVisible: function(visible) { return visible ? this.show() : this.hide(); },
		isVisible: function() { return this.rendered && !this.hidden; },
		disable: function() {
			this.disabled = true;
			if (this.rendered)
				this.onDisable();
			return this;
		},
		enable: function() {
			this.disabled = false;
			if (this.rendered)
				this.onEnable();
			return this;
		},
		onDisable: function() {},
		onEnable: function() {},
		setWidth: function(width) {
			this.width = width;
			if (this.rendered)
				this.el.dom.style.width = size(width);
			return this;
		},
		getId: function() { return this.id; },
		focus: function() {
			if (this.el)
				this.el.focus();
			return this;
		},
		destroy: function() {
			this.fireEvent('beforedestroy', this);
			if (this.rendered && this.el)
				this.el.remove();
			this.rendered = false;
			Ext.ComponentMgr.unregister(this);
			this.fireEvent('destroy', this);
		}
	});

	/* ---------- Button ---------- */

	Ext.Button = function(config) {
		Ext.Button.superclass.constructor.call(this, config);
	};
	Ext.extend(Ext.Button, Ext.Component, {
		onRender: function(parent) {
			var button = create('button', 'x-btn', parent);
			button.type = 'button';
			button.appendChild(document.createTextNode(this.text || ''));
			var self = this;
			button.onclick = function(event) {
				if (!self.disabled && self.handler)
					self.handler.call(self.scope || self, self, event);
				self.fireEvent('click', self, event);
			};
			this.el = Ext.get(button);
		},
		setHandler: function(handler, scope) {
			this.handler = handler;
			this.scope = scope;
			return this;
		},
		setText: function(text) {
			this.text = text;
			if (this.rendered)
				this.el.dom.innerHTML = Ext.escapeHTML(text);
			return this;
		},
		onDisable: function() { this.el.dom.disabled = true; },
		onEnable: function() { this.el.dom.disabled = false; }
	});

	/* ---------- Updater: loads a panel's body from a URL ---------- */

	Ext.Updater = function(panel) {
		this.panel = panel;
	};
	Ext.Updater.prototype = {
		setDefaultUrl: function(url) {
			this.defaultUrl = url;
		},
		/** options: {url, params, method, scripts, callback} (a URL alone is enough) */
		update: function(options) {
			if (typeof options == 'string')
				options = { url: options };
			options = Ext.apply({ scripts: true }, options);
			this.defaultUrl = this.defaultUrl || options.url;
			this.lastOptions = options;
			var panel = this.panel;
			var body = panel.body.dom;
			body.innerHTML = '<div class="loading-indicator">' + Ext.escapeHTML(panel.loadingText || 'A carregar...') + '</div>';
			Ext.Ajax.request({
				url: options.url || this.defaultUrl,
				params: options.params,
				method: options.method,
				timeout: options.timeout,
				callback: function(o, ok, response) {
					body.innerHTML = Ext.Updater.bodyOf(response.responseText);
					if (options.scripts)
						Ext.runScripts(body);
					panel.fireEvent('load', panel, ok, response);
					if (options.callback)
						options.callback(panel.body, ok, response, options);
				}
			});
		},
		refresh: function() {
			this.update(Ext.apply({}, { url: this.defaultUrl }, this.lastOptions));
		}
	};
	/** The content of the body of a whole page (a page loaded into a panel), or the text itself. */
	Ext.Updater.bodyOf = function(html) {
		var start = html.search(/<body[^>]*>/i);
		if (start < 0)
			return html;
		var open = html.indexOf('>', start) + 1;
		var end = html.search(/<\/body>/i);
		var head = html.substring(0, start);
		var headScripts = head.match(/<script[\s\S]*?<\/script>/gi) || [];
		return headScripts.join('') + html.substring(open, end < 0 ? html.length : end);
	};

	/* ---------- Panel (and container) ---------- */

	Ext.Panel = function(config) {
		Ext.Panel.superclass.constructor.call(this, config);
	};
	Ext.extend(Ext.Panel, Ext.Component, {
		baseCls: 'x-panel',
		initComponent: function() {
			var items = this.items;
			this.items = new Ext.util.MixedCollection();
			if (items) {
				items = Ext.isArray(items) ? items : [items];
				for (var i = 0; i < items.length; i++)
					this.add(items[i]);
			}
			var buttons = this.buttons;
			this.buttons = [];
			for (var j = 0; buttons && j < buttons.length; j++)
				this.buttons.push(buttons[j] instanceof Ext.Button ? buttons[j] : new Ext.Button(buttons[j]));
		},
		/** Adds a component or the config of one (a panel unless its xtype says otherwise). */
		add: function(item) {
			var component = item;
			if (!(item instanceof Ext.Component)) {
				var config = Ext.applyIf(Ext.apply({}, item), this.defaults);
				var Type = Ext.xtypes[config.xtype || this.defaultType || 'panel'] || Ext.Panel;
				component = new Type(config);
			}
			component.ownerCt = this;
			this.items.add(component);
			if (this.rendered)
				component.render(this.body);
			return component;
		},
		getComponent: function(id) {
			return (typeof id == 'object') ? id : this.items.get(id);
		},
		onRender: function(parent) {
			var element = create('div', this.baseCls + (this.cls ? ' ' + this.cls : '') + (this.frame ? ' x-panel-framed' : ''), parent);
			this.el = Ext.get(element);
			if (this.width)
				element.style.width = size(this.width);
			if (this.title != null && this.header !== false) {
				this.header = Ext.get(create('div', 'x-panel-header', element));
				this.headerText = create('span', 'x-panel-header-text', this.header.dom);
				this.headerText.innerHTML = this.title;
			}
			var body = create('div', 'x-panel-body', element);
			this.body = Ext.get(body);
			if (this.height && !this.autoHeight)
				body.style.height = size(this.height);
			if (this.autoScroll)
				body.style.overflow = 'auto';
			if (this.bodyStyle)
				body.style.cssText += ';' + this.bodyStyle;
			if (this.html)
				body.innerHTML = this.html;
			if (this.contentEl) {
				var content = Ext.getDom(this.contentEl);
				if (content) {
					Ext.get(content).removeClass('x-hide-display').show();
					body.appendChild(content);
				}
			}
			this.renderItems();
			if (this.buttons.length) {
				var footer = create('div', 'x-panel-footer x-panel-btns-' + (this.buttonAlign || 'right'), element);
				footer.style.textAlign = this.buttonAlign || 'right';
				for (var i = 0; i < this.buttons.length; i++)
					this.buttons[i].render(footer);
				this.footer = Ext.get(footer);
			}
		},
		renderItems: function() {
			for (var i = 0; i < this.items.length; i++)
				this.items.get(i).render(this.body);
		},
		afterRender: function() {
			if (this.autoLoad && !this.deferLoad && !this.loaded) {
				this.loaded = true;
				this.load(this.autoLoad);
			}
		},
		load: function(options) {
			this.getUpdater().update(options);
			return this;
		},
		getUpdater: function() {
			if (!this.updater) {
				this.updater = new Ext.Updater(this);
				if (this.autoLoad)
					this.updater.setDefaultUrl(typeof this.autoLoad == 'string' ? this.autoLoad : this.autoLoad.url);
			}
			return this.updater;
		},
		setTitle: function(title) {
			this.title = title;
			if (this.headerText)
				this.headerText.innerHTML = title;
			return this;
		},
		doLayout: function() { return this; },
		destroy: function() {
			for (var i = 0; i < this.items.length; i++)
				this.items.get(i).destroy();
			for (var j = 0; j < this.buttons.length; j++)
				Ext.ComponentMgr.unregister(this.buttons[j]);
			Ext.Panel.superclass.destroy.call(this);
		}
	});

	/* ---------- Window ---------- */

	Ext.Window = function(config) {
		Ext.Window.superclass.constructor.call(this, config);
	};
	Ext.extend(Ext.Window, Ext.Panel, {
		baseCls: 'x-window',
		closeAction: 'close',
		closable: true,
		hidden: true,
		deferLoad: true,
		onRender: function(parent) {
			Ext.Window.superclass.onRender.call(this, parent);
			var element = this.el.dom;
			element.className += ' x-panel';
			element.style.position = 'fixed';
			element.style.zIndex = 9001;
			element.style.width = size(this.width || 300);
			element.style.maxHeight = '95%';
			element.style.overflow = 'auto';
			if (this.closable && this.header) {
				var close = create('a', 'x-tool x-tool-close', this.header.dom);
				close.href = '#';
				close.title = 'Fechar';
				close.innerHTML = '&times;';
				var self = this;
				close.onclick = function() {
					self.close();
					return false;
				};
			}
		},
		show: function() {
			if (!this.rendered)
				this.render(document.body);
			if (this.modal) {
				if (!this.mask) {
					this.mask = create('div', 'ext-el-mask', document.body);
					this.mask.style.cssText = 'position:fixed;left:0;top:0;width:100%;height:100%;z-index:9000;background:#000;opacity:0.3';
				}
				this.mask.style.display = '';
			}
			this.hidden = false;
			this.el.show();
			this.center();
			if (this.autoLoad && !this.loaded) {
				this.loaded = true;
				this.load(this.autoLoad);
			}
			this.fireEvent('show', this);
			return this;
		},
		center: function() {
			var element = this.el.dom;
			element.style.left = Math.max(0, (window.innerWidth - element.offsetWidth) / 2) + 'px';
			element.style.top = Math.max(0, (window.innerHeight - element.offsetHeight) / 3) + 'px';
		},
		hide: function() {
			if (this.mask)
				this.mask.style.display = 'none';
			return Ext.Window.superclass.hide.call(this);
		},
		close: function() {
			if (this.fireEvent('beforeclose', this) === false)
				return;
			if (this.closeAction == 'hide')
				this.hide();
			else
				this.destroy();
		},
		destroy: function() {
			if (this.mask && this.mask.parentNode)
				this.mask.parentNode.removeChild(this.mask);
			if (this.rendered && !this.hidden)
				this.hide();
			// the contentEl goes back to the page, hidden, for a window made again on it
			var content = this.contentEl && Ext.getDom(this.contentEl);
			if (content && this.rendered) {
				content.style.display = 'none';
				document.body.appendChild(content);
			}
			Ext.Window.superclass.destroy.call(this);
		}
	});

	/* ---------- TabPanel ---------- */

	Ext.TabPanel = function(config) {
		Ext.TabPanel.superclass.constructor.call(this, config);
	};
	Ext.extend(Ext.TabPanel, Ext.Panel, {
		baseCls: 'x-tab-panel',
		onRender: function(parent) {
			var items = this.items;
			this.items = new Ext.util.MixedCollection();
			Ext.TabPanel.superclass.onRender.call(this, parent);
			this.items = items;
			var strip = create('ul', 'x-tab-strip x-tab-strip-top');
			strip.style.cssText = 'list-style:none;margin:0;padding:0';
			this.el.dom.insertBefore(strip, this.body.dom);
			this.strip = strip;
			for (var i = 0; i < this.items.length; i++)
				this.renderTab(this.items.get(i));
		},
		renderTab: function(item) {
			var tab = create('li', '', this.strip);
			tab.style.display = 'inline-block';
			var link = create('a', 'x-tab-strip-text', tab);
			link.href = '#';
			link.innerHTML = item.title || '';
			var self = this;
			link.onclick = function() {
				self.activate(item);
				return false;
			};
			item.tabEl = tab;
			item.header = false;
			item.deferLoad = true; // a tab's autoLoad waits for its first activation
			item.render(this.body);
			item.el.hide();
			item.hidden = true;
		},
		afterRender: function() {
			var active = this.getComponent(this.activeTab);
			if (typeof this.activeTab == 'number')
				active = this.items.get(this.activeTab);
			this.activeTab = null;
			this.activate(active || this.items.get(0));
		},
		/** Shows a tab (the item, its id or index) and hides the others. */
		activate: function(item) {
			item = (typeof item == 'number') ? this.items.get(item) : this.getComponent(item);
			if (!item || item === this.activeTab)
				return item;
			if (this.fireEvent('beforetabchange', this, item, this.activeTab) === false)
				return item;
			var previous = this.activeTab;
			for (var i = 0; i < this.items.length; i++) {
				var other = this.items.get(i);
				if (other !== item && other.rendered) {
					other.el.hide();
					other.hidden = true;
					Ext.get(other.tabEl).removeClass('x-tab-strip-active');
				}
			}
			this.activeTab = item;
			item.hidden = false;
			item.el.show();
			Ext.get(item.tabEl).addClass('x-tab-strip-active');
			if (item.autoLoad && !item.loaded) {
				item.loaded = true;
				item.load(item.autoLoad);
			}
			if (previous)
				previous.fireEvent('deactivate', previous);
			item.fireEvent('activate', item);
			this.fireEvent('tabchange', this, item);
			return item;
		},
		getActiveTab: function() { return this.activeTab; }
	});

	/* ---------- form fields and FormPanel ---------- */

	Ext.form.Field = function(config) {
		Ext.form.Field.superclass.constructor.call(this, config);
	};
	Ext.extend(Ext.form.Field, Ext.Component, {
		inputType: 'text',
		onRender: function(parent, applyTo) {
			var input = Ext.getDom(applyTo);
			if (!input) {
				var row = create('div', 'x-form-item', parent);
				if (this.fieldLabel != null) {
					var label = create('label', 'x-form-item-label', row);
					label.innerHTML = this.fieldLabel + ':';
				}
				input = create('input', 'x-form-field x-form-text', row);
				input.type = this.inputType;
				if (this.name)
					input.name = this.name;
				this.el = Ext.get(row);
			} else {
				this.el = Ext.get(input);
			}
			if (this.value != null)
				input.value = this.value;
			this.input = input;
		},
		getValue: function() { return this.rendered ? this.input.value : (this.value == null ? '' : this.value); },
		setValue: function(value) {
			this.value = value;
			if (this.rendered)
				this.input.value = (value == null) ? '' : value;
			return this;
		},
		getRawValue: function() { return this.rendered ? this.input.value : ''; },
		setRawValue: function(value) {
			if (this.rendered)
				this.input.value = (value == null) ? '' : value;
			return this;
		},
		getName: function() { return this.name; },
		onDisable: function() { this.input.disabled = true; },
		onEnable: function() { this.input.disabled = false; }
	});
	Ext.form.TextField = Ext.form.Field;
	Ext.form.NumberField = function(config) {
		Ext.form.NumberField.superclass.constructor.call(this, config);
	};
	Ext.extend(Ext.form.NumberField, Ext.form.Field, {
		onRender: function(parent, applyTo) {
			Ext.form.NumberField.superclass.onRender.call(this, parent, applyTo);
			this.input.setAttribute('inputmode', 'numeric');
			var input = this.input;
			input.addEventListener('input', function() {
				var clean = input.value.replace(/[^0-9.,-]/g, '');
				if (clean != input.value)
					input.value = clean;
			});
		}
	});

	Ext.FormPanel = Ext.form.FormPanel = function(config) {
		Ext.FormPanel.superclass.constructor.call(this, Ext.apply({ defaultType: 'textfield' }, config));
	};
	Ext.extend(Ext.FormPanel, Ext.Panel, {
		getForm: function() {
			var panel = this;
			return {
				findField: function(name) {
					for (var i = 0; i < panel.items.length; i++) {
						var field = panel.items.get(i);
						if (field.name == name || field.id == name)
							return field;
					}
					return null;
				}
			};
		}
	});

	/* ---------- data: records, readers, proxy, stores ---------- */

	Ext.data.Record = function(data, id) {
		this.data = data || {};
		this.id = (id || id === 0) ? id : Ext.id(null, 'ext-record-');
	};
	Ext.data.Record.prototype = {
		get: function(name) { return this.data[name]; },
		set: function(name, value) { this.data[name] = value; }
	};
	/** A record type with the given fields ([{name}] or names). */
	Ext.data.Record.create = function(fields) {
		var Type = function(data, id) {
			Ext.data.Record.call(this, data, id);
		};
		Ext.extend(Type, Ext.data.Record, {});
		Type.fields = [];
		for (var i = 0; i < fields.length; i++)
			Type.fields.push(typeof fields[i] == 'string' ? { name: fields[i] } : fields[i]);
		return Type;
	};

	/** Rows as arrays: the n-th value goes to the n-th field; meta.idIndex gives the record id. */
	Ext.data.ArrayReader = function(meta, recordType) {
		this.meta = meta || {};
		this.recordType = Ext.isArray(recordType) ? Ext.data.Record.create(recordType) : recordType;
	};
	Ext.data.ArrayReader.prototype.readRecords = function(rows) {
		var records = [];
		var fields = this.recordType.fields;
		for (var i = 0; i < (rows || []).length; i++) {
			var data = {};
			for (var f = 0; f < fields.length; f++)
				data[fields[f].name] = rows[i][fields[f].mapping != null ? fields[f].mapping : f];
			var id = (this.meta.idIndex != null) ? rows[i][this.meta.idIndex] : undefined;
			records.push(new this.recordType(data, id));
		}
		return { records: records, totalRecords: records.length };
	};

	/** Rows as objects under meta.root; meta.totalProperty gives the count, meta.idProperty the id. */
	Ext.data.JsonReader = function(meta, recordType) {
		this.meta = meta || {};
		this.recordType = recordType ? (Ext.isArray(recordType) ? Ext.data.Record.create(recordType) : recordType)
				: Ext.data.Record.create(this.meta.fields || []);
	};
	Ext.data.JsonReader.prototype.readRecords = function(json) {
		if (typeof json == 'string')
			json = JSON.parse(json);
		var rows = this.meta.root ? json[this.meta.root] : json;
		var records = [];
		var fields = this.recordType.fields;
		for (var i = 0; i < (rows || []).length; i++) {
			var data = {};
			for (var f = 0; f < fields.length; f++)
				data[fields[f].name] = rows[i][fields[f].mapping || fields[f].name];
			records.push(new this.recordType(data, this.meta.idProperty ? rows[i][this.meta.idProperty] : undefined));
		}
		var total = this.meta.totalProperty ? json[this.meta.totalProperty] : records.length;
		return { records: records, totalRecords: total == null ? records.length : total };
	};

	Ext.data.HttpProxy = function(config) {
		this.url = config && config.url;
		this.method = config && config.method;
	};
	Ext.data.HttpProxy.prototype.load = function(params, reader, callback, scope) {
		Ext.Ajax.request({
			url: this.url,
			method: this.method || 'POST',
			params: params,
			callback: function(options, ok, response) {
				var result = null;
				if (ok) {
					try {
						result = reader.readRecords(response.responseText);
					} catch (e) {
						ok = false;
					}
				}
				callback.call(scope, result, ok, response);
			}
		});
	};

	Ext.data.Store = function(config) {
		Ext.apply(this, config);
		this.data = new Ext.util.MixedCollection();
		this.baseParams = this.baseParams || {};
		if (this.url && !this.proxy)
			this.proxy = new Ext.data.HttpProxy({ url: this.url });
		this.recordType = this.reader && this.reader.recordType;
		Ext.util.Observable.call(this);
		var data = config && config.data;
		if (data)
			this.loadData(data);
		if (this.autoLoad)
			this.load(typeof this.autoLoad == 'object' ? this.autoLoad : {});
	};
	Ext.extend(Ext.data.Store, Ext.util.Observable, {
		/** options: {params, callback(records, options, ok), scope, add} */
		load: function(options) {
			options = Ext.apply({}, options);
			if (this.fireEvent('beforeload', this, options) === false)
				return false;
			this.lastOptions = options;
			var params = Ext.apply({}, options.params, this.baseParams);
			var store = this;
			if (!this.proxy) {
				if (options.callback)
					options.callback.call(options.scope || this, this.data.items, options, true);
				return true;
			}
			this.proxy.load(params, this.reader, function(result, ok, response) {
				if (ok) {
					store.setRecords(result.records, options.add);
					store.totalLength = result.totalRecords;
					store.fireEvent('load', store, result.records, options);
				} else {
					store.fireEvent('exception', store, response);
				}
				if (options.callback)
					options.callback.call(options.scope || store, ok ? result.records : [], options, ok);
			});
			return true;
		},
		reload: function(options) {
			return this.load(Ext.apply({}, options, this.lastOptions));
		},
		loadData: function(data, append) {
			var result = this.reader.readRecords(data);
			this.setRecords(result.records, append);
			this.totalLength = result.totalRecords;
			this.fireEvent('load', this, result.records, {});
		},
		setRecords: function(records, append) {
			this.snapshot = null;
			if (!append)
				this.data.clear();
			for (var i = 0; i < records.length; i++) {
				records[i].store = this;
				this.data.add(records[i]);
			}
			this.applySort();
			this.fireEvent('datachanged', this);
		},
		applySort: function() {
			if (!this.sortInfo)
				return;
			var field = this.sortInfo.field;
			var direction = (String(this.sortInfo.direction).toUpperCase() == 'DESC') ? -1 : 1;
			var items = this.data.items.slice();
			items.sort(function(a, b) {
				var x = a.data[field], y = b.data[field];
				return (x == y) ? 0 : ((x > y) ? direction : -direction);
			});
			this.data.clear();
			for (var i = 0; i < items.length; i++)
				this.data.add(items[i]);
		},
		sort: function(field, direction) {
			this.sortInfo = { field: field, direction: direction || 'ASC' };
			this.applySort();
			this.fireEvent('datachanged', this);
		},
		add: function(records) {
			return this.insert(this.data.length, records);
		},
		insert: function(index, records) {
			records = Ext.isArray(records) ? records : [records];
			for (var i = 0; i < records.length; i++) {
				records[i].store = this;
				this.data.insert(index + i, records[i]);
			}
			this.fireEvent('add', this, records, index);
			this.fireEvent('datachanged', this);
		},
		remove: function(record) {
			var index = this.data.indexOf(record);
			if (index < 0)
				return;
			this.data.removeAt(index);
			this.fireEvent('remove', this, record, index);
			this.fireEvent('datachanged', this);
		},
		removeAll: function(silent) {
			this.data.clear();
			if (!silent) {
				this.fireEvent('clear', this);
				this.fireEvent('datachanged', this);
			}
		},
		getById: function(id) { return this.data.key(id); },
		getAt: function(index) { return this.data.items[index]; },
		getCount: function() { return this.data.length; },
		indexOf: function(record) { return this.data.indexOf(record); },
		/** The index of the first record whose field is the value (or starts with it, as text), or -1. */
		find: function(field, value) {
			for (var i = 0; i < this.data.length; i++) {
				var data = this.data.items[i].data[field];
				if (data == value || (value instanceof RegExp ? value.test(data) : String(data).indexOf(String(value)) == 0))
					return i;
			}
			return -1;
		},
		each: function(fn, scope) { this.data.each(fn, scope); },
		filterBy: function(fn, scope) {
			this.snapshot = this.snapshot || this.data.items.slice();
			var items = this.snapshot;
			this.data.clear();
			for (var i = 0; i < items.length; i++) {
				if (fn.call(scope || this, items[i], items[i].id))
					this.data.add(items[i]);
			}
			this.fireEvent('datachanged', this);
		}
	});

	Ext.data.JsonStore = function(config) {
		config = Ext.apply({}, config);
		config.reader = new Ext.data.JsonReader({ root: config.root, totalProperty: config.totalProperty,
				idProperty: config.idProperty, fields: config.fields || [] });
		Ext.data.JsonStore.superclass.constructor.call(this, config);
	};
	Ext.extend(Ext.data.JsonStore, Ext.data.Store, {});

	Ext.data.GroupingStore = function(config) {
		Ext.data.GroupingStore.superclass.constructor.call(this, config);
	};
	Ext.extend(Ext.data.GroupingStore, Ext.data.Store, {});

	/* ---------- ComboBox ---------- */

	/**
	 * A text field over an input (applyTo) with a list of the store's records: displayField is
	 * shown, valueField is the value. The trigger lists all, typing (minChars) lists the matching
	 * ones; mode 'remote' asks the store's URL with the query, 'local' filters the loaded records.
	 */
	Ext.form.ComboBox = function(config) {
		Ext.form.ComboBox.superclass.constructor.call(this, config);
	};
	Ext.extend(Ext.form.ComboBox, Ext.form.Field, {
		displayField: 'text',
		valueField: 'value',
		mode: 'remote',
		minChars: 4,
		triggerAction: 'query',
		value: '',
		onRender: function(parent, applyTo) {
			var input = Ext.getDom(applyTo);
			if (!input)
				input = create('input', '', parent);
			var wrap = document.createElement('span');
			wrap.className = 'x-form-field-wrap';
			wrap.style.cssText = 'position:relative;display:inline-block;white-space:nowrap';
			input.parentNode.insertBefore(wrap, input);
			wrap.appendChild(input);
			input.className += ' x-form-text x-form-field';
			input.setAttribute('autocomplete', 'off');
			if (this.emptyText)
				input.placeholder = this.emptyText;
			if (this.tabIndex != null)
				input.tabIndex = this.tabIndex;
			input.style.width = size((this.width || 180) - 20);
			var trigger = create('button', 'x-form-trigger x-form-arrow-trigger', wrap);
			trigger.type = 'button';
			trigger.tabIndex = -1;
			trigger.innerHTML = '&#9660;';
			var list = create('div', 'x-combo-list', wrap);
			list.style.cssText = 'position:absolute;left:0;top:100%;z-index:9100;display:none;overflow:auto;max-height:300px;background:#fff;border:1px solid #98c0f4';
			list.style.minWidth = size(this.listWidth || this.minListWidth || this.width || 180);
			this.el = Ext.get(wrap);
			this.input = input;
			this.trigger = trigger;
			this.list = list;
			var self = this;
			trigger.onclick = function() {
				if (self.disabled)
					return;
				if (self.isExpanded())
					self.collapse();
				else
					self.doQuery(self.triggerAction == 'all' ? '' : input.value, self.triggerAction == 'all');
				input.focus();
			};
			input.addEventListener('keyup', function(event) {
				if (event.keyCode == 27 || event.keyCode == 13 || event.keyCode == 9)
					return self.collapse();
				if (input.value.length >= self.minChars)
					self.doQuery(input.value);
				else if (!input.value.length)
					self.collapse();
			});
			input.addEventListener('focus', function() {
				if (self.selectOnFocus)
					input.select();
			});
			document.addEventListener('mousedown', function(event) {
				if (!wrap.contains(event.target))
					self.collapse();
			});
			if (this.store) {
				this.store.on('load', function() {
					if (self.expandOnLoad)
						self.expand();
				});
			}
		},
		isExpanded: function() { return this.list && this.list.style.display != 'none'; },
		/** Lists the records matching q (all when forceAll), fetching them first when needed. */
		doQuery: function(q, forceAll) {
			var event = { query: q == null ? '' : q, forceAll: !!forceAll, combo: this, cancel: false };
			if (this.fireEvent('beforequery', event) === false || event.cancel)
				return;
			q = event.query;
			var self = this;
			if (this.mode == 'local') {
				var filter = function() {
					var text = decodeURI(String(q)).toLowerCase();
					self.store.filterBy(function(record) {
						return forceAll || !text || String(record.get(self.displayField)).toLowerCase().indexOf(text) == 0;
					});
					self.expand();
				};
				if (!this.store.lastOptions && this.store.proxy && !this.store.getCount())
					this.store.load({ callback: filter });
				else
					filter();
				return;
			}
			var params = { query: q };
			if (this.pageSize) {
				params.start = 0;
				params.limit = this.pageSize;
			}
			this.expandOnLoad = true;
			this.store.load({ params: params, callback: function() { self.expandOnLoad = false; } });
		},
		expand: function() {
			var list = this.list;
			list.innerHTML = '';
			var self = this;
			this.store.each(function(record, index) {
				var item = create('div', 'x-combo-list-item', list);
				item.style.cssText = 'padding:2px 4px;cursor:pointer';
				item.appendChild(document.createTextNode(record.get(self.displayField)));
				item.onmousedown = function(event) {
					event.preventDefault();
					self.onSelect(record, index);
				};
			});
			list.style.display = this.store.getCount() ? '' : 'none';
			this.fireEvent('expand', this);
		},
		collapse: function() {
			if (this.list)
				this.list.style.display = 'none';
		},
		onSelect: function(record, index) {
			if (this.fireEvent('beforeselect', this, record, index) === false)
				return;
			this.setValue(record.get(this.valueField));
			this.collapse();
			this.fireEvent('select', this, record, index);
		},
		findRecord: function(field, value) {
			var found = null;
			this.store.each(function(record) {
				if (record.get(field) == value) {
					found = record;
					return false;
				}
			});
			return found;
		},
		getValue: function() {
			return (this.value == null) ? '' : this.value;
		},
		/** Keeps the value and shows its record's text (the value itself when no record has it). */
		setValue: function(value) {
			var record = this.findRecord(this.valueField, value);
			this.value = value;
			this.setRawValue(record ? record.get(this.displayField) : value);
			return this;
		},
		onDisable: function() {
			this.input.disabled = true;
			this.trigger.disabled = true;
		},
		onEnable: function() {
			this.input.disabled = false;
			this.trigger.disabled = false;
		},
		setWidth: function(width) {
			this.width = width;
			if (this.rendered)
				this.input.style.width = size(width - 20);
			return this;
		}
	});

	/* ---------- grid ---------- */

	Ext.grid.RowSelectionModel = function() {
		this.selections = new Ext.util.MixedCollection();
	};
	Ext.grid.RowSelectionModel.prototype = {
		selectRecord: function(record) {
			this.selections.clear();
			if (record)
				this.selections.add(record);
		},
		getSelected: function() { return this.selections.items[0]; }
	};

	/** Draws the rows; getRowClass(record, index) adds a class to a row. */
	Ext.grid.GridView = function(config) {
		Ext.apply(this, config);
	};
	Ext.grid.GridView.prototype = {
		getRowClass: null,
		/** The groups of the records: [{value, records}] (one group of all without a group field). */
		groups: function(store) {
			var field = this.grouping ? store.groupField : null;
			var groups = [];
			var byValue = {};
			store.each(function(record) {
				var value = field ? record.get(field) : '';
				if (!byValue.hasOwnProperty(value)) {
					byValue[value] = { value: value, records: [] };
					groups.push(byValue[value]);
				}
				byValue[value].records.push(record);
			});
			return groups;
		},
		groupText: function(group) {
			var template = this.groupTextTpl || '{text}';
			return template.replace(/\{\[([\s\S]+?)\]\}/g, function(match, expression) {
				try {
					return new Function('values', 'return ' + expression)({ rs: group.records, text: group.value });
				} catch (e) {
					return '';
				}
			}).replace(/\{text\}/g, group.value == null ? '' : group.value);
		}
	};
	Ext.grid.GroupingView = function(config) {
		Ext.grid.GroupingView.superclass.constructor.call(this, config);
		this.grouping = true;
	};
	Ext.extend(Ext.grid.GroupingView, Ext.grid.GridView, {});

	Ext.grid.GridPanel = function(config) {
		Ext.grid.GridPanel.superclass.constructor.call(this, config);
	};
	Ext.extend(Ext.grid.GridPanel, Ext.Panel, {
		initComponent: function() {
			Ext.grid.GridPanel.superclass.initComponent.call(this);
			this.view = this.view || new Ext.grid.GridView();
			this.selModel = this.sm || this.selModel || new Ext.grid.RowSelectionModel();
			this.columns = this.columns || (this.cm && this.cm.config) || [];
			var self = this;
			var refresh = function() { self.refresh(); };
			this.store.on('datachanged', refresh);
		},
		getSelectionModel: function() { return this.selModel; },
		getView: function() { return this.view; },
		afterRender: function() {
			Ext.grid.GridPanel.superclass.afterRender.call(this);
			this.refresh();
		},
		/** Draws the table of the store's records again. */
		refresh: function() {
			if (!this.rendered)
				return;
			var columns = [];
			for (var c = 0; c < this.columns.length; c++) {
				if (!this.columns[c].hidden)
					columns.push(this.columns[c]);
			}
			var table = create('table', 'x-grid3');
			table.style.width = '100%';
			table.cellSpacing = 0;
			var head = table.createTHead().insertRow(-1);
			for (var h = 0; h < columns.length; h++) {
				var th = create('th', 'x-grid3-hd', head);
				th.innerHTML = columns[h].header || '';
				if (columns[h].width)
					th.style.width = size(columns[h].width);
			}
			var body = create('tbody', '', table);
			var groups = this.view.groups(this.store);
			var view = this.view;
			var index = 0;
			var self = this;
			for (var g = 0; g < groups.length; g++) {
				if (view.grouping && this.store.groupField) {
					var groupRow = body.insertRow(-1);
					groupRow.className = 'x-grid-group-hd';
					var groupCell = groupRow.insertCell(-1);
					groupCell.colSpan = columns.length;
					groupCell.innerHTML = view.groupText(groups[g]);
				}
				for (var r = 0; r < groups[g].records.length; r++, index++) {
					var record = groups[g].records[r];
					var row = body.insertRow(-1);
					row.className = 'x-grid3-row' + ((this.stripeRows && index % 2) ? ' x-grid3-row-alt' : '')
							+ (view.getRowClass ? ' ' + (view.getRowClass(record, index) || '') : '')
							+ (this.selModel.getSelected() === record ? ' x-grid3-row-selected' : '');
					for (var k = 0; k < columns.length; k++) {
						var value = record.data[columns[k].dataIndex];
						var cell = row.insertCell(-1);
						cell.className = 'x-grid3-cell';
						cell.innerHTML = columns[k].renderer ? columns[k].renderer(value, {}, record, index, k, this.store)
								: (value == null ? '' : value);
					}
					(function(row, record, index) {
						row.addEventListener('mousedown', function() {
							self.selModel.selectRecord(record);
							var rows = body.rows;
							for (var i = 0; i < rows.length; i++)
								Ext.get(rows[i]).removeClass('x-grid3-row-selected');
							Ext.get(row).addClass('x-grid3-row-selected');
							self.fireEvent('rowclick', self, index);
						}, true);
					})(row, record, index);
				}
			}
			this.body.dom.innerHTML = '';
			this.body.dom.appendChild(table);
		}
	});
	Ext.grid.ColumnModel = function(config) { this.config = config; };

	Ext.xtypes = {
		panel: Ext.Panel, window: Ext.Window, tabpanel: Ext.TabPanel, form: Ext.FormPanel, button: Ext.Button,
		textfield: Ext.form.TextField, numberfield: Ext.form.NumberField, combo: Ext.form.ComboBox, grid: Ext.grid.GridPanel
	};

	/* ---------- MessageBox ---------- */

	/** Ext.Msg.show({title, msg, buttons: Ext.Msg.OK, fn(buttonId), width, modal}): one message at a time. */
	Ext.MessageBox = Ext.Msg = {
		OK: { ok: true },
		CANCEL: { cancel: true },
		OKCANCEL: { ok: true, cancel: true },
		YESNO: { yes: true, no: true },
		YESNOCANCEL: { yes: true, no: true, cancel: true },
		buttonText: { ok: 'OK', cancel: 'Cancelar', yes: 'Sim', no: 'Não' },
		show: function(config) {
			this.hide();
			var buttons = [];
			var box = this;
			var order = ['ok', 'yes', 'no', 'cancel'];
			for (var i = 0; i < order.length; i++) {
				if (config.buttons && config.buttons[order[i]]) {
					(function(id) {
						buttons.push({ text: (typeof config.buttons[id] == 'string') ? config.buttons[id] : box.buttonText[id],
							handler: function() {
								box.hide();
								if (config.fn)
									config.fn.call(config.scope || window, id, '', config);
							} });
					})(order[i]);
				}
			}
			this.window = new Ext.Window({ title: config.title || '', html: '<div class="ext-mb-text">' + (config.msg || '') + '</div>',
				width: config.width || 300, modal: config.modal !== false, closable: config.closable !== false,
				buttons: buttons, buttonAlign: 'center', cls: 'x-window-dlg' });
			this.window.show();
			return this;
		},
		hide: function() {
			if (this.window) {
				var window = this.window;
				this.window = null;
				window.destroy();
			}
			return this;
		},
		isVisible: function() { return !!this.window; },
		alert: function(title, msg, fn, scope) {
			return this.show({ title: title, msg: msg, buttons: this.OK, fn: fn, scope: scope });
		}
	};

	/* ---------- the framework's AJAX connection (DIF) ---------- */

	Ext.ns('dif.ajax');
	/**
	 * new dif.ajax.Connection({requestMessage}).request({url, params, success(response), failure}):
	 * an AJAX request that shows requestMessage while it runs.
	 */
	dif.ajax.Connection = function(config) {
		Ext.apply(this, config);
	};
	dif.ajax.Connection.prototype.request = function(options) {
		var message = null;
		if (this.requestMessage) {
			message = create('div', 'dif-ajax-message', document.body);
			message.style.cssText = 'position:fixed;top:0;left:45%;z-index:9500;padding:2px 8px;background:#ffc';
			message.appendChild(document.createTextNode(this.requestMessage));
		}
		var done = function() {
			if (message && message.parentNode)
				message.parentNode.removeChild(message);
		};
		return Ext.Ajax.request(Ext.apply({}, {
			success: function(response, o) {
				done();
				if (options.success)
					options.success.call(options.scope || window, response, o);
			},
			failure: function(response, o) {
				done();
				if (options.failure)
					options.failure.call(options.scope || window, response, o);
			}
		}, options));
	};
})();
