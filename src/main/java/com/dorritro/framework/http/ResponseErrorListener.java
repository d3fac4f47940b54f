package com.dorritro.framework.http;

/**
 * Callback interface for delivering error responses.
 */
public interface ResponseErrorListener {
	/**
	 * 监听错误相应
	 *
	 * @param error 错误信息
	 */
	void onErrorResponse(RequestError error);
}
