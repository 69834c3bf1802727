package controller.history;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * One page of the navigation history: its stage and the parameters it was asked with.
 */
public class Callback {

	private final Short application;
	private final Short media;
	private final Map<String, String> parameters;
	private final Short provider;
	private final String service;
	private final Short stage;

	public Callback(Short provider, Short application, Short media, String service, Short stage,
			Map<String, String> parameters) {
		this.provider = provider;
		this.application = application;
		this.media = media;
		this.service = service;
		this.stage = stage;
		this.parameters = new LinkedHashMap<String, String>(parameters);
	}

	public Short getApplication() {
		return application;
	}

	public Short getMedia() {
		return media;
	}

	public Short getProvider() {
		return provider;
	}

	/**
	 * @return the parameters of the page as URL parameters, each starting with "&amp;", e.g.
	 *         "&amp;anoLectivo=201920&amp;propina=1"
	 */
	public String getRequestParametersAsUrl() {
		StringBuffer result = new StringBuffer();
		try {
			for (Map.Entry<String, String> parameter : parameters.entrySet()) {
				result.append('&').append(URLEncoder.encode(parameter.getKey(), "UTF-8")).append('=')
						.append(URLEncoder.encode(parameter.getValue(), "UTF-8"));
			}
		} catch (UnsupportedEncodingException e) {
			throw new IllegalStateException(e);
		}
		return result.toString();
	}

	public String getService() {
		return service;
	}

	public Short getStage() {
		return stage;
	}

	/**
	 * @return true when the callback is of the given stage
	 */
	public boolean isStage(Short provider, Short application, Short media, String service, Short stage) {
		return equal(this.provider, provider) && equal(this.application, application) && equal(this.media, media)
				&& equal(this.service, service) && equal(this.stage, stage);
	}

	private static boolean equal(Object a, Object b) {
		return (a == null) ? (b == null) : a.equals(b);
	}
}
