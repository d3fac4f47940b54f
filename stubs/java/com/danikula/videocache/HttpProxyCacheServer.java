// Stand-in for AndroidVideoCache's HttpProxyCacheServer (com.danikula:videocache, not served): no local proxy server runs, so urls are played from the network.
package com.danikula.videocache;

import android.content.Context;
import android.net.Uri;

import com.danikula.videocache.file.Md5FileNameGenerator;
import com.danikula.videocache.headers.HeaderInjector;

import java.io.File;

/**
 * Answers as the real server does when it isn't running: a url already cached in full comes back as
 * its file, any other url unchanged. Nothing is downloaded, so cache listeners are never called.
 */
public class HttpProxyCacheServer {
    private final File mCacheRoot;

    private HttpProxyCacheServer(Builder builder) {
        mCacheRoot = builder.mCacheRoot;
    }

    public String getProxyUrl(String url) {
        File cacheFile = new File(mCacheRoot, new Md5FileNameGenerator().generate(url));
        return cacheFile.exists() ? Uri.fromFile(cacheFile).toString() : url;
    }

    public void registerCacheListener(CacheListener cacheListener, String url) {
    }

    public void unregisterCacheListener(CacheListener cacheListener) {
    }

    public void shutdown() {
    }

    public static final class Builder {
        private File mCacheRoot;

        public Builder(Context context) {
            mCacheRoot = new File(context.getCacheDir(), "video-cache");
        }

        public Builder cacheDirectory(File file) {
            mCacheRoot = file;
            return this;
        }

        public Builder headerInjector(HeaderInjector headerInjector) {
            return this;
        }

        public HttpProxyCacheServer build() {
            return new HttpProxyCacheServer(this);
        }
    }
}
