/* MRAID 2.0 bridge of the Cyleren ad SDK: window.mraid for the creative, window.mraidbridge for the
   SDK (MraidAdController). Calls reach Java as mraid://{"functionName":..,"args":{..}} (booleans as
   "true"/"false"), one at a time: the next goes after nativeCallComplete. */
(function (w) {
	var listeners = {}, queue = [], busy = false;
	var p = { state: 'loading', placementType: 'inline', viewable: false, size: { width: 0, height: 0 },
		screenSize: { width: 0, height: 0 }, supports: {},
		orientationProperties: { allowOrientationChange: true, forceOrientation: 'none' } };
	var expandProperties = { width: -1, height: -1, useCustomClose: false, isModal: true, lockOrientation: false };
	var resizeProperties = null;

	function fire(event, args) {
		(listeners[event] || []).slice().forEach(function (f) {
			try { f.apply(null, args); } catch (e) { }
		});
	}
	function send() {
		if (busy || !queue.length) return;
		busy = true;
		w.location.href = queue.shift();
	}
	function call(name, args) {
		queue.push('mraid://' + JSON.stringify({ functionName: name, args: args || {} }, function (k, v) {
			return typeof v === 'boolean' ? String(v) : v;
		}));
		send();
	}
	function copy(o) { return JSON.parse(JSON.stringify(o)); }

	w.mraidbridge = {
		fireChangeEvent: function (o) {
			for (var key in o) {
				var old = JSON.stringify(p[key]);
				p[key] = o[key];
				if (old === JSON.stringify(o[key])) continue;
				if (key === 'state') fire('stateChange', [p.state]);
				else if (key === 'viewable') fire('viewableChange', [p.viewable]);
				else if (key === 'size') fire('sizeChange', [p.size.width, p.size.height]);
			}
		},
		fireReadyEvent: function () { fire('ready', []); },
		nativeCallComplete: function (url) { busy = false; send(); }
	};

	w.mraid = {
		getVersion: function () { return '2.0'; },
		getState: function () { return p.state; },
		getPlacementType: function () { return p.placementType; },
		isViewable: function () { return p.viewable; },
		getSize: function () { return copy(p.size); },
		getScreenSize: function () { return copy(p.screenSize); },
		supports: function (feature) { return p.supports[feature] === true; },
		addEventListener: function (event, f) {
			(listeners[event] = listeners[event] || []).push(f);
		},
		removeEventListener: function (event, f) {
			listeners[event] = f ? (listeners[event] || []).filter(function (g) { return g !== f; }) : [];
		},
		open: function (url) { call('open', { url: url }); },
		close: function () { call('close'); },
		expand: function (url) {
			var args = { shouldUseCustomClose: expandProperties.useCustomClose, lockOrientation: expandProperties.lockOrientation };
			if (url) args.url = url;
			call('expand', args);
		},
		useCustomClose: function (use) {
			expandProperties.useCustomClose = !!use;
			call('useCustomClose', { shouldUseCustomClose: !!use });
		},
		getExpandProperties: function () {
			var e = copy(expandProperties);
			if (e.width < 0) { e.width = p.screenSize.width; e.height = p.screenSize.height; }
			return e;
		},
		setExpandProperties: function (o) {
			for (var key in o) expandProperties[key] = o[key];
		},
		getResizeProperties: function () { return resizeProperties && copy(resizeProperties); },
		setResizeProperties: function (o) {
			resizeProperties = copy(o);
			call('setResizeProperties', { resizeProperties: o });
		},
		resize: function () {
			if (!resizeProperties) fire('error', ['resize properties are not set', 'resize']);
			else call('resize');
		},
		getOrientationProperties: function () { return copy(p.orientationProperties); },
		setOrientationProperties: function (o) {
			var op = p.orientationProperties;
			if ('allowOrientationChange' in o) op.allowOrientationChange = !!o.allowOrientationChange;
			if (o.forceOrientation) op.forceOrientation = o.forceOrientation;
			call('setOrientationProperties', { orientationProperties: op });
		},
		playVideo: function (uri) { call('playVideo', { uri: uri }); },
		storePicture: function (uri) { call('storePicture', { uri: uri }); },
		createCalendarEvent: function (e) {
			call('createCalendarEvent', { start: e.start, end: e.end, location: e.location, summary: e.summary,
				description: e.description });
		}
	};
})(window);
