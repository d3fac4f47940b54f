/*
 * Reads, renames and deletes videos in the device's shared media store.
 * getLocalVideoInfoBySystemSync runs the blocking cursor query inside a flow on Dispatchers.IO and
 * turns any error into an empty list, while getLocalVideoInfoBySystem maps each MediaStore row to
 * a VideoInfoBo, newest first. Rename and delete branch on SDK level: older versions act on file
 * paths through FileUtils, and newer ones update or delete rows through the ContentResolver. The
 * class keeps no state between calls.
 */
package com.dorritro.client.core.localvideo

import android.app.RecoverableSecurityException
import android.content.ContentUris
import android.content.ContentValues
import android.content.Context
import android.database.Cursor
import android.os.Build
import android.provider.MediaStore
import com.dorritro.client.model.bo.VideoInfoBo
import com.dorritro.client.ui.localvideo.fragment.GridFragment
import com.dorritro.common.mLog.MLog
import com.dorritro.common.util.FileUtils
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

class LocalVideoService {

    /**
     * Nothing is queried until the flow is collected. Because catch sits downstream of flowOn, it
     * also catches exceptions thrown by the query on the IO thread, logs them and emits an empty
     * list instead of failing the collector.
     */
    suspend fun getLocalVideoInfoBySystemSync(context: Context): Flow<MutableList<VideoInfoBo>?> {
        return flow {
            emit(getLocalVideoInfoBySystem(context))
        }.flowOn(Dispatchers.IO)
            .catch {
                MLog.error("javaClass", it.toString())
                emit(ArrayList<VideoInfoBo>())
            }
    }

    /**
     * Returns null only when the resolver or the cursor is null. Any exception during the query or
     * the row mapping yields an empty list instead.
     */
    fun getLocalVideoInfoBySystem(context: Context): MutableList<VideoInfoBo>? {
        val uri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI

        // Columns are later read by position in this list (list[0] is _ID, list[5] is TITLE,
        // list[7] is DATE_MODIFIED), so reordering or inserting entries changes which column each
        // field gets.
        val list = mutableListOf<String>()
        list.add(MediaStore.Video.Media._ID)                  // id
        list.add(MediaStore.Video.Media.DATA)                 // 地址
        list.add(MediaStore.Video.Media.DURATION)             // 时长
        list.add(MediaStore.Video.Media.SIZE)                 // 大小
        list.add(MediaStore.Video.Media.MIME_TYPE)            //视频的MIME类型（比如：video/mp4）
        list.add(MediaStore.Video.Media.TITLE)                // 解析视频中定义的title标签
        list.add(MediaStore.Video.Media.DISPLAY_NAME)         //文件名称
        list.add(MediaStore.Video.Media.DATE_MODIFIED)
        list.add(MediaStore.Video.Media.HEIGHT)
        list.add(MediaStore.Video.Media.WIDTH)

        var videoList: MutableList<VideoInfoBo>? = null
        try {
            // There is no selection, so every video the app can see is returned, sorted by
            // DATE_MODIFIED descending so the newest comes first.
            val cursor: Cursor? =
                context.contentResolver?.query(
                    uri,
                    list.toTypedArray(),
                    null,
                    null,
                    MediaStore.Video.Media.DATE_MODIFIED + " desc"
                )
            // The cursor is closed in finally even when a row fails to map; that exception then
            // reaches the outer catch, which drops the rows built so far and returns an empty
            // list.
            if (cursor != null) try {
                videoList = ArrayList()
                while (cursor.moveToNext()) {
                    var id = cursor.getLong(cursor.getColumnIndex(list[0]))                 // 视频id
                    val title = cursor.getString(cursor.getColumnIndex(list[5]))            // 视频标题
                    val displayName = cursor.getString(cursor.getColumnIndex(list[6]))            // 文件名称
                    var path = cursor.getString(cursor.getColumnIndex(list[1]))             // 视频的路径
                    val mimeType = cursor.getString(cursor.getColumnIndex(list[4]))      // MIME类型
                    var size = cursor.getLong(cursor.getColumnIndex(list[3]))               // 文件大小
                    // The value is in seconds and is multiplied by 1000 below, e.g. 1500 becomes
                    // 1500000 ms.
                    var dateModified = cursor.getInt(cursor.getColumnIndex(list[7]))      // 修改时间，秒
                    var duration = cursor.getInt(cursor.getColumnIndex(list[2]))     // 视频的时长， 毫秒
                    var videoWidth = cursor.getInt(cursor.getColumnIndex(list[8]))      // 视频宽度
                    var videoHeight = cursor.getInt(cursor.getColumnIndex(list[9]))      // 视频高度

                    // Keeps the folder part of the path: /storage/emulated/0/Movies/a.mp4 gives
                    // /storage/emulated/0/Movies. A path without '/' makes lastIndexOf return -1,
                    // so substring throws and the whole query falls to the outer catch.
                    val relativePath = path.substring(0, path.lastIndexOf("/"))

                    //获取文件名称，过滤掉扩展名,如果扩展名获取出错，则直接用数据库表中的title作为文件名称
                    var name = try {
                        // A reported size of zero or less is replaced by the length of the file on
                        // disk, which File.length reports as 0 when it cannot read the file.
                        if (size <= 0) {
                            val file = File(path)
                            size = file.length()
                        }
                        // Strips the extension, so "clip.mp4" becomes "clip". With no dot the
                        // index is -1 and substring throws, and a null displayName also throws;
                        // either way the MediaStore title is used.
                        kotlin.runCatching {
                            val index = displayName.lastIndexOf(".")
                            displayName.substring(0, index)
                        }.getOrElse {
                            title
                        }
                    } catch (e: Exception) {
                        title
                    }

                    val tmpVideo = VideoInfoBo(id.toString(), path)
                    tmpVideo.apply {
                        this.videoId = id.toString()
                        // The title is set to the name without its extension, not to the
                        // MediaStore TITLE column, unless stripping the extension failed.
                        this.title = name
                        this.displayName = displayName
                        this.duration = duration.toLong()
                        this.videoWidth = videoWidth
                        this.videoHeight = videoHeight
                        this.size = size
                        this.lastModifyTime = dateModified.toLong() * 1000
                        this.mediamime = mimeType
                        this.relativePath = relativePath

                    }
                    videoList.add(tmpVideo)
                }
                MLog.info(
                    GridFragment.TAG,
                    "count = ${videoList.size} videoList = $videoList"
                )
            } finally {
                cursor.close()
            }

        } catch (e: Exception) {

            MLog.info(this, e.toString())
            videoList = ArrayList()
        }
        return videoList
    }

    /**
     * Below Android 11 (R), this renames the file through FileUtils to newTitle plus extension and
     * returns false without checking the result. From R on, it updates TITLE and DISPLAY_NAME of
     * the row for videoId. videoId must parse as a Long.
     */
    fun renameSystemVideo(context: Context, video: VideoInfoBo): Boolean {
        // 低于 Android11，依然采用老方式来重命名文件
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
            FileUtils.rename(video.url, video.newTitle + video.extension)
            return false
        } else {
            val queryUri = ContentUris.withAppendedId(
                MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                video.videoId.toLong()
            )
            // 通过 MediaStore 重命名该文件
            val values = ContentValues(2)
            values.put(MediaStore.Video.VideoColumns.TITLE, video.newTitle)
            values.put(
                MediaStore.Video.VideoColumns.DISPLAY_NAME,
                video.newTitle + video.extension
            )
            try {
                val resultValue = context.contentResolver?.update(queryUri, values, null)
                // takeIf yields null unless exactly one row was updated, so zero rows, several
                // rows or a null resolver all return false.
                return resultValue?.takeIf {
                    it == 1
                } != null
            } catch (e: RecoverableSecurityException) {
                // 无权修改该文件
                return false
            }
        }
    }

    /**
     * From Android 10 (Q) on, this issues a single delete with _ID IN (...), using one placeholder
     * per video and binding the ids as arguments. For example, three videos give "_ID IN (?,?,?)".
     * Older versions delete each file by its url.
     */
    fun deleteSystemVideo(context: Context, localFiles: List<VideoInfoBo>): Boolean {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) { // androidQ,运行时独立存储权限
            try {
                val idArray = localFiles.map { it.videoId }
                var selection = StringBuilder().apply {
                    append(MediaStore.Video.Media._ID + " IN (") //附加()内容
                    val size = idArray.size
                    // A comma follows every placeholder except the last, so an empty list gives
                    // "_ID IN ()".
                    for (i in 0 until size) {
                        append("?") //选择条件中的占位符“？”
                        if (i < idArray.size - 1) {
                            append(",")
                        }
                    }
                    append(")")
                }

                //数组动态转化
                context.contentResolver?.delete(
                    MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                    selection.toString(),
                    idArray.toTypedArray()
                )
            } catch (e: RecoverableSecurityException) { //删除其他应用程序的文件会报这个错
                return false
            }
        } else {
            // Each FileUtils.deleteFile result is ignored here.
            localFiles.forEach {
                FileUtils.deleteFile(it.url)
            }
        }
        // Reached after either branch, whatever number of rows or files was removed; false comes
        // only from a RecoverableSecurityException on Q and later.
        return true
    }
}
