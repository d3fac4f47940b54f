package com.dorritro.player.videoview

import android.content.Context
import android.util.AttributeSet
import android.view.Surface
import android.view.ViewGroup
import android.widget.FrameLayout
import com.dorritro.player.render.RenderViewProxy
import com.dorritro.player.render.view.listener.GXSurfaceListener
import com.dorritro.player.utils.MeasureHelper

/**
 * The render layer: puts the render view into mTextureViewContainer and gives its Surface to the player
 */
abstract class TextureRenderView : FrameLayout, GXSurfaceListener {

    protected val logTag: String = javaClass.simpleName

    /**
     * Holds the render view; set by the subclass once its layout is inflated.
     */
    protected lateinit var mTextureViewContainer: ViewGroup
    protected var mRenderProxy: RenderViewProxy? = null

    /**
     * The video's rotation in degrees, as the player reports it.
     */
    protected var mRotate = 0

    /**
     * The render view measures itself with the video's size through this.
     */
    private val videoParamsListener = object : MeasureHelper.MeasureFormVideoParamsListener {
        override fun getCurrentVideoWidth() = this@TextureRenderView.currentVideoWidth
        override fun getCurrentVideoHeight() = this@TextureRenderView.currentVideoHeight
        override fun getVideoSarNum() = this@TextureRenderView.videoSarNum
        override fun getVideoSarDen() = this@TextureRenderView.videoSarDen
    }

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )

    /**
     * Puts a new render view into the container, in place of the one before.
     */
    protected fun addTextureView() {
        if (mTextureViewContainer.childCount > 0) {
            mTextureViewContainer.removeAllViews()
        }
        mRenderProxy = RenderViewProxy().apply {
            addView(context, mTextureViewContainer, mRotate, this@TextureRenderView, videoParamsListener)
        }
    }

    override fun onSurfaceAvailable(surface: Surface?) {
        surface?.let { setDisplay(it) }
    }

    override fun onSurfaceSizeChanged(surface: Surface?, width: Int, height: Int) {
    }

    override fun onSurfaceDestroyed(surface: Surface?): Boolean {
        releaseSurface(surface)
        return true
    }

    override fun onSurfaceUpdated(surface: Surface?) {
    }

    protected abstract fun setDisplay(surface: Surface)

    protected abstract fun releaseSurface(surface: Surface?)

    abstract val currentVideoWidth: Int

    abstract val currentVideoHeight: Int

    abstract val videoSarNum: Int

    abstract val videoSarDen: Int
}
