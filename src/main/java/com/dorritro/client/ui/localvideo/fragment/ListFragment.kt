/*
 * Shows video items as a single-column vertical list. initRecyclerView registers a VideoListVB for
 * VideoInfoBo on the inherited multiTypeAdapter, with the fragment as click listener, then sets a
 * LinearLayoutManager, a ListViewDecoration and the adapter.
 */
package com.dorritro.client.ui.localvideo.fragment

import androidx.recyclerview.widget.LinearLayoutManager
import com.dorritro.client.model.bo.VideoInfoBo
import com.dorritro.client.ui.localvideo.vb.VideoListVB
import com.dorritro.client.ui.localvideo.widget.ListViewDecoration
import dagger.hilt.android.AndroidEntryPoint

//普通电影列表fragment
@AndroidEntryPoint(CommonFragment::class)
class ListFragment : Hilt_ListFragment() {

    companion object {
        fun newInstance() =
                ListFragment().apply {}
    }

    override fun initRecyclerView() {
        multiTypeAdapter.register(VideoInfoBo::class.java, VideoListVB(requireActivity(), this))

        binding.rvVideoList.layoutManager = LinearLayoutManager(context)
        binding.rvVideoList.addItemDecoration(ListViewDecoration(context))
        binding.rvVideoList.adapter = multiTypeAdapter
    }

}
