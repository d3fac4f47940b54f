/*
 * Shows a bottom dialog that adds a batch of videos to a new or an existing playlist. The videos
 * come in through the fragment arguments. onViewCreated sets up the list, subscribes to the view
 * model's LiveData and then asks for the playlists, which fill the adapter. Typing a title creates
 * a playlist through addNewsPlayList, and tapping a row extends that playlist through
 * updatePlayListItem. On success either path posts true to the activity-scoped view model and
 * closes the dialog; on failure it shows a toast and stays open.
 */
package com.dorritro.client.ui.localvideo

import com.dorritro.client.base.BaseDialogFragment
import android.app.Dialog
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.dorritro.client.R
import com.dorritro.client.databinding.DialogAddPlaylistBinding
import com.dorritro.client.model.bo.VideoInfoBo
import com.dorritro.client.model.entity.PlayListPo
import com.dorritro.client.ui.localvideo.vb.AddPlayListVb
import com.dorritro.client.ui.localvideo.vb.OnItemClickListener
import com.dorritro.client.ui.localvideo.viewmodel.PlayListViewModel
import com.dorritro.client.ui.localvideo.viewmodel.VideoActivityViewModel
import com.dorritro.client.ui.localvideo.widget.ListViewDecoration
import com.dorritro.common.multitype.MultiTypeAdapter
import com.dorritro.common.util.ImeUtil
import com.dorritro.common.util.ResolutionUtils
import dagger.hilt.android.AndroidEntryPoint

/**
 * Hilt generates Hilt_AddPlayListDialogFragment as the superclass, and it extends the
 * BaseDialogFragment named in the annotation.
 */
@AndroidEntryPoint(BaseDialogFragment::class)
class AddPlayListDialogFragment : Hilt_AddPlayListDialogFragment(), OnItemClickListener {

    companion object {
        const val TAG = "AddPlayListDialogFragment"

        @JvmStatic
        fun newInstance(videos: List<VideoInfoBo>) = AddPlayListDialogFragment().apply {
            // Kept in the arguments, so a dialog that the system makes again (after a rotation)
            // has them.
            arguments = bundleOf(PLAYLIST_VIDEOS to ArrayList(videos))
        }
        /**
         * The same key is written by newInstance and read by the lazy list below, so the two must
         * match.
         */
        private const val PLAYLIST_VIDEOS = "playlistVideos"
    }

    private var _binding: DialogAddPlaylistBinding? = null
    /**
     * This throws if it is read before createView assigns _binding.
     */
    private val binding
        get() = _binding!!

    @Suppress("UNCHECKED_CAST", "DEPRECATION")
    private val addToPlaylistVideItems: List<VideoInfoBo> by lazy { requireArguments().getSerializable(PLAYLIST_VIDEOS) as List<VideoInfoBo> }
    /**
     * This model is scoped to the dialog, while actViewModel is shared with the host activity so
     * the activity can be told that an add succeeded.
     */
    private val viewModel: PlayListViewModel by viewModels()
    private val actViewModel: VideoActivityViewModel by activityViewModels()

    private var multiTypeAdapter = MultiTypeAdapter()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(DialogFragment.STYLE_NORMAL, android.R.style.Theme_Material_Light_NoActionBar)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return super.onCreateDialog(savedInstanceState).apply {
            setCanceledOnTouchOutside(true)
            requestWindowFeature(Window.FEATURE_NO_TITLE)
            window?.also {
                it.setBackgroundDrawableResource(R.color.common_color_14_transparent_26)
                it.attributes.apply {
                    dimAmount = 0.55f
                    it.setGravity(Gravity.START or Gravity.BOTTOM)
                    width = ViewGroup.LayoutParams.MATCH_PARENT
                    // Integer arithmetic multiplies first, so a 2000 px screen gives 2000 * 3 / 5
                    // = 1200 px.
                    height = ResolutionUtils.getScreenHeight(activity) * 3 / 5
                    // The edited attributes are assigned back so the window applies them.
                    it.attributes = this
                }
                it.setWindowAnimations(R.style.DialogAnimation)
                it.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
            }
        }
    }

    override fun createView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = DialogAddPlaylistBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The adapter and the observers are set up before requestData, so the first playlist
        // result has somewhere to go.
        initRecyclerView()
        addDataChangeObserve()
        requestData()
    }

    private fun initRecyclerView() {
        // Each PlayListPo row is bound by AddPlayListVb, with this fragment as its listener, so
        // taps arrive in onItemClick.
        multiTypeAdapter.register(
            PlayListPo::class.java,
            AddPlayListVb(requireActivity(), this)
        )
        binding.apply {
            rvPlayList.layoutManager = LinearLayoutManager(requireActivity())
            rvPlayList.addItemDecoration(ListViewDecoration(requireActivity()))
            rvPlayList.adapter = multiTypeAdapter
            tvTips.text = getString(R.string.dialog_playlist_tips, addToPlaylistVideItems.size)

            // Tapping this hides the list and shows the title form. The 250 ms delay lets the form
            // lay out before it takes focus and the keyboard opens. If handler is null, neither
            // happens.
            flCreate.setOnClickListener {
                flCreate.visibility = View.GONE
                rvPlayList.visibility = View.GONE
                llAddPlaylist.visibility = View.VISIBLE
                handler?.postDelayed({
                    binding.etPlaylistTitle.requestFocus()
                    ImeUtil.showIME(this@AddPlayListDialogFragment.activity, binding.etPlaylistTitle)
                }, 250)
            }

            tvAdd.setOnClickListener {
                val videoTitle = binding.etPlaylistTitle.text.toString().trim()
                // The text is trimmed first, so a title of only spaces is also refused.
                if (videoTitle.isEmpty()) {
                    toast(getString(R.string.info_add_website_name_null))
                    return@setOnClickListener
                }
                viewModel.addNewsPlayList(
                    requireActivity(),
                    videoTitle,
                    addToPlaylistVideItems
                )
            }
        }
    }

    private fun requestData() {
        viewModel.getPlayList()
    }

    private fun addDataChangeObserve() {
        viewModel.playListLiveData.observe(this) {
            multiTypeAdapter.items = it
            multiTypeAdapter.notifyDataSetChanged()
        }

        viewModel.addResultLiveData.observe(this) {
            if (it) {
                toast(getString(R.string.add_playlist_success))
                // postValue delivers true to any observers of the activity-scoped LiveData.
                actViewModel.addPlaylistResultLiveData.postValue(true)
                dismiss()
            } else {
                toast(getString(R.string.add_playlist_fail))
            }
        }

        // An existing playlist is reported once its new items are written, so the list reloads
        // them.
        viewModel.updateItemResultLiveData.observe(this) {
            if (it) {
                toast(getString(R.string.add_playlist_success))
                actViewModel.addPlaylistResultLiveData.postValue(true)
                dismiss()
            } else {
                toast(getString(R.string.add_playlist_fail))
            }
        }
    }

    override fun onItemClick(view: View?, position: Int) {
        view?.let {
            when (it.id) {
                else -> {
                    val videoIds = arrayListOf<String>()
                    // The position indexes the adapter items, which come from playListLiveData.
                    val playListItem = multiTypeAdapter.items[position] as PlayListPo
                    playListItem.videoList?.let { videoList ->
                        videoIds.addAll(videoList)
                    }
                    // New ids are appended after the existing ones, and repeats are kept: existing
                    // [a, b] plus new [b, c] gives [a, b, b, c].
                    videoIds.addAll(addToPlaylistVideItems.map { video -> video.videoId })
                    // This is measured before the add. A playlist that held 3 videos gives true,
                    // and one with no videoList gives false.
                    val shouldReUpLoadCover =
                        playListItem.videoList?.let { videoList -> videoList.size < 4 } ?: false

                    // The full info for the merged ids is looked up here and handed to
                    // updatePlayListItem, whose result arrives through updateItemResultLiveData.
                    val videos = viewModel.getVideoInfoSync(videoIds)
                    viewModel.updatePlayListItem(
                        requireActivity(),
                        playListItem.groupID,
                        videos,
                        shouldReUpLoadCover
                    )
                }
            }
        }
    }

    override fun onItemLongClick(view: View?, position: Int): Boolean {
        // Returning true consumes the long press, and nothing else happens.
        return true
    }
}
