package com.dorritro.framework.http;

/**
 * 描述每个请求能够缓存的最大个数的接口
 */
public interface Thresholdable {

    /**
     * 默认的阀门标记
     */
    String DEFAULT_THRESHOLD_TYPE = "DEFAULT";

    /**
     * 获取同质化的请求缓存个数量的上限
     */
    int getThreshold();

    /**
     * 获取当前阀门的标记
     */
    String getThresholdType();
}
