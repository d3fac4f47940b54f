/*
 * Robolectric tests that drive LocalVideoActivity as a user would. Each test lays out video files
 * with TestMedia.folder, calls open() and waits for the rows to bind, then clicks rows, menu items
 * and dialog buttons. It checks the toolbar title, the adapter items and the files on disk. The
 * helpers share the lateinit list activity, so open must run before row, position, rename or
 * consent. A rename or delete of a video file goes through a MediaStore request: consent checks
 * the request code the activity used, answers RESULT_OK, and the test then polls with waitFor
 * until the list and the disk agree.
 */
package com.dorritro.client.ui.localvideo.fragment

import android.Manifest
import android.app.Activity
import android.app.AlertDialog
import android.content.DialogInterface
import android.content.Intent
import android.os.Looper
import android.view.KeyEvent
import android.view.View
import android.widget.EditText
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import com.dorritro.client.R
import com.dorritro.client.TestMedia
import com.dorritro.client.common.utils.MediaVideoUtils
import com.dorritro.client.constant.Constant
import com.dorritro.client.constant.VideoFileType
import com.dorritro.client.db.AppDatabase
import com.dorritro.client.model.bo.VideoDriInfoBo
import com.dorritro.client.model.bo.VideoInfoBo
import com.dorritro.client.ui.localvideo.LocalVideoActivity
import com.dorritro.client.ui.player.VideoActivity
import com.dorritro.common.multitype.MultiTypeAdapter
import com.dorritro.common.util.ConvertUtils
import com.dorritro.common.util.pref.CommonPref
import java.io.File
import java.time.Duration
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowToast

/** Edit mode, media info, rename, delete, folder rename and delete. */
@RunWith(RobolectricTestRunner::class)
class VideoListActionsTest {

    private val app get() = RuntimeEnvironment.getApplication()
    /**
     * Set by open; recycler, adapter, title and consent all read through it, so they always refer
     * to the activity of the current test.
     */
    private lateinit var list: LocalVideoActivity

    @Before
    fun grant() {
        // Runs before each test and so before open, so the activity is built with both media read
        // permissions already held.
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_VIDEO, Manifest.permission.READ_MEDIA_IMAGES)
    }

    /** CommonPref outlives a test: the next one starts in the default grid. */
    @After
    fun gridAgain() = CommonPref.instance().putInt("layout_style", Constant.LayoutStyle.STYLE_GRID)

    /**
     * Polls up to 300 times. Each round moves the main looper's virtual clock 10 ms and then
     * sleeps 10 ms of real time so work on other threads can progress. That gives about 3 s of
     * each before the test fails with [what].
     */
    private fun waitFor(what: String, check: () -> Boolean) {
        repeat(300) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10))
            if (check()) return
            Thread.sleep(10)
        }
        fail("timed out waiting for $what")
    }

    private val recycler get() = list.findViewById<RecyclerView>(R.id.rv_video_list)
    private val adapter get() = recycler.adapter as MultiTypeAdapter
    /**
     * In edit mode the title becomes a selected/total count such as "1/3"; otherwise it is the app
     * title.
     */
    private val title get() = list.findViewById<Toolbar>(R.id.toolbar).title.toString()

    /** The list (grid, or folders with layout style 2) once it shows [rows] rows. */
    private fun open(rows: Int, style: Int = Constant.LayoutStyle.STYLE_GRID) {
        // Written before the activity is built so the list starts in that style; gridAgain writes
        // the grid style back afterwards.
        CommonPref.instance().putInt("layout_style", style)
        list = Robolectric.buildActivity(LocalVideoActivity::class.java).setup().get()
        // Requiring a bound holder for the last row, not just the item count, means the
        // RecyclerView has laid out every row before any click.
        waitFor("$rows rows") { adapter.itemCount == rows && recycler.findViewHolderForAdapterPosition(rows - 1) != null }
    }

    /**
     * Video rows match by title and folder rows by the last path segment, so "Movies" matches a
     * folder whose path ends in "/Movies". Returns -1 when nothing matches.
     */
    private fun position(name: String) = adapter.items.indexOfFirst {
        (it as? VideoInfoBo)?.title == name || (it as? VideoDriInfoBo)?.path?.endsWith("/$name") == true
    }

    private fun row(name: String, id: Int): View {
        // The position is computed again after the wait, so a list that was refreshed in the
        // meantime still yields the current row.
        waitFor("the row of $name") { recycler.findViewHolderForAdapterPosition(position(name)) != null }
        return recycler.findViewHolderForAdapterPosition(position(name))!!.itemView.findViewById(id)
    }

    private fun dialog() = ShadowAlertDialog.getLatestAlertDialog() as AlertDialog

    private fun ok() {
        dialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // Idling after the click runs the work the button posted before the next assertion reads
        // the result.
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun rename(name: String, id: Int, newName: String) {
        // [id] picks which row button opens the rename dialog; the new name is typed into its edit
        // text and confirmed.
        row(name, id).performClick()
        dialog().findViewById<EditText>(R.id.rename_edittext).setText(newName)
        ok()
    }

    /** The user's answer to MediaStore's write or delete request. */
    private fun consent(requestCode: Int) {
        // Fails unless the activity's last IntentSender request used [requestCode]; the RESULT_OK
        // reply with an empty Intent then stands for the user granting it.
        assertEquals(requestCode, shadowOf(list).lastIntentSenderRequest.requestCode)
        shadowOf(list).callOnActivityResult(requestCode, Activity.RESULT_OK, Intent())
    }

    @Test
    fun longPressSelectsPlaysSelectAllAndBackLeaves() {
        TestMedia.folder("Movies/a.mp4", "Movies/b.mp4", "Movies/c.mp4")
        open(3)
        // A long press enters edit mode with that row selected: the title reads "1/3" and the edit
        // bar shows.
        assertTrue(row("a", R.id.container).performLongClick())
        assertEquals("1/3", title)
        assertTrue(list.findViewById<View>(R.id.edit_layout).isShown)

        list.findViewById<Toolbar>(R.id.toolbar).menu.performIdentifierAction(R.id.menu_play_video, 0)
        assertEquals(VideoActivity::class.java.name, shadowOf(list).nextStartedActivity.component?.className)

        // Select all gives "3/3"; tapping the already selected b then clears it, leaving "2/3".
        list.findViewById<View>(R.id.allselete_text).performClick()
        assertEquals("3/3", title)
        row("b", R.id.container).performClick()
        assertEquals("2/3", title)

        // Both the down and the up of Back are sent. Leaving edit mode restores the app title,
        // hides the edit bar and clears every item's selection and checkbox.
        list.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK))
        list.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK))
        assertEquals(list.getString(R.string.app_title), title)
        assertFalse(list.findViewById<View>(R.id.edit_layout).isShown)
        assertTrue(adapter.items.none { (it as VideoInfoBo).selected || it.showCheckBox })
    }

    @Test
    fun mediaInfoShowsSizeAndPath() {
        val dir = TestMedia.folder("Movies/a.mp4")
        open(1)
        row("a", R.id.ll_video_detail).performClick()
        waitFor("the dialog") { ShadowAlertDialog.getLatestAlertDialog()?.isShowing == true }
        val message = shadowOf(ShadowAlertDialog.getLatestAlertDialog()).message.toString()
        // The info dialog's lines end in "\n" after a ":" label, so each check matches a whole
        // value: the folder path and the size string for 1000 bytes.
        assertTrue(message, message.contains(":" + File(dir, "Movies").path + "\n"))
        assertTrue(message, message.contains(":" + ConvertUtils.sizeString(1000) + "\n"))
    }

    @Test
    fun renamedVideoTakesTheNewNameOnDiskAndInTheList() {
        val dir = TestMedia.folder("Movies/a.mp4")
        open(1)
        rename("a", R.id.ll_rename_video, "holiday")
        consent(MediaVideoUtils.REQUEST_CODE_RENAME_VIDEO)
        // The rename counts as done only when the file exists under the new name and the list
        // shows it as the first row; the old file must be gone.
        waitFor("the rename") { File(dir, "Movies/holiday.mp4").exists() && position("holiday") == 0 }
        assertFalse(File(dir, "Movies/a.mp4").exists())
    }

    @Test
    fun renameRefusesEmptyUnchangedAndTakenNames() {
        val dir = TestMedia.folder("Movies/a.mp4", "Movies/b.mp4")
        open(2)
        // Three refused names: a lone space counts as empty, "a" is unchanged and "b" is taken.
        // Each shows its own toast, so no MediaStore request is ever made and a.mp4 stays.
        for ((name, toast) in listOf(
            " " to R.string.dialog_rename_file_name_cannot_null,
            "a" to R.string.dialog_rename_file_name_not_changed,
            "b" to R.string.dialog_rename_file_name_exists
        )) {
            rename("a", R.id.ll_rename_video, name)
            assertEquals(list.getString(toast), ShadowToast.getTextOfLatestToast())
        }
        assertNull(shadowOf(list).lastIntentSenderRequest)
        assertTrue(File(dir, "Movies/a.mp4").exists())
    }

    @Test
    fun streamNamedWithoutADotIsRenamedInTheDatabase() {
        // With an empty media folder, the only row is the custom stream inserted into the database
        // below.
        TestMedia.folder()
        val dao = AppDatabase.getInstance(app).videoInfoDao()
        val stream = VideoInfoBo("stream-rename", "http://example.com/live.m3u8").apply {
            title = "News"
            displayName = "News"
            type = VideoFileType.CUSTOM_STREAM.type
        }
        // Database calls run on Dispatchers.IO, off the test thread.
        runBlocking(Dispatchers.IO) { dao.insert(stream) }
        try {
            open(1)
            // The stream's title has no dot; its rename is written straight to its database row,
            // with no MediaStore consent step.
            rename("News", R.id.ll_rename_video, "World")
            waitFor("the database row") {
                runBlocking(Dispatchers.IO) { dao.loadAll() }.any { it.videoId == stream.videoId && it.title == "World" }
            }
            assertEquals(0, position("World"))
        } finally {
            // Removed in finally so the inserted row is deleted even when an assertion fails.
            runBlocking(Dispatchers.IO) { dao.deleteByVideoID(stream.videoId) }
        }
    }

    @Test
    fun twoSelectedVideosAreDeletedAndTheRestStays() {
        val dir = TestMedia.folder("Movies/a.mp4", "Movies/b.mp4", "Movies/c.mp4")
        open(3)
        row("a", R.id.container).performLongClick()
        row("b", R.id.container).performClick()
        list.findViewById<View>(R.id.delete_text).performClick()
        // The confirmation dialog lists the selected names, one per line.
        assertTrue(shadowOf(dialog()).message.contains("a\n"))
        ok()
        consent(MediaVideoUtils.REQUEST_CODE_DELETE_VIDEO)
        waitFor("the list after the delete") { adapter.itemCount == 1 && position("c") == 0 }
        assertEquals(listOf("c.mp4"), File(dir, "Movies").list()!!.toList())
        // After the delete only c.mp4 is left on disk, and the title is back to the app title, so
        // edit mode has ended.
        assertEquals(list.getString(R.string.app_title), title)
    }

    @Test
    fun folderTakesTheNewName() {
        val dir = TestMedia.folder("Movies/a.mp4", "Movies/b.mp4", "Camera/c.mp4")
        open(2, style = Constant.LayoutStyle.STYLE_DIR)
        // A folder rename moves the files at once, with no consent step, so the disk is checked
        // straight away and only the list is waited for.
        rename("Movies", R.id.ll_rename_video, "Films")
        assertEquals(setOf("a.mp4", "b.mp4"), File(dir, "Films").list()!!.toSet())
        assertFalse(File(dir, "Movies").exists())
        waitFor("the renamed folder") { position("Films") >= 0 }
    }

    @Test
    fun selectedFoldersLoseTheirVideos() {
        val dir = TestMedia.folder("Movies/a.mp4", "Movies/b.mp4", "Camera/c.mp4")
        open(2, style = Constant.LayoutStyle.STYLE_DIR)
        row("Movies", R.id.container).performLongClick()
        list.findViewById<View>(R.id.delete_text).performClick()
        ok()
        consent(MediaVideoUtils.REQUEST_CODE_DELETE_VIDEO)
        waitFor("the folders after the delete") { adapter.itemCount == 1 && position("Camera") == 0 }
        // Deleting a folder row removes its videos but leaves the directory itself, now empty; the
        // other folder is untouched.
        assertEquals(0, File(dir, "Movies").list()!!.size)
        assertTrue(File(dir, "Camera/c.mp4").exists())
    }
}
