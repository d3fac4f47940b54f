/*
 * Sends a caller-supplied string as the POST body. Callers set the text with setString and may
 * change content type and charset before the entity is built; getPostEntity encodes mJsonString in
 * mCharset and labels it with the type plus that charset.
 */
package com.dorritro.framework.http;

import java.io.UnsupportedEncodingException;

import org.apache.http.HttpEntity;
import org.apache.http.entity.StringEntity;

/**
 * 将字符串内容post到服务端的网络请求
 *
 * @param <T>
 */
public class StringPostRequest<T> extends AbstractUploadRequest {
    /**
     * The default type is octet-stream even for JSON text; setContentType overrides it.
     */
    public static final String DEFAULT_CONTENT_TYPE = "application/octet-stream";
    public static final String DEFAULT_CHARSET = "utf-8";
    protected String mJsonString;
    protected String mContentType = DEFAULT_CONTENT_TYPE;
    protected String mCharset = DEFAULT_CHARSET;

    public StringPostRequest(String url, RequestParam param,
                             ResponseListener successListener,
                             ResponseErrorListener errorListener,
                             ProgressListener progressListener) {
        super(url, param, successListener, errorListener, progressListener);
    }

    public StringPostRequest(String url, RequestParam param,
                             ResponseListener successListener,
                             ResponseErrorListener errorListener) {
        // Builds the request with no progress listener.
        this(url, param, successListener, errorListener, null);
    }

    @Override
    public HttpEntity getPostEntity() {
        // If the charset is not supported, the error is logged and null is returned as the entity.
        StringEntity entity = null;
        try {
            entity = new StringEntity(mJsonString, mCharset);
            // With the defaults the header becomes "application/octet-stream; charset=utf-8".
            entity.setContentType(mContentType + "; charset=" + mCharset);
        } catch (UnsupportedEncodingException e) {
            HttpLog.e(e, "StringPostRequest create StringEntity error.");
        }
        return entity;
    }

    /**
     * Must be called before the entity is built, since getPostEntity reads the field then.
     */
    public void setString(String json) {
        this.mJsonString = json;
    }

    public void setContentType(String contentType) {
        this.mContentType = contentType;
    }

    public void setCharset(String charset) {
        // Used both to encode the body and in the content-type header, so the two always match.
        this.mCharset = charset;
    }

}
