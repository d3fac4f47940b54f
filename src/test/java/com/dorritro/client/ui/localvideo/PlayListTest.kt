/*
 * Tests playlists under Robolectric. It covers making one from videos selected in the list,
 * appending to existing ones through AddPlayListDialogFragment, managing them on
 * PlayListManageActivity, and editing one playlist's items on PlayListItemManageActivity. Fixtures
 * go straight into the playlist table through store, which returns the group id the item screen's
 * intent needs, and results are read back with stored. Dialog fragments are found by tag among
 * activity and child fragments, and rows are laid out on demand by measuring the RecyclerView, so
 * checks do not wait on frames. The database singleton is dropped before each test, so each test
 * opens its own.
 */
package com.dorritro.client.ui.localvideo

import android.Manifest
import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Bitmap
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.dorritro.client.R
import com.dorritro.client.TestMedia
import com.dorritro.client.constant.VideoFileType
import com.dorritro.client.db.AppDatabase
import com.dorritro.client.model.bo.VideoInfoBo
import com.dorritro.client.model.entity.PlayListPo
import com.dorritro.client.ui.player.VideoActivity
import com.dorritro.common.multitype.MultiTypeAdapter
import com.google.android.material.navigation.NavigationView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import java.io.File

/** A playlist made from the list's selection, the playlists screen, a playlist's items. */
@RunWith(RobolectricTestRunner::class)
class PlayListTest {

    private val app get() = RuntimeEnvironment.getApplication()
    /**
     * A getter, so each access follows the database instance that freshDatabase resets.
     */
    private val dao get() = AppDatabase.getInstance(app).playListDao()

    @Before
    fun freshDatabase() {
        // The database object is process-wide: open this test's own file.
        AppDatabase::class.java.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
        // Both media permissions, so the video list loads without the permission dialog.
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_VIDEO, Manifest.permission.READ_MEDIA_IMAGES)
    }

    /**
     * Up to 250 rounds of running all posted main-looper work and a 20 ms sleep, about five
     * seconds.
     */
    private fun waitFor(what: String, done: () -> Boolean) {
        repeat(250) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            Thread.sleep(20)
        }
        fail("no $what")
    }

    private fun adapter(host: Activity, id: Int) = host.findViewById<RecyclerView>(id).adapter as MultiTypeAdapter
    /**
     * Overload for a dialog fragment, whose lists live in its own view rather than the activity's.
     */
    private fun adapter(dialog: DialogFragment, id: Int) = dialog.requireView().findViewById<RecyclerView>(id).adapter as MultiTypeAdapter

    private fun row(list: RecyclerView, position: Int): View {
        // Measures and lays the list out at exactly 1080 by 1920, so view holders exist for the
        // visible positions without waiting for a frame.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 1920)
        return list.findViewHolderForAdapterPosition(position)!!.itemView
    }

    private fun row(host: Activity, id: Int, position: Int) = row(host.findViewById<RecyclerView>(id), position)
    private fun row(dialog: DialogFragment, id: Int, position: Int) = row(dialog.requireView().findViewById<RecyclerView>(id), position)

    /**
     * Drops playlist rows, which the list shows among the videos, so positions here count videos
     * only.
     */
    private fun videos(list: Activity) =
        adapter(list, R.id.rv_video_list).items.map { it as VideoInfoBo }.filter { it.type != VideoFileType.PLAY_LIST_CONTENT.type }

    private fun ids(host: Activity) = adapter(host, R.id.rv_play_list).items.map { (it as VideoInfoBo).videoId }

    private fun stored(title: String) = runBlocking(Dispatchers.IO) { dao.loadAll().single { it.title == title } }

    /**
     * The primary key is the title plus -id, for example Trip-id. The count is set to match the
     * ids, and the group id is returned for intents.
     */
    private fun store(title: String, ids: List<String>, cover: String? = null) = PlayListPo(title + "-id").also {
        it.title = title
        it.videoList = ids.toMutableList()
        it.videoCount = ids.size
        it.thumbUrl = cover
        runBlocking(Dispatchers.IO) { dao.insert(it) }
    }.groupID

    private fun dialog(host: FragmentActivity, tag: String): DialogFragment {
        shadowOf(Looper.getMainLooper()).idle()
        // Looks one level into child fragment managers too, since a dialog may be shown from a
        // fragment rather than the activity; single fails on a missing or duplicate tag.
        val shown = host.supportFragmentManager.fragments.flatMap { listOf(it) + it.childFragmentManager.fragments }
        return shown.single { it.tag == tag } as DialogFragment
    }

    private fun confirm() {
        // Presses the positive button of the latest alert dialog, then runs what the click posted.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** The video list over five videos, each with a thumbnail file, so that covers can be composed. */
    private fun videoList(): LocalVideoActivity {
        TestMedia.folder("a.mp4", "b.mp4", "c.mp4", "d.mp4", "e.mp4")
        val list = Robolectric.buildActivity(LocalVideoActivity::class.java).setup().get()
        waitFor("videos") { videos(list).size == 5 }
        // Gives each loaded video a real 64 by 64 PNG thumbnail, so a composed cover has pictures
        // to read. The rows are changed in place in the adapter's items.
        videos(list).forEach { video ->
            val thumb = File.createTempFile("thumb", ".png")
            thumb.outputStream().use { Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
            video.thumbUrl = thumb.path
        }
        return list
    }

    private fun playlists(list: LocalVideoActivity): PlayListManageActivity {
        list.findViewById<NavigationView>(R.id.nav_view).menu.performIdentifierAction(R.id.drawer_playlist_manage, 0)
        val request = shadowOf(list).nextStartedActivityForResult
        return Robolectric.buildActivity(PlayListManageActivity::class.java, request.intent).setup().get()
    }

    @Test
    fun twoSelectedVideosMakeANewPlaylistThatTheListShows() {
        val list = videoList()
        val (a, b) = videos(list)
        // A long press starts selection with a, and a plain tap then adds b.
        row(list, R.id.rv_video_list, 0).findViewById<View>(R.id.container).performLongClick()
        row(list, R.id.rv_video_list, 1).findViewById<View>(R.id.container).performClick()
        list.findViewById<View>(R.id.add_playlist_text).performClick()
        val add = dialog(list, "AddPlayListDialogFragment")
        // fl_create opens the new-playlist form inside the dialog, and tv_add saves it.
        add.requireView().findViewById<View>(R.id.fl_create).performClick()
        add.requireView().findViewById<EditText>(R.id.et_playlist_title).setText("Trip")
        add.requireView().findViewById<View>(R.id.tv_add).performClick()

        waitFor("playlist row") { adapter(list, R.id.rv_video_list).items.any { (it as VideoInfoBo).title == "Trip" } }
        val trip = stored("Trip")
        // The playlist keeps the selection in its order and gets a composed cover file, and the
        // dialog is expected to be dismissed.
        assertEquals(listOf(a.videoId, b.videoId), trip.videoList)
        assertTrue(File(trip.thumbUrl!!).isFile)
        assertFalse(add.isAdded)
    }

    @Test
    fun thePlaylistDialogsKeepWhatTheyWereGivenWhenTheScreenTurns() {
        TestMedia.folder("a.mp4", "b.mp4")
        val list = Robolectric.buildActivity(LocalVideoActivity::class.java).setup()
        waitFor("videos") { videos(list.get()).size == 2 }
        val (a, b) = videos(list.get()).map { it.videoId }
        row(list.get(), R.id.rv_video_list, 0).findViewById<View>(R.id.container).performLongClick()
        list.get().findViewById<View>(R.id.add_playlist_text).performClick()
        dialog(list.get(), "AddPlayListDialogFragment")
        // Recreates while the add dialog is up. The restored dialog must still know that one video
        // was selected, as the tip text with count 1 shows.
        list.recreate()
        val add = dialog(list.get(), "AddPlayListDialogFragment")
        assertEquals(app.getString(R.string.dialog_playlist_tips, 1), add.requireView().findViewById<TextView>(R.id.tv_tips).text.toString())

        // Opens the item screen directly on a stored playlist that holds only a.
        val intent = Intent(app, PlayListItemManageActivity::class.java).putExtra(PlayListItemManageActivity.GROUP_ID, store("Trip", listOf(a)))
        val items = Robolectric.buildActivity(PlayListItemManageActivity::class.java, intent).setup()
        waitFor("items") { ids(items.get()) == listOf(a) }
        items.get().findViewById<View>(R.id.fab_add_video).performClick()
        dialog(items.get(), "AddPlayListItemDialogFragment")
        // Same for the pick dialog: after the rebuild it still lists both videos, and picking b
        // appends it to the stored list.
        items.recreate()
        val pick = dialog(items.get(), "AddPlayListItemDialogFragment")
        waitFor("videos to pick") { adapter(pick, R.id.rv_video_list).itemCount == 2 }
        row(pick, R.id.rv_video_list, adapter(pick, R.id.rv_video_list).items.indexOfFirst { (it as VideoInfoBo).videoId == b }).performClick()
        pick.requireView().findViewById<View>(R.id.iv_finish).performClick()
        waitFor("added") { stored("Trip").videoList == listOf(a, b) }
    }

    @Test
    fun tappingAPlaylistAppendsTheVideosAndRebuildsOnlyACoverOfFewerThanFour() {
        val list = videoList()
        val (a, b, c, d, e) = videos(list).map { it.videoId }
        store("Short", listOf(b), "short.webp")
        store("Long", listOf(b, c, d, e), "long.webp")
        for (title in listOf("Short", "Long")) {
            // Shows the dialog with a and b, tagged with the playlist's title so each round finds
            // its own dialog, then taps that playlist's row.
            AddPlayListDialogFragment.newInstance(videos(list).take(2)).show(list.supportFragmentManager, title)
            val add = dialog(list, title)
            waitFor("playlists") { adapter(add, R.id.rv_play_list).itemCount == 2 }
            val position = adapter(add, R.id.rv_play_list).items.indexOfFirst { (it as PlayListPo).title == title }
            row(add, R.id.rv_play_list, position).performClick()
        }

        // Old ids first, then the selection in its order; an id already there keeps its place.
        waitFor("appended") { stored("Short").videoCount == 2 && stored("Long").videoCount == 5 }
        // Short becomes [b, a]: b already there keeps its place and a is appended. Long, [b, c, d,
        // e], gains a for five, with b not repeated.
        assertEquals(listOf(b, a), stored("Short").videoList)
        assertEquals(listOf(b, c, d, e, a), stored("Long").videoList)
        // Short had one video, fewer than four, so its cover is rebuilt into a real file; Long had
        // four and keeps long.webp.
        assertNotEquals("short.webp", stored("Short").thumbUrl)
        assertTrue(File(stored("Short").thumbUrl!!).isFile)
        assertEquals("long.webp", stored("Long").thumbUrl)
    }

    @Test
    fun aPlaylistMadeOnThePlaylistsScreenCountsItsVideosAndItsThumbnailPlaysTheFirst() {
        val list = videoList()
        val manage = playlists(list)
        manage.findViewById<View>(R.id.fab_add_playlist).performClick()
        // The new-playlist name dialog. Confirming with Fav saves an empty playlist, then opens
        // the pick dialog over the manage screen.
        val name = ShadowAlertDialog.getLatestAlertDialog()
        name.findViewById<EditText>(R.id.et_input_text).setText("Fav")
        confirm()
        // Made empty, it reads back with no videos.
        waitFor("the new playlist") { runBlocking(Dispatchers.IO) { dao.loadAll() }.any { it.title == "Fav" } }
        assertEquals(emptyList<String>(), stored("Fav").videoList)
        val pick = dialog(manage, "AddPlayListItemDialogFragment")
        waitFor("videos to pick") { adapter(pick, R.id.rv_video_list).itemCount == 5 }
        val (a, b) = adapter(pick, R.id.rv_video_list).items.map { it as VideoInfoBo }
        // Tapping b before a still stores [a, b]: the expected order follows the list, not the
        // order of taps.
        row(pick, R.id.rv_video_list, 1).performClick()
        row(pick, R.id.rv_video_list, 0).performClick()
        pick.requireView().findViewById<View>(R.id.iv_finish).performClick()

        waitFor("count") { adapter(manage, R.id.rv_play_list).items.any { (it as PlayListPo).videoCount == 2 } }
        assertEquals(listOf(a.videoId, b.videoId), stored("Fav").videoList)
        // The picks do not stay selected in the video list.
        assertTrue(videos(list).none { it.selected })

        // Tapping the playlist's thumbnail starts the player, which is expected to open on the
        // first video, a.
        row(manage, R.id.rv_play_list, 0).findViewById<View>(R.id.thumb).performClick()
        val play = shadowOf(manage).nextStartedActivity
        assertEquals(VideoActivity::class.java.name, play.component?.className)
        val player = Robolectric.buildActivity(VideoActivity::class.java, play).setup().get()
        assertEquals(a.title, player.findViewById<TextView>(R.id.tv_title).text.toString())
    }

    @Test
    fun onlyTheFirstTwoPlaylistDeletesAskToConfirm() {
        val list = videoList()
        val (a) = videos(list)
        listOf("One", "Two", "Three").forEach { store(it, listOf(a.videoId)) }
        val manage = playlists(list)
        waitFor("playlists") { adapter(manage, R.id.rv_play_list).itemCount == 3 }
        // Three deletes, leaving 2, 1 and 0. The first two ask for confirmation, and the third is
        // expected to delete at once.
        for (left in 2 downTo 0) {
            val shown = ShadowAlertDialog.getLatestAlertDialog()
            row(manage, R.id.rv_play_list, 0).findViewById<View>(R.id.iv_del).performClick()
            // A different latest dialog object, compared by reference, means this click showed a
            // new one.
            val asked = ShadowAlertDialog.getLatestAlertDialog() !== shown
            assertEquals(left > 0, asked)
            if (asked) confirm()
            waitFor("delete") { adapter(manage, R.id.rv_play_list).itemCount == left }
        }
        assertTrue(runBlocking(Dispatchers.IO) { dao.loadAll() }.isEmpty())
        // Deleting is expected to set RESULT_OK on the manage screen.
        assertEquals(Activity.RESULT_OK, shadowOf(manage).resultCode)
    }

    @Test
    fun addedRemovedAndPinnedItemsAreSavedOnBack() {
        val list = videoList()
        val (a, b, c, d) = videos(list).map { it.videoId }
        val group = store("Trip", listOf(a, b))
        val intent = Intent(app, PlayListItemManageActivity::class.java).putExtra(PlayListItemManageActivity.GROUP_ID, group)
        val items = Robolectric.buildActivity(PlayListItemManageActivity::class.java, intent).setup().get()
        waitFor("items") { ids(items) == listOf(a, b) }

        items.findViewById<View>(R.id.fab_add_video).performClick()
        val pick = dialog(items, "AddPlayListItemDialogFragment")
        waitFor("videos to pick") { adapter(pick, R.id.rv_video_list).itemCount == 5 }
        // Picks c and d by id, wherever they sit in the pick list; they are appended after a and
        // b.
        for (id in listOf(c, d)) {
            row(pick, R.id.rv_video_list, adapter(pick, R.id.rv_video_list).items.indexOfFirst { (it as VideoInfoBo).videoId == id }).performClick()
        }
        pick.requireView().findViewById<View>(R.id.iv_finish).performClick()
        waitFor("added") { ids(items) == listOf(a, b, c, d) }

        // Deleting row 0 and confirming removes a, and the stored list is expected to become [b,
        // c, d].
        row(items, R.id.rv_play_list, 0).findViewById<View>(R.id.iv_del).performClick()
        confirm()
        waitFor("removed") { stored("Trip").videoList == listOf(b, c, d) }
        // Pin to top moves the item and keeps the others in their order.
        row(items, R.id.rv_play_list, 2).findViewById<View>(R.id.iv_top).performClick()
        // Pinning d at position 2 gives [d, b, c].
        assertEquals(listOf(d, b, c), ids(items))
        // A tap on row 1 plays that item.
        row(items, R.id.rv_play_list, 1).performClick()
        assertEquals(VideoActivity::class.java.name, shadowOf(items).nextStartedActivity.component?.className)

        // Back is where the pinned order is expected to be saved; the activity then finishes with
        // RESULT_OK.
        items.onBackPressed()
        waitFor("saved") { items.isFinishing }
        assertEquals(listOf(d, b, c), stored("Trip").videoList)
        assertEquals(Activity.RESULT_OK, shadowOf(items).resultCode)
    }
}
