/*
 * Collects a name, a stream URL and an optional thumbnail, checks them, and passes a new
 * VideoInfoBo to the view model. Tapping the thumbnail opens EditPhotoActivity. The path it
 * returns is kept in thumbUrl and shown with Glide. OK runs saveCustomVideoStream, which renames
 * the thumbnail file after the display name before saving; only if that succeeds does the activity
 * return RESULT_OK and close. thumbUrl is the only state shared between the photo result callback
 * and the save.
 */
package com.dorritro.client.ui.localvideo

import com.dorritro.client.base.BaseActivity
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.Window
import android.widget.LinearLayout
import android.widget.Toast

import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels

import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.dorritro.client.R
import com.dorritro.client.constant.VideoFileType
import com.dorritro.client.databinding.ActivityAddWebaddressBinding
import com.dorritro.client.model.bo.VideoInfoBo
import com.dorritro.client.ui.localvideo.viewmodel.AddCustomVideoViewModel
import com.dorritro.common.util.ConvertUtils
import com.dorritro.common.util.FileUtils
import com.dorritro.common.util.SizeUtils

import dagger.hilt.android.AndroidEntryPoint

import java.io.File
import java.util.UUID

@AndroidEntryPoint(BaseActivity::class)
class AddNetworkStreamActivity : Hilt_AddNetworkStreamActivity(), View.OnClickListener {
    /**
     * Stays null until the photo editor returns a path; the save step then sets it to the renamed
     * path, keeps the old path, or clears it.
     */
    private var thumbUrl: String? = null
    private lateinit var binding: ActivityAddWebaddressBinding
    private val viewModel: AddCustomVideoViewModel by viewModels()

    /**
     * 编辑图片
     */
    private val startActivity = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        if (result.resultCode == Activity.RESULT_OK) {
            result.data?.getStringExtra("")?.let {
                thumbUrl = it
                // The preview is center-cropped with corners rounded by 1dp, and the placeholder
                // shows while the image loads.
                Glide.with(this)
                    .load(it)
                    .placeholder(R.mipmap.default_live_drawable)
                    .transforms(
                        CenterCrop(),
                        RoundedCorners(SizeUtils.dp2px(1f))
                    )
                    .into(binding.addWebsiteIconImg)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // requestWindowFeature must run before setContentView, or Android throws. The left icon
        // can only be set once the feature is requested, and shows only when set after
        // setContentView has built the title bar that holds it.
        requestWindowFeature(Window.FEATURE_LEFT_ICON)
        binding = ActivityAddWebaddressBinding.inflate(layoutInflater)
        setContentView(binding.root)
        window.setFeatureDrawableResource(
            Window.FEATURE_LEFT_ICON,
            R.mipmap.file_url_light
        )

        setTitle(R.string.dialog_add_website_title)


        // The thumbnail gets a fixed 180 by 100 dp size, converted to pixels and centered; these
        // params replace any set in the layout.
        var lp = LinearLayout.LayoutParams(
            ConvertUtils.dp2px(IMG_WIDTH.toFloat()), ConvertUtils.dp2px(IMG_HEIGHT.toFloat())
        )
        lp.gravity = Gravity.CENTER
        binding.addWebsiteIconImg.setLayoutParams(lp)


        binding.cancel.setOnClickListener(this)
        binding.ok.setOnClickListener(this)
        binding.addWebsiteIconImg.setOnClickListener(this)
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.add_website_icon_img -> {
                val intent = Intent(this, EditPhotoActivity::class.java)
                intent.setAction(Intent.ACTION_VIEW)
                startActivity.launch(intent)
            }
            // Only a successful save sets RESULT_OK and closes. On failure the generic tip follows
            // the specific toast from validation, in a toast of its own so that it does not
            // replace the reason.
            R.id.ok -> if (saveCustomVideoStream()) {
                setResult(RESULT_OK)
                finish()
            } else {
                Toast.makeText(this, R.string.info_tips, Toast.LENGTH_LONG).show()
            }
            R.id.cancel -> finish()
        }
    }

    /**
     * 校验并保存输入
     *
     * @return 是否保存成功，true：校验通过，进行数据存储；否则，false
     */
    private fun saveCustomVideoStream(): Boolean {
        // Both inputs are trimmed, so a name or URL made only of spaces fails the empty checks.
        val displayName = binding.addWebsiteNameInput.getText().toString().trim()
        if (displayName.isEmpty()) {
            toast(getString(R.string.info_add_website_name_null))
            return false
        }
        val url = binding.addWebsiteAddressInput.getText().toString().trim()
        if (url.isEmpty()) {
            toast(getString(R.string.info_add_website_url_null))
            return false
        }
        if (!url.startsWith("http") && !url.startsWith("https") && !url.startsWith("rtsp")) {
            toast(getString(R.string.info_onlinevideo_url_format_error))
            return false
        }
        // Each save gets a new random id, so saving the same URL twice makes two separate entries.
        val streamId = UUID.randomUUID().toString()
        val onlineVideoInfo = VideoInfoBo(streamId, url)
        onlineVideoInfo.title = displayName
        onlineVideoInfo.displayName = displayName
        onlineVideoInfo.type = VideoFileType.CUSTOM_STREAM.type
        // Example: with thumbUrl "/a/b/x.png" and name "Cam", a successful rename gives
        // "/a/b/Cam.jpg" and a failed one keeps "/a/b/x.png". If getFileByPath yields null,
        // newPath stays null and the thumbnail is cleared.
        thumbUrl?.let {
            var newPath:String? = null
            FileUtils.getFileByPath(it)?.let { f ->
                f.setWritable(true)
                f.setReadable(true)
                var dir = f.parent
                newPath = if (FileUtils.rename(it, "$displayName.jpg")) {
                    dir + File.separator + displayName + ".jpg"
                } else {
                    it
                }
            }
            thumbUrl = newPath
        }
        onlineVideoInfo.thumbUrl = thumbUrl
        onlineVideoInfo.lastModifyTime = System.currentTimeMillis()
        onlineVideoInfo.isNew = true
        // Every custom stream gets the same fixed tag and relative path, whatever its URL.
        onlineVideoInfo.tag = "NEWS"
        onlineVideoInfo.relativePath = "/storage/0/Custom"
        // True is returned as soon as the object is handed to the view model; this method does not
        // check the outcome of storing it.
        viewModel.saveCustomVideoInfo(onlineVideoInfo)
        return true
    }

    companion object {
        private const val IMG_WIDTH = 180
        private const val IMG_HEIGHT = 100
        const val REQUEST_CODE = 2000
    }
}
