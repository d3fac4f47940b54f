/*
 * Stores each Cache.Entry as its own file under a root directory, naming the file from two hash
 * codes of the key. put serializes the entry with toBytes and writes the file. get reads the whole
 * file through a shared byte pool and rebuilds an Entry with setBytes, and any read or decode
 * failure deletes that file. The root directory must exist, normally through initialize, before
 * put can write. Every method except getFileForKey is synchronized on the instance.
 */
package com.dorritro.core.config.cache

import android.text.TextUtils
import com.dorritro.common.mLog.MLog
import com.dorritro.common.util.ByteArrayPool
import java.io.BufferedOutputStream
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream

class DiskCache(rootDir: File?) : Cache {

    private val rootDir: File

    init {
        // A null root is rejected at construction with IllegalArgumentException, so rootDir is
        // non-null in every later method.
        requireNotNull(rootDir) { "Root dir is not allow null." }
        this.rootDir = rootDir
    }

    @Synchronized
    override fun initialize() {
        try {
            // Only a missing directory that mkdirs cannot create is logged. An existing directory
            // is reused as it is.
            if (!rootDir.exists() && !rootDir.mkdirs()) {
                MLog.error(this, "Can't create root dir : %s", rootDir.absolutePath)
                return
            }
        } catch (e: Exception) {
            MLog.error(e, "Initialize error")
        }

    }

    @Synchronized
    override fun put(key: String?, entry: Cache.Entry?) {
        // Null or empty keys are ignored, so nothing is written for them.
        if (TextUtils.isEmpty(key)) return
        // 通过 Key 值以及存放 cache 的文件夹获取 cache 在本地磁盘中的存放路径
        val file = getFileForKey(key)
        var fos: OutputStream? = null
        try {
            // 得到 FileOutputStream 对象
            fos = BufferedOutputStream(FileOutputStream(file))
            // 将 Entry 写入输出流文件 (本地文件)
            fos.write(entry!!.toBytes())
            // 关闭
            fos.close()
            MLog.verbose(this, "put cache, key:$key, entry:$entry")
        } catch (e: IOException) {
            MLog.verbose(this, "put cache key $key error! $e")
            try { fos?.close() } catch (ignored: IOException) { }
            // After a failed write the partial file is deleted, so a later get does not decode a
            // truncated entry.
            if (!file.delete()) {
                MLog.verbose(this, "Could not clean up file %s", file.absolutePath)
            }
        }

    }

    @Synchronized
    override operator fun get(key: String?): Cache.Entry? {
        if (TextUtils.isEmpty(key)) return null
        val file = getFileForKey(key)
        var fis: FileInputStream? = null
        try {
            // 判断磁盘中是否有该文档存在
            if (!file.exists()) {
                MLog.verbose(this, "Can't find file or not exists key=%s, file=%s", key, file)
                return null
            }
            // 能找到该文件
            fis = FileInputStream(file)
            // The file length is narrowed to Int, and the whole file is read into one buffer of
            // that length.
            val bytes = streamToBytes(fis, file.length().toInt())
            // 得到 Cache.Entry 实例
            val entry = Cache.Entry().setBytes(bytes)
            // 打印相关信息
            MLog.debug(this, "get cache, key:$key, entry:$entry")
            // 返回 Cache.Entry 实例
            return entry
        } catch (e: Exception) {
            // Any failure while reading or decoding removes the file, so a corrupt entry is
            // dropped instead of failing again on the next get.
            MLog.error(e, "Get cache error filePath = " + file.absolutePath)
            remove(key)
        } finally {
            // 关闭流
            try {
                fis?.close()
            } catch (e: IOException) {
                return null
            }

        }
        return null
    }

    @Synchronized
    override fun remove(key: String?) {
        val file = getFileForKey(key)
        file.delete()
    }

    @Synchronized
    override fun clear() {
        // listFiles returns null when rootDir is not a readable directory. In that case there is
        // nothing to clear.
        val files = rootDir.listFiles() ?: return
        for (file in files) {
            file.delete()
        }
    }

    fun getFileForKey(key: String?): File {
        return File(rootDir, getFilenameForKey(key!!))
    }

    /**
     * Creates a pseudo-unique filename for the specified cache key.
     */
    private fun getFilenameForKey(key: String): String {
        // Splits the key at length/2 and joins the decimal hash codes of the two halves. For "ab",
        // firstHalfLength is 1, and "a".hashCode() 97 followed by "b".hashCode() 98 gives the file
        // name "9798". Distinct keys can still map to the same name.
        val firstHalfLength = key.length / 2
        return key.substring(0, firstHalfLength).hashCode().toString() + key.substring(firstHalfLength).hashCode()
    }

    companion object {

        private const val DEFAULT_POOL_SIZE = 5 * 1024

        private val BYTE_POOL = ByteArrayPool(DEFAULT_POOL_SIZE)

        @Throws(IOException::class)
        private fun streamToBytes(input: InputStream, length: Int): ByteArray {
            val bytes = BYTE_POOL.getBuf(length)
            var count = 0
            var read = 0
            // read may return fewer bytes than requested, so the loop keeps reading at offset
            // count until length bytes arrive or the stream ends.
            while (count < length) {
                read = input.read(bytes, count, length - count)
                if (read == -1) break
                count += read
            }

            // A stream that ends early raises IOException, which get catches and turns into
            // removing the file.
            if (count != length) {
                throw IOException("Expected " + length + " bytes, read " + count
                        + " bytes")
            }
            return bytes!!
        }
    }
}
