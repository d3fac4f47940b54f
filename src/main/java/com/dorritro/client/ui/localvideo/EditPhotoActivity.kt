/*
 * Lets the user pick an image with the system picker and opens it in an editing view driven by
 * PhotoEditController. On a fresh start, onCreate launches the picker. The result callback turns
 * the returned URI into a file path and passes it to onGetEditPhotos, while a cancelled or empty
 * result finishes the activity. The editing view is inflated from a ViewStub when the first photo
 * arrives. The chosen path is saved with the instance state, so a recreated activity reopens the
 * same photo instead of picking again.
 */
package com.dorritro.client.ui.localvideo

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.view.ViewStub
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import com.dorritro.client.R
import com.dorritro.client.ui.localvideo.utils.PhotoEditController
import com.dorritro.common.mLog.MLog
import com.dorritro.common.util.FileUtils

private const val TAG = "EditPhotoActivity"
private const val PHOTO_PATH_STATE_KEY = "edit_photo_path"
class EditPhotoActivity : AppCompatActivity() {
    companion object {
        const val SELECT_PHOTO: Int = 1
        const val ON_GET_PHOTO_URL: Int = 2
        const val PHOTO_LOCAL_URL_KEY: String = ""
    }

    private var mEditController: PhotoEditController? = null
    private var mEditControllerView: View? = null
    private var mEditControllerSubView: ViewStub? = null
    private var mPhotoPath: String? = null
    /**
     * Registered as a field initializer because the Activity Result API needs registration before
     * the activity starts; a result that arrives after recreation goes to the callback registered
     * by the new instance.
     */
    private val startActivity: ActivityResultLauncher<Intent> = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()) {result ->
        if (result.resultCode == Activity.RESULT_OK) {
            MLog.info(TAG, "ActivityResult got customs icon succdfull.")

            var outputUri: Uri? = null
            val paths = if (result?.data != null) {
                outputUri = result?.data?.data
                MLog.debug(TAG, "onActivityResult, uri = ".plus(outputUri))
                // The single path is wrapped in an array and its first entry is handed to
                // onGetEditPhotos.
                arrayOf<String>(FileUtils.getImageFilePathFromUri(this,outputUri))
            }else{
                null
            }
            if (paths != null) {
                onGetEditPhotos(paths[0])
            } else {
                finish()
            }
        } else {
            finish()
        }
    }
    override fun onCreate(icicle: Bundle?) {
        super.onCreate(icicle)
        MLog.info(TAG, "onCreate()")
        if (icicle == null) {
            selectPhoto(SELECT_PHOTO);
        }
        // Custom cover
        setContentView(R.layout.activity_edit_photo)
        // Runs after setContentView because onGetEditPhotos looks up the ViewStub with
        // findViewById.
        icicle?.getString(PHOTO_PATH_STATE_KEY)?.let { onGetEditPhotos(it) }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Stored only once a photo has been received, so a recreation before that restores
        // nothing.
        mPhotoPath?.let { outState.putString(PHOTO_PATH_STATE_KEY, it) }
    }

    private fun initPhotoEditUI() {
        try {
            mEditController = PhotoEditController(this)
            // A ViewStub can inflate only once and is then replaced in the hierarchy, which is why
            // onGetEditPhotos calls this only while mEditControllerView is null.
            mEditControllerSubView = findViewById<View>(R.id.other_content) as ViewStub
            val photoEditView = mEditControllerSubView
            photoEditView?.layoutResource = R.layout.layout_cover_photo_edit
            mEditControllerView = photoEditView?.inflate()
            // Kept hidden here; onGetEditPhotos shows it after handing the photo to the
            // controller.
            mEditControllerView?.visibility = View.GONE
            mEditController?.initPhotoEditContentView(mEditControllerView)
        } catch (e: Throwable) {
            MLog.error(this, e)
        }
    }

    fun onGetEditPhotos(path: String) {
        MLog.info(this, "onGetEditPhotos/path=".plus(path))
        mPhotoPath = path
        try {
            if (mEditController == null) {
                mEditController = PhotoEditController(this)
            }
            if (mEditControllerView == null) {
                initPhotoEditUI()
            }
            mEditController?.onGetPhoto(path)
            mEditControllerView?.visibility = View.VISIBLE
        } catch (e: Throwable) {
            MLog.error(this, "onGetEditPhotos/".plus(e))
        }
    }


    fun selectPhoto(requestCode: Int) {
        val intent = Intent()
        intent.type = "image/*"
        intent.action = Intent.ACTION_PICK
        try {
            // A launch failure, such as no app handling the pick, is only logged, and the activity
            // stays open.
            startActivity.launch(intent)
        } catch ( e: Exception) {
            MLog.error(this, "selectPhoto fail, %s", e)
        }
    }
}
