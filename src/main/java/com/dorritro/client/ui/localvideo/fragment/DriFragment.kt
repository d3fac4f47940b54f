/*
 * Shows local videos grouped by folder in one RecyclerView. Tapping a folder row inserts that
 * folder's videos right below it and closes any other folder, so at most one folder is open at a
 * time. The folder list always comes from viewModel.videoDirLiveData, and onClickDriItem rebuilds
 * the adapter list from it on every toggle. lastShowPath and lastDirShowPosition remember the open
 * folder, so a reload reopens it and a tapped video row can be turned into an index into that
 * folder's play list. A long press starts edit mode, which shows folder rows only with checkboxes,
 * and the delete, rename, select-all and add-to-playlist actions then work on the selected
 * folders; a successful rename, or a true delete result from the view model, leaves edit mode and
 * reloads the folders.
 */
package com.dorritro.client.ui.localvideo.fragment

import android.annotation.SuppressLint
import android.app.AlertDialog
import android.content.Context
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.WindowManager
import android.widget.EditText
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dorritro.client.R
import com.dorritro.client.common.utils.NavigationUtils
import com.dorritro.client.common.utils.UiUtils
import com.dorritro.client.constant.Constant
import com.dorritro.client.constant.VideoFileType
import com.dorritro.client.model.bo.VideoDriInfoBo
import com.dorritro.client.model.bo.VideoInfoBo
import com.dorritro.client.ui.localvideo.AddPlayListDialogFragment
import com.dorritro.client.ui.localvideo.LocalVideoActivity
import com.dorritro.client.ui.localvideo.utils.Helper
import com.dorritro.client.ui.localvideo.vb.OnItemClickListener
import com.dorritro.client.ui.localvideo.vb.VideoDirectoryVB
import com.dorritro.client.ui.localvideo.vb.VideoListVB
import com.dorritro.client.ui.localvideo.widget.ListViewDecoration
import com.dorritro.client.ui.player.util.PlayHelper
import com.dorritro.common.util.FP
import com.dorritro.common.util.FileUtils
import com.dorritro.common.util.SingleToastUtil
import dagger.hilt.android.AndroidEntryPoint
import java.io.File

/**
 * Hilt injection goes through the generated Hilt_DriFragment, which extends CommonFragment;
 * mEditMode, mSelectedCount, multiTypeAdapter, binding and viewModel used below are inherited
 * through that chain.
 */
@AndroidEntryPoint(CommonFragment::class)
class DriFragment : Hilt_DriFragment(), OnItemClickListener, View.OnClickListener {

    /**
     * Path of the open folder. It is null when no folder is open or after entering edit mode, and
     * in that case the reload observer reopens nothing.
     */
    private var lastShowPath: String? = null
    /**
     * Kept as a field so onClickDriItem can tell it the adapter position where the open folder's
     * video rows begin.
     */
    private lateinit var videoListVB: VideoListVB
    /**
     * Reused builder holding the open folder's name and coloured count; the scroll listener puts
     * it into tvIndex, so updateIndicatorStr must rebuild it whenever a folder opens.
     */
    private val indicatorStr = SpannableStringBuilder()
    /**
     * Index of the open folder in the folder-only list. This is also its adapter position, because
     * no video rows sit above it. -1 means no folder is open. getPlayList subtracts it to turn a
     * row position into a play-list index.
     */
    private var lastDirShowPosition = -1
    override fun initRecyclerView() {
        videoListVB = VideoListVB(requireActivity(), this)
        // The comparisons with ITEM_TYPE_VIDEO_FILE and ITEM_TYPE_VIDEO_DRI depend on the view
        // types the adapter assigns to these two registrations.
        multiTypeAdapter.register(VideoInfoBo::class.java, videoListVB)
        multiTypeAdapter.register(
            VideoDriInfoBo::class.java,
            VideoDirectoryVB(requireActivity(), this)
        )
        binding.rvVideoList.layoutManager = LinearLayoutManager(context)
        binding.rvVideoList.addItemDecoration(ListViewDecoration(context))
        binding.rvVideoList.adapter = multiTypeAdapter
        binding.rvVideoList.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // getChildAt(0) is the top attached row; an empty list has none, so the listener
                // returns early.
                val viewType =
                    recyclerView.getChildViewHolder(recyclerView.getChildAt(0) ?: return).itemViewType
                // Video rows only appear under the open folder, so a video at the top means the
                // folder header has scrolled away and the indicator naming it is shown. INVISIBLE
                // keeps the view's space when a folder row is on top.
                if (viewType != ITEM_TYPE_VIDEO_DRI) {
                    binding.tvIndex.visibility = View.VISIBLE
                    binding.tvIndex.text = indicatorStr
                } else {
                    binding.tvIndex.visibility = View.INVISIBLE
                }
            }
        })
        binding.tvIndex.setOnClickListener(this)
    }

    override fun requestVideoInfo() {
        viewModel.getAllLocalVideoInfo(requireActivity())
    }


    override fun addDataChangeObserve() {
        viewModel.videoDirLiveData.observe(viewLifecycleOwner) {
            // Each new folder list stops the refresh spinner and replaces the adapter items with
            // folder rows only, closing every folder before the open one is restored.
            binding.srlRefresh.isRefreshing = false
            multiTypeAdapter.items = it
            if (lastDirShowPosition != -1) {
                // This re-runs the expand/collapse toggle on the remembered directory's position in
                // the fresh list, so a reload keeps the same directory open when its row is
                // collapsed in the new data.
                lastDirShowPosition = it.indexOfFirst { dir -> dir.path == lastShowPath }
                if (lastDirShowPosition != -1) onClickDriItem(lastDirShowPosition)
            }
            // Needed even though onClickDriItem notifies, because when no folder was open nothing
            // else tells the adapter the list changed.
            multiTypeAdapter.notifyDataSetChanged()
        }
        // After a delete, edit mode is left and the folders are reloaded.
        viewModel.deleteFileResultLiveData.observe(viewLifecycleOwner) {
            if (it) {
                if (mEditMode) exitEditMode()
                requestVideoInfo()
            }
        }
    }

    /**
     * Only the play-video item is handled: it plays the videos of all selected folders, in list
     * order, full screen from the first one. It returns true for every item.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val id = item.itemId
        if (id == R.id.menu_play_video) {
            if (mSelectedCount <= 0) {
                toast(getString(R.string.info_no_selected_tip))
            } else {
                val selectedInfo = getSelectedVideoInfo()
                playVideo(selectedInfo, 0, Constant.Player.PLAY_IN_FULL_SCREENIN)
            }
        }
        return true
    }

    /**
     * In edit mode the list holds folder rows only, so each item can be cast to VideoDriInfoBo.
     * The selection and checkboxes are cleared as in exitEditMode, and true consumes the back
     * press; outside edit mode, false leaves the back press to the host.
     */
    override fun onBackPressed(): Boolean {
        if (mEditMode) {
            multiTypeAdapter.items.forEach {
                val videoDirInfo = it as VideoDriInfoBo
                videoDirInfo.selected = false
                videoDirInfo.setShowCheckBox(false)
            }
            multiTypeAdapter.notifyDataSetChanged()
            showEditPanel(false)
            (activity as LocalVideoActivity?)!!.updateToolbar(false)
            return true
        }
        return false
    }

    /**
     * A long press on a folder row that already shows a checkbox only toggles its selection. Any
     * other long press enters edit mode with that row's folder preselected.
     */
    override fun onItemLongClick(view: View, position: Int): Boolean {
        if (multiTypeAdapter.getItemViewType(position) != ITEM_TYPE_VIDEO_FILE) {
            val videoDirInfo = multiTypeAdapter.items[position] as VideoDriInfoBo
            if (videoDirInfo.showCheckBox) {
                onClickDriItemEditMode(position)
                return true
            }
        }
        enterEditMode(position)
        return true
    }

    /**
     * Dispatches on the clicked child view's id: the per-row buttons for delete, rename, play in a
     * float window and details, and any other view as a tap on the row itself. Thumb taps do
     * nothing, and a null view returns at once.
     */
    override fun onItemClick(view: View?, position: Int) {
        when (view?.id) {
            R.id.thumb -> {
            }
            R.id.ll_delete_video -> {
                if (multiTypeAdapter.getItemViewType(position) == ITEM_TYPE_VIDEO_DRI) {
                    // Even a single row goes through the same list-based confirm dialogs used for
                    // a multi-selection.
                    val videoDirInfo = listOf(multiTypeAdapter.items[position] as VideoDriInfoBo)
                    deleteVideoDir(videoDirInfo)
                } else {
                    val videoFileInfo = listOf(multiTypeAdapter.items[position] as VideoInfoBo)
                    deleteVideoFile(videoFileInfo)
                }
            }
            R.id.ll_rename_video -> {
                if (multiTypeAdapter.getItemViewType(position) == ITEM_TYPE_VIDEO_DRI) {
                    renameDir(multiTypeAdapter.items[position] as VideoDriInfoBo)
                } else {
                    renameFile(multiTypeAdapter.items[position] as VideoInfoBo, position)
                }
            }
            R.id.ll_play_video -> {
                // Plays the row's folder, or the open folder for a video row, starting at the
                // index worked out by getPlayList.
                val playList = getPlayList(position)
                playVideo(playList.second, playList.first, Constant.Player.PLAY_IN_FLOAT_WINDOW)
            }
            R.id.ll_video_detail -> {
                if (multiTypeAdapter.items[position] is VideoInfoBo) {
                    val videoFileInfoBo = multiTypeAdapter.items[position] as VideoInfoBo
                    // Play-list-content entries open the play list manager by videoId instead of
                    // the media info dialog.
                    if (videoFileInfoBo.type == VideoFileType.PLAY_LIST_CONTENT.type) {
                        NavigationUtils.toPlayListItemManageActivity(requireActivity(), videoFileInfoBo.videoId)
                    } else {
                        showMediaInfo(videoFileInfoBo)
                    }
                } else {
                    showDirInfo(position)
                }
            }
            else -> {
                if (view == null) {
                    return
                }
                if (multiTypeAdapter.getItemViewType(position) == ITEM_TYPE_VIDEO_DRI) {
                    // Exceptions while toggling, such as a folder path no longer found in the
                    // latest folder list, are swallowed, so the tap has no effect.
                    try {
                        if (mEditMode == true) {
                            onClickDriItemEditMode(position)
                        } else {
                            onClickDriItem(position)
                        }
                    } catch (ignored: Exception) {
                    }
                } else {
                    val playList = getPlayList(position)
                    playVideo(playList.second, playList.first, Constant.Player.PLAY_IN_FULL_SCREENIN)
                }
            }
        }
    }

    override fun onClick(view: View) {
        when (view.id) {
            R.id.allselete_text -> {
                // Select-all acts as a toggle: when everything is already selected it clears
                // everything, otherwise it selects all. The activity and the panel then receive
                // the new count.
                setAllVideoSelected(!isAllVideoSelected())
                (activity as? LocalVideoActivity)?.setVideoSelectedCount(
                    multiTypeAdapter.itemCount,
                    mSelectedCount
                )
                updateEditPanelState(mSelectedCount)
            }
            R.id.delete_text -> {
                // Edit mode lists folders only, so every filtered item is a folder row and the
                // cast to a folder list holds.
                deleteVideoDir(multiTypeAdapter.items.filter {
                    it as VideoDriInfoBo
                    it.selected
                } as List<VideoDriInfoBo>)
            }
            R.id.rename_text -> {
                // Rename acts on the first selected folder in list order.
                renameDir(multiTypeAdapter.items.first {
                    it as VideoDriInfoBo
                    it.selected
                } as VideoDriInfoBo)
            }
            // Jumps back to the header row of the open folder, the one whose name the indicator
            // shows.
            R.id.tv_index -> binding.rvVideoList.scrollToPosition(lastDirShowPosition)
            R.id.add_playlist_text -> addPlayList()
            else -> {
            }
        }
    }

    /**
     * Plays every video from videoInfoLiveData full screen, starting at the entry whose url equals
     * the last played url. For example, a match at the third entry starts at 2. With no last url,
     * or when first finds no match and throws, playback starts at 0. Nothing happens while the
     * folder list is empty or the video list has not loaded.
     */
    override fun clickFabBtn() {
        val lastPlayUrl = PlayHelper.getLastPlayUrl()
        if (multiTypeAdapter.items.isNotEmpty()) {
            val allVideoInfo = getAllVideoInfo()
            if (allVideoInfo != null) {
                val position = try {
                    if (FP.size(lastPlayUrl) > 0) {
                        allVideoInfo.indexOf(allVideoInfo.first {
                            lastPlayUrl == it.url
                        })
                    } else {
                        0
                    }
                } catch (e: Exception) {
                    0
                }
                playVideo(allVideoInfo, position, Constant.Player.PLAY_IN_FULL_SCREENIN)
            }
        }
    }

    /**
     * Rebuilds the adapter list from the folder-only LiveData, which drops any open folder's video
     * rows, so every item in edit mode is a VideoDriInfoBo with a checkbox and closed. A video row
     * supplies its relativePath, so the folder whose path equals it starts selected. The
     * mSelectedCount == 0 check limits the selection to the first match, and empty paths never
     * match. Clearing lastShowPath keeps a later reload from reopening a folder.
     */
    private fun enterEditMode(position: Int) {
        val path: String = if (multiTypeAdapter.getItemViewType(position) == ITEM_TYPE_VIDEO_DRI) {
            val videoDirInfoBo = multiTypeAdapter.items[position] as VideoDriInfoBo
            videoDirInfoBo.path
        } else {
            val videoFileInfoBo = multiTypeAdapter.items[position] as VideoInfoBo
            videoFileInfoBo.relativePath
        }
        mSelectedCount = 0
        lastShowPath = null
        val items = mutableListOf<Any>()
        viewModel.videoDirLiveData.value?.let { items.addAll(it) }
        items.forEach {
            it as VideoDriInfoBo
            it.showCheckBox = true
            it.isShow = false
            if (mSelectedCount == 0 && FP.size(it.path) > 0 && it.path == path) {
                it.selected = true
                mSelectedCount = 1
            }
        }
        multiTypeAdapter.items = items
        multiTypeAdapter.notifyDataSetChanged()
        showEditPanel(true)
        (activity as? LocalVideoActivity)?.updateToolbar(true)
        (activity as? LocalVideoActivity)?.setVideoSelectedCount(multiTypeAdapter.itemCount, mSelectedCount)
        updateEditPanelState(mSelectedCount)
    }

    /**
     * Clears every folder's selection and checkbox and hides the panel without rebuilding the
     * list; both callers then call requestVideoInfo to refill it.
     */
    private fun exitEditMode() {
        multiTypeAdapter.items.forEach {
            it as VideoDriInfoBo
            it.selected = false
            it.setShowCheckBox(false)
        }
        multiTypeAdapter.notifyDataSetChanged()
        showEditPanel(false)
        (activity as? LocalVideoActivity)?.updateToolbar(false)
    }

    /**
     * Toggles one folder's selection, keeps mSelectedCount in step and redraws only that row; the
     * new count goes to the activity and the panel so their state follows the selection.
     */
    private fun onClickDriItemEditMode(position: Int) {
        val clickItem = multiTypeAdapter.items[position] as VideoDriInfoBo
        if (clickItem.selected == true) {
            clickItem.selected = false
            mSelectedCount--
        } else {
            clickItem.selected = true
            mSelectedCount++
        }
        multiTypeAdapter.notifyItemChanged(position)
        (activity as? LocalVideoActivity)?.setVideoSelectedCount(multiTypeAdapter.itemCount, mSelectedCount)
        updateEditPanelState(mSelectedCount)
    }

    /**
     * Rebuilds the adapter list from the folder-only list each time, so opening one folder closes
     * any other. The clicked folder is found again by path, not position, because rows below an
     * open folder are shifted by its videos. Example: folders A, B, C, with B holding three
     * videos. Tapping B gives A, B, v1, v2, v3, C, with lastDirShowPosition 1 and a start index of
     * 2 for the video binder. Tapping B again gives A, B, C and resets both markers.
     */
    private fun onClickDriItem(position: Int) {
        val clickItem = multiTypeAdapter.items[position] as VideoDriInfoBo
        val clickPath = clickItem.path
        // Read before the loop below runs: the adapter's folder objects are the ones in the
        // LiveData list, and the loop clears isShow on all of them.
        val isShow = clickItem.isShow
        val items = mutableListOf<Any>()
        viewModel.videoDirLiveData.value?.let {
            it.forEach { videoDrInfoBo ->
                videoDrInfoBo.isShow = false
            }
            items.addAll(it)
            val index =
                items.indexOf(items.first { videoInfoBo -> clickPath == (videoInfoBo as VideoDriInfoBo).path })
            val itemDir = items[index] as VideoDriInfoBo
            // A folder with no videos inserts nothing and stays marked closed, but it is still
            // recorded as the open position and path.
            if (isShow == false) {
                itemDir.let { driInfo ->
                    if (driInfo.videoInfoList.isNotEmpty()) {
                        items.addAll(index + 1, driInfo.videoInfoList)
                        driInfo.isShow = true
                        updateIndicatorStr(driInfo)
                    }
                }
                lastDirShowPosition = index
                lastShowPath = clickPath
                videoListVB.setStartIndex(index + 1)
            } else {
                itemDir.isShow = false
                lastShowPath = null
                // A reload keeps the folder collapsed.
                lastDirShowPosition = -1
            }
            multiTypeAdapter.items = items
            multiTypeAdapter.notifyDataSetChanged()
        }
    }

    /**
     * Builds name(count) from the text after the last '/', with the count in its own colour. For
     * example, path /sdcard/Movies with count 5 gives Movies(5); a path without '/' uses the whole
     * path. If building the span throws, the plain text is appended instead.
     */
    private fun updateIndicatorStr(info: VideoDriInfoBo) {
        val lastSlash: Int = info.path.lastIndexOf("/")
        try {
            indicatorStr.clear()
            val detailName = SpannableString(info.count.toString())
            detailName.setSpan(
                ForegroundColorSpan(-15680311),
                0,
                detailName.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            val substring = info.path.substring(lastSlash + 1)
            indicatorStr.append(substring).append("(").append(detailName).append(")")
        } catch (e: Exception) {
            val substring: String = info.path.substring(lastSlash + 1)
            indicatorStr.append(substring + "(" + info.count + ")")
        }

    }

    /**
     * Also sets mSelectedCount to the item count, which equals the number of folders because edit
     * mode shows folder rows only.
     */
    override fun setAllVideoSelected(all: Boolean) {
        multiTypeAdapter.items.forEach {
            it as VideoDriInfoBo
            it.selected = all
        }
        multiTypeAdapter.notifyDataSetChanged()
        mSelectedCount = if (all) {
            multiTypeAdapter.itemCount
        } else {
            0
        }
    }

    /**
     * A folder row plays its whole list from its lastPlayIndex. A video row plays the open
     * folder's list, and its position is counted past the folder header: with the folder at 1, the
     * row at 4 is index 2. A negative result is clamped to 0, and before the folder list loads, an
     * empty list at 0 is returned.
     */
    private fun getPlayList(position: Int): Pair<Int, List<VideoInfoBo>> {
        return if (multiTypeAdapter.getItemViewType(position) == ITEM_TYPE_VIDEO_DRI) {
            val videoDirInfoBo = multiTypeAdapter.items[position] as VideoDriInfoBo
            Pair(videoDirInfoBo.lastPlayIndex, videoDirInfoBo.videoInfoList)
        } else {
            var currentPosition = 0
            val items = viewModel.videoDirLiveData.value
            var playlist = listOf<VideoInfoBo>()
            items?.let {
                val dir = items.first { videoDirInfoBo -> videoDirInfoBo.isShow }
                playlist = dir.videoInfoList
                val temPosition = position - lastDirShowPosition - 1
                currentPosition = if (temPosition >= 0) {
                    temPosition
                } else {
                    0
                }
            }
            Pair(currentPosition, playlist)
        }
    }


    /**
     * Joins the videos of every selected folder in list order; the result is empty when nothing is
     * selected.
     */
    private fun getSelectedVideoInfo(): List<VideoInfoBo> {
        val selectedList = multiTypeAdapter.items.filter {
            it as VideoDriInfoBo
            it.selected
        }.map { it as VideoDriInfoBo }
        val list = arrayListOf<VideoInfoBo>()
        if (selectedList.isNotEmpty()) {
            selectedList.forEach {
                list.addAll(it.videoInfoList)
            }
        }
        return list
    }

    /**
     * Null until the view model has published the full video list.
     */
    private fun getAllVideoInfo(): List<VideoInfoBo>? {
        return viewModel.videoInfoLiveData.value
    }


    /**
     * Only the video rows now in the adapter, which are those of the open folder, get lastPlay
     * updated: true for the matching id and false for the rest.
     */
    override fun setLastPlayVideo(videoId: String) {
        multiTypeAdapter.items.forEach {
            if (it is VideoInfoBo) {
                it.lastPlay = it.videoId == videoId
            }
        }
        multiTypeAdapter.notifyDataSetChanged()
    }

    /**
     * Shows the folder statistics built by Helper.staticsDriInfo in a dialog with a single OK
     * button.
     */
    private fun showDirInfo(position: Int) {
        val helper = Helper.getInstance()
        val tmpVideoDirInfo = multiTypeAdapter.items[position] as VideoDriInfoBo
        val builder = helper.staticsDriInfo(context, tmpVideoDirInfo)
        val ssb = SpannableStringBuilder()
        ssb.append(builder)
        AlertDialog.Builder(context)
            .setTitle(R.string.dialog_media_info_title)
            .setPositiveButton(R.string.dialog_ok, null)
            .setMessage(ssb)
            .show()
    }

    /**
     * Offers the last path segment for editing and renames the folder inside its parent. A blank
     * name (characters up to a space are trimmed), an unchanged name, or a name already taken
     * shows a toast and stops there; the builder's buttons close the dialog either way. On success
     * the folders are reloaded, after leaving edit mode if it is on.
     */
    private fun renameDir(driInfo: VideoDriInfoBo) {
        val index = driInfo.path.lastIndexOf("/")
        val dirName = driInfo.path.substring(index + 1)
        val dialog: AlertDialog
        @SuppressLint("InflateParams") var view: View =
            (requireContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater).inflate(
                R.layout.layout_rename_file_dialog,
                null,
                false
            )
        val renameEditText = view.findViewById<EditText>(R.id.rename_edittext)
        renameEditText.setText(dirName)
        val builder = AlertDialog.Builder(context)
        builder.setTitle(R.string.dialog_file_rename_title)
        builder.setView(view)
        builder.setPositiveButton(R.string.dialog_ok) { _, _ ->
            val fileNewName = renameEditText.text.toString()
            if (fileNewName.trim { it <= ' ' } == "") {
                //文件名不能为空
                SingleToastUtil.showToast(requireContext().getString(R.string.dialog_rename_file_name_cannot_null))
                return@setPositiveButton
            }
            if (fileNewName == dirName) {
                //名字未做修改
                SingleToastUtil.showToast(requireContext().getString(R.string.dialog_rename_file_name_not_changed))
                return@setPositiveButton
            }
            val file = File(driInfo.path)
            val newFile = File(file.parent + File.separator + fileNewName)
            if (newFile.exists()) {
                //该文件已经存在
                SingleToastUtil.showToast(requireContext().getString(R.string.dialog_rename_file_name_exists))
                return@setPositiveButton
            }
            if (FileUtils.rename(driInfo.path, fileNewName)) {
                if (mEditMode) exitEditMode()
                requestVideoInfo()
            }
        }
        builder.setNegativeButton(R.string.dialog_cancel) { _, _ -> }
        dialog = builder.create()
        dialog.show()
        // Keeps the soft keyboard open so the new name can be typed at once.
        dialog.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE)
    }

    /**
     * Asks for confirmation with the prefix text, the coloured folder count, the suffix text and
     * then one numbered line per folder path (1., 2., ...). An empty list shows no dialog.
     */
    private fun deleteVideoDir(driList: List<VideoDriInfoBo>) {
        if (FP.size(driList) <= 0) {
            return
        }
        val ssbVideoPath = SpannableStringBuilder()
        val deleteNotice = SpannableStringBuilder()
        for (i in driList.indices) {
            ssbVideoPath.append(UiUtils.makeIndexColor((i + 1).toString() + "." + driList[i].path + "\n"))
        }
        val count = SpannableString(driList.size.toString())
        count.setSpan(
            ForegroundColorSpan(-15680311),
            0,
            count.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        deleteNotice.append(getString(R.string.dialog_delete_file_notify_perfix))
            .append(" ").append(count).append(" ")
            .append(getString(R.string.dialog_delete_file_notify_afterfix1)).append(ssbVideoPath)
        AlertDialog.Builder(context)
            .setTitle(R.string.dialog_delete_title)
            .setMessage(deleteNotice)
            .setPositiveButton(R.string.dialog_ok) { _, _ ->
                // The videos listed in the selected folders are deleted as in the file list.
                doDeleteVideoFile(driList.flatMap { it.videoInfoList })
            }
            .setNegativeButton(R.string.dialog_cancel, null)
            .show()

    }

    /**
     * Collects the videos of every selected folder and opens the add-to-playlist dialog with them.
     * When nothing is selected, or the selected folders hold no videos, no dialog is shown.
     */
    private fun addPlayList() {
        val videoList = arrayListOf<VideoInfoBo>()
        val selectedList = arrayListOf<VideoDriInfoBo>().apply {
            multiTypeAdapter.items.forEach {
                it as VideoDriInfoBo
                if (it.selected) {
                    add(it)
                }
            }
        }
        selectedList.forEach {
            videoList.addAll(it.videoInfoList)
        }
        if (videoList.isNotEmpty()) {
            val playListDialogFragment = AddPlayListDialogFragment.newInstance(videoList)
            playListDialogFragment.show(childFragmentManager, "AddPlayListDialogFragment")
        }
    }

    companion object {
        private const val TAG = "DriFragment"
        /**
         * Compared with multiTypeAdapter.getItemViewType, so these values must match the types the
         * adapter gives the VideoInfoBo and VideoDriInfoBo registrations.
         */
        private const val ITEM_TYPE_VIDEO_FILE = 0
        private const val ITEM_TYPE_VIDEO_DRI = 1
        fun newInstance(): DriFragment {
            return DriFragment()
        }
    }

}
