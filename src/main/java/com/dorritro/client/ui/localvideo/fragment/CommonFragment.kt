/*
 * Shared base for the local video list screens: it shows the view model's video list in a grid,
 * lets the user play items full screen or in floating windows, and runs an edit mode for
 * multi-select delete, rename and add-to-playlist. Data flows one way: actions call the view
 * model, and its LiveData results come back through the observers set up in addDataChangeObserve,
 * which refresh the adapter or reload the list. Edit mode is tracked by mEditMode and
 * mSelectedCount together with the selected and showCheckBox flags on each VideoInfoBo. On Android
 * 11 and later, renaming or deleting local files first asks for media permission, stores the
 * pending work in a field, and finishes it in onActivityResult.
 */
package com.dorritro.client.ui.localvideo.fragment

import android.app.Activity
import android.app.AlertDialog
import android.content.ContentUris
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.MediaStore
import android.provider.Settings
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.ViewStub
import android.view.WindowManager
import android.widget.EditText
import android.widget.TextView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.GridLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.dorritro.client.R
import com.dorritro.client.common.utils.MediaVideoUtils
import com.dorritro.client.common.utils.NavigationUtils
import com.dorritro.client.common.utils.UiUtils
import com.dorritro.client.constant.Constant
import com.dorritro.client.constant.VideoFileType
import com.dorritro.client.core.localvideo.utils.RetrieverUtils
import com.dorritro.client.databinding.FragmentListBinding
import com.dorritro.client.model.bo.PlayParam
import com.dorritro.client.model.bo.VideoInfoBo
import com.dorritro.client.ui.ads.AdsBaseFragment
import com.dorritro.client.ui.ads.MobAdsController
import com.dorritro.client.ui.floatwindows.FloatViewManager
import com.dorritro.client.ui.localvideo.AddNetworkStreamActivity
import com.dorritro.client.ui.localvideo.AddPlayListDialogFragment
import com.dorritro.client.ui.localvideo.LocalVideoActivity
import com.dorritro.client.ui.localvideo.PlayListItemManageActivity
import com.dorritro.client.ui.localvideo.utils.Helper
import com.dorritro.client.ui.localvideo.vb.OnItemClickListener
import com.dorritro.client.ui.localvideo.viewmodel.VideoActivityViewModel
import com.dorritro.client.ui.player.util.PlayHelper
import com.dorritro.common.multitype.MultiTypeAdapter
import com.dorritro.common.util.FP
import com.dorritro.common.util.SingleToastUtil
import com.dorritro.common.util.pref.AppPref
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Subclasses supply initRecyclerView; every adapter item is cast to VideoInfoBo throughout, so the
 * adapter may hold only that type.
 */
abstract class CommonFragment : AdsBaseFragment(), OnItemClickListener,
    SwipeRefreshLayout.OnRefreshListener, View.OnClickListener {
    /**
     * Scoped to the activity, so all fragments of the hosting activity share one view model and
     * its LiveData.
     */
    protected val viewModel by activityViewModels<VideoActivityViewModel>()
    private var _binding: FragmentListBinding? = null
    /**
     * Throws if read before onCreateView has set _binding.
     */
    protected val binding get() = _binding!!
    protected lateinit var layoutManager: GridLayoutManager
    /**
     * Written only by showEditPanel, so entering or leaving edit mode must go through it.
     */
    protected var mEditMode = false
    /**
     * Kept by hand: set to 1 on the long press that starts edit mode, stepped by single taps, and
     * set to all or zero by setAllVideoSelected.
     */
    protected var mSelectedCount = 0
    /**
     * Null until the first showEditPanel call, which both stores the stub and inflates it once.
     */
    private var mEditVideoStub: ViewStub? = null
    private var mEditVideoView: View? = null
    protected var multiTypeAdapter = MultiTypeAdapter()
    /**
     * Pair of (adapter position, video) saved before the rename permission request, so the rename
     * can resume in onActivityResult.
     */
    private var renameVideoInfo: Pair<Int, VideoInfoBo>? = null
    private val startActivity =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            if (it.resultCode == Activity.RESULT_OK) {
                requestVideoInfo()
            }
        }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentListBinding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * Sets up refresh, the list, the observers, the first data request and then the banner ad.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.srlRefresh.apply {
            setOnRefreshListener(this@CommonFragment)
            setColorSchemeResources(
                R.color.color_grey,
                R.color.color_green,
                R.color.color_blue
            )
        }
        initRecyclerView()
        addDataChangeObserve()
        requestVideoInfo()
        initMobBannerAds(binding.adViewContainer,
            object : MobAdsController.OnAdListener {
                // The floating button is moved to 60 when a banner shows and to 15 when none
                // loads.
                override fun onAdLoaded(height: Int) {
                    (requireActivity() as LocalVideoActivity).setFabPosition(60.0f)
                }

                override fun onAdFailedToLoad() {
                    (requireActivity() as LocalVideoActivity).setFabPosition(15.0f)
                }
            })
    }

    override fun onRefresh() {
        requestVideoInfo()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The play menu item plays only the selected videos, starting from the first one in
        // adapter order.
        if (item.itemId == R.id.menu_play_video) {
            if (mSelectedCount <= 0) {
                toast(getString(R.string.info_no_selected_tip))
            } else {
                val list = findSelectedVideoList()
                playVideo(list, 0, Constant.Player.PLAY_IN_FULL_SCREENIN)
            }
        }
        // Falls through to the superclass result even after handling the play item.
        return super.onOptionsItemSelected(item)
    }

    override fun onBackPressed(): Boolean {
        // Back is consumed only to leave edit mode; otherwise the host handles it.
        return if (mEditMode) {
            exitEditMode()
            true
        } else {
            false
        }
    }

    abstract fun initRecyclerView()

    override fun onClick(view: View) {
        val id = view.id
        if (id == R.id.add_playlist_text) {
            addPlayList()
        } else if (id == R.id.allselete_text) {
            // Acts as a toggle: when the count equals the item count every item is cleared,
            // otherwise every item is selected. With an empty list, 0 == 0 counts as all selected,
            // so a tap clears.
            val selectAll = !isAllVideoSelected()
            setAllVideoSelected(selectAll)
            (activity as LocalVideoActivity?)?.setVideoSelectedCount(
                multiTypeAdapter.itemCount,
                mSelectedCount
            )
            updateEditPanelState(mSelectedCount)
        } else if (id == R.id.delete_text) {
            deleteVideoFile(findSelectedVideoList())
        } else if (id == R.id.rename_text) {
            // Renames the first selected item in adapter order and stops there, whatever number of
            // items is selected.
            multiTypeAdapter.items.forEachIndexed { index, video ->
                video as VideoInfoBo
                if (video.selected) {
                    renameFile(video, index)
                    return
                }
            }

        }
    }

    override fun onItemClick(view: View?, position: Int) {
        // A null view is ignored; the clicked child's id picks the action.
        if (null != view) {
            val id = view.id
            if (id == R.id.ll_delete_video) {
                val videoInfo = multiTypeAdapter.items[position] as VideoInfoBo
                deleteVideoFile(mutableListOf(videoInfo))
            } else if (id == R.id.ll_rename_video) {
                val videoInfo = multiTypeAdapter.items[position] as VideoInfoBo
                renameFile(videoInfo, position)
            } else if (id == R.id.ll_play_video) {
                // Sends the whole list to playback, starting at the tapped row, and opens it in a
                // floating window rather than full screen.
                playVideo(multiTypeAdapter.items as List<VideoInfoBo>, position, Constant.Player.PLAY_IN_FLOAT_WINDOW)
            } else if (id == R.id.ll_video_detail) {
                val videoInfoBo = multiTypeAdapter.items[position] as VideoInfoBo
                // A playlist entry opens its management screen, with its videoId passed as the
                // group id; any other entry shows media details.
                if (videoInfoBo.type == VideoFileType.PLAY_LIST_CONTENT.type) {
                    val intent = Intent(view.context, PlayListItemManageActivity::class.java)
                    intent.putExtra("group_id", videoInfoBo.videoId)
                    startActivity.launch(intent)
                } else {
                    showMediaInfo(videoInfoBo)
                }
            } else {
                onContentItemClick(position)
            }
        }
    }

    override fun onItemLongClick(view: View, position: Int): Boolean {
        val videoInfoBo = multiTypeAdapter.items[position] as VideoInfoBo
        // Once checkboxes are showing, a long press acts like a tap and toggles selection.
        if (videoInfoBo.showCheckBox) {
            onContentItemClick(position)
        } else {
            // Starts edit mode: checkboxes on every row, with only the pressed row counted as
            // selected.
            multiTypeAdapter.items.forEach { (it as VideoInfoBo).showCheckBox = true }
            mSelectedCount = 1
            videoInfoBo.selected = true
            multiTypeAdapter.notifyDataSetChanged()
            showEditPanel(true)
            updateEditPanelState(mSelectedCount)
            (activity as LocalVideoActivity?)?.updateToolbar(true)
            (activity as LocalVideoActivity?)?.setVideoSelectedCount(
                multiTypeAdapter.itemCount,
                mSelectedCount
            )
        }
        // Always consumes the long press, so no plain click follows it.
        return true
    }

    private fun onContentItemClick(position: Int) {
        // In edit mode a tap flips the row's selection and moves the count up or down by one;
        // outside edit mode it plays the whole list full screen from that row. For example,
        // tapping the fourth row passes position 3.
        if (mEditMode) {
            val argsVideoInfo = multiTypeAdapter.items[position] as VideoInfoBo
            if (argsVideoInfo.selected) {
                argsVideoInfo.selected = false
                --mSelectedCount
            } else {
                argsVideoInfo.selected = true
                ++mSelectedCount
            }
            multiTypeAdapter.notifyItemChanged(position)
            updateEditPanelState(mSelectedCount)
            (activity as LocalVideoActivity?)?.setVideoSelectedCount(
                multiTypeAdapter.itemCount,
                mSelectedCount
            )
        } else {
            playVideo(multiTypeAdapter.items as List<VideoInfoBo>, position, Constant.Player.PLAY_IN_FULL_SCREENIN)
        }
    }

    /**
     * Clears checkboxes and selection on every item, then hides the panel, which also resets
     * mEditMode and re-enables pull-to-refresh.
     */
    private fun exitEditMode() {
        multiTypeAdapter.items
            .forEach {
                (it as VideoInfoBo).apply {
                    showCheckBox = false
                    selected = false
                }
            }
        multiTypeAdapter.notifyDataSetChanged()
        showEditPanel(false)
        (activity as LocalVideoActivity?)?.updateToolbar(false)
    }

    protected fun updateEditPanelState(selectedNum: Int) {
        // Does nothing until showEditPanel has inflated the panel.
        if (mEditVideoView == null) {
            return
        }
        var view = mEditVideoView!!.findViewById<TextView>(R.id.rename_text)
        // Rename is enabled only for exactly one selected item; delete and add-to-playlist need at
        // least one.
        Helper.getInstance().setEditBtnState(
            context, view, R.mipmap.bottombar_rename,
            selectedNum == 1
        )
        view = mEditVideoView!!.findViewById(R.id.delete_text)
        Helper.getInstance()
            .setEditBtnState(context, view, R.mipmap.delete, selectedNum > 0)
        view = mEditVideoView!!.findViewById(R.id.add_playlist_text)
        Helper.getInstance().setEditBtnState(
            context, view,
            R.mipmap.bottombar_add_playlist, selectedNum > 0
        )
    }

    protected fun showEditPanel(visible: Boolean) {
        // On the first call the stub is inflated and the four edit buttons are wired to onClick;
        // later calls only change visibility.
        if (mEditVideoStub == null) {
            mEditVideoStub = binding.llEdit
            mEditVideoView = binding.llEdit.inflate()
            mEditVideoView?.apply {
                findViewById<View>(R.id.allselete_text)?.setOnClickListener(this@CommonFragment)

                findViewById<View>(R.id.delete_text)?.setOnClickListener(this@CommonFragment)

                findViewById<View>(R.id.rename_text)?.setOnClickListener(this@CommonFragment)

                findViewById<View>(R.id.add_playlist_text)?.setOnClickListener(this@CommonFragment)

            }

        }
        // After inflation, a ViewStub's setVisibility applies to the view it inflated, so the
        // stored stub still controls the panel.
        mEditVideoStub?.visibility = if (visible) View.VISIBLE else View.GONE
        // Pull-to-refresh is turned off while editing, so a reload cannot replace the list under a
        // selection.
        binding.srlRefresh.isEnabled = (!visible)

        mEditMode = visible
        // INVISIBLE rather than GONE, so the ad container keeps its space while the panel covers
        // it.
        binding.adViewContainer.visibility = if (visible) View.INVISIBLE else View.VISIBLE
    }

    protected fun isAllVideoSelected(): Boolean {
        // Compares the hand-kept count with the adapter size rather than scanning the selected
        // flags.
        return mSelectedCount == multiTypeAdapter.itemCount
    }

    private fun findSelectedVideoList() =
        multiTypeAdapter.items
            .map {
                it as VideoInfoBo
            }
            .filter { it.selected }


    /**
     * Open so subclasses can change how select-all works; the count becomes the full item count or
     * zero.
     */
    protected open fun setAllVideoSelected(select: Boolean) {
        multiTypeAdapter.items.forEach {
            (it as VideoInfoBo).selected = select
        }
        multiTypeAdapter.notifyDataSetChanged()
        mSelectedCount = if (select) multiTypeAdapter.itemCount else 0
    }


    /**
     * The result arrives through videoInfoLiveData, not as a return value.
     */
    open fun requestVideoInfo() {
        viewModel.getAllLocalVideoInfo(requireActivity())
    }

    protected fun playVideo(playList: List<VideoInfoBo>, position: Int, playMode: Int) {
        // An empty or missing list plays nothing.
        if (FP.size(playList) <= 0) {
            return
        }
        // The play parameter is built in every mode, but the full-screen path passes only the
        // context to navigation.
        val param = viewModel.genPlayParam(playList, position)
        if (playMode == Constant.Player.PLAY_IN_FULL_SCREENIN) {
            NavigationUtils.toMediaPlayVideo(requireContext())
        } else {
            // The stored window limit defaults to 3, and one is added: with the default, a new
            // window opens while fewer than 4 are showing. At 4, the last displayed window
            // switches to the new video, and if there is none, nothing happens.
            val floatSize = AppPref.instance().getInt("floatwindows_number", 3)
            val maxFloatCount = floatSize + 1
            if (!Settings.canDrawOverlays(requireActivity())) {
                showAskForFloatPermission(param)
            } else if (FloatViewManager.getInstance().floatWindowsCount < maxFloatCount) {
                FloatViewManager.getInstance().showFloatWindows(context, param)
            } else if (null != FloatViewManager.getInstance().lastFloatDisplayView) {
                FloatViewManager.getInstance().lastFloatDisplayView.replacePlay(param)
            }
        }
    }

    /** The float play waiting for the overlay permission (request 1234). */
    private var pendingFloatPlay: PlayParam? = null

    /**
     * Confirming opens the system overlay settings for this package; cancelling still tries to
     * show the floating window and shows a tip toast.
     */
    private fun showAskForFloatPermission(playParam: PlayParam) {
        AlertDialog.Builder(requireActivity())
            .setTitle(R.string.info_float_permission_title)
            .setMessage(R.string.info_float_permission)
            .setPositiveButton(
                R.string.info_click_goto
            ) { _, _ ->
                val intent = Intent(
                    Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                    Uri.parse("package:" + requireActivity().packageName)
                )
                // The result goes to the activity, which hands it on to onActivityResult (1234).
                pendingFloatPlay = playParam
                requireActivity().startActivityForResult(intent, Constant.Player.OVERLAY_PERMISSION_REQ_CODE)
            }
            .setNegativeButton(R.string.dialog_cancel) { _, _ ->
                FloatViewManager.getInstance()
                    .showFloatWindows(requireActivity(), playParam)
                SingleToastUtil.showToast(
                    requireActivity().getString(R.string.info_floatwindow_tip)
                )
            }
            .show()
    }

    open fun addDataChangeObserve() {
        // Each new list replaces the adapter items, stops the refresh spinner and shows the empty
        // state when the list has no entries.
        viewModel.videoInfoLiveData.observe(viewLifecycleOwner) {
            binding.stateLayout.hideState()
            binding.srlRefresh.isRefreshing = false
            multiTypeAdapter.items = it
            multiTypeAdapter.notifyDataSetChanged()
            if (it.isEmpty()) {
                binding.stateLayout.showEmpty()
            }
        }
        // A successful delete leaves edit mode and reloads, because the rows are gone.
        viewModel.deleteFileResultLiveData.observe(viewLifecycleOwner, {
            if (it) {
                exitEditMode()
                requestVideoInfo()
            }
        })
        // The rename result is a pair of success flag and adapter position; only that row is
        // redrawn.
        viewModel.renameFilesResultLiveData.observe(viewLifecycleOwner, {
            if (it.first) {
                multiTypeAdapter.notifyItemChanged(it.second)
            }
        })
        viewModel.addPlaylistResultLiveData.observe(viewLifecycleOwner) {
            if (it) {
                exitEditMode()
                requestVideoInfo()
            }
        }
        // Redraws the first row whose videoId matches the updated video.
        viewModel.updateFileInfoLiveData.observe(viewLifecycleOwner) {
            for (index in multiTypeAdapter.items.indices) {
                val bo = multiTypeAdapter.items.get(index) as VideoInfoBo
                if (bo.videoId == it.videoId) {
                    multiTypeAdapter.notifyItemChanged(index)
                    break
                }
            }
        }
    }

    protected fun deleteVideoFile(infoList: List<VideoInfoBo>) {
        // An empty or missing list shows no dialog.
        if (FP.size(infoList) <= 0) {
            return
        }
        val deleteVideos = SpannableStringBuilder()
        val deleteNotice = SpannableStringBuilder()
        // Each title is numbered from 1 with its own line. For example, videos "a" and "b" give
        // "1.a\n2.b\n".
        infoList.forEachIndexed { index, videoInfoBo ->
            deleteVideos.append(UiUtils.makeIndexColor("${index + 1}." + videoInfoBo.title + "\n"))
        }
        val countText = SpannableString(infoList.size.toString())
        val fgcs = ForegroundColorSpan(0xFF10BCC9.toInt())
        countText.setSpan(fgcs, 0, countText.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

        // The message reads prefix, the coloured count, suffix, then the numbered titles. Deletion
        // starts only when the user confirms.
        deleteNotice.append(
            requireContext().getString(
                R.string.dialog_delete_file_notify_perfix
            )
        ).append(" ").append(countText).append(" ").append(
            requireContext().getString(
                R.string.dialog_delete_file_notify_afterfix
            )
        ).append(deleteVideos)

        val builder = AlertDialog.Builder(context)
        builder.setTitle(R.string.dialog_delete_title).setMessage(deleteNotice)
            .setPositiveButton(R.string.dialog_ok) { _, _ ->
                doDeleteVideoFile(infoList)
            }
            .setNegativeButton(R.string.dialog_cancel, null)
            .show()
    }

    /**
     * Deletes entries the user has confirmed; the result comes through deleteFileResultLiveData.
     */
    protected fun doDeleteVideoFile(infoList: List<VideoInfoBo>) {
        // Only entries of the local file type need the system delete request.
        val requestFiles =
            infoList.filter { it.type == VideoFileType.LOCAL_FILE.type }
        // On Android 11 and later, the whole list is stored while permission is asked for just the
        // local files; onActivityResult then deletes the stored list. Otherwise everything is
        // deleted at once.
        if (requestFiles.isNotEmpty() && Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            deleteVideoInfos = infoList
            requestDeleteVideoPermission(requestFiles)
        } else {
            viewModel.doDeleteVideoFile(requireActivity(), infoList)
        }
    }

    private var deleteVideoInfos: List<VideoInfoBo>? = null

    /**
     * Delegates to the view model; the sorted list comes back through videoInfoLiveData.
     */
    fun sortFile(sortType: Int, sortOrder: Boolean) {
        viewModel.sortFile(sortType, sortOrder)
    }

    protected fun renameFile(info: VideoInfoBo, pos: Int) {
        val inflater =
            requireContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val view = inflater.inflate(R.layout.layout_rename_file_dialog, null, false)
        val editText = view.findViewById<EditText>(R.id.rename_edittext)
        // The field starts with the current title, which has no extension; the extension comes
        // from displayName.
        editText.setText(info.title)
        val fullName = info.displayName
        var suffix: String? = null
        if (null != fullName) {
            // The suffix keeps the dot. For example, "clip.mp4" gives ".mp4", which is appended to
            // the new name later. A name without a dot (a stream's) has none.
            suffix = if (fullName.contains(".")) fullName.substring(fullName.lastIndexOf(".")) else ""
            // extension is set on the model only when displayName is present.
            info.extension = suffix
        }
        val builder = AlertDialog.Builder(context)
        builder.setTitle(R.string.dialog_file_rename_title)
        builder.setView(view)
        builder.setPositiveButton(R.string.dialog_ok) { _, _ ->
            val fileName = editText.text.toString()
            // Names made only of whitespace or control characters, all at or below the space
            // character, are rejected.
            if (fileName.trim { it <= ' ' } == "") {
                SingleToastUtil.showToast(
                    requireContext().getString(
                        R.string.dialog_rename_file_name_cannot_null
                    )
                )
            } else {
                // Compared with the title, not the full file name, so the extension does not
                // count.
                if (fileName == info.title) {
                    SingleToastUtil.showToast(
                        requireContext().getString(
                            R.string.dialog_rename_file_name_not_changed
                        )
                    )
                    return@setPositiveButton
                }
                if (info.type == VideoFileType.LOCAL_FILE.type) {
                    // For local files, the target is built in the same directory as the current
                    // file, using the kept suffix. For example, "/v/clip.mp4" renamed to "x"
                    // checks "/v/x.mp4".
                    val file = File(info.url)
                    val newFileName = file.parent + File.separator + fileName + suffix
                    val newFile = File(newFileName)
                    if (newFile.exists()) {
                        SingleToastUtil.showToast(requireContext().getString(R.string.dialog_rename_file_name_exists))
                        return@setPositiveButton
                    }
                }
                // newTitle is set before both paths, because the permission path resumes later
                // from renameVideoInfo.
                info.newTitle = fileName
                if (info.type == VideoFileType.LOCAL_FILE.type && Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    requestRenameVideoPermission(info, pos)
                } else {
                    viewModel.doRenameVideoFile(requireActivity(), info, pos)
                }
            }
        }.setNegativeButton(R.string.dialog_cancel) { _, _ ->

        }
        val alertDialog = builder.create()
        alertDialog.show()
        // Keeps the keyboard open so the name can be edited right away.
        alertDialog.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE)
    }

    protected fun showMediaInfo(videoInfo: VideoInfoBo) {
        // Details not yet read are fetched on an IO coroutine before the dialog is shown.
        if (!videoInfo.hasRetriever) {
            // Context and activity are taken while the fragment is attached, so the background
            // work needs no require call.
            val retrieverContext = requireContext()
            val hostActivity = requireActivity()
            CoroutineScope(Dispatchers.IO).launch {
                RetrieverUtils.getVideoInfoByFFMpegRetriever(retrieverContext, videoInfo)
                hostActivity.runOnUiThread {
                    // The dialog is skipped if the fragment is no longer attached when the read
                    // finishes.
                    if (isAdded) {
                        showMediaInfoInternal(videoInfo)
                    }
                }
                // Runs after posting the dialog, passing the enriched model back to the view
                // model.
                viewModel.updateVideoInfo(videoInfo)
            }
        } else {
            showMediaInfoInternal(videoInfo)
        }
    }

    private fun showMediaInfoInternal(videoInfo: VideoInfoBo) {
        val sb = SpannableStringBuilder()
        sb.append(Helper.getInstance().videoDetailInfo(context, videoInfo))
        AlertDialog.Builder(context).setTitle(R.string.dialog_media_info_title)
            .setPositiveButton(R.string.dialog_ok, null)
            .setMessage(sb).show()
    }

    private fun addPlayList() {
        val videoList = findSelectedVideoList()
        // Playlist entries cannot be added to a playlist. For example, 5 selected with 2 playlists
        // gives a tip naming 2, then a dialog for the other 3.
        val validVideos = videoList.filter { it.type != VideoFileType.PLAY_LIST_CONTENT.type }
        if (validVideos.isNotEmpty()) {
            val size = videoList.size - validVideos.size
            if (size > 0) {
                toast(getString(R.string.dialog_playlist_tips1, size))
            }
            AddPlayListDialogFragment.newInstance(validVideos)
                .show(childFragmentManager, "AddPlayListDialogFragment")
        } else {
            // Shown when every selected item is a playlist entry.
            toast(getString(R.string.add_playlist_tips))
        }
    }

    open fun clickFabBtn() {
        val lastPlayUrl = PlayHelper.getLastPlayUrl()
        // Starts at the last played video if its URL is in the list, otherwise at the first item;
        // an empty list plays nothing.
        if (multiTypeAdapter.items.isNotEmpty()) {
            var position = 0
            if (FP.size(lastPlayUrl) > 0) {
                for (index in multiTypeAdapter.items.indices) {
                    val video = multiTypeAdapter.items[index] as VideoInfoBo
                    if (video.url == lastPlayUrl) {
                        position = index
                        break
                    }
                }
            }
            playVideo(multiTypeAdapter.items as List<VideoInfoBo>, position, Constant.Player.PLAY_IN_FULL_SCREENIN)
        }
    }

    open fun setLastPlayVideo(videoId: String) {
        multiTypeAdapter.items.forEach {
            (it as VideoInfoBo).apply {
                // Marks only the matching video as last played and clears the flag on all others.
                lastPlay = videoId == it.videoId
            }
        }
        multiTypeAdapter.notifyDataSetChanged()
    }

    // 2000: list refresh, 2: playlist screen, 88888: rename permission, 99999: delete permission, 1234: overlay permission
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        when (requestCode) {
            // As in the player's handler, the permission itself decides, not the result code.
            Constant.Player.OVERLAY_PERMISSION_REQ_CODE -> pendingFloatPlay?.let {
                if (Settings.canDrawOverlays(requireContext())) FloatViewManager.getInstance().showFloatWindows(context, it)
                else SingleToastUtil.showToast(getString(R.string.info_floatwindow_tip))
            }
            // Both request codes reload the list on success.
            AddNetworkStreamActivity.REQUEST_CODE, 2 -> {
                if (Activity.RESULT_OK == resultCode) {
                    requestVideoInfo()
                }
            }
            MediaVideoUtils.REQUEST_CODE_RENAME_VIDEO -> {
                if (Activity.RESULT_OK == resultCode) {
                    // Resumes the rename saved by requestRenameVideoPermission, with the same
                    // position and video.
                    renameVideoInfo?.let {
                        viewModel.doRenameVideoFile(requireActivity(), it.second, it.first)
                    }
                } else {
                    toast("你拒绝是修改文件名")
                }
            }
            // Deletes the whole list saved by doDeleteVideoFile, including entries that needed no
            // permission.
            MediaVideoUtils.REQUEST_CODE_DELETE_VIDEO -> if (resultCode == Activity.RESULT_OK) {
                deleteVideoInfos?.let {
                    viewModel.doDeleteVideoFile(requireActivity(), it)
                }
            }
        }
    }

    private fun requestRenameVideoPermission(info: VideoInfoBo, pos: Int) {
        // Saved first so onActivityResult can finish the rename with the same row.
        renameVideoInfo = Pair(pos, info)
        // Builds the video's external MediaStore URI from its videoId, which must parse as a long.
        val uri = ContentUris.withAppendedId(
            MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
            info.videoId.toLong()
        )
        MediaVideoUtils.requestModifyVideo(
            requireActivity(),
            listOf(uri)
        )
    }

    private fun requestDeleteVideoPermission(videos: List<VideoInfoBo>) {
        val videoUris = videos.map {
            ContentUris.withAppendedId(
                MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                it.videoId.toLong()
            )
        }
        // One request covers all the URIs.
        MediaVideoUtils.requestBatchDeleteVideo(requireActivity(), videoUris)
    }
}
