package com.dorritro.core.config;

/**
 * 监听配置信息更新动作
 */
public interface ConfigListener {
    /**
     * @param config
     * @param isSuccess 是否成功获取
     */
    void onUpdate(Config config, boolean isSuccess);
}
