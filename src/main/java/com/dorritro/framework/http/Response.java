package com.dorritro.framework.http;

/**
 * 描述一个网络请求响应包装类
 *
 * @param <T>
 */
public class Response<T> {

    /**
     * 请求成功的结果
     */
    public final T result;

    /**
     * 请求结果的缓存数据
     */
    public final Cache.Entry cacheEntry;

    /**
     * 请求错误
     */
    public final RequestError error;

    /**
     * 服务端是否返回未修改
     * True - server returned a 304 and the data was already in cache.
     */
    public boolean notModified = false;

    /**
     * 是否是中间响应，如果是则意味着need返回一个final response.
     */
    public boolean intermediate = false;

    /**
     * 是否请求成功
     *
     * @return True if this response was successful, false otherwise.
     */
    public boolean isSuccess() {
        // Success depends only on error being null; a successful response may still hold a null
        // result.
        return error == null;
    }

    /**
     * 包装成功的请求结果
     * <p>
     * Returns a successful response containing the parsed result.
     */
    public static <T> Response<T> success(T result, Cache.Entry cacheEntry) {
        // Factories leave notModified and intermediate false; callers set them afterwards.
        return new Response<T>(result, cacheEntry);
    }

    /**
     * 包装失败的请求结果
     * <p>
     *
     * @param error Error details
     * @see RequestError
     */
    public static <T> Response<T> error(RequestError error) {
        return new Response<T>(error);
    }


    /**
     * 构造一个错误的请求结果
     */
    private Response(RequestError error) {
        // Error responses never carry a result or a cache entry.
        this.result = null;
        this.cacheEntry = null;
        this.error = error;
    }

    /**
     * 构造一个成功的请求结果
     */
    private Response(T result, Cache.Entry cacheEntry) {
        // Constructors are private, so every response comes from success or error.
        this.result = result;
        this.cacheEntry = cacheEntry;
        this.error = null;
    }


}
