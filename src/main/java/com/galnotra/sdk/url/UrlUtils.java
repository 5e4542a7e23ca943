/*
 * Holds the fixed server host and port, API paths keyed by number, and a builder that turns a map
 * into a query string. getHost and getPort return the same value whether or not the build is
 * debuggable.
 */
package com.galnotra.sdk.url;

import com.galnotra.sdk.base.SDKCore;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public final class UrlUtils {
	/**
	 * Integer keys map to paths: 1 is login and 2 is register.
	 */
	public static final Map apiPaths = new HashMap();
	static {
		apiPaths.put(1, "/api/sdk/login");
		apiPaths.put(2, "/api/sdk/register");
	}

	public static final String getHost() {
		// debug builds use the same host
		if (SDKCore.getInstance().isDebuggable()) {
		}
		return "app.sdk-service.example";
	}

	public static final int getPort() {
		// debug builds use the same port
		if (SDKCore.getInstance().isDebuggable()) {
		}

		return 8443;
	}

	public static String buildQuery(Map params) {
		return buildQuery(params, false, true);
	}

	/**
	 * Returns null for a null map and an empty string for an empty one. Pairs follow the map's
	 * iteration order, so with a HashMap the order is unspecified. A null key is skipped, and a
	 * null value writes the key alone, without '='. Example: with the defaults, {"q": "a b"} gives
	 * q=a+b, while quote true and urlEncode false give q="a b".
	 */
	public static String buildQuery(Map params, boolean quote, boolean urlEncode) {
		if (params != null) {
			Set keys = params.keySet();
			if (keys != null) {
				boolean isFirst = true;
				StringBuilder query = new StringBuilder();
				for (String key : (Set<String>) keys) {
					if (key != null) {
						if (!isFirst) {
							query.append("&");
						} else {
							isFirst = false;
						}

						if (urlEncode) {
							try {
								query.append(URLEncoder.encode(key, "UTF-8"));
							} catch (UnsupportedEncodingException e) {
								// never happened
								e.printStackTrace();
							}
						} else {
							query.append(key);
						}

						// Values must be Strings; any other type throws ClassCastException here.
						String value = (String) params.get(key);
						if (value != null) {
							query.append("=");
							if (quote) {
								query.append("\"");
							}

							if (urlEncode) {
								try {
									query.append(URLEncoder.encode(value, "UTF-8"));
								} catch (UnsupportedEncodingException e) {
									e.printStackTrace();
								}
							} else {
								query.append(value);
							}

							if (quote) {
								query.append("\"");
							}
						}
					}
				}

				return query.toString();
			}
		}

		return null;
	}
}
