/*
 * Hosts the video player screen. It sets full-screen and keep-screen-on window flags, inflates a
 * layout with a template container, and has a Template fill that container from VideoTemplateRoot.
 * The activity hands itself to the template as its KeyEventHandler and NewIntentHandler.
 * Interrupters added through addKeyEventInterrupter and addNewIntentInterrupter then receive key
 * events and new intents first. Navigation bars are shown or hidden on each configuration change
 * depending on orientation, and the template is cleared when the activity is destroyed.
 */
package com.dorritro.client.ui.player

import android.content.Intent
import android.content.res.Configuration
import android.graphics.Color
import android.os.Bundle
import android.view.KeyEvent
import android.view.WindowManager
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import com.dorritro.client.R
import com.dorritro.client.base.template.Template
import com.dorritro.client.base.template.systemEvent.KeyEventHandler
import com.dorritro.client.base.template.systemEvent.KeyEventHandler.KeyEventInterrupter
import com.dorritro.client.base.template.systemEvent.NewIntentHandler
import com.dorritro.client.base.template.systemEvent.NewIntentHandler.NewIntentInterrupter
import com.dorritro.client.databinding.ActivityVideoBinding
import com.dorritro.common.mLog.MLog
import dagger.hilt.android.AndroidEntryPoint
import java.lang.ref.WeakReference

@AndroidEntryPoint(AppCompatActivity::class)
class VideoActivity : Hilt_VideoActivity(), KeyEventHandler, NewIntentHandler {
    private lateinit var binding: ActivityVideoBinding
    private lateinit var mTemplate: Template
    /**
     * Held weakly so the activity does not keep an interrupter alive; once it is collected, get()
     * returns null and events fall through to default handling. Adding another interrupter
     * replaces the previous one.
     */
    private var mKeyEventInterrupter: WeakReference<KeyEventInterrupter>? = null
    private var mNewIntentInterrupter: WeakReference<NewIntentInterrupter>? = null

    companion object {
        private const val TAG = "VideoActivity"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window.navigationBarColor = Color.BLACK
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window.statusBarColor = Color.TRANSPARENT
        // The content view is set before initTemplate so the fl_watch_video_template container
        // exists when the template is applied to it.
        binding = ActivityVideoBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initTemplate()
        window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN)
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)

        MLog.info(TAG, "getIntent:$intent savedInstanceState$savedInstanceState")
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        MLog.info(TAG, "onNewIntent:${intent.extras}")
        mNewIntentInterrupter?.get()?.onNewIntent()
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        val defaultDisplay = windowManager.defaultDisplay
        // A display taller than it is wide shows the navigation bars, otherwise they are hidden;
        // for example, 1080 wide by 2340 high shows them, and 2340 by 1080 hides them.
        showNaviBars(defaultDisplay.height > defaultDisplay.width)
    }

    override fun onDestroy() {
        super.onDestroy()
        // mTemplate is assigned in onCreate through initTemplate, so it is initialised by the time
        // the activity is destroyed.
        mTemplate.clear()
    }

    override fun dispatchKeyEvent(event: KeyEvent): Boolean {
        // The interrupter sees the event first, and only a true result consumes it. A false
        // result, or no live interrupter, passes the event to normal dispatch.
        if (mKeyEventInterrupter?.get()?.dispatchKeyEvent(event) == true) return true
        return super.dispatchKeyEvent(event)
    }

    override fun handleNewIntent() {

    }

    override fun addKeyEventInterrupter(interrupter: KeyEventInterrupter) {
        if (interrupter == null) {
            return
        }
        mKeyEventInterrupter = WeakReference(interrupter)
    }

    override fun addNewIntentInterrupter(interrupter: NewIntentInterrupter) {
        if (interrupter == null) {
            return
        }
        mNewIntentInterrupter = WeakReference(interrupter)
    }

    private fun initTemplate() {
        mTemplate = Template(
            1, VideoTemplateRoot::class.java
        )
        mTemplate.applyTemplate(
            supportFragmentManager, R.id.fl_watch_video_template
        )
        mTemplate.setKeyEventInterrupter(this)
        mTemplate.setNewIntentInterrupter(this)
    }

    private fun showNaviBars(shouldShow: Boolean) {
        val controller = WindowCompat.getInsetsController(window, window.decorView)
        // Bars hidden this way can still be brought back briefly by swiping from the screen edge.
        controller.systemBarsBehavior = WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
        if (shouldShow) {
            controller.show(WindowInsetsCompat.Type.navigationBars())
        } else controller.hide(WindowInsetsCompat.Type.navigationBars())
    }
}
