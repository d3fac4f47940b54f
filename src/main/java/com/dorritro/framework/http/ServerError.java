package com.dorritro.framework.http;

/**
 * Indicates that there was an error with the response.
 */
public class ServerError extends RequestError {
	/**
	 * Initialize the RequestError with a response.
	 * 
	 * @param data
	 *            The response from the network
	 */
	public ServerError(ResponseData data) {
		super(data);
	}

	/**
	 * No-argument form leaves the response data to RequestError's default.
	 */
	public ServerError() {
		super();
	}
}
