package com.dorritro.common.http.progress;

/**
 * Progress of one transfer, as ProgressResponseBody fills it in for a ProgressListener.
 */
public class ProgressInfo {
    /**
     * Bytes the body declares; 0 until the first read, -1 when unknown.
     */
    private long contentLength;
    /**
     * Bytes read since the previous report, or -1 at the end of the stream.
     */
    private long eachBytes;
    /**
     * Bytes read so far.
     */
    private long currentBytes;
    /**
     * Milliseconds since the previous report.
     */
    private long intervalTime;
    private boolean finish;

    public long getContentLength() {
        return contentLength;
    }

    public void setContentLength(long contentLength) {
        this.contentLength = contentLength;
    }

    public void setEachBytes(long eachBytes) {
        this.eachBytes = eachBytes;
    }

    public void setCurrentBytes(long currentBytes) {
        this.currentBytes = currentBytes;
    }

    public void setIntervalTime(long intervalTime) {
        this.intervalTime = intervalTime;
    }

    public void setFinish(boolean finish) {
        this.finish = finish;
    }
}
