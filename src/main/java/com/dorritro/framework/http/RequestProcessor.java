package com.dorritro.framework.http;

import android.os.Handler;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * 网络请求基础接口:
 * <p>
 * <p>
 * HTTP服务:将请求放入队列
 * <p>
 * 线程模型:
 * 主线程会启动一个Pool线程分发任务</p>
 */
public interface RequestProcessor {

    // ///////////////REQUEST运行机制////////////////////////////
    // 1.Main Thread负责Request的入队列和结果返回
    // 2.Pool Thread负责对Request进行分发
    // 3.Request一旦入队列,就表示Pool Thread会进行请求处理
    // 除非在入队列之前Request被取消了
    // 4.Request进入队列之后也可以被取消
    // /////////////Request运行机制//////////////////////////////

    /**
     * 将指定的请求对象加入到执行队列中
     */
    Request add(Request request);

    /**
     * 停止网络请求的处理事宜
     */
    void stop();

    /**
     * 启动网络请求的处理事宜
     */
    void start();

    /**
     * 取消指定的请求
     */
    void cancelAll(RequestFilter filter);

    /**
     * 取消指定标签的所有请求
     */
    void cancelAll(Object tag);

    /**
     * 取消所有请求
     */
    void cancelAll();

    /**
     * 完成请求的处理
     */
    void finish(Request request);

    /**
     * 获取请求队列的字节数组缓存池
     */
    ByteArrayPool getByteArrayPool();

    /**
     * 获取请求转发辅助类Handler对象
     */
    Handler getHandler();

    /**
     * 设置切换线程所需要的Handler
     */
    void setHandler(Handler handler);

    /**
     * 是否用于调试目的
     */
    boolean isDebug();

    /**
     * 设置是否用于调试目的
     */
    void setDebug(boolean debug);

    /**
     * 获取暂停标记
     */
    AtomicBoolean getPause();

    /**
     * 添加请求拦截器
     */
    void addRequestIntercepter(RequestIntercepter intercepter);

    /**
     * 暂停网络请求分发线程
     */
    void pause();

    /**
     * 恢复网络请求分发线程
     */
    void resume();

    /**
     * 请求取消过滤接口
     */
    interface RequestFilter {
        /**
         * cancelAll(RequestFilter) calls this for each request to decide which ones to cancel. The
         * wildcard type lets one filter inspect requests of any result type, so a filter should
         * rely only on what Request exposes regardless of its type argument.
         */
        boolean apply(Request<?> request);
    }
}
