/*
 * Shows video items in a two-column grid. initRecyclerView registers a VideoGridVB for VideoInfoBo
 * on the inherited multiTypeAdapter, passing the fragment itself as the click listener. It then
 * puts a grid layout manager, a GridViewDecoration and that adapter on the binding's list.
 */
package com.dorritro.client.ui.localvideo.fragment

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dorritro.client.model.bo.VideoInfoBo
import com.dorritro.client.ui.localvideo.vb.VideoGridVB
import com.dorritro.client.ui.localvideo.widget.GridViewDecoration
import dagger.hilt.android.AndroidEntryPoint

//普通电影列表fragment
@AndroidEntryPoint(CommonFragment::class)
class GridFragment : Hilt_GridFragment() {

    companion object {
        val TAG: String = GridFragment::class.java.simpleName
        const val SPAN_COUNT = 2

        fun newInstance() =
                GridFragment().apply {}
    }

    override fun initRecyclerView() {
        multiTypeAdapter.register(VideoInfoBo::class.java, VideoGridVB(requireActivity(), this))
        layoutManager = GridLayoutManager(context, SPAN_COUNT)
        // Every item takes one span, so with SPAN_COUNT 2 each row holds two items: items 0 and 1
        // share the first row, and items 2 and 3 the second.
        layoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                return 1
            }
        }
        val decoration = GridViewDecoration(context)
        binding.rvVideoList.layoutManager = layoutManager
        binding.rvVideoList.addItemDecoration(decoration)
        binding.rvVideoList.adapter = multiTypeAdapter
        binding.rvVideoList.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                if (activity != null && !activity!!.isDestroyed && !activity!!.isFinishing) {
                }
            }
        })
    }
}
