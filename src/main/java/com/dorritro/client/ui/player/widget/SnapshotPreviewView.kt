/*
 * Shows a captured video frame with close and save buttons and, on save, asks for a file name
 * before writing the image to the gallery. A caller first hands over the frame and an optional
 * name through updateSnapshotImage. The save button then opens the rename dialog, whose OK button
 * writes the stored bitmap through MediaVideoUtils. Results go back through OnClickListener.
 */
package com.dorritro.client.ui.player.widget

import android.app.AlertDialog
import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import android.provider.MediaStore
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.RelativeLayout
import com.dorritro.client.R
import com.dorritro.client.common.utils.MediaVideoUtils
import com.dorritro.common.mLog.MLog
import com.dorritro.common.util.FP
import com.dorritro.common.util.ImageExtUtils
import com.dorritro.common.util.SingleToastUtil
import java.io.File
import java.io.FileNotFoundException
import java.text.SimpleDateFormat
import java.util.Date

public class SnapshotPreviewView(context: Context, listener: OnClickListener?) :
    RelativeLayout(context), View.OnClickListener {
    companion object {
        private const val TAG = "SnapshotPreviewView"
    }

    /**
     * onClickListener fires on both close and save; onShowShotPath receives the gallery Uri after
     * a successful write.
     */
    interface OnClickListener {
        fun onClickListener()
        fun onShowShotPath(path: Uri)
    }

    private var mContext: Context = context
    private var mListener: OnClickListener? = listener

    /**
     * Suggested name for the dialog; when null or empty, a timestamp is used instead.
     */
    private var mSavePictureName: String? = null
    /**
     * Frame last set by updateSnapshotImage; while null, saving does nothing.
     */
    private var mSaveBitmap: Bitmap? = null

    private var mRootView = LayoutInflater.from(context).inflate(R.layout.layout_snapshot_preview, this)


    private var mCloseBtn: ImageView = mRootView.findViewById(R.id.snapshot_close)
    private var mSaveBtn: ImageView = mRootView.findViewById(R.id.snapshot_save)
    private var mVideoSnapshotImg: ImageView = mRootView.findViewById(R.id.snapshot_img)

    init {
        mCloseBtn.setOnClickListener(this)
        mSaveBtn.setOnClickListener(this)
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.snapshot_close -> {
                mListener?.onClickListener()
            }
            // saveBitmap only opens the dialog and returns, so the host's onClickListener runs
            // right after the dialog appears, not after the file is written.
            R.id.snapshot_save -> {
                saveBitmap()

                mListener?.onClickListener()
            }
        }
    }

    private fun saveBitmap() {
        mSaveBitmap?.let {
            var pictureName = mSavePictureName
            // Fall back to a timestamp when no name was given
            if (FP.size(pictureName) <= 0) {
                val format = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
                pictureName = format.format(Date(System.currentTimeMillis()))
            }
            MLog.info(TAG, "create file:$pictureName")

            fileNameInputDialog(mContext, pictureName)

        }
    }

    /**
     * Stores the frame for saving and shows it as the image view's background; a null filename
     * makes saving fall back to a timestamp.
     */
    public fun updateSnapshotImage(videoImage: Bitmap, filename: String?) {
        this.mSaveBitmap = videoImage
        val bitmapDrawable = BitmapDrawable(mSaveBitmap)
        mVideoSnapshotImg.background = bitmapDrawable
        mSavePictureName = filename;
    }

    private fun fileNameInputDialog(context: Context, fileName: String?) {
        if (fileName == null) return
        val layoutInflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val rootView = layoutInflater.inflate(R.layout.layout_rename_file_dialog, null, false)
        val inputEditText: EditText = rootView.findViewById(R.id.rename_edittext)
        inputEditText.setText(fileName)

        val builder = AlertDialog.Builder(context)
        builder.setTitle(R.string.dialog_file_save_title)
        builder.setView(rootView)
        // No listener is set here; a click handler is attached after show() so that a click with
        // an empty name can leave the dialog open instead of closing it automatically.
        builder.setPositiveButton(R.string.dialog_ok, null)
        builder.setNegativeButton(R.string.dialog_cancel) { dialog, _ -> dialog.dismiss() }

        val dialog = builder.create()
        // Hides the soft keyboard on every dismissal, whether by OK or Cancel; any failure is only
        // logged.
        dialog.setOnDismissListener {
            try {
                val inputMethodmanager =
                    context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                inputMethodmanager.hideSoftInputFromWindow(inputEditText.windowToken, 0)
            } catch (e: Throwable) {
                MLog.error(TAG, e)
            }
        }

        dialog.setCancelable(false)
        dialog.setCanceledOnTouchOutside(false)
        // Keeps the keyboard up so the name can be edited at once.
        dialog.window!!.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE)
        dialog.show()

        // getButton returns the button only after show(), so this must stay below it.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener {

            if (TextUtils.isEmpty(inputEditText.text)) {
                SingleToastUtil.showToast(context, R.string.dialog_rename_file_name_cannot_null)
                return@setOnClickListener
            }
            mSaveBitmap?.let {
                // .jpg is appended to whatever was typed, e.g. clip1 becomes clip1.jpg; a null Uri
                // means the gallery write failed, and the name is shown in a toast.
                val fileName = "${inputEditText.text}.jpg"
                val imgUri = MediaVideoUtils.saveBitmapToGallery(mContext, it, fileName)
                if (imgUri != null) {
                    mListener?.onShowShotPath(imgUri)
                } else {
                    SingleToastUtil.showToast(context, resources.getString(R.string.info_snapshot_save_fail, fileName))

                }

            }
            // Closes after any save attempt, whether it succeeded or failed, but not when the name
            // is empty.
            dialog.dismiss()
        }
    }

    /**
     * Writes the bitmap as JPEG to the given file and, on success, also inserts it into MediaStore
     * images; a missing file there is logged, and a failed write is shown as a toast.
     */
    private fun doSaveBitmap(context: Context, newFile: File) {
        if (ImageExtUtils.save(mSaveBitmap, newFile, Bitmap.CompressFormat.JPEG)) {
            MLog.info(TAG, "save:" + newFile.path + " OK")
            // 通知系统相册刷新
            try {
                MediaStore.Images.Media.insertImage(
                    context.contentResolver,
                    newFile.absolutePath,
                    newFile.name,
                    null
                )
            } catch (e: FileNotFoundException) {
                MLog.error(TAG, e)
            }
        } else {
            SingleToastUtil.showToast(context, resources.getString(R.string.info_snapshot_save_fail, newFile.path))
        }
    }
}
