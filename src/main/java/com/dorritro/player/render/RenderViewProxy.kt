/*
 * Creates a texture render view, adds it to a container so that it fills the container and sits
 * centred, and forwards snapshot, rotation, layout and GL-resume requests to it. addView must be
 * called first; until then mShowView is null and every forwarding method does nothing. Each
 * addView replaces the held view with a new one but does not remove the earlier one from its
 * container, so clearing the container is left to the caller.
 */
package com.dorritro.player.render

import android.content.Context
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.RelativeLayout
import com.dorritro.player.listener.VideoShotListener
import com.dorritro.player.render.view.GXTextureView
import com.dorritro.player.render.view.IRenderView
import com.dorritro.player.render.view.listener.GXSurfaceListener
import com.dorritro.player.utils.MeasureHelper

/**
 * The render view's proxy: creates the render view, centres it in the container and passes on snapshot, rotation and layout requests
 */
class RenderViewProxy {
    private var mShowView: IRenderView? = null

    fun addView(
        context: Context,
        container: ViewGroup,
        rotate: Int,
        surfaceListener: GXSurfaceListener,
        videoParamsListener: MeasureHelper.MeasureFormVideoParamsListener
    ) {
        // The rotation, the surface listener and the video-size listener are handed to the view
        // when it is created; this proxy offers no way to change them afterwards.
        val view = GXTextureView.createTextureView(context, rotate, surfaceListener, videoParamsListener)
        mShowView = view
        addToParent(container, view)
    }

    fun getShowView(): IRenderView? = mShowView

    /**
     * Nothing is called back while there is no render view.
     */
    fun taskShotPic(listener: VideoShotListener, high: Boolean) {
        mShowView?.taskShotPicture(listener, high)
    }

    fun setRotation(rotation: Int) {
        // The int degrees become the Android view's float rotation, so 90 gives 90f; a new layout
        // needs the separate requestLayout call.
        mShowView?.getRenderView()?.rotation = rotation.toFloat()
    }

    fun requestLayout() {
        mShowView?.getRenderView()?.requestLayout()
    }

    fun onGLResume() {
        mShowView?.onGLRenderResume()
    }

    private fun addToParent(container: ViewGroup, view: View) {
        val size = ViewGroup.LayoutParams.MATCH_PARENT
        // The layout params are picked by container type so the MATCH_PARENT view ends up centred:
        // a RelativeLayout gets the CENTER_IN_PARENT rule, a FrameLayout (or a subclass of one)
        // gets CENTER gravity, and any other ViewGroup gets plain MATCH_PARENT params with no
        // centring.
        when (container) {
            is RelativeLayout -> container.addView(view, RelativeLayout.LayoutParams(size, size).apply {
                addRule(RelativeLayout.CENTER_IN_PARENT)
            })
            is FrameLayout -> container.addView(view, FrameLayout.LayoutParams(size, size, Gravity.CENTER))
            else -> container.addView(view, ViewGroup.LayoutParams(size, size))
        }
    }
}
