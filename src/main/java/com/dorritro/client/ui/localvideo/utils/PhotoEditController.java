/*
 * Runs the crop step of a photo edit screen. It binds a clip image view and two buttons inside a
 * given layout, feeds a chosen image path to a clip presenter with a 3:2 aspect, and on confirm
 * saves the crop as a JPEG whose path goes back to the host activity as its result. The host must
 * be an EditPhotoActivity, since the constructor casts it. initPhotoEditContentView should run
 * before onGetPhoto or any click, because it creates the presenter and wires the listeners. The
 * edit view starts hidden, and a failed save hides it again.
 */
package com.dorritro.client.ui.localvideo.utils;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.TextView;

import com.dorritro.client.R;
import com.dorritro.client.common.ui.widget.clipimage.ClipImagePresent;
import com.dorritro.client.common.ui.widget.clipimage.ClipImageView;
import com.dorritro.client.common.ui.widget.clipimage.ClipParaInfo;
import com.dorritro.client.common.ui.widget.clipimage.IClipImagePresenter;
import com.dorritro.client.ui.localvideo.EditPhotoActivity;
import com.dorritro.common.mLog.MLog;
import com.dorritro.common.util.BasicConfig;
import com.dorritro.common.util.FileUtils;
import com.dorritro.common.util.ImageExtUtils;
import com.dorritro.common.util.StringUtils;
import com.dorritro.common.util.TimeExtUtils;

import java.io.File;

public class PhotoEditController implements View.OnClickListener {
    private static final String CLIP_NAME = "clip_";
    private static final String JPG_EXT = ".jpg";
    private static final String CAMERA_PREFIX = "pic_";
    private ClipImageView mClipImageView;
    private TextView mUploadPhoto, mRetakePhoto;
    private String mBmpPath;
    /**
     * The constructor overwrites this default with the configured custom directory, where crops
     * are saved as clip_<time>.jpg.
     */
    private String mRootDir = "/mnt/sdcard/";
    private EditPhotoActivity mActivity;
    private View mRootView;
    private IClipImagePresenter mClipImagePresent;

    public PhotoEditController(Activity act){
        mActivity = (EditPhotoActivity) act;
        mRootDir = BasicConfig.getInstance().getCustomDir().getAbsolutePath();
    }
    public void initPhotoEditContentView(View view) {
        mRootView = view;
        if (mRootView != null) {
            mClipImageView = (ClipImageView) mRootView.findViewById(R.id.clip_image_view);
            mClipImagePresent = new ClipImagePresent();
            mClipImagePresent.setClipImageView(mClipImageView);
            mUploadPhoto = (TextView) mRootView.findViewById(R.id.btn_use);
            mRetakePhoto = (TextView) mRootView.findViewById(R.id.btn_retake);
            // 注册监听事件
            mUploadPhoto.setOnClickListener(this);
            mRetakePhoto.setOnClickListener(this);
            // 默认隐藏
            mRootView.setVisibility(View.GONE);
        }
    }
    /**
     * Accepts only a non-empty path containing a dot; anything else is logged and ignored. Without
     * a presenter the path is still stored, but no crop is set up.
     */
    public void onGetPhoto(String bmpPath) {
        MLog.info(this, "onGetPhoto bmpPath = " + bmpPath);
        if (!StringUtils.isEmpty(bmpPath) && bmpPath.lastIndexOf(".") != -1) {
            mBmpPath = bmpPath;
            try {
                ClipParaInfo ci = new ClipParaInfo();
                ci.aspectX = 3;
                ci.aspectY = 2;
                ci.maxWidth = 1;
                ci.inputPath = bmpPath;
                if (mClipImagePresent != null) {
                    mClipImagePresent.initClipParaInfo(ci);
                }

            } catch (Exception e) {
                MLog.error(this, e);
            }
        } else {
            MLog.error(this, "onGetPhoto bmtppath is NULL");
        }
    }
    /**
     * Does nothing until both the root view and the activity exist. Errors while toggling
     * visibility are logged rather than thrown.
     */
    public void setEditViewVisible(boolean visible) {
        if (mRootView != null && mActivity != null) {
            try {
                if (visible) {
                    mRootView.setVisibility(View.VISIBLE);
                } else {
                    mRootView.setVisibility(View.GONE);
                }
            } catch (Throwable e) {
                MLog.error(this, e);
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Retake clears the presenter's image and asks the activity to pick a new photo; the
        // screen stays open.
        if (v == mRetakePhoto) {
            if (mClipImagePresent != null) {
                mClipImagePresent.setClipImageViewBitmapPath(null);
            }
            mActivity.selectPhoto(EditPhotoActivity.SELECT_PHOTO);
        } else if (v == mUploadPhoto) {
            // A null crop or any exception during cropping or saving is logged and hides the edit
            // view without finishing the activity. Only a successful save returns RESULT_OK with
            // the file's absolute path and closes the screen.
            try {
                Bitmap bmp = mClipImagePresent.getClipBitmap();
                if (bmp != null) {
                    String fileName = CLIP_NAME + TimeExtUtils.getNowTimeString() + JPG_EXT;
                    File file = FileUtils.getFileByPath(mRootDir + File.separator + fileName);
                    ImageExtUtils.save(bmp, file, Bitmap.CompressFormat.JPEG);
                    Intent data = new Intent();
                    data.putExtra("", file.getAbsolutePath());
                    mActivity.setResult(Activity.RESULT_OK, data);
                    mActivity.finish();
                } else {
                    MLog.error(this,"mEditView.getCroppedImage() ==  null");
                    onCancel();
                }
            } catch (Exception e) {
                MLog.error(this, e);
                onCancel();
            }
        }
    }

    public void onCancel() {
        setEditViewVisible(false);
    }
}
