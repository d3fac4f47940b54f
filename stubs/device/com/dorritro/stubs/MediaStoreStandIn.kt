// Stand-in for the phone's media store (the "media" content provider), for the start command and
// the tests: it lists the video files under one folder (MEDIA_DIR) as MediaStore's video table.
package com.dorritro.stubs

import android.app.PendingIntent
import android.Manifest
import android.content.ContentProvider
import android.content.ContentUris
import android.content.ContentValues
import android.content.pm.PackageManager
import android.content.Intent
import android.database.Cursor
import android.database.MatrixCursor
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.ParcelFileDescriptor
import android.provider.MediaStore
import android.webkit.MimeTypeMap
import java.io.File
import java.io.FileNotFoundException

class MediaStoreStandIn : ContentProvider() {

    companion object {
        /** The folder whose video files make up the table. */
        @JvmStatic
        var mediaDir: File? = null

        private val VIDEO_EXTENSIONS = setOf("mp4", "mkv", "avi", "mov", "3gp", "webm", "flv", "ts", "m4v", "wmv", "mpg", "mpeg")

        /** A row keeps its _id when its file is renamed, as on the phone. */
        private val renamedIds = HashMap<String, Long>()

        fun idOf(file: File): Long =
            renamedIds[file.absolutePath] ?: (file.absolutePath.hashCode().toLong() and 0x7fffffffL)

        fun mimeOf(file: File): String =
            MimeTypeMap.getSingleton().getMimeTypeFromExtension(file.extension.lowercase())
                ?: "video/${file.extension.lowercase()}"
    }

    override fun onCreate(): Boolean = true

    private val readPermission =
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) Manifest.permission.READ_MEDIA_VIDEO
        else Manifest.permission.READ_EXTERNAL_STORAGE

    /** Without the storage permission an app sees none of the phone's videos (none are its own). */
    private fun videos(): List<File> =
        if (context?.checkCallingOrSelfPermission(readPermission) != PackageManager.PERMISSION_GRANTED) emptyList()
        else mediaDir?.walkTopDown()?.filter { it.isFile && it.extension.lowercase() in VIDEO_EXTENSIONS }?.toList()
            ?: emptyList()

    /** The rows a uri with an id, or an "_id IN (?,..)" / "_id = ?" selection, points at. */
    private fun select(uri: Uri, selection: String?, args: Array<out String>?): List<File> {
        val all = videos()
        val id = uri.lastPathSegment?.toLongOrNull()
        if (id != null) return all.filter { idOf(it) == id }
        if (selection != null && selection.contains(MediaStore.Video.Media._ID) && args != null) {
            val ids = args.mapNotNull { it.toLongOrNull() }.toSet()
            return all.filter { idOf(it) in ids }
        }
        return all
    }

    private fun value(file: File, column: String): Any? = when (column) {
        MediaStore.Video.Media._ID -> idOf(file)
        MediaStore.Video.Media.DATA -> file.absolutePath
        MediaStore.Video.Media.DISPLAY_NAME -> file.name
        MediaStore.Video.Media.TITLE -> file.nameWithoutExtension
        MediaStore.Video.Media.SIZE -> file.length()
        MediaStore.Video.Media.DATE_MODIFIED -> file.lastModified() / 1000
        MediaStore.Video.Media.MIME_TYPE -> mimeOf(file)
        MediaStore.Video.Media.BUCKET_DISPLAY_NAME -> file.parentFile?.name
        else -> null
    }

    override fun query(
        uri: Uri, projection: Array<out String>?, selection: String?,
        selectionArgs: Array<out String>?, sortOrder: String?
    ): Cursor {
        val columns = projection ?: arrayOf(
            MediaStore.Video.Media._ID, MediaStore.Video.Media.DATA, MediaStore.Video.Media.DISPLAY_NAME,
            MediaStore.Video.Media.TITLE, MediaStore.Video.Media.SIZE, MediaStore.Video.Media.DATE_MODIFIED,
            MediaStore.Video.Media.MIME_TYPE
        )
        var rows = select(uri, selection, selectionArgs)
        if (sortOrder != null && sortOrder.startsWith(MediaStore.Video.Media.DATE_MODIFIED)) {
            rows = rows.sortedBy { it.lastModified() }
            if (sortOrder.endsWith("desc", true)) rows = rows.reversed()
        }
        val cursor = MatrixCursor(columns)
        rows.forEach { file -> cursor.addRow(columns.map { value(file, it) }) }
        return cursor
    }

    /** An update of DISPLAY_NAME renames the file, as the phone's media store does. */
    override fun update(uri: Uri, values: ContentValues?, selection: String?, selectionArgs: Array<out String>?): Int {
        val newName = values?.getAsString(MediaStore.Video.Media.DISPLAY_NAME) ?: return 0
        var count = 0
        select(uri, selection, selectionArgs).forEach { file ->
            val target = File(file.parentFile, newName)
            val id = idOf(file)
            if (!target.exists() && file.renameTo(target)) {
                renamedIds[target.absolutePath] = id
                count++
            }
        }
        if (count > 0) context?.contentResolver?.notifyChange(uri, null)
        return count
    }

    /** A delete removes the files. */
    override fun delete(uri: Uri, selection: String?, selectionArgs: Array<out String>?): Int {
        val count = select(uri, selection, selectionArgs).count { it.delete() }
        if (count > 0) context?.contentResolver?.notifyChange(uri, null)
        return count
    }

    /** A new image (MediaStore.Images): a file under MEDIA_DIR at its RELATIVE_PATH, written through openFile. */
    override fun insert(uri: Uri, values: ContentValues?): Uri? {
        val dir = mediaDir ?: return null
        val name = values?.getAsString(MediaStore.MediaColumns.DISPLAY_NAME)
        if (name == null || uri.pathSegments.getOrNull(1) != "images") return null
        val file = File(File(dir, values.getAsString(MediaStore.MediaColumns.RELATIVE_PATH).orEmpty()), name)
        file.parentFile?.mkdirs()
        if (!file.exists() && !file.createNewFile()) return null
        return ContentUris.withAppendedId(uri, idOf(file))
    }

    override fun openFile(uri: Uri, mode: String): ParcelFileDescriptor {
        val id = uri.lastPathSegment?.toLongOrNull()
        val file = mediaDir?.walkTopDown()?.firstOrNull { it.isFile && idOf(it) == id }
            ?: throw FileNotFoundException(uri.toString())
        return ParcelFileDescriptor.open(file, ParcelFileDescriptor.parseMode(mode))
    }

    /**
     * MediaStore.createWriteRequest / createDeleteRequest (Android 11+): the pending intent of the
     * system's confirm screen, which the host answers; the app then updates or deletes the rows.
     */
    override fun call(method: String, arg: String?, extras: Bundle?): Bundle? {
        if (method != "create_write_request" && method != "create_delete_request") return super.call(method, arg, extras)
        val intent = Intent(method).putExtras(extras ?: Bundle())
        val pending = PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
        return Bundle().apply { putParcelable("result", pending) }
    }

    override fun getType(uri: Uri): String? = select(uri, null, null).firstOrNull()?.let { mimeOf(it) }
}
