package tasks;

import java.util.HashMap;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

/**
 * The request of a stage: its ids and the request parameters, kept as attributes.
 */
public class DIFRequest {

	private final Short application;
	private final Map<String, String> attributes = new HashMap<String, String>();
	private final Short config;
	private final HttpServletRequest httpRequest;
	private final String language;
	private final Short media;
	private final Short provider;
	private final String service;
	private final Short stage;

	public DIFRequest(HttpServletRequest httpRequest, Short provider, Short application, Short media, String service,
			Short stage, Short config, String language) {
		this.httpRequest = httpRequest;
		this.provider = provider;
		this.application = application;
		this.media = media;
		this.service = service;
		this.stage = stage;
		this.config = config;
		this.language = language;
	}

	public Short getApplication() {
		return application;
	}

	public Object getAttribute(String name) {
		return attributes.get(name);
	}

	/**
	 * @return the attributes of the request; changes to the map change the request
	 */
	public Map<String, String> getAttributes() {
		return attributes;
	}

	/**
	 * @return true when the attribute is "true", in any case
	 */
	public Boolean getBooleanAttribute(String name) {
		return Boolean.valueOf("true".equalsIgnoreCase(attributes.get(name)));
	}

	public Short getConfig() {
		return config;
	}

	/**
	 * @return the language of the request as its ISO 639 code, e.g. "pt"
	 */
	public String getDIF2LanguageISO() {
		return language.toLowerCase();
	}

	public HttpServletRequest getHTTPRequest() {
		return httpRequest;
	}

	/**
	 * @return the attribute as an Integer, or null when it is missing or not a number
	 */
	public Integer getIntegerAttribute(String name) {
		try {
			return Integer.valueOf(attributes.get(name).trim());
		} catch (RuntimeException e) {
			return null;
		}
	}

	public String getLanguage() {
		return language;
	}

	/**
	 * @return the attribute as a Long, or null when it is missing or not a number
	 */
	public Long getLongAttribute(String name) {
		try {
			return Long.valueOf(attributes.get(name).trim());
		} catch (RuntimeException e) {
			return null;
		}
	}

	public Short getMedia() {
		return media;
	}

	public Short getProvider() {
		return provider;
	}

	public String getService() {
		return service;
	}

	public Short getStage() {
		return stage;
	}

	public String getStringAttribute(String name) {
		return attributes.get(name);
	}

	public void setAttribute(String name, String value) {
		attributes.put(name, value);
	}
}
