/*
 * Reads video metadata and thumbnails through four routes: an FFmpeg-based retriever, the platform
 * MediaMetadataRetriever, MediaExtractor, and MediaStore thumbnail queries. The retriever and
 * extractor methods fill the info object they are given and return that same object. Each opens
 * its source, copies fields, logs any exception and releases the native resource in finally, so on
 * failure the caller gets the object back partly filled. Where hasRetriever is set, that happens
 * only after every earlier step succeeded. Saved thumbnails go to the app image directory under a
 * name derived from the video url.
 */
package com.dorritro.client.core.localvideo.utils

import android.content.Context
import android.graphics.Bitmap
import android.media.MediaExtractor
import android.media.MediaFormat
import android.media.MediaMetadataRetriever
import android.media.ThumbnailUtils
import android.net.Uri
import android.os.Build
import android.provider.MediaStore

import com.dorritro.client.common.utils.MediaVideoUtils
import com.dorritro.client.constant.Constant
import com.dorritro.client.constant.VideoFileType
import com.dorritro.client.model.bo.VideoInfoBo
import com.dorritro.client.model.entity.VideoInfoPo
import com.dorritro.common.mLog.MLog
import com.dorritro.common.util.BasicConfig
import com.dorritro.common.util.ImageUtils
import com.dorritro.common.util.StringUtils
import com.dorritro.player.retriever.FFMpegRetriever

import java.io.File

import kotlin.jvm.JvmStatic

object RetrieverUtils {
    /**
     * Passed as the timeUs argument of MediaMetadataRetriever frame calls, which read it in
     * microseconds.
     */
    const val DEFAULT_FRAME_AT_TIME = 1000000L //  # 1s 10*100 000

    /**
     * Used, as Int 512, for both the width and height limits of getScaledFrameAtTime, which keeps
     * the aspect ratio, so a 1920x1080 frame comes back about 512x288.
     */
    private const val THUMBNAIL_DEFAULT_COMPRESS_VALUE = 512F
    const val DEFAULT_VIDEO_WIDTH = 480
    const val DEFAULT_VIDEO_HEIGHT = 360


    /**
     * Custom streams are opened by their url string, and other videos by the content Uri that
     * MediaVideoUtils builds. A non-numeric metadata value makes convertFFMpegMeta throw, which
     * lands in the catch, so fields already copied stay set but hasRetriever stays false and no
     * thumbnail is made.
     */
    fun getVideoInfoByFFMpegRetriever(context: Context, videoInfo: VideoInfoBo, genThumb: Boolean = false): VideoInfoBo {
        val mmr = FFMpegRetriever()
        try {
            if (videoInfo.type == VideoFileType.CUSTOM_STREAM.type) {
                mmr.setDataSource(videoInfo.url)
            } else {
                MLog.info(this, "setDataSource url = ${videoInfo.url}")
                mmr.setDataSource(context, MediaVideoUtils.getVideoUri(videoInfo))
            }
            // A null metadata map leaves every field unchanged, yet the call still counts as
            // successful.
            mmr.metadata?.apply {
                forEach {
                    convertFFMpegMeta(it.key, it.value, videoInfo)
                }
            }
            if (genThumb) {
                val thumb = mmr.frameAtTime
                // thumbSource is set whenever a frame came back, even when saving failed and
                // thumbUrl became null.
                thumb?.let {
                    val thumbUrl = saveThumbToDisk(it, videoInfo.url, videoInfo.videoRotation)
                    videoInfo.thumbUrl = thumbUrl
                    videoInfo.thumbSource = Constant.THUMB_SOURCE.PRIVATE
                }
            }
            videoInfo.hasRetriever = true
        } catch (e: Exception) {
            MLog.error(this, "getVideoInfoByFFMpegRetriever error!!  ", e)
        }finally {
            // Releasing in finally frees the native retriever on both the success and the failure
            // path.
            mmr.release()
        }

        return videoInfo
    }


    /**
     * A missing width, height or duration becomes 0, but a present non-numeric value throws and
     * skips the rest, including the thumbnail and hasRetriever.
     */
    fun getVideoInfoBySystemRetriever(context: Context, videoInfo: VideoInfoPo): VideoInfoPo {
        val mmr = MediaMetadataRetriever()
        try {
            mmr.setDataSource(context, Uri.parse(videoInfo.url))
            videoInfo.videoWidth = mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH)?.toInt() ?: 0
            videoInfo.videoHeight = mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT)?.toInt() ?: 0
            videoInfo.mediamime = mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_MIMETYPE)
            videoInfo.duration = mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)?.toLong() ?: 0L

            // An existing thumbUrl is never overwritten, so the frame decode and file write run
            // only for videos without one.
            if (videoInfo.thumbUrl.isNullOrEmpty()) {
                // getScaledFrameAtTime exists only from API 27. Older devices take the
                // single-argument getFrameAtTime, which also picks the closest sync frame but
                // returns it at full size.
                val thumb = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1) {
                    mmr.getScaledFrameAtTime(DEFAULT_FRAME_AT_TIME, MediaMetadataRetriever.OPTION_CLOSEST_SYNC, THUMBNAIL_DEFAULT_COMPRESS_VALUE.toInt(), THUMBNAIL_DEFAULT_COMPRESS_VALUE.toInt())
                } else {
                    mmr.getFrameAtTime(DEFAULT_FRAME_AT_TIME)
                }

                thumb?.apply {
                    val savePath = StringUtils.hashKeyForDisk(videoInfo.url)
                    val targetFilePath = BasicConfig.getInstance().imageDir.toString() + File.separator + savePath
                    // PNG is lossless, so the quality value 40 has no effect here. The file is
                    // also written without any suffix, unlike saveThumbToDisk.
                    val success = ImageUtils.save(thumb, targetFilePath, Bitmap.CompressFormat.PNG, true, 40)
                    if (success) {
                        videoInfo.thumbUrl = targetFilePath
                    }
                }
            }
            videoInfo.hasRetriever = true
        } catch (e: Exception) {
            MLog.error(this, "getVideoInfoBySystemRetriever error!!  ", e)
        } finally {
            // release has its own try so that an exception from it cannot escape finally and
            // replace the normal return.
            try {
                mmr.release()
            } catch (e: Exception) {
            }
        }
        MLog.info(this, "SystemRetriever videoInfo= $videoInfo")
        return videoInfo
    }


    /**
     * Queries the MediaStore thumbnail table for rows whose video_id matches and returns the DATA
     * path of the first row. It returns null when the cursor is null or the query finds no rows.
     */
    fun getVideoThumbnailByResolver(context: Context, videoId: Long): String? {
        val field = MediaStore.Video.Thumbnails.DATA
        val projection = arrayOf(MediaStore.Video.Thumbnails._ID, field)
        val cursor = context.contentResolver.query(MediaStore.Video.Thumbnails.EXTERNAL_CONTENT_URI, projection, "video_id=?",
                arrayOf(videoId.toString()), null)
        var path: String? = null
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                path = cursor.getString(cursor.getColumnIndex(field))
            }
            cursor.close()
        }
        return path
    }


    /**
     * Null when videoId is not a MediaStore id (a stream's UUID) or the store has no thumbnail.
     */
    fun getVideoThumbByResolver(context: Context, videoId: String): Bitmap? {
        return MediaStore.Video.Thumbnails.getThumbnail(context.contentResolver, videoId.toLongOrNull() ?: return null, MediaStore.Video.Thumbnails.MINI_KIND, null)
    }


    @JvmStatic
    fun getVideoThumbnailByRetriever(context: Context, videoUrl: String): Bitmap? {
        val mmr = MediaMetadataRetriever()
        try {
            mmr.setDataSource(context, Uri.parse(videoUrl))
            // Returning from inside try still runs the finally block, so the retriever is released
            // before the bitmap reaches the caller.
            return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1) {
                mmr.getScaledFrameAtTime(DEFAULT_FRAME_AT_TIME, MediaMetadataRetriever.OPTION_CLOSEST_SYNC, THUMBNAIL_DEFAULT_COMPRESS_VALUE.toInt(), THUMBNAIL_DEFAULT_COMPRESS_VALUE.toInt())
            } else {
                mmr.getFrameAtTime(DEFAULT_FRAME_AT_TIME)
            }
        } catch (e: Exception) {
            MLog.error(this, "getVideoThumbnailByRetriever fail")
        } finally {
            try {
                mmr.release()
            } catch (e: Exception) {
            }
        }

        return null
    }

    private fun getVideoThumbByThumbnailUtils(filePath: String?): Bitmap? {
        return ThumbnailUtils.createVideoThumbnail(filePath, MediaStore.Video.Thumbnails.MINI_KIND)
    }

    /**
     * Rotation is only logged for 90 and 270, and the bitmap is stored as given. It returns the
     * written path, or null when no name could be derived or the save failed.
     */
    private fun saveThumbToDisk(orgBitmap: Bitmap, fileAbsPath: String, rotation: Int): String? {
        if (rotation == 90 || rotation == 270) {
            MLog.info(this, "saveThumbToDisk fileAbsPath=$fileAbsPath rotation=$rotation")
        }

        val tagetFileName = StringUtils.hashKeyForDisk(fileAbsPath)
        tagetFileName?.let {
            val fileSuffix: String
            var compressFormat = Bitmap.CompressFormat.JPEG
            // WEBP_LOSSY exists only from API 30. On such a device a key k gives imageDir/k.webp,
            // while older devices write imageDir/k.jpeg. Both use quality 40.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                fileSuffix = ".webp"
                compressFormat = Bitmap.CompressFormat.WEBP_LOSSY
            } else {
                fileSuffix = ".jpeg"
            }
            val targetFilePath = BasicConfig.getInstance().imageDir.toString() + File.separator + it + fileSuffix
            val success = ImageUtils.save(orgBitmap, targetFilePath, compressFormat, true, 40)
            if (success) {
                MLog.info(it, "saveThumbToDisk fileAbsPath=$fileAbsPath savePath=$targetFilePath")
                return targetFilePath
            }
        }
        return null
    }


    /**
     * Walks every track and keeps the values of the last video and last audio track seen.
     * hasRetriever is not touched here.
     */
    fun getVideoInfoByMediaExtractor(context: Context, videoInfo: VideoInfoPo): VideoInfoPo {
        val mediaExtractor = MediaExtractor()
        try {
            mediaExtractor.setDataSource(context, Uri.parse(videoInfo.url), null)
            val trackCount = mediaExtractor.trackCount
            for (i in 0 until trackCount) {
                val trackFormat = mediaExtractor.getTrackFormat(i)
                val mime = trackFormat.getString(MediaFormat.KEY_MIME)
                when {
                    mime?.startsWith("video/") == true -> {
                        // getInteger and getLong throw when a key is absent. That exception ends
                        // the loop, so later tracks are skipped, while values already written
                        // stay.
                        videoInfo.videoWidth = trackFormat.getInteger(MediaFormat.KEY_WIDTH)
                        videoInfo.videoHeight = trackFormat.getInteger(MediaFormat.KEY_HEIGHT)
                        // KEY_DURATION is in microseconds and is divided down to milliseconds, so
                        // 5,000,000 becomes 5000.
                        videoInfo.duration = trackFormat.getLong(MediaFormat.KEY_DURATION) / 1000
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                            // KEY_CODECS_STRING exists only from API 30, so on older devices the
                            // codec fields keep their previous values.
                            videoInfo.videoCodec = trackFormat.getString(MediaFormat.KEY_CODECS_STRING)
                        }
                    }
                    mime?.startsWith("audio/") == true -> {
                        videoInfo.audioChannel = trackFormat.getInteger(MediaFormat.KEY_CHANNEL_COUNT)
                        videoInfo.audioSampleRate = trackFormat.getInteger(MediaFormat.KEY_SAMPLE_RATE)
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                            videoInfo.audioCodec = trackFormat.getString(MediaFormat.KEY_CODECS_STRING)
                        }
                    }
                }
            }
        } catch (e: Exception) {
            MLog.error(this, "getVideoThumbnailByRetriever fail")
        } finally {
            mediaExtractor.release()
        }
        return videoInfo
    }

    //file_size:多媒体文件大小
    //duration:多媒体文件持续时间
    //start_time:文件c播放起始时间
    //audio_codec:音频解码器名称
    //audio_sample_rate:音频采样率
    //video_codec:视频解码器名称
    //video_width:视频宽度
    //video_height:视频高度
    private fun convertFFMpegMeta(key: String, value: String, videoInfo: VideoInfoBo) {
        // Unknown keys, such as file_size and start_time, fall through to the empty else branch.
        // duration is stored as given, with no unit conversion. Numeric parse errors propagate to
        // the caller's catch, so the remaining entries are not applied.
        when (key) {
            "duration" -> videoInfo.duration = value.toLong()
            "video_width" -> videoInfo.videoWidth = value.toInt()
            "video_height" -> videoInfo.videoHeight = value.toInt()
            "video_codec" -> videoInfo.videoCodec = value
            "video_bit_rate" -> videoInfo.videoBitrate = value.toInt()
            "audio_codec" -> videoInfo.audioCodec = value
            "audio_sample_rate" -> videoInfo.audioSampleRate = value.toInt()
            "audio_channels"-> videoInfo.audioChannel = value.toInt()
            "rotate" -> videoInfo.videoRotation = value.toInt()
            "framerate"->videoInfo.videoFrameRate = value.toFloat()
            else -> {
            }
        }
    }



    //合成视频封面图
    fun createComposeImage(context: Context, videos: List<VideoInfoBo>, fileName: String): String? {
        // Only the first four videos are used. For each, a stored thumbUrl is loaded from disk;
        // otherwise the MediaStore mini thumbnail is used, which can be null, and nulls are passed
        // on to composeImageByBitmap as they are.
        val list = videos.take(4).map {
            //如果之前获取过，可能在sd卡
            if (it.thumbUrl != null) {
                ImageUtils.getBitmap(it.thumbUrl)
            } else {
                getVideoThumbByResolver(context, it.videoId)
            }
        }
        val bitmap = ImageUtils.composeImageByBitmap(list)
        bitmap?.let {
            val pair = ImageUtils.findBestBitmapFormat()
            // The pair's left value is used as the compress format and its right value as the file
            // suffix appended to fileName.
            val targetFilePath = BasicConfig.getInstance().imageDir.toString() + File.separator + fileName + pair.right
            // A null composed bitmap or a failed save makes the method return null.
            if (ImageUtils.save(bitmap, targetFilePath, pair.left, true, 40)) {
                return targetFilePath
            }
        }
        return null
    }


    /**
     * Returns true only for the listed container mime types. A null or any other mime gives false,
     * since a null input skips let and falls to the elvis default.
     */
    fun needRetrieverByFFMpeg(mediamime: String?): Boolean {
        //filter
        return mediamime?.let {
            when (mediamime) {
                "video/x-flv",
                "video/x-matroska",
                "video/avi",
                "video/3gpp",
                "video/quicktime",
                "video/x-ms-wmv",
                "video/x-msvideo" -> {
                    true
                }
                else -> false
            }
        } ?: false
    }
}
