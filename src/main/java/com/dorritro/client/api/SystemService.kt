package com.dorritro.client.api

import retrofit2.http.GET

/**
 * desc    : 系统接口
 */
interface SystemService {

    /**
     * 获取系统时间戳
     */
    @GET("/api/system/time")
    suspend fun getSystemTime(): Long
}
