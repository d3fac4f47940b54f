/*
 * Exercises the video list screen under Robolectric, over media files that TestMedia creates and
 * MediaStoreStandIn lists. It covers permission handling, the grid, list and folder layouts, the
 * drawer's sort choices, and how decoded details are saved and then merged on a restart. Loading
 * runs on IO threads, so each check polls through waitFor, which runs main-looper frames until a
 * condition holds. The helpers find the single visible CommonFragment and read its RecyclerView's
 * MultiTypeAdapter rows. Before each test the tables are cleared and the layout and sort
 * preferences are reset, because both outlive a test.
 */
package com.dorritro.client.ui.localvideo

import android.Manifest
import android.media.MediaMetadataRetriever
import android.os.Looper
import android.provider.MediaStore
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.dorritro.client.R
import com.dorritro.client.TestMedia
import com.dorritro.client.constant.Constant
import com.dorritro.client.constant.VideoFileType
import com.dorritro.client.core.localvideo.utils.Sorter
import com.dorritro.client.db.AppDatabase
import com.dorritro.client.model.bo.VideoDriInfoBo
import com.dorritro.client.model.bo.VideoInfoBo
import com.dorritro.client.ui.localvideo.fragment.CommonFragment
import com.dorritro.client.ui.localvideo.fragment.DriFragment
import com.dorritro.client.ui.localvideo.fragment.GridFragment
import com.dorritro.client.ui.localvideo.fragment.ListFragment
import com.dorritro.client.ui.player.VideoActivity
import com.dorritro.common.multitype.MultiTypeAdapter
import com.dorritro.common.util.pref.CommonPref
import com.dorritro.stubs.MediaStoreStandIn
import com.google.android.material.navigation.NavigationView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowMediaMetadataRetriever
import java.io.File
import java.time.Duration
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking

/** The video list screen over the videos that the media-store stand-in lists. */
@RunWith(RobolectricTestRunner::class)
class LocalVideoListTest {

    /**
     * Getters rather than stored values, so each access asks for the current application and the
     * current database instance.
     */
    private val app get() = RuntimeEnvironment.getApplication()
    private val dao get() = AppDatabase.getInstance(app).videoInfoDao()

    @Before
    fun freshState() {
        // The database and the preferences outlive a test: start each from a fresh install.
        runBlocking(Dispatchers.IO) { AppDatabase.getInstance(app).clearAllTables() }
        // Grid layout, smart sort and sort mode true, as on a fresh install.
        CommonPref.instance().apply {
            putInt("layout_style", Constant.LayoutStyle.STYLE_GRID)
            putInt("sort_type", Sorter.SORT_SMART)
            putBoolean("sort_mode", true)
        }
    }

    private fun frame() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))

    /** The list loads on IO threads: runs frames until [done] holds. */
    private fun waitFor(what: String, done: () -> Boolean) {
        // Up to 300 rounds of a 20 ms frame and a 10 ms sleep, about nine seconds, before failing
        // with the name of what was awaited.
        repeat(300) {
            frame()
            if (done()) return
            Thread.sleep(10)
        }
        fail("timed out waiting for $what")
    }

    private fun grant() =
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_VIDEO, Manifest.permission.READ_MEDIA_IMAGES)

    private fun start() = Robolectric.buildActivity(LocalVideoActivity::class.java).setup().get()

    /**
     * single fails the test if no fragment, or more than one, is visible, so a layout switch must
     * hide the old fragment.
     */
    private fun shown(activity: LocalVideoActivity) =
        activity.supportFragmentManager.fragments.filterIsInstance<CommonFragment>().single { it.isVisible }

    private fun list(activity: LocalVideoActivity): RecyclerView =
        shown(activity).requireView().findViewById(R.id.rv_video_list)

    private fun rows(activity: LocalVideoActivity) = (list(activity).adapter as MultiTypeAdapter).items

    private fun titles(activity: LocalVideoActivity) = rows(activity).map { (it as VideoInfoBo).title }

    /**
     * A view holder exists only for a laid-out position, so the double bang fails the test on a
     * row out of view.
     */
    private fun row(activity: LocalVideoActivity, position: Int): View =
        list(activity).findViewHolderForAdapterPosition(position)!!.itemView

    /** A tap on a row (its content: the swipe menu lies under it). */
    private fun tap(activity: LocalVideoActivity, position: Int) {
        row(activity, position).findViewById<View>(R.id.container).performClick()
        frame()
    }

    /**
     * Null-safe because a fragment's view may not contain tv_msg; a missing view counts as not
     * shown.
     */
    private fun emptyStateShown(activity: LocalVideoActivity) =
        shown(activity).requireView().findViewById<TextView?>(R.id.tv_msg)?.isShown == true

    /** Taps the drawer's row of [id]: an entry, or a radio button of the choice an entry opened. */
    private fun drawer(activity: LocalVideoActivity, id: Int) {
        activity.findViewById<NavigationView>(R.id.nav_view).findViewById<View>(id).performClick()
        frame()
    }

    /** What the decoder reads of a file under the media folder (by its media-store row). */
    private fun decodes(file: File, durationMs: Int) {
        // The shadow retriever is keyed by the source string, here the content URI of the file's
        // media-store row, so these values answer only for that file.
        val source = "${MediaStore.Video.Media.EXTERNAL_CONTENT_URI}/${MediaStoreStandIn.idOf(file)}"
        ShadowMediaMetadataRetriever.addMetadata(source, MediaMetadataRetriever.METADATA_KEY_DURATION, "$durationMs")
        ShadowMediaMetadataRetriever.addMetadata(source, MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH, "1280")
        ShadowMediaMetadataRetriever.addMetadata(source, MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT, "720")
    }

    private fun savedRows() = runBlocking(Dispatchers.IO) { dao.loadAll() }

    @Test
    fun storagePermissionDeniedShowsTheDialogGrantedLoadsTheList() {
        TestMedia.folder("Movies/a.mp4", "Camera/b.mp4")
        val denied = start()
        waitFor("the empty state") { emptyStateShown(denied) }
        val request = shadowOf(denied).lastRequestedPermission
        assertTrue(Manifest.permission.READ_MEDIA_VIDEO in request.requestedPermissions)
        // Answers -1, PERMISSION_DENIED, for every requested permission; the denial is expected to
        // open a dialog and leave the list empty.
        denied.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, IntArray(request.requestedPermissions.size) { -1 })
        frame()
        assertTrue(ShadowDialog.getLatestDialog().isShowing)
        assertTrue(rows(denied).isEmpty())

        // A second instance asks again. Granting first, then answering with a default IntArray
        // whose zeros mean PERMISSION_GRANTED, loads both videos.
        val allowed = start()
        val again = shadowOf(allowed).lastRequestedPermission
        grant()
        allowed.onRequestPermissionsResult(again.requestCode, again.requestedPermissions, IntArray(again.requestedPermissions.size))
        waitFor("the videos") { rows(allowed).size == 2 }
        assertFalse(emptyStateShown(allowed))
    }

    @Test
    fun gridShowsTheVideosAndPullToRefreshReloadsAnEmptyFolder() {
        // An empty media folder, so the grid starts on its empty state.
        val dir = TestMedia.folder()
        grant()
        val activity = start()
        waitFor("the empty state") { emptyStateShown(activity) }
        assertTrue(shown(activity) is GridFragment)
        // The grid is expected to have two columns.
        assertEquals(2, (list(activity).layoutManager as GridLayoutManager).spanCount)

        // The 2048-byte file is written after start, so only the refresh can find it. Its title is
        // expected to be the file name without extension, and its relative path the absolute
        // Movies folder.
        File(dir, "Movies/a.mp4").apply { parentFile!!.mkdirs() }.writeBytes(ByteArray(2048))
        (shown(activity) as SwipeRefreshLayout.OnRefreshListener).onRefresh()
        waitFor("the new video") { rows(activity).size == 1 }
        assertFalse(emptyStateShown(activity))
        val video = rows(activity).single() as VideoInfoBo
        assertEquals("a", video.title)
        assertEquals(2048L, video.size)
        assertEquals("${dir.absolutePath}/Movies", video.relativePath)
    }

    @Test
    fun detailsAreRetrievedSavedAndRecentVideosTaggedNew() {
        val dir = TestMedia.folder("old.mp4", "recent.mp4")
        // Marks recent.mp4 as modified now; the test expects that file to be tagged new and
        // old.mp4 not.
        val recent = File(dir, "recent.mp4").apply { setLastModified(System.currentTimeMillis()) }
        decodes(File(dir, "old.mp4"), 90_000)
        decodes(recent, 5_000)
        grant()
        val activity = start()
        // Details are decoded and saved in the background, so this polls the database until both
        // rows are there.
        waitFor("the saved rows") { savedRows().size == 2 }
        val saved = savedRows().associateBy { it.title }
        assertEquals(90_000L, saved.getValue("old").duration)
        assertEquals(1280, saved.getValue("old").videoWidth)
        assertTrue(saved.getValue("recent").isNew)
        assertFalse(saved.getValue("old").isNew)

        // The redrawn list puts recent first, and the 90 000 ms of old.mp4 shows as 01:30 in the
        // second row.
        waitFor("the redrawn rows") { titles(activity) == listOf("recent", "old") && row(activity, 1).findViewById<TextView>(R.id.duration).text == "01:30" }
        // Only the new video's row shows the hot tag.
        assertTrue(row(activity, 0).findViewById<View>(R.id.iv_hot_tag).isShown)
        assertFalse(row(activity, 1).findViewById<View>(R.id.iv_hot_tag).isShown)
    }

    @Test
    fun aRestartMergesTheSavedRowsWithTheMediaStore() {
        val dir = TestMedia.folder("a.mp4", "b.mp4")
        decodes(File(dir, "a.mp4"), 90_000)
        grant()
        start()
        waitFor("the saved rows") { savedRows().size == 2 }
        // The custom stream exists only in the database and not on disk, so it can reach the list
        // only through the saved rows.
        val stream = VideoInfoBo("stream-1", "http://example.com/live.m3u8").apply {
            title = "live"
            type = VideoFileType.CUSTOM_STREAM.type
        }
        runBlocking(Dispatchers.IO) { dao.insert(stream) }

        // Deleting b and resetting the shadow retriever means a's 90 000 ms can only come from its
        // saved row, not from a second decode.
        File(dir, "b.mp4").delete()
        ShadowMediaMetadataRetriever.reset()
        val restarted = start()
        waitFor("the merged list") { rows(restarted).size == 2 }
        val byTitle = rows(restarted).associateBy { (it as VideoInfoBo).title }
        assertEquals(90_000L, (byTitle.getValue("a") as VideoInfoBo).duration)
        assertTrue(byTitle.containsKey("live"))
        // The deleted file's row is expected to leave the database, leaving a and the stream.
        waitFor("b's row dropped") { savedRows().map { it.title }.toSet() == setOf("a", "live") }
    }

    @Test
    fun drawerLayoutChoiceSwitchesToTheListAndIsKept() {
        TestMedia.folder("Movies/a.mp4", "Camera/b.mp4")
        grant()
        val activity = start()
        waitFor("the grid") { rows(activity).size == 2 }
        // The first tap opens the layout choice, and the second picks its list radio button.
        drawer(activity, R.id.drawer_list_style)
        drawer(activity, R.id.rb_list)
        assertTrue(shown(activity) is ListFragment)
        waitFor("the list rows") { list(activity).childCount == 2 }
        // The list layout's second row is expected to read 2.a in its file name view.
        assertEquals("2.a", row(activity, 1).findViewById<TextView>(R.id.file_name).text.toString())
        assertEquals(Constant.LayoutStyle.STYLE_LIST, CommonPref.instance().getInt("layout_style", Constant.LayoutStyle.STYLE_GRID))

        // A new activity reads the saved layout_style and opens on the list again.
        assertTrue(shown(start()) is ListFragment)
    }

    @Test
    fun drawerSortChoicesReorderTheList() {
        // Sizes 1000, 2000, 3000 bytes; modified one minute apart in this order.
        TestMedia.folder("x/b.mp4", "y/c.mp4", "y/a.mp4")
        grant()
        val activity = start()
        waitFor("the videos") { rows(activity).size == 3 }
        drawer(activity, R.id.drawer_list_sort)
        // With sort_mode true, as reset, file-name order comes out c, b, a.
        drawer(activity, R.id.rb_file_name)
        assertEquals(listOf("c", "b", "a"), titles(activity))
        // rb_adc flips the direction, giving a, b, c.
        drawer(activity, R.id.rb_adc)
        assertEquals(listOf("a", "b", "c"), titles(activity))
        // By size in the now ascending direction: b at 1000 bytes, c at 2000, a at 3000. Both the
        // choice and the direction are saved to the preferences.
        drawer(activity, R.id.rb_size)
        assertEquals(listOf("b", "c", "a"), titles(activity))
        assertEquals(Sorter.SORT_SIZE, CommonPref.instance().getInt("sort_type", Sorter.SORT_SMART))
        assertFalse(CommonPref.instance().getBoolean("sort_mode", true))
    }

    @Test
    fun folderExpandsWithItsIndicatorShowsItsInfoAndPlays() {
        CommonPref.instance().putInt("layout_style", Constant.LayoutStyle.STYLE_DIR)
        // One video in Camera and twelve in Movies; the fuller folder is expected to come first.
        TestMedia.folder("Camera/c.mp4", *Array(12) { "Movies/m$it.mp4" })
        grant()
        val activity = start()
        assertTrue(shown(activity) is DriFragment)
        waitFor("the folders") { rows(activity).size == 2 }
        assertEquals(listOf("Movies", "Camera"), rows(activity).map { File((it as VideoDriInfoBo).path).name })

        tap(activity, 0)
        // Expanding Movies adds its 12 videos under the two folder rows: 2 + 12 = 14.
        assertEquals(14, rows(activity).size)
        // Scrolling 400 pixels brings the sticky index into view, naming the open folder and its
        // count.
        list(activity).scrollBy(0, 400)
        val index = shown(activity).requireView().findViewById<TextView>(R.id.tv_index)
        assertEquals("Movies(12)", index.text.toString())
        assertTrue(index.isShown)

        list(activity).scrollToPosition(0)
        frame()
        // ll_video_detail on the folder row opens an info dialog. Position 2 is then a video
        // inside the open folder, and tapping it plays it.
        row(activity, 0).findViewById<View>(R.id.ll_video_detail).performClick()
        assertTrue(ShadowDialog.getLatestDialog().isShowing)
        tap(activity, 2)
        assertEquals(VideoActivity::class.java.name, shadowOf(activity).nextStartedActivity.component?.className)

        // A second tap on the folder collapses it back to the two folder rows.
        tap(activity, 0)
        assertEquals(2, rows(activity).size)
        // A collapsed folder stays collapsed when the folders come again (here re-sorted).
        drawer(activity, R.id.drawer_list_sort)
        drawer(activity, R.id.rb_size)
        // After re-sorting, no folder is marked open.
        assertTrue(rows(activity).none { (it as VideoDriInfoBo).isShow })
        assertEquals(2, rows(activity).size)

        // The open folder's videos go: the folders come again without it, then none at all.
        tap(activity, 1)
        // rows[1] is the folder just opened at position 1. Deleting its files and refreshing
        // should leave one folder, and deleting that one leaves none.
        File((rows(activity)[1] as VideoDriInfoBo).path).deleteRecursively()
        (shown(activity) as SwipeRefreshLayout.OnRefreshListener).onRefresh()
        waitFor("the other folder") { rows(activity).size == 1 }
        File((rows(activity)[0] as VideoDriInfoBo).path).deleteRecursively()
        (shown(activity) as SwipeRefreshLayout.OnRefreshListener).onRefresh()
        waitFor("no folder") { rows(activity).isEmpty() }
        // One more frame after the last refresh, so whatever it posted runs inside the test.
        frame()
    }
}
