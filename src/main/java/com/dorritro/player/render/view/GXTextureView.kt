/*
 * A TextureView that hands a Surface to a GXSurfaceListener and sizes itself through
 * MeasureHelper. createTextureView stores the video params listener, sets rotation, then registers
 * the view as its own SurfaceTextureListener, so each texture callback is forwarded with the same
 * mSurface. When GSYVideoType.isMediaCodecTexture() is true, the first SurfaceTexture is kept in
 * mSaveTexture and reattached whenever the view becomes available again. Video size and SAR
 * queries go to the params listener, and the GL methods of IRenderView do nothing here.
 */
package com.dorritro.player.render.view

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Matrix
import android.graphics.SurfaceTexture
import android.util.AttributeSet
import android.view.Surface
import android.view.TextureView

import com.dorritro.player.listener.VideoShotListener
import com.dorritro.player.render.glrender.GLSurfaceViewBaseRender
import com.dorritro.player.render.view.listener.GXSurfaceListener
import com.dorritro.player.utils.GSYVideoType
import com.dorritro.player.utils.MeasureHelper

/**
 * TextureView的实现。
 *
 */

class GXTextureView : TextureView, TextureView.SurfaceTextureListener, IRenderView, MeasureHelper.MeasureFormVideoParamsListener {

    private lateinit var mSurface: Surface
    /**
     * Holds the first SurfaceTexture in MediaCodec texture mode so it can outlive the view's
     * detach and be reattached.
     */
    private var mSaveTexture: SurfaceTexture? = null
    private var mGXSurfaceListener: GXSurfaceListener? = null
    private var mVideoParamsListener: MeasureHelper.MeasureFormVideoParamsListener? = null
    private lateinit var measureHelper: MeasureHelper

    constructor(context: Context?) : super(context!!) {
        init()
    }

    constructor(context: Context?, attrs: AttributeSet?) : super(context!!, attrs) {
        init()
    }

    private fun init() {
        // The view is both the measured view and the params source; those calls delegate to
        // mVideoParamsListener.
        measureHelper = MeasureHelper(this, this)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Rotation is truncated to Int, so 90f becomes 90.
        measureHelper.prepareMeasure(widthMeasureSpec, heightMeasureSpec, rotation.toInt())
        setMeasuredDimension(measureHelper.measuredWidth, measureHelper.measuredHeight)
    }

    override fun onSurfaceTextureAvailable(surface: SurfaceTexture, width: Int, height: Int) {
        if (GSYVideoType.isMediaCodecTexture()) {
            // reuse the saved texture so the decoder keeps its output surface
            if (mSaveTexture == null) {
                mSaveTexture = surface
                mSurface = Surface(surface)
            } else {
                // mSurface is not rebuilt here; it still wraps the saved texture, so the listener
                // receives the same Surface as before.
                setSurfaceTexture(mSaveTexture!!)
            }
        } else {
            mSurface = Surface(surface)
        }

        mGXSurfaceListener?.onSurfaceAvailable(mSurface)
    }

    override fun onSurfaceTextureSizeChanged(surface: SurfaceTexture, width: Int, height: Int) {
        mGXSurfaceListener?.onSurfaceSizeChanged(mSurface, width, height)
    }

    override fun onSurfaceTextureDestroyed(surface: SurfaceTexture): Boolean {
        mGXSurfaceListener?.onSurfaceDestroyed(mSurface)
        // Returning false tells TextureView not to release the SurfaceTexture, which keeps
        // mSaveTexture usable for reattachment; it returns true only while nothing has been saved.
        return if (GSYVideoType.isMediaCodecTexture()) {
            mSaveTexture == null
        } else true
    }

    override fun onSurfaceTextureUpdated(surface: SurfaceTexture) {
        mGXSurfaceListener?.onSurfaceUpdated(mSurface)
    }

    override fun setGXSurfaceListener(surfaceListener: GXSurfaceListener?) {
        // Without this registration the texture callbacks would never reach mGXSurfaceListener.
        surfaceTextureListener = this
        this.mGXSurfaceListener = surfaceListener
    }

    override fun setVideoParamsListener(listener: MeasureHelper.MeasureFormVideoParamsListener?) {
        this.mVideoParamsListener = listener
    }

    override fun taskShotPicture(listener: VideoShotListener, high: Boolean) {
        // A view with zero width or height produces no bitmap and no callback.
        if (width > 0 && height > 0) {
            // ARGB_8888 uses 4 bytes per pixel and RGB_565 uses 2, so a 1080x1920 view takes
            // 8,294,400 bytes or 4,147,200 bytes.
            val bitmap: Bitmap = if (high) {
                Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
            } else {
                Bitmap.createBitmap(width, height, Bitmap.Config.RGB_565)
            }
            // getBitmap(bitmap) copies the current frame into the given bitmap at the bitmap's
            // size.
            listener.getBitmap(getBitmap(bitmap))
        }
    }

    override fun getCurrentVideoWidth(): Int {
        // When no params listener is set, this and the other size and SAR getters return 0.
        return mVideoParamsListener?.getCurrentVideoWidth() ?: 0
    }

    override fun getCurrentVideoHeight(): Int {
        return mVideoParamsListener?.getCurrentVideoHeight() ?: 0
    }

    override fun getVideoSarNum(): Int {
        return mVideoParamsListener?.getVideoSarNum() ?: 0
    }

    override fun getVideoSarDen(): Int {
        return mVideoParamsListener?.getVideoSarDen() ?: 0
    }

    override fun getRenderView(): GXTextureView {
        return this
    }

    /**
     * In this view the GL hooks are deliberate no-ops.
     */
    override fun releaseGLRenderAll() {

    }

    override fun onGLRenderPause() {

    }

    override fun onGLRenderResume() {

    }

    override fun setGLMVPMatrix(mvpMatrix: FloatArray?) {

    }

    override fun setGLRenderTransform(transform: Matrix?) {

    }

    override fun setGLEffectFilter(effectFilter: GXGLSurfaceView.ShaderInterface?) {

    }

    override fun setGLRenderer(renderer: GLSurfaceViewBaseRender) {

    }

    override fun setGLRenderMode(mode: Int) {

    }

    companion object {
        @JvmStatic
        fun createTextureView(context: Context?, rotates: Int, surfaceListener: GXSurfaceListener?, videoParamsListener: MeasureHelper.MeasureFormVideoParamsListener?): GXTextureView {
            // The params listener and rotation are set before the surface listener is registered.
            return GXTextureView(context).apply {
                this.mVideoParamsListener = videoParamsListener
                rotation = rotates.toFloat()
                setGXSurfaceListener(surfaceListener)
            }
        }
    }
}
