/*
 * Drives the add-stream screen under Robolectric from end to end. The video list's drawer opens
 * it, and its form checks a name and an address. A saved stream then comes back into the list and
 * plays. The cover tests run the photo editor inside, feed it a picked picture, and check where
 * the cropped file lands and how it is renamed after the stream. Each test reads what reached the
 * database through savedStreams, and the database singleton is closed and cleared after each test
 * so the next one gets a new instance.
 */
package com.dorritro.client.ui.localvideo

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.dorritro.client.R
import com.dorritro.client.TestMedia
import com.dorritro.client.constant.VideoFileType
import com.dorritro.client.db.AppDatabase
import com.dorritro.client.model.bo.VideoInfoBo
import com.dorritro.client.ui.player.VideoActivity
import com.dorritro.common.multitype.MultiTypeAdapter
import com.dorritro.common.util.BasicConfig
import com.google.android.material.navigation.NavigationView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowToast
import java.io.File
import java.time.Duration
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking

/** A network stream added from the drawer, and its cover picked and cropped. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AddNetworkStreamActivityTest {

    /** Runs the main looper for a frame, so that the lists lay out what they were given. */
    private fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))

    /**
     * setup() runs create, start and resume, so the form is live and clickable when it is
     * returned.
     */
    private fun addActivity() =
        Robolectric.buildActivity(AddNetworkStreamActivity::class.java).setup().get()

    /**
     * Typing both fields and then pressing ok is the one submit path these tests use; validation
     * and saving both hang on that click.
     */
    private fun fill(activity: Activity, name: String, url: String) {
        activity.findViewById<EditText>(R.id.add_website_name_input).setText(name)
        activity.findViewById<EditText>(R.id.add_website_address_input).setText(url)
        activity.findViewById<View>(R.id.ok).performClick()
    }

    /**
     * Reads on the IO dispatcher and blocks until done. It keeps only rows of the custom-stream
     * type, so media rows from a scanned folder never count.
     */
    private fun savedStreams() = runBlocking(Dispatchers.IO) {
        AppDatabase.getInstance(RuntimeEnvironment.getApplication()).videoInfoDao().loadAll()
            .filter { it.type == VideoFileType.CUSTOM_STREAM.type }
    }

    /** AppDatabase keeps one instance for the process: the streams saved here go with it. */
    @After
    fun forgetTheDatabase() {
        // Close first so the open database is released, then null the static field by reflection,
        // so the next getInstance builds a fresh database instead of handing back a closed one.
        AppDatabase.getInstance(RuntimeEnvironment.getApplication()).close()
        AppDatabase::class.java.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
    }

    @Test
    fun streamAddedFromTheDrawerShowsInTheCustomFolder() {
        // One video on disk and both media permissions granted, so the list screen loads normally
        // before the drawer is used.
        TestMedia.folder("Movies/a.mp4")
        shadowOf(RuntimeEnvironment.getApplication())
            .grantPermissions(Manifest.permission.READ_MEDIA_VIDEO, Manifest.permission.READ_MEDIA_IMAGES)
        val list = Robolectric.buildActivity(LocalVideoActivity::class.java).setup().get()
        list.findViewById<NavigationView>(R.id.nav_view).menu.performIdentifierAction(R.id.drawer_add_stream, 0)
        // The drawer entry is expected to start the add screen for a result under the add screen's
        // own request code; that intent is reused below both to build the screen and to deliver
        // its result.
        val request = shadowOf(list).nextStartedActivityForResult
        assertEquals(AddNetworkStreamActivity.REQUEST_CODE, request.requestCode)

        val add = Robolectric.buildActivity(AddNetworkStreamActivity::class.java, request.intent).setup().get()
        // left_icon is a framework id, looked up by name; the check expects the window's title
        // area to show an icon.
        val leftIcon = add.resources.getIdentifier("left_icon", "id", "android")
        assertNotNull(add.window.decorView.findViewById<ImageView>(leftIcon).drawable)
        fill(add, "News", "http://example.com/live.m3u8")
        // A name with an http address is accepted: the screen finishes with RESULT_OK.
        assertTrue(add.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(add).resultCode)
        // Saved before the list reloads.
        assertTrue(savedStreams().any { it.title == "News" })

        // Handing the result back to the list triggers its reload, which runs off the main thread,
        // so the loop below polls.
        shadowOf(list).receiveResult(request.intent, Activity.RESULT_OK, null)
        val rows = list.findViewById<RecyclerView>(R.id.rv_video_list)
        val adapter = rows.adapter as MultiTypeAdapter
        var stream: VideoInfoBo? = null
        // Up to 100 rounds of a 20 ms looper frame plus a 20 ms sleep, about four seconds in all,
        // stopping as soon as a row titled News appears.
        for (i in 0 until 100) {
            idle()
            stream = adapter.items.filterIsInstance<VideoInfoBo>().firstOrNull { it.title == "News" }
            if (stream != null) break
            Thread.sleep(20)
        }
        assertEquals("http://example.com/live.m3u8", stream!!.url)
        assertEquals(VideoFileType.CUSTOM_STREAM.type, stream.type)
        // A custom stream is expected under the Custom folder path and tagged with its title in
        // upper case, News giving NEWS.
        assertEquals("/storage/0/Custom", stream.relativePath)
        assertEquals("NEWS", stream.tag)

        // Clears the starts queued so far, so that nextStartedActivity below can only be the one
        // the tap causes.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities()
        // The click goes to the row's container view, which carries the tap handler.
        rows.findViewHolderForAdapterPosition(adapter.items.indexOf(stream))!!.itemView
            .findViewById<View>(R.id.container).performClick()
        assertEquals(VideoActivity::class.java.name, shadowOf(list).nextStartedActivity.component?.className)
    }

    @Test
    fun emptyNameEmptyUrlAndOtherSchemesAreRefused() {
        val add = addActivity()
        // Each case breaks one rule: an empty name, an empty address, and an address with the ftp
        // scheme.
        for ((name, url, message) in listOf(
            Triple("", "http://example.com/a.mp4", R.string.info_add_website_name_null),
            Triple("News", "", R.string.info_add_website_url_null),
            Triple("News", "ftp://example.com/a.mp4", R.string.info_onlinevideo_url_format_error)
        )) {
            // The same activity is reused, since a refused submit leaves the screen open for the
            // next case to type again.
            fill(add, name, url)
            // The reason, and the generic tip after it.
            assertTrue(ShadowToast.showedToast(add.getString(message)))
            // showedToast searches every toast shown so far, while the latest must be the generic
            // tip, so the reason is expected before it.
            assertEquals(add.getString(R.string.info_tips), ShadowToast.getTextOfLatestToast())
            assertFalse(add.isFinishing)
        }
        // None of the three refused submits may write a row.
        assertTrue(savedStreams().isEmpty())
    }

    @Test
    fun pickedCoverIsCroppedAtThreeToTwoAndNamedAfterTheStream() {
        val picked = File.createTempFile("picked", ".jpg")
        picked.outputStream().use {
            // A square 1200 by 1200 picture, so a 3:2 crop has to cut it rather than pass it
            // through.
            Bitmap.createBitmap(1200, 1200, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, it)
        }
        val add = addActivity()
        // Tapping the cover image starts the photo editor for a result; that intent is built into
        // a real EditPhotoActivity below.
        add.findViewById<View>(R.id.add_website_icon_img).performClick()
        val edit = shadowOf(add).nextStartedActivityForResult
        val editor = Robolectric.buildActivity(EditPhotoActivity::class.java, edit.intent).setup().get()
        // On start the editor is expected to open the system picker for images at once.
        val pick = shadowOf(editor).nextStartedActivityForResult.intent
        assertEquals(Intent.ACTION_PICK, pick.action)
        assertEquals("image/*", pick.type)

        // Answers the picker with a file URI to the temporary JPEG, then idles so the editor can
        // decode and show it.
        shadowOf(editor).receiveResult(pick, Activity.RESULT_OK, Intent().setData(Uri.fromFile(picked)))
        idle()
        editor.findViewById<View>(R.id.btn_use).performClick()
        assertTrue(editor.isFinishing)
        // The editor's result intent carries the cropped clip's path as a string extra; the clip
        // is expected in the configured custom folder.
        val clip = File(shadowOf(editor).resultIntent.getStringExtra("")!!)
        assertEquals(BasicConfig.getInstance().customDir, clip.parentFile)
        // inJustDecodeBounds fills only the width and height into the options, without decoding
        // pixels.
        val size = BitmapFactory.Options().apply { inJustDecodeBounds = true }
        BitmapFactory.decodeFile(clip.path, size)
        // Width over height must be within 0.02 of 1.5; a 1200 by 800 clip, for example, gives
        // exactly 1.5.
        assertEquals(3f / 2f, size.outWidth.toFloat() / size.outHeight, 0.02f)

        // Passing the editor's own result intent back models the round trip between the two
        // screens.
        shadowOf(add).receiveResult(edit.intent, Activity.RESULT_OK, shadowOf(editor).resultIntent)
        fill(add, "Sports", "rtsp://example.com/live")
        // On save the clip is expected to be renamed after the stream, Sports.jpg, in the same
        // folder. The clip path then no longer exists, and the stored thumbnail points at the new
        // name.
        val cover = File(clip.parentFile, "Sports.jpg")
        assertTrue(cover.isFile)
        assertFalse(clip.exists())
        assertEquals(cover.path, savedStreams().single { it.title == "Sports" }.thumbUrl)
    }

    @Test
    fun theEditorKeepsThePickedPhotoWhenTheScreenTurns() {
        val picked = File.createTempFile("picked", ".jpg")
        picked.outputStream().use {
            Bitmap.createBitmap(600, 400, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, it)
        }
        // No intent: the editor is opened on its own and still asks for a picture first.
        val controller = Robolectric.buildActivity(EditPhotoActivity::class.java).setup()
        val pick = shadowOf(controller.get()).nextStartedActivityForResult.intent
        shadowOf(controller.get()).receiveResult(pick, Activity.RESULT_OK, Intent().setData(Uri.fromFile(picked)))
        idle()
        // recreate() runs a configuration change that destroys and rebuilds the activity; the same
        // controller then hands back the new instance.
        controller.recreate()
        idle()
        val editor = controller.get()
        // The rebuilt editor must not ask the picker again, and its use button must still finish
        // it, which shows the picked picture survived the rebuild.
        assertNull(shadowOf(editor).nextStartedActivityForResult)
        editor.findViewById<View>(R.id.btn_use).performClick()
        assertTrue(editor.isFinishing)
    }

    @Test
    fun aCoverWhoseNameIsTakenKeepsItsOwnFile() {
        // Sets up the clash: a file already named after the stream, plus a clip. Their texts
        // differ so the two can be told apart.
        val dir = BasicConfig.getInstance().customDir.apply { mkdirs() }
        val taken = File(dir, "Weather.jpg").apply { writeText("the first stream's") }
        val clip = File(dir, "clip_2.jpg").apply { writeText("this stream's") }
        val add = addActivity()
        add.findViewById<View>(R.id.add_website_icon_img).performClick()
        val edit = shadowOf(add).nextStartedActivityForResult
        // Skips the editor and answers the cover request directly, with the clip's path as the
        // result.
        shadowOf(add).receiveResult(edit.intent, Activity.RESULT_OK, Intent().putExtra("", clip.path))
        fill(add, "Weather", "rtsp://example.com/live")
        // The earlier file keeps its text, so it was not overwritten; the new stream keeps its
        // clip path as its cover instead.
        assertEquals("the first stream's", taken.readText())
        assertEquals(clip.path, savedStreams().single { it.title == "Weather" }.thumbUrl)
    }
}
