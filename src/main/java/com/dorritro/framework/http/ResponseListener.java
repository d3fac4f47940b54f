package com.dorritro.framework.http;

/**
 * 描述网络请求响应监听器
 *
 * @param <T> 响应的结果数据类型
 */
public interface ResponseListener<T> {
    /**
     * 监听响应结果
     */
    void onResponse(T response);
}
