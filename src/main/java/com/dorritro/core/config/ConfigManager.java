/*
 * Process-wide registry that creates each Config type once by reflection and caches it by class,
 * next to a disk cache set up by init(). getConfig checks the class map first and locks only when
 * an instance is missing, so repeated calls return the same object.
 */
package com.dorritro.core.config;

import com.dorritro.common.mLog.MLog;
import com.dorritro.core.config.cache.Cache;
import com.dorritro.core.config.cache.DiskCache;

import java.io.File;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 配置信息管理类
 * 统一获取配置信息实例，缓存配置信息实例
 */
public class ConfigManager {

    private static final String TAG = "ConfigCore";
    /**
     * Lists of created configs keyed by string; getConfig adds each new instance here.
     */
    private Map<String, List<Config>> mConfigBssMapper = new ConcurrentHashMap<String, List<Config>>();
    private Map<Class<? extends Config>, Config> mConfigInstances = new ConcurrentHashMap<>();
    private Cache mCache;

    private static class Singleton {
        /**
         * Holder class: the instance is built on the first getInstance() call, with class
         * initialization guaranteeing a single construction.
         */
        public static ConfigManager INSTANCE = new ConfigManager();
    }

    private ConfigManager() {
        MLog.info(TAG, "ConfigCore constructor");
    }

    public static ConfigManager getInstance() {
        return Singleton.INSTANCE;
    }

    public void init(File file) {
        mCache = new DiskCache(file);
        mCache.initialize();
    }

    public <T extends Config> T getConfig(Class<T> clazz) {
        if (clazz == null) {
            return null;
        }
        Config config = mConfigInstances.get(clazz);
        if (config == null) {
            synchronized (ConfigManager.class) {
                // Re-check under the lock so two threads that both missed the instance do not both
                // construct it.
                config = mConfigInstances.get(clazz);
                if (config == null) {
                    try {
                        // Needs an accessible no-argument constructor; any failure is logged and
                        // getConfig returns null.
                        config = clazz.newInstance();
                        mConfigInstances.put(clazz, config);
                        List<Config> configList = mConfigBssMapper.get("config.getBssCode()");
                        if (configList == null) {
                            configList = new CopyOnWriteArrayList<>();
                            mConfigBssMapper.put("config.getBssCode()", configList);
                        }
                        configList.add(config);
                    } catch (Throwable e) {
                        MLog.error(TAG, e);
                    }
                }
            }
        }
        return (T) config;
    }
}
