package com.dorritro.framework.http;

/**
 * 请求重试策略接口
 */
public interface RetryPolicy {

    /**
     * 当前超时时长
     */
    int getCurrentTimeout();

    /**
     * 当前重试次数
     */
    int getCurrentRetryCount();

    /**
     * 准备重试请求
     *
     * @param error 错误的响应结果
     */
    void retry(RequestError error) throws RequestError;
}
