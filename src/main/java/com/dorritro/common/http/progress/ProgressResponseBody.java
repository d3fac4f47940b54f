/*
 * Wraps a ResponseBody so that reading its stream reports download progress. Each read passes
 * through a ForwardingSource that counts bytes and reports read errors. At most every 500 ms, and
 * at the end, it fills a ProgressInfo and passes it to the listener.
 */
package com.dorritro.common.http.progress;

import android.os.SystemClock;

import java.io.IOException;
import java.lang.ref.WeakReference;

import okhttp3.MediaType;
import okhttp3.ResponseBody;

import okio.Buffer;
import okio.BufferedSource;
import okio.ForwardingSource;
import okio.Okio;
import okio.Source;

/**
 * 用于包装ResponseBody，监听下载进度
 */
public class ProgressResponseBody extends ResponseBody {

    private final ResponseBody responseBody;
    /**
     * Held weakly, so this body does not keep the listener alive. Once the listener is collected,
     * callbacks simply stop.
     */
    private final WeakReference<ProgressListener> progressListenerRef;
    private BufferedSource bufferedSource;

    public ProgressResponseBody(ResponseBody responseBody, ProgressListener progressListener) {
        this.responseBody = responseBody;
        this.progressListenerRef = new WeakReference<>(progressListener);
    }

    @Override
    public MediaType contentType() {
        return responseBody.contentType();
    }

    @Override
    public long contentLength() {
        return responseBody.contentLength();
    }

    @Override
    public BufferedSource source() {
        // The wrapped source is built once and cached, so repeated source() calls share the same
        // byte counters.
        if (bufferedSource == null) {
            //包装完成的BufferedSource
            bufferedSource = Okio.buffer(source(responseBody.source()));
        }
        return bufferedSource;
    }

    /**
     * 读取，回调进度接口
     *
     * @param source Source
     * @return Source
     */
    private Source source(Source source) {
        return new ForwardingSource(source) {
            // One ProgressInfo object is reused, so the listener receives the same instance on
            // every callback.
            private ProgressInfo progressInfo = new ProgressInfo();
            private final long updateInterval = 500; // 更新进度的间隔时间
            private long lastUpdateTime = SystemClock.elapsedRealtime();
            private long totalBytesRead = 0L;
            private long tempSize = 0L;

            @Override
            public long read(Buffer sink, long byteCount) throws IOException {
                long bytesRead = 0;

                try {
                    bytesRead = super.read(sink, byteCount);
                } catch (Exception e) {
                    //监听出现异常
                    if (progressListenerRef.get() != null) {
                        progressListenerRef.get().onError(e);
                    }
                    // The exception is rethrown after notifying the listener, so the reader still
                    // sees the failure.
                    throw e;
                }

                // The length is filled in on the first read. While it is still 0, it is fetched
                // again on each read.
                if (progressInfo.getContentLength() == 0) {
                    progressInfo.setContentLength(contentLength());
                }

                // End of stream returns -1, which must not lower the totals, so it adds 0.
                totalBytesRead += bytesRead != -1 ? bytesRead : 0;
                tempSize += bytesRead != -1 ? bytesRead : 0;

                if (progressListenerRef.get() != null) {
                    long currentTime = SystemClock.elapsedRealtime();
                    // 累计一定时间或下载完成才处理
                    if (currentTime - lastUpdateTime >= updateInterval || bytesRead == -1 || totalBytesRead == progressInfo.getContentLength()) {
                        // eachBytes holds the bytes since the previous callback, or -1 at end of
                        // stream.
                        progressInfo.setEachBytes(bytesRead != -1 ? tempSize : -1);
                        progressInfo.setCurrentBytes(totalBytesRead);
                        progressInfo.setIntervalTime(currentTime - lastUpdateTime);
                        // Finish needs both end of stream and a total equal to the content length,
                        // so a body of unknown length (-1) never reports finished.
                        progressInfo.setFinish(bytesRead == -1 && totalBytesRead == progressInfo.getContentLength());

                        // 回调结果
                        if (progressListenerRef.get() != null) {
                            progressListenerRef.get().onProgress(progressInfo);
                        }
                        lastUpdateTime = currentTime;
                        tempSize = 0L;
                    }
                }
                return bytesRead;
            }

        };
    }
}
