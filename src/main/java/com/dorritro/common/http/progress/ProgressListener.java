/*
 * Callback contract for transfer progress snapshots and read errors.
 */
package com.dorritro.common.http.progress;

/**
 * 上传/下载回调接口
 */
public interface ProgressListener {

    void onProgress(ProgressInfo progressInfo);

    void onError(Exception e);
}
