/*
 * Shows a full-screen dialog at the bottom of the screen where the user picks local videos to add
 * to an existing playlist. The playlist's group id and its current video ids travel in the
 * fragment arguments. The rows come from the activity-scoped PlayListViewModel through
 * videoInfoLiveData into a MultiTypeAdapter, and each click toggles a VideoInfoBo's selected flag
 * and a running count. Finishing appends the picked ids to the original ones, resolves them
 * through the view model and passes the result to updatePlayListItem before closing.
 */
package com.dorritro.client.ui.localvideo

import com.dorritro.client.base.BaseDialogFragment
import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import androidx.core.os.bundleOf
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.dorritro.client.R
import com.dorritro.client.databinding.FragmentAddPlaylistItemBinding
import com.dorritro.client.model.bo.VideoInfoBo
import com.dorritro.client.ui.localvideo.vb.AddPlayListItemVB
import com.dorritro.client.ui.localvideo.vb.OnItemClickListener
import com.dorritro.client.ui.localvideo.viewmodel.PlayListViewModel
import com.dorritro.client.ui.localvideo.widget.ListViewDecoration
import com.dorritro.common.multitype.MultiTypeAdapter
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint(BaseDialogFragment::class)
class AddPlayListItemDialogFragment : Hilt_AddPlayListItemDialogFragment(), OnItemClickListener {
    // Kept in the arguments, so a dialog that the system makes again (after a rotation) has them.
    private val groupID: String get() = requireArguments().getString(GROUP_ID)!!
    private val binding get() = _binding!!
    private var _binding: FragmentAddPlaylistItemBinding? = null
    private var selectedCount = 0
    private var multiTypeAdapter = MultiTypeAdapter()
    companion object {
        @JvmStatic
        fun newInstance(groupID: String,items: MutableList<String>): AddPlayListItemDialogFragment {
            val fragment = AddPlayListItemDialogFragment()
            fragment.arguments = bundleOf(GROUP_ID to groupID, PLAYLIST_ITEMS to ArrayList(items))
            return fragment
        }
        const val TAG:String="AddPlayListItemDialogFragment"
        private const val GROUP_ID = "groupID"
        private const val PLAYLIST_ITEMS = "playlistItems"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Set here, before onCreateDialog runs, so the dialog is built with this full-screen light
        // theme without an action bar.
        setStyle(STYLE_NORMAL, android.R.style.Theme_Material_Light_NoActionBar)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {

        var dialog = super.onCreateDialog(savedInstanceState).apply {
            setCanceledOnTouchOutside(true);
            requestWindowFeature(Window.FEATURE_NO_TITLE);
        }

        // Fills the whole window, pins content to the bottom-start corner and dims what lies
        // behind at 0.55; writing attributes back applies the changed size and dim amount.
        dialog.window?.run {
            setBackgroundDrawableResource(R.color.common_color_14_transparent_26)
            val lp = attributes
            // 调节灰色背景透明度[0-1]
            lp.dimAmount = 0.55f

            setGravity(Gravity.BOTTOM or Gravity.START);
            setWindowAnimations(R.style.DialogAnimation);
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = WindowManager.LayoutParams.MATCH_PARENT;
            attributes = lp
            addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        }
        return dialog
    }

    override fun createView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentAddPlaylistItemBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        addDataChangeObserve()     //2.添加数据变化观察者
        requestData()
    }

    private fun initView() {
        binding.tvTitle.text = getString(R.string.dialog_playlist_tips,selectedCount)
        multiTypeAdapter.register(VideoInfoBo::class.java,AddPlayListItemVB(requireActivity(),this))
        binding.rvVideoList.layoutManager = LinearLayoutManager(requireActivity())
        binding.rvVideoList.addItemDecoration(ListViewDecoration(requireActivity()))
        binding.rvVideoList.adapter = multiTypeAdapter
        binding.ivClose.setOnClickListener { dismiss() }
        binding.ivFinish.setOnClickListener { addPlayListItem() }
    }

    /**
     * Scoped to the host activity, so this dialog shares one PlayListViewModel instance, and its
     * video list, with the activity.
     */
    private val viewModel: PlayListViewModel by activityViewModels()
    private fun requestData() {
        viewModel.getVideos(null)
    }
    private fun addDataChangeObserve() {
        // Each emission replaces all rows and redraws the whole list.
        viewModel.videoInfoLiveData.observe(this){ videoList ->
            multiTypeAdapter.items = videoList
            multiTypeAdapter.notifyDataSetChanged()
        }
    }
    /**
     * Every click, whatever view id it carries, goes to onContentItemClick; a null view is
     * ignored.
     */
    override fun onItemClick(view: View?, position: Int) {
        view?.apply {
            when(id) {
                else -> onContentItemClick(position)
            }
        }
    }

    private fun onContentItemClick(position: Int) {
        // The cast holds because VideoInfoBo is the only type registered with the adapter.
        // Example: with two rows selected, clicking a third makes the count 3 and keeps the finish
        // button visible; clicking it again brings the count back to 2.
        val resInfo = multiTypeAdapter.items[position] as VideoInfoBo
        if (resInfo.selected){
            resInfo.selected = false
            selectedCount--
        }else {
            resInfo.selected = true
            selectedCount++
        }
        binding.tvTitle.text = getString(R.string.dialog_playlist_tips,selectedCount)
        multiTypeAdapter.notifyItemChanged(position)
        binding.ivFinish.visibility = if (selectedCount > 0) View.VISIBLE else View.INVISIBLE
    }

    /**
     * Read from the arguments on first use; the new picks are appended after the original ids, and
     * an id found in both is kept twice.
     */
    private val orgPlaylistVideItems: MutableList<String> by lazy { requireArguments().getStringArrayList(PLAYLIST_ITEMS)!! }
    private fun addPlayListItem() {
        val allVideoBySelected = (multiTypeAdapter.items as List<VideoInfoBo>).filter {
            it.selected }.map { it.videoId }
        var playListItem = emptyList<String>()
        // Taken before the append, so it counts only the videos already in the playlist; the flag
        // passed below is true for 0 to 3 of them, e.g. 3 gives true and 4 gives false.
        var oldPlayListCount = orgPlaylistVideItems.size
        orgPlaylistVideItems.addAll(allVideoBySelected)
        // The view model turns the combined id list into totalList, which is written for groupID
        // together with that flag.
        var totalList = viewModel.getVideoInfoSync(orgPlaylistVideItems)
        viewModel.updatePlayListItem(requireActivity(),groupID,totalList,oldPlayListCount < 4)
        toast(getString(R.string.add_playlist_success))
        dismiss()
    }

    /**
     * The rows are the repository's shared video objects, so the picks are cleared again before
     * the video list shows them.
     */
    override fun onDismiss(dialog: DialogInterface) {
        (multiTypeAdapter.items as List<VideoInfoBo>).forEach { it.selected = false }
        super.onDismiss(dialog)
    }

    /**
     * Long clicks are consumed by returning true and change nothing.
     */
    override fun onItemLongClick(view: View?, position: Int): Boolean {
        return true
    }
}
