/*
 * Defines a string-keyed cache of Entry records. Each Entry carries config maps, a ttl-based
 * expiry and a binary form. setTtl stamps an absolute expiry time, and isExpired compares that
 * time against the clock. toBytes and setBytes write and read the fields in one fixed order, so an
 * entry can be stored as bytes and rebuilt later.
 */
package com.dorritro.core.config.cache

import com.dorritro.common.pack.MarshalContainer
import com.dorritro.common.pack.Pack
import com.dorritro.common.pack.UnmarshalContainer
import com.dorritro.common.pack.Unpack

interface Cache {

    /**
     * 初始化
     */
    fun initialize()

    /**
     * 放入缓存
     */
    fun put(key: String?, entry: Entry?)

    /**
     * 从缓存中获取
     */
    operator fun get(key: String?): Entry?

    /**
     * 移除缓存
     */
    fun remove(key: String?)

    /**
     * 清空缓存
     */
    fun clear()

    /**
     * 缓存数据实体
     */
    class Entry {
        /**
         * 代码版本号
         */
        private var version: Int = 51400

        /**
         * Time to live
         */
        private var ttl: Long = 0

        /**
         * 过期时间
         */
        private var expiredTime: Long = 0

        /**
         * 配置多版本 code
         */
        var bssCode: String? = null

        /**
         * 配置多版本 对应的版本
         */
        var bssVersion: Long = 0

        /**
         * 配置文件
         */
        var configs: MutableMap<String, String?> = HashMap()

        /**
         * 分包独享信息
         */
        var extend: MutableMap<String, String?> = HashMap()

        /**
         * 设置ttl
         * 同时生成过期时间
         */
        fun setTtl(ttl: Long) {
            this.ttl = ttl
            // Expiry is absolute wall-clock time: a ttl of 60000 set when the clock reads 1000
            // gives expiredTime 61000.
            expiredTime = ttl + System.currentTimeMillis()
        }

        /**
         * 该缓存是否已经过期
         *
         * @return true if the entry has expired, false otherwise
         */
        fun isExpired(): Boolean {
            // The comparison is strict, so an entry is still valid at its exact expiry
            // millisecond. An entry whose setTtl was never called keeps expiredTime 0 and counts
            // as expired.
            return expiredTime < System.currentTimeMillis()
        }

        /**
         * Entry 转实体字节数组
         */
        fun toBytes(): ByteArray {
            // The push order here is the pop order in setBytes, and the two must change together.
            // Otherwise every later field is read from the wrong position.
            val pack = Pack()
            pack.push(version)
            pack.push(ttl)
            pack.push(expiredTime)
            pack.push(bssCode)
            pack.push(bssVersion)
            MarshalContainer.marshalMapStringString(pack, configs)
            MarshalContainer.marshalMapStringString(pack, extend)
            return pack.toBytes()
        }

        /**
         * 字节数组转Entry
         */
        fun setBytes(bytes: ByteArray?): Entry {
            // Fills this instance in place, overwriting version as well, and returns it so a
            // caller can chain it after the constructor.
            val unpack = Unpack(bytes)
            version = unpack.popInt()
            ttl = unpack.popLong()
            expiredTime = unpack.popLong()
            bssCode = unpack.popString()
            bssVersion = unpack.popLong()
            // The pairs are decoded into the configs and extend map instances this Entry already
            // holds, rather than into new maps.
            UnmarshalContainer.unmarshalMapStringString(unpack, configs)
            UnmarshalContainer.unmarshalMapStringString(unpack, extend)
            return this
        }

        override fun toString(): String {
            return "Entry{" +
                    "version=" + version +
                    ", ttl=" + ttl +
                    ", expiredTime=" + expiredTime +
                    ", bssCode='" + bssCode + '\'' +
                    ", bssVersion=" + bssVersion +
                    ", configs=" + configs +
                    ", extend=" + extend +
                    '}'
        }
    }
}
