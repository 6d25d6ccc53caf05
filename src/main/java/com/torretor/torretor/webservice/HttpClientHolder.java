package com.torretor.torretor.webservice;

import org.apache.http.impl.client.DefaultHttpClient;

/**
 * The shared cookie-keeping client, the same one as ApiClient.httpClient.
 */
public final class HttpClientHolder {

	public static final DefaultHttpClient httpClient = ApiClient.httpClient;
}
