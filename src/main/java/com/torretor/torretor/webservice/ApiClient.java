package com.torretor.torretor.webservice;

import java.io.IOException;
import java.net.URI;

import org.apache.http.HttpResponse;
import org.apache.http.client.CookieStore;
import org.apache.http.client.methods.HttpRequestBase;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.conn.PoolingClientConnectionManager;
import org.apache.http.params.HttpConnectionParams;

/**
 * One Apache client for every request, so the cookies of the session (set by /mobile/login) go
 * with all later requests.
 * When the Java system property server.url (e.g. http://127.0.0.1:8080) is set, each request's
 * scheme, host and port are replaced by it, keeping path and query; when unset, requests go where
 * the code names them.
 */
public final class ApiClient {

	public static final DefaultHttpClient httpClient = new DefaultHttpClient(
			new PoolingClientConnectionManager());

	static {
		HttpConnectionParams.setConnectionTimeout(httpClient.getParams(), 15000);
		HttpConnectionParams.setSoTimeout(httpClient.getParams(), 30000);
	}

	/**
	 * The cookie store of the shared client.
	 */
	public static final class HttpClientHolder {
		public static CookieStore getCookieStore() {
			return httpClient.getCookieStore();
		}
	}

	public static HttpResponse execute(HttpUriRequest request) throws IOException {
		String serverUrl = System.getProperty("server.url");
		if (serverUrl != null && serverUrl.length() > 0 && request instanceof HttpRequestBase) {
			URI uri = request.getURI();
			if (serverUrl.endsWith("/")) {
				serverUrl = serverUrl.substring(0, serverUrl.length() - 1);
			}
			String target = serverUrl + (uri.getRawPath() == null ? "" : uri.getRawPath())
					+ (uri.getRawQuery() == null ? "" : "?" + uri.getRawQuery());
			((HttpRequestBase) request).setURI(URI.create(target));
		}
		return httpClient.execute(request);
	}
}
