package com.dorritro.client

import com.dorritro.stubs.MediaStoreStandIn
import org.robolectric.Robolectric
import java.io.File
import java.nio.file.Files

/** A media folder for a test: the files are listed by the media-store stand-in. */
object TestMedia {
    fun folder(vararg paths: String): File {
        val dir = Files.createTempDirectory("media").toFile()
        paths.forEachIndexed { i, path ->
            val file = File(dir, path)
            file.parentFile?.mkdirs()
            file.writeBytes(ByteArray(1000 * (i + 1)))
            file.setLastModified(1_700_000_000_000L + i * 60_000L)
        }
        MediaStoreStandIn.mediaDir = dir
        Robolectric.setupContentProvider(MediaStoreStandIn::class.java, "media")
        return dir
    }
}
