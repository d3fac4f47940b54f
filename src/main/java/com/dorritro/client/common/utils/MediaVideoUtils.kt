/*
 * Wraps MediaStore and system-settings calls for video and image files: checking and requesting
 * media-management access, asking the user to approve deleting or modifying videos, turning a
 * video record into a content Uri or thumbnail source, and saving a bitmap to the shared
 * Pictures/PlayerX folder. Delete and modify requests report back to the calling activity's
 * onActivityResult under REQUEST_CODE_DELETE_VIDEO or REQUEST_CODE_RENAME_VIDEO, so that activity
 * must check those codes. The three methods that open a system screen do nothing below their
 * minimum API level.
 */
package com.dorritro.client.common.utils

import android.app.Activity
import android.app.PendingIntent
import android.content.ContentUris
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.content.IntentSender
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import android.provider.Settings
import android.text.TextUtils

import com.dorritro.client.constant.VideoFileType
import com.dorritro.client.model.bo.VideoInfoBo
import com.dorritro.common.mLog.MLog
import com.dorritro.common.util.ImageExtUtils

import java.io.File
import java.io.IOException
import java.io.OutputStream

object MediaVideoUtils {
    /**
     * Request code under which the system delete-confirmation result reaches the calling
     * activity's onActivityResult.
     */
    const val REQUEST_CODE_DELETE_VIDEO = 99999
    /**
     * Request code under which the result of the write-permission request from requestModifyVideo
     * comes back.
     */
    const val REQUEST_CODE_RENAME_VIDEO = 88888

    /**
     * 系统是否开放了修改多媒体的权限
     */
    fun hasManageMediaPermission(context: Context): Boolean {
        try {
            // Reads the permissions this app's own manifest requests, so true means MANAGE_MEDIA
            // is declared, not that the user has granted it.
            for (permission in context.packageManager.getPackageInfo(context.packageName, PackageManager.GET_PERMISSIONS).requestedPermissions) {
                if ("android.permission.MANAGE_MEDIA" == permission) {
                    return true
                }
            }
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
        }

        return false
    }

    /**
     * 获取媒体资源管理权限
     */
    fun getMediaManagerPermission(context: Context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            // Opens the system screen where the user can grant media management; NEW_TASK lets a
            // non-Activity context start it.
            val intent = Intent(Settings.ACTION_REQUEST_MANAGE_MEDIA)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }
    }

    /**
     * 请求批量删除视频
     */
    fun requestBatchDeleteVideo(activity: Activity, uris: List<Uri>) {
        // The user-confirmed delete request exists only from API 30, so on older devices the call
        // returns without deleting or reporting anything.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            val intent: PendingIntent =
                MediaStore.createDeleteRequest(activity.contentResolver, uris)
            try {
                // The null fill-in intent and zero flag masks and flags send the system
                // IntentSender unchanged; the outcome arrives with REQUEST_CODE_DELETE_VIDEO.
                activity.startIntentSenderForResult(
                    intent.intentSender,
                    REQUEST_CODE_DELETE_VIDEO,
                    null,
                    0,
                    0,
                    0
                )
            } catch (e: IntentSender.SendIntentException) {
                MLog.error(this, "batchDeleteVideo startIntentSender error:$e")
            }
        }
    }


    /**
     * 请求批量修改视频
     */
    fun requestModifyVideo(activity: Activity, uris: List<Uri>) {
        // Asks the user for write access to the given videos on API 30 and above; the outcome
        // arrives with REQUEST_CODE_RENAME_VIDEO.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            val intent: PendingIntent =
                MediaStore.createWriteRequest(activity.contentResolver, uris)
            try {
                activity.startIntentSenderForResult(
                    intent.intentSender,
                    REQUEST_CODE_RENAME_VIDEO,
                    null,
                    0,
                    0,
                    0
                )
            } catch (e: IntentSender.SendIntentException) {
                MLog.error(this, "batchDeleteVideo startIntentSender error:$e")
            }
        }
    }

    /**
     * 根据视频Id获取视频URI
     */
    fun getVideoUri(videoId: String, url: String): Uri {
        // An all-digit id is taken as a MediaStore row id, e.g. "42" becomes the external video
        // content Uri ending in /42; any other id falls back to parsing url.
        return if (TextUtils.isDigitsOnly(videoId)) {
            ContentUris.withAppendedId(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, videoId.toLong())
        } else {
            Uri.parse(url)
        }
    }

    /**
     * 根据视频Id获取视频URI
     */
    fun getVideoUri(videoInfo: VideoInfoBo): Uri {
        // Chooses by record type rather than by id format; LOCAL_FILE records need a numeric
        // videoId, or toLong throws NumberFormatException.
        return if (videoInfo.type == VideoFileType.LOCAL_FILE.type) {
            ContentUris.withAppendedId(
                MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                videoInfo.videoId.toLong()
            )
        } else {
            Uri.parse(videoInfo.url)
        }
    }


    /**
     * Returns Any because the result is either a content Uri (local file with no thumbnail), the
     * stored url, or the non-empty thumbUrl.
     */
    fun getThumbUrl(videoInfo: VideoInfoBo): Any {
        return if (videoInfo.thumbUrl.isNullOrEmpty()) {
            if (videoInfo.type == VideoFileType.LOCAL_FILE.type) {
                ContentUris.withAppendedId(
                    MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                    videoInfo.videoId.toLong()
                )
            } else {
                videoInfo.url
            }
        } else {
            // Safe to assert non-null here because the empty-or-null case was handled above.
            videoInfo.thumbUrl!!
        }
    }

    fun saveBitmapToGallery(context: Context, bitmap: Bitmap, filename: String): Uri? {
        // Before API 29 the file is written straight into the public Pictures directory; from 29
        // on it goes through MediaStore with a relative path.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            val externalImage: File = Environment.getExternalStoragePublicDirectory(
                Environment.DIRECTORY_PICTURES
            )
            val file = File(externalImage, "PlayerX")
            // Proceeds if the folder already exists or was just created; otherwise the method
            // falls through and returns null.
            if (file.exists() || file.mkdirs()) {
                val saveFile = File(file, filename)
                if (ImageExtUtils.save(bitmap, saveFile, Bitmap.CompressFormat.JPEG)) {
                    val fileUri: Uri = Uri.fromFile(saveFile)
                    // The media scanner broadcast makes the new file show up in the gallery, since
                    // a direct file write is not indexed by MediaStore.
                    context.sendBroadcast(
                        Intent(
                            Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
                            fileUri
                        )
                    )
                    return fileUri
                }
            }
        } else {
            // Same Pictures/PlayerX location as the older branch, given as a relative path so
            // MediaStore places the file.
            val relativePath: String =
                Environment.DIRECTORY_PICTURES + File.separator + "PlayerX"
            // Capacity 3 matches the three columns put below.
            val values = ContentValues(3)
            values.put(MediaStore.MediaColumns.DISPLAY_NAME, filename)
            values.put(MediaStore.MediaColumns.RELATIVE_PATH, relativePath)
            values.put(MediaStore.MediaColumns.MIME_TYPE, "image/JPEG")
            val myUri: Uri? = context.contentResolver.insert(
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                values
            )
            // A null insert skips the write and returns null. If the stream cannot be opened or
            // written, the inserted Uri is still returned.
            myUri?.run {
                try {
                    val outputStream: OutputStream? = context.contentResolver.openOutputStream(this)
                    if (outputStream != null) {
                        outputStream.use {
                            // Quality 100 is the highest JPEG quality; use closes the stream even
                            // if compress throws.
                            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, outputStream)
                            outputStream.flush()
                        }
                    }
                } catch (e: IOException) {
                    e.printStackTrace()
                }
            }

            return myUri
        }
        // Reached only on the pre-API-29 branch when the folder could not be made or the image
        // could not be saved.
        return null
    }
}
