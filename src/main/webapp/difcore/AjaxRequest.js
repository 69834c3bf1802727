/*
 * AJAX requests of the pages: AjaxRequest.post({url, parameters, onSuccess(request), onError(request)})
 * sends a POST and calls onSuccess with the XMLHttpRequest when it answers 2xx, onError otherwise.
 * AjaxRequest.postHtml (dif:component's callAjax, whose answer is HTML) sends it the same way.
 */
var AjaxRequest = {
	post: function(options) {
		var request = new XMLHttpRequest();
		request.open('POST', options.url, true);
		request.setRequestHeader('Content-Type', 'application/x-www-form-urlencoded; charset=UTF-8');
		request.onreadystatechange = function() {
			if (request.readyState != 4)
				return;
			if (request.status >= 200 && request.status < 300) {
				if (options.onSuccess)
					options.onSuccess(request);
			} else if (options.onError) {
				options.onError(request);
			}
		};
		request.send(options.parameters || null);
		return request;
	},
	postHtml: function(options) {
		return AjaxRequest.post(options);
	}
};
