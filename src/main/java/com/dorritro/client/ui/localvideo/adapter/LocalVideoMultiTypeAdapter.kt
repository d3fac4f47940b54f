/*
 * Multi-type adapter that, when it is built, registers one VideoGridVB for VideoInfoBo items,
 * created from the given activity and click listener.
 */
package com.dorritro.client.ui.localvideo.adapter

import android.app.Activity
import com.dorritro.client.model.bo.VideoInfoBo
import com.dorritro.client.ui.localvideo.vb.OnItemClickListener
import com.dorritro.client.ui.localvideo.vb.VideoGridVB
import com.dorritro.common.multitype.MultiTypeAdapter

class LocalVideoMultiTypeAdapter(
    private val clickListener: OnItemClickListener,
    val activity: Activity
) : MultiTypeAdapter() {

    private val videoVb = VideoGridVB(activity, clickListener)

    init {
        register(VideoInfoBo::class.java, videoVb)
    }

}
