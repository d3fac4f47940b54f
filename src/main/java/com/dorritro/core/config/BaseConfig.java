/*
 * Base for config types: keeps listeners in a copy-on-write list and delegates parsing to the Data
 * object each subclass supplies through getData().
 */
package com.dorritro.core.config;

import com.dorritro.core.config.cache.Cache;

import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public abstract class BaseConfig implements Config {

    private Cache mCache;
    private Cache.Entry mCacheEntry;
    /**
     * Copy-on-write so listeners can be added or removed while another thread iterates the list
     * returned by getConfigListeners.
     */
    private List<ConfigListener> mConfigListeners = new CopyOnWriteArrayList<>();

    @Override
    public void parseConfig(Map<String, String> cArgs, Map<String, String> headers, boolean isAuto) {
        // getData() is called twice, so it should return the same non-null object each time; a
        // null result makes parsing throw.
        if (getData() == null) {
            throw new IllegalStateException("Config.getData must not return null!");
        }
        getData().parse(cArgs, headers, isAuto);
    }

    @Override
    public void addConfigListener(ConfigListener listener) {
        mConfigListeners.add(listener);
    }

    @Override
    public void removeConfigListener(ConfigListener listener) {
        mConfigListeners.remove(listener);
    }

    @Override
    public List<ConfigListener> getConfigListeners() {
        return mConfigListeners;
    }

    @Override
    public Cache getCache() {
        return mCache;
    }

    @Override
    public abstract Data getData();

    @Override
    public Map<String, String> getExtendInfo() {
        return null;
    }
}
