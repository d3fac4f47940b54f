/*
 * Shows one playlist group's videos in a reorderable list and writes edits back to it. Loading
 * runs in two steps: requestData asks the view model for the group, playListDetailsLiveData hands
 * its video IDs to getVideoInfo, and videoLiveData fills the adapter. Drags, pin-to-top and
 * deletes change the adapter's item list in place and set needSavePlayList. Deletes save at once,
 * and leaving through back or the toolbar saves before closing. In that exit path finishActivity
 * is set first, so the update-result observer closes the screen only after the save reports back.
 */
package com.dorritro.client.ui.localvideo

import com.dorritro.client.ui.ads.AdsBaseActivity
import android.app.Activity
import android.app.AlertDialog
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.dorritro.client.R
import com.dorritro.client.common.ui.ItemDragHelperCallBack
import com.dorritro.client.common.ui.OnDragListener
import com.dorritro.client.common.utils.NavigationUtils
import com.dorritro.client.databinding.ActivityPlaylistItemBinding
import com.dorritro.client.model.bo.VideoInfoBo
import com.dorritro.client.ui.localvideo.vb.OnItemClickListener
import com.dorritro.client.ui.localvideo.vb.PlayListItemVb
import com.dorritro.client.ui.localvideo.viewmodel.PlayListViewModel
import com.dorritro.client.ui.localvideo.widget.ListViewDecoration
import com.dorritro.common.multitype.MultiTypeAdapter
import dagger.hilt.android.AndroidEntryPoint
import java.util.Collections
import org.apache.commons.lang3.StringUtils

/**
 * Hilt entry point whose generated base extends AdsBaseActivity, which supplies toast and the
 * banner-ad setup used below.
 */
@AndroidEntryPoint(AdsBaseActivity::class)
class PlayListItemManageActivity : Hilt_PlayListItemManageActivity(), View.OnClickListener, OnItemClickListener,
    OnDragListener, SwipeRefreshLayout.OnRefreshListener {

    private lateinit var binding: ActivityPlaylistItemBinding
    /**
     * True only on the save-then-exit path, so ordinary saves after a delete keep the screen open.
     */
    private var finishActivity = false
    /**
     * Taken from the GROUP_ID extra; a missing extra becomes blank and triggers the error branch
     * in onCreate.
     */
    private lateinit var groupID: String
    private val viewModel by viewModels<PlayListViewModel>()
    private var multiTypeAdapter = MultiTypeAdapter()
    // Only the first delete asks for confirmation
    private var isFirstTimeAlert = true
    /**
     * Set by any move or delete; savePlayList does nothing while it is false, and exiting skips
     * the save.
     */
    private var needSavePlayList = false
    /**
     * Its callback reports drags to onItemMove; the same helper is handed to PlayListItemVb when
     * the row binder is registered.
     */
    private val mHelper = ItemTouchHelper(ItemDragHelperCallBack(this))

    companion object{
        const val GROUP_ID = "group_id"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        intent?.let { it ->
            groupID = it.getStringExtra(GROUP_ID) ?: ""
            // finish() only schedules closing, so the rest of onCreate still runs after this
            // toast.
            if (StringUtils.isBlank(groupID)) {
                toast("groupID error")
                finish()
            }
        }

        binding = ActivityPlaylistItemBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initRecyclerView()

        setSupportActionBar(binding.toolbar)
        // Same exit rule as onBackPressed: with unsaved edits, save first and let the update
        // observer finish the activity.
        binding.toolbar.setNavigationOnClickListener {
            if (needSavePlayList) {
                finishActivity = true
                setResult(Activity.RESULT_OK)
                savePlayList()
            } else {
                finish()
            }
        }
        binding.toolbar.setTitle(R.string.title_bar_play_list_item)
        binding.fabAddVideo.setOnClickListener(this)
        binding.srlRefresh.setOnRefreshListener(this)
        binding.srlRefresh.setColorSchemeResources(
            R.color.color_grey,
            R.color.color_green,
            R.color.color_blue
        )

        addDataChangeObserve()
        requestData()

        initMobBannerAds(binding.adViewContainer)
    }

    private fun initRecyclerView() {
        multiTypeAdapter.register(VideoInfoBo::class.java, PlayListItemVb(this, this, mHelper))
        binding.rvPlayList.layoutManager = LinearLayoutManager(this)
        binding.rvPlayList.addItemDecoration(ListViewDecoration(this))
        binding.rvPlayList.adapter = multiTypeAdapter
        mHelper.attachToRecyclerView(binding.rvPlayList)
    }

    private fun requestData() {
        viewModel.getPlayListByGroupID(groupID)
    }

    private fun addDataChangeObserve() {
        // The playlist record holds only IDs; a null record or null ID list leaves the current
        // list untouched.
        viewModel.playListDetailsLiveData.observe(this) { po ->
            po?.let {
                val videoIDList = it.videoList
                videoIDList?.let {
                    viewModel.getVideoInfo(it)
                }
            }
        }

        viewModel.videoLiveData.observe(this) { list ->
            binding.stateLayout.hideState()
            binding.srlRefresh.isRefreshing = false
            // Replaces the whole list and redraws every row; it also ends both the pull-to-refresh
            // spinner and the loading state.
            multiTypeAdapter.items = list
            multiTypeAdapter.notifyDataSetChanged()
            if (list.isEmpty()) {
                binding.stateLayout.showEmpty()
            }
        }

        // After the picker adds videos, reloads from the view model so the new rows appear.
        viewModel.addItemResultLiveData.observe(this) {
            toast(getString(R.string.add_playlist_success))
            requestData()
        }

        viewModel.updateItemResultLiveData.observe(this) {
            // Any saved change, the videos added by the picker too, reloads the caller's list.
            if (it) setResult(Activity.RESULT_OK)
            // Only set when leaving, so a save after a delete keeps the screen open.
            if (finishActivity) {
                finish()
            }
        }
    }

    override fun onBackPressed() {
        if (needSavePlayList) {
            finishActivity = true
            setResult(Activity.RESULT_OK)
            savePlayList()
        } else {
            super.onBackPressed()
        }
    }

    override fun onRefresh() {
        // Shows the loading state; the videoLiveData observer hides it when the reload arrives.
        binding.stateLayout.showLoading()
        requestData()
    }

    override fun onClick(view: View) {
        val id = view.id

        when (id) {
            R.id.fab_add_video -> {
                addPlayListItem()
            }
        }
    }

    /**
     * Row clicks carry the tapped child view: delete icon, pin icon (a move to position 0), or
     * anywhere else to play from that row.
     */
    override fun onItemClick(view: View?, position: Int) {
        view?.let {
            when (view.id) {
                R.id.iv_del -> {
                    deletePlayListItem(position)
                }
                R.id.iv_top -> {
                    onItemMove(position, 0)
                }
                else -> {
                    toPlayVideo(position)
                }
            }
        }
    }

    override fun onItemLongClick(view: View?, position: Int): Boolean {
        // Consumes long presses without acting on them.
        return true
    }

    override fun onItemMove(fromPosition: Int, toPosition: Int) {
        needSavePlayList = true
        // Moves the item and shifts the ones between, as notifyItemMoved shows it: a drag reports
        // neighbouring positions, and pinning C of [A, B, C] to top gives [C, A, B].
        Collections.rotate(
            multiTypeAdapter.items.subList(minOf(fromPosition, toPosition), maxOf(fromPosition, toPosition) + 1),
            if (fromPosition < toPosition) -1 else 1
        )
        // A single notifyItemMoved matches the rotation above, e.g. dragging A from 0 to 2 in [A,
        // B, C] rotates left to [B, C, A].
        multiTypeAdapter.notifyItemMoved(fromPosition, toPosition)
    }

    private fun deletePlayListItem(position: Int) {
        // The flag is cleared before the dialog shows, so even a cancelled first delete stops
        // later deletes from asking.
        if (!isFirstTimeAlert) {
            needSavePlayList = true
            // minus builds a new list without the first element equal to the tapped item; the
            // removal is then saved at once.
            multiTypeAdapter.items = multiTypeAdapter.items.minus(multiTypeAdapter.items[position])
            multiTypeAdapter.notifyItemRemoved(position)
            savePlayList()
        } else {
            isFirstTimeAlert = false
            AlertDialog.Builder(this)
                .setTitle(R.string.delete_playlist_item_title)
                .setMessage(R.string.delete_playlist_item_tips)
                .setPositiveButton(
                    R.string.dialog_ok
                ) { _, _ ->
                    needSavePlayList = true
                    // Uses the position captured when the dialog was opened.
                    multiTypeAdapter.items =
                        multiTypeAdapter.items.minus(multiTypeAdapter.items[position])
                    multiTypeAdapter.notifyItemRemoved(position)
                    savePlayList()
                }
                .setNegativeButton(R.string.dialog_cancel, null)
                .show()
        }
    }

    private fun toPlayVideo(position: Int) {
        // The cast holds because VideoInfoBo is the only type registered with the adapter; the
        // play parameters carry the whole list plus the start index.
        val list = multiTypeAdapter.items as List<VideoInfoBo>
        viewModel.genPlayParam(list, position)
        NavigationUtils.toMediaPlayVideo(this)
    }

    private fun savePlayList() {
        // Guards the delete paths and the exit path alike, so unchanged playlists are never
        // written.
        if (!needSavePlayList) {
            return
        }
        val list = multiTypeAdapter.items as List<VideoInfoBo>
        viewModel.updatePlayListItem(this, groupID, list, true)
    }

    private fun addPlayListItem() {
        // The picker gets the group ID and the IDs already in the list; an empty adapter gives it
        // an empty mutable list.
        val videoIDList = if (multiTypeAdapter.items.isNotEmpty()) {
            (multiTypeAdapter.items  as List<VideoInfoBo>).map{it.videoId}.toMutableList()
        } else {
            mutableListOf()
        }

        AddPlayListItemDialogFragment.newInstance(groupID, videoIDList)
            .show(supportFragmentManager, "AddPlayListItemDialogFragment")
    }
}
