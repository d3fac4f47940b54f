package com.dorritro.framework.http;

/**
 * Indicates that the request timed out.
 */
public class TimeoutError extends RequestError {
}
