/*
 * Lets the user pick an image from the system picker and then shows it in a photo editor. On a
 * fresh start, onCreate launches the picker with request code 1. onActivityResult turns the
 * returned URI into a file path and passes it to showEditPhoto, and any other outcome closes the
 * activity. The editor view is inflated lazily from a ViewStub. photoPath goes into the saved
 * instance state, so after recreation the editor reopens on the same photo without starting the
 * picker again.
 */
package com.dorritro.client.localvideo;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.ViewStub;

import com.dorritro.android.player.R;
import com.dorritro.client.localvideo.helper.PhotoEditor;
import com.dorritro.framework.log.Logger;
import com.dorritro.framework.utils.FileUtils;

public class EditPhotoActivity extends Activity implements View.OnClickListener {
    private static final String TAG = EditPhotoActivity.class.getSimpleName();
    private PhotoEditor photoEditor;
    private ViewStub contentStub;
    private View editView;
    private String photoPath;

    /**
     * Failures are logged rather than thrown, so editView can still be null after this call.
     */
    private void initEditView() {
        try {
            photoEditor = new PhotoEditor(this);
            contentStub = (ViewStub) this.findViewById(R.id.other_content);
            // The stub's layout is chosen before inflate, and a ViewStub can be inflated only
            // once.
            contentStub.setLayoutResource(R.layout.layout_cover_photo_edit);
            editView = contentStub.inflate();
            editView.setVisibility(View.GONE);

            photoEditor.attachView(editView);

        } catch (Throwable e) {
            Logger.error(this, e);
        }
    }

    public void selectPhoto(int reqCode) {

        Intent intent = new Intent();
        intent.setType("image/*");

        intent.setAction(Intent.ACTION_PICK);
        try {
            // If no app handles the pick intent, the exception is caught and logged, and the
            // activity stays open with no photo.
            startActivityForResult(intent, reqCode);
        } catch (Exception e) {
            Logger.error(this, "selectPhoto fail, %s", e);
        }

    }
    //获取显示编辑页面
    public void showEditPhoto(String path) {

        Logger.info(this, "onGetEditPhotos/path=" + path);
        photoPath = path;

        try {
            // initEditView creates its own PhotoEditor, so on the first call the editor made here
            // is replaced by that one.
            if (photoEditor == null) {
                photoEditor = new PhotoEditor(this);
            }

            if (editView == null) {
                initEditView();
            }

            photoEditor.loadPhoto(path);
            // If inflation failed and editView is still null, this line throws and the catch below
            // logs a warning.
            editView.setVisibility(View.VISIBLE);
        } catch (Throwable e) {
            Logger.warn(this, "onGetEditPhotos/" + e);
        }

    }

    public void finish() {
        super.finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode,
                                    Intent data) {

        // Backing out of the picker closes this activity as well.
        if (resultCode != RESULT_OK) {
            Logger.info(TAG, "ActivityResult resultCode error");
            finish();
        } else if (requestCode == 1) {
            String[] paths = null;
            Logger.info(TAG, "ActivityResult got customs icon succdfull.");

            // Without result data, paths stays null and the activity finishes. With data, the
            // resolved path is used as returned, even if it is null.
            if (data != null) {
                Uri uri = data.getData();
                Logger.verbose(TAG, "onActivityResult, uri = " + uri);
                paths = new String[] {
                        FileUtils.getPathFromUri(this, uri)
                };
            }

            if (paths != null) {
                showEditPhoto(paths[0]);
            } else {
                finish();
            }

        } else {
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Logger.info(TAG, "onCreate()");
        // The picker is launched only on first creation; after recreation the saved photoPath is
        // used instead.
        if (savedInstanceState == null) {
            selectPhoto(1);
        }
        setContentView(R.layout.activity_edit_photo);
        // getString is called again here; a null photoPath means no photo had been chosen yet, so
        // nothing is restored.
        if (savedInstanceState != null && savedInstanceState.getString("photoPath") != null) {
            showEditPhoto(savedInstanceState.getString("photoPath"));
        }

    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // This may store null when no photo has been chosen, which the restore check in onCreate
        // skips.
        outState.putString("photoPath", photoPath);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        Logger.info(this, "onDestroy()...");
    }

    @Override
    public void onResume() {
        super.onResume();
    }

}
