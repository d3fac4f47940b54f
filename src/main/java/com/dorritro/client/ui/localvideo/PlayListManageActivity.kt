/*
 * Shows the user's playlists in a list where they can be refreshed, opened, played, deleted and
 * created, with a banner ad in its own container. onCreate wires up the views, subscribes to the
 * view model's LiveData and then asks for the list. Each later change comes back through those
 * observers, which either patch the adapter in place or call requestData again. Every successful
 * change sets RESULT_OK on this screen. Click positions index straight into the adapter's items,
 * so those items must match the rows shown.
 */
package com.dorritro.client.ui.localvideo

import com.dorritro.client.ui.ads.AdsBaseActivity
import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.EditText
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.dorritro.client.R
import com.dorritro.client.common.utils.NavigationUtils
import com.dorritro.client.databinding.ActivityPlaylistManageBinding
import com.dorritro.client.model.entity.PlayListPo
import com.dorritro.client.ui.localvideo.vb.OnItemClickListener
import com.dorritro.client.ui.localvideo.vb.PlayListVb
import com.dorritro.client.ui.localvideo.viewmodel.PlayListViewModel
import com.dorritro.client.ui.localvideo.widget.ListViewDecoration
import com.dorritro.common.multitype.MultiTypeAdapter
import com.dorritro.common.util.SingleToastUtil
import dagger.hilt.android.AndroidEntryPoint

/**
 * Hilt generates the Hilt_PlayListManageActivity base class, which extends AdsBaseActivity, so
 * this activity gets both injection and that base class.
 */
@AndroidEntryPoint(AdsBaseActivity::class)
class PlayListManageActivity : Hilt_PlayListManageActivity(), OnItemClickListener,
    SwipeRefreshLayout.OnRefreshListener {

    private lateinit var binding: ActivityPlaylistManageBinding
    private val viewModel by viewModels<PlayListViewModel>()
    private var multiTypeAdapter = MultiTypeAdapter()
    /**
     * Counts the delete confirmations shown by this activity instance. From the third delete tap
     * on, the playlist is deleted without asking. The count is not saved, so a new instance starts
     * again at zero.
     */
    private var deleteAlertCount = 0
    /**
     * A child screen that finishes with RESULT_OK may have changed playlists, so the list is
     * reloaded. Any other result leaves it as it is. Each change also gives this screen RESULT_OK,
     * so the video list reloads on return.
     */
    private val startActivity = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        if (result.resultCode == Activity.RESULT_OK) {
            setResult(Activity.RESULT_OK)
            requestData()
        }
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityPlaylistManageBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initView()
        addDataChangeObserve()
        requestData()
        initMobBannerAds(binding.adViewContainer)
    }

    private fun initView() {
        // PlayListVb is given this activity for both arguments; because the activity implements
        // OnItemClickListener, row taps are handled by onItemClick.
        multiTypeAdapter.register(PlayListPo::class.java, PlayListVb(this, this))
        binding.rvPlayList.layoutManager = LinearLayoutManager(this)
        binding.rvPlayList.addItemDecoration(ListViewDecoration(this))
        binding.rvPlayList.adapter = multiTypeAdapter
        setSupportActionBar(binding.toolbar)
        binding.toolbar.setNavigationOnClickListener { finish() }
        binding.toolbar.setTitle(R.string.title_bar_play_list)
        binding.srlRefresh.setOnRefreshListener(this)
        binding.srlRefresh.setColorSchemeResources(
            R.color.color_grey,
            R.color.color_green,
            R.color.color_blue
        )
        binding.fabAddPlaylist.setOnClickListener { addNewPlayList() }
    }

    private fun requestData() {
        viewModel.getPlayList()
    }

    private fun addDataChangeObserve() {
        viewModel.playListLiveData.observe(this) {
            // Clears any loading state that onRefresh showed before the new list is drawn.
            binding.stateLayout.hideState()
            binding.srlRefresh.isRefreshing = false
            // Each emitted list replaces the adapter's items completely, so rows are never merged
            // with older data.
            multiTypeAdapter.items = it
            multiTypeAdapter.notifyDataSetChanged()
            // The empty view is shown only after hideState, so an empty result is never covered by
            // the loading state.
            if (it.isEmpty()) binding.stateLayout.showEmpty()
        }
        viewModel.deleteResultLiveData.observe(this) {
            // The pair holds the tapped position and whether the delete worked; a failed delete
            // leaves the list untouched.
            if (it.second) {
                setResult(Activity.RESULT_OK)
                // minus removes the first element equal to the item at that index. For items [A,
                // B, C] and position 1 the result is [A, C], and row 1 is animated out.
                multiTypeAdapter.items = multiTypeAdapter.items.minus(multiTypeAdapter.items[it.first])
                multiTypeAdapter.notifyItemRemoved(it.first)
            }
        }
        viewModel.addResultLiveData.observe(this) {
            if (it) {
                setResult(Activity.RESULT_OK)
                toast(getString(R.string.add_playlist_success))
                requestData()
            } else {
                toast(getString(R.string.add_playlist_fail))
            }
        }
        // The videos picked in AddPlayListItemDialogFragment are written by updatePlayListItem.
        viewModel.updateItemResultLiveData.observe(this) {
            // A successful write reloads the list so the new playlist shows its updated video
            // count.
            if (it) requestData()
        }
    }

    override fun onRefresh() {
        // Shows loading in the state layout; the playListLiveData observer hides it once data
        // arrives.
        binding.stateLayout.showLoading()
        requestData()
    }

    override fun onItemClick(view: View?, position: Int) {
        if (view == null) return
        // The delete icon deletes and the thumbnail plays. Any other view opens the item screen
        // through the launcher, so a RESULT_OK from that screen reloads this list.
        when (view.id) {
            R.id.iv_del -> {
                val data = multiTypeAdapter.items[position] as PlayListPo
                deletePlayList(data, position)
            }
            R.id.thumb -> {
                val data = multiTypeAdapter.items[position] as PlayListPo
                toPlayVideo(data)
            }
            else -> {
                val data = multiTypeAdapter.items[position] as PlayListPo
                val groupId = data.groupID
                val intent = Intent(view.context, PlayListItemManageActivity::class.java)
                intent.putExtra("group_id", groupId)
                startActivity.launch(intent)
            }
        }
    }

    override fun onItemLongClick(view: View?, position: Int): Boolean {
        // Returns true to consume long presses without doing anything.
        return true
    }

    private fun deletePlayList(data: PlayListPo, position: Int) {
        // With two confirmations already shown, a delete tap calls the view model directly and no
        // dialog appears.
        if (deleteAlertCount >= 2) {
            viewModel.deletePlayList(data.groupID, position)
            return
        }
        deleteAlertCount++
        AlertDialog.Builder(this)
            .setTitle(R.string.delete_playlist_title)
            .setMessage(R.string.delete_playlist_tips)
            .setPositiveButton(
                R.string.dialog_ok
            ) { dialogInterface, i ->
                viewModel.deletePlayList(data.groupID, position)
            }
            .setNegativeButton(
                R.string.dialog_cancel, null
            )
            .show()
    }

    private fun toPlayVideo(data: PlayListPo) {
        // Nothing plays if the count is zero or the video list is null or empty.
        if (data.videoCount == 0 || data.videoList.isNullOrEmpty()) return
        data.videoList?.let {
            val videos = viewModel.getVideoInfoSync(it)
            // The play parameters are built from the looked-up videos, starting at lastPlayIndex.
            // This happens before navigation because toMediaPlayVideo is given only this activity.
            viewModel.genPlayParam(videos, data.lastPlayIndex)
            NavigationUtils.toMediaPlayVideo(this)
        }
    }

    private fun addNewPlayList() {
        val dialogView =
            (getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater).inflate(
                R.layout.layout_add_playlist_dialog,
                null,
                false
            )
        val editText = dialogView.findViewById<EditText>(R.id.et_input_text)
        AlertDialog.Builder(this).run {
            setTitle(R.string.dialog_playlist_title)
            setView(dialogView)
            setPositiveButton(
                R.string.dialog_ok
            ) { _, _ ->
                val text = editText.text.toString()
                // The predicate treats spaces and control characters as blank, so "  " becomes ""
                // and shows the toast. The button still closes the dialog.
                if (text.trim { it <= ' ' } == "") {
                    SingleToastUtil.showToast(getString(R.string.dialog_playlist_name_cannot_null))
                    return@setPositiveButton
                }
                // The playlist is created with the untrimmed text and no videos. Its id is then
                // passed, with an empty selection, to the fragment where videos are picked.
                val playListId = viewModel.addNewsPlayList(this@PlayListManageActivity, text, emptyList())
                val addPlayListItemDialogFragment = AddPlayListItemDialogFragment.newInstance(
                    playListId, arrayListOf()
                )
                addPlayListItemDialogFragment.show(supportFragmentManager, "AddPlayListItemDialogFragment")
            }
            setNegativeButton(R.string.dialog_cancel){ _, _ -> }
            create()
        }.apply {
            show()
            // Forces the soft keyboard to open so the name field can be typed into right away.
            window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE)
        }
    }
}
