/*
 * Contract for a config: parse arguments and headers into its Data, refresh from a remote server,
 * notify ConfigListener instances, and expose a cache and extra info.
 */
package com.dorritro.core.config;

import com.dorritro.core.config.cache.Cache;

import java.util.List;
import java.util.Map;

public interface Config {
    /**
     * 配置数据的存取格式
     */
    interface Data {
        /**
         * BaseConfig forwards parseConfig's three arguments here unchanged.
         */
        void parse(Map<String, String> cArgs, Map<String, String> headers, boolean isAuto);
    }

    /**
     * 解析配置信息
     */
    void parseConfig(Map<String, String> cArgs, Map<String, String> headers, boolean isAuto);

    /**
     * 从远程服务器更新配置信息
     */
    void updateFromRemoteServer();

    void addConfigListener(ConfigListener listener);

    void removeConfigListener(ConfigListener listener);

    List<ConfigListener> getConfigListeners();

    Cache getCache();

    Data getData();

    Map<String, String> getExtendInfo();
}
