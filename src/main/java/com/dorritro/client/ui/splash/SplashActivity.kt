/*
 * Serves as an entry screen that always closes itself after routing. If the launching intent
 * carries a usable video URI, it stores a one-item PlayParam on the injected VideoRepository and
 * opens the player. Otherwise, when this activity is the task root, it opens the local video list.
 * getThirdPartyVideoPath checks the URI scheme, turns local URIs into file paths that exist and
 * normalizes network URLs.
 */
package com.dorritro.client.ui.splash

import android.net.Uri
import android.os.Bundle
import android.widget.Toast
import com.dorritro.client.R
import com.dorritro.client.base.BaseActivity
import com.dorritro.client.common.utils.NavigationUtils
import com.dorritro.client.model.bo.PlayParam
import com.dorritro.client.model.bo.VideoInfoBo
import com.dorritro.client.repository.VideoRepository
import com.dorritro.common.mLog.MLog
import com.dorritro.common.util.FileUtils
import dagger.hilt.android.AndroidEntryPoint
import java.io.File
import java.util.UUID
import javax.inject.Inject

/**
 * Hilt generates Hilt_SplashActivity on top of BaseActivity and injects fields during
 * super.onCreate, so videoRepo can be used only after that call.
 */
@AndroidEntryPoint(BaseActivity::class)
class SplashActivity : Hilt_SplashActivity() {

    @Inject
    lateinit var videoRepo: VideoRepository

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        MLog.info(this," SplashActivity onCreate +++")
        getThirdPartyVideoPath()?.let {
            // The play list holds only this video, with a new random id on each launch.
            videoRepo.playParam = PlayParam(listOf(VideoInfoBo(UUID.randomUUID().toString(),it)),0,true)
            NavigationUtils.toMediaPlayVideo(this)
            finish()
            return
        }
        // A non-root launch closes without opening the list, so no second list screen is stacked
        // on the existing task.
        if (!isTaskRoot) {
            finish()
            return
        }
        NavigationUtils.toLocalVideoActivity(this)
        finish()
        MLog.info(this,"onCreate-----")
    }

    /**
     * Returns null when the scheme is missing or unsupported, when a local path decodes empty or
     * the file is missing, or when there is no network. The no-network case also shows a toast and
     * finishes the activity.
     */
    private fun getThirdPartyVideoPath(): String? {
        var videoPath : String? = null
        intent.data?.let { videoUri ->
            MLog.info(this, "onCreate uri= $videoUri")
            if (videoUri.scheme == null) {
                MLog.error(this, "Invalid uri:  scheme is null")
                return null
            }
            // Scheme checks ignore case: "HTTP" passes, but "https" is not in the list and is
            // rejected.
            if ((!"file".equals(videoUri.scheme, true))
                && (!"content".equals(videoUri.scheme, true))
                && (!"http".equals(videoUri.scheme, true))
                && (!"rtsp".equals(videoUri.scheme, true))
                && (!"mms".equals(videoUri.scheme, true))
            ) {
                MLog.error(this, "Invalid uri:  scheme is ${videoUri.scheme}")
                return null
            }
            if (
                "file".equals(videoUri.scheme, true) ||
                "content".equals(videoUri.scheme, true)
            ) {
                // A file URI is decoded from its encoded path, so "/sdcard/My%20Clip.mp4" becomes
                // "/sdcard/My Clip.mp4".
                videoPath = if ("content".equals(videoUri.scheme, true)) {
                    FileUtils.getFilePathFromContentUri(videoUri, contentResolver)
                } else {
                    Uri.decode(videoUri.encodedPath)
                }
                if (videoPath?.isNotEmpty() == true) {
                    val videoFile = File(videoPath ?: "")
                    // A missing file leaves videoPath null, and the result is the same as the
                    // early returns.
                    if (!videoFile.exists()) {
                        MLog.error(this, "Invalid uri:  file not exists")
                        videoPath = null
                    } else {
                        MLog.info(this, "Play local file = $videoPath")
                    }
                } else {
                    MLog.error(this, "Invalid uri:  decode error")
                    return null
                }
            } else {
                if (!checkNetToast()) {
                    val msg =
                        getString(R.string.info_network_no_active)
                    MLog.error(this, "Wifi or 3G network: Failed $msg")
                    Toast.makeText(this, msg, Toast.LENGTH_LONG)
                        .show()
                    finish()
                    return null
                }
                val path =videoUri.encodedPath
                val newPath = Uri.decode(path)
                var exchanged: String? = videoUri.toString()
                val uriString = videoUri.toString()
                // Finds where the raw encoded path first appears in the full URI string.
                val index = uriString.indexOf(path!!, 0, false)
                // The url keeps its path as it is unless decoding changes it, compared ignoring case.
                if (index >= 0 && index < videoUri.toString().length && !path.equals(
                        newPath,
                        true
                    )
                ) {
                    exchanged = Uri.parse(uriString.replaceFirst(path, newPath ?: path)).toString()
                }
                if ("http".equals(videoUri.scheme, true)) {
                    if (!exchanged.isNullOrEmpty()) {
                        val queryIndex = exchanged.lastIndexOf('?')
                        if (queryIndex > 0) {
                            val query = exchanged!!.substring(queryIndex)
                            MLog.info(this, "query string: $query")
                            exchanged = exchanged!!.substring(0, queryIndex)
                        }
                    }
                } else if ("rtsp".equals(videoUri.scheme, true)) {
                    // rtsp and mms URLs are kept whole.
                    MLog.info(this, "scheme is ${videoUri.scheme}")
                }
                MLog.info(this, "Play network url=$exchanged")
                videoPath = exchanged
            }
        }
        return videoPath
    }

    companion object {
        /**
         * 15 minutes in milliseconds: 15 × 60 × 1000 = 900000.
         */
        private const val SPLASH_ADS_DIFF_TIME = 15 * 60 * 1000
    }
}
