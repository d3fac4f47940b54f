/*
 * Shows a captured video frame with close and save buttons and, on save, has the user confirm a
 * file name before the frame is written as a JPEG into the app's snapshot directory. setSnapshot()
 * must be called first. saveSnapshot() proposes the stored name or a timestamp, and
 * showRenameDialog() rejects empty or already existing names. saveBitmap() then writes the
 * snapshot field, registers the file with the media store and scanner, and notifies
 * IMediaPlayNotify observers of the saved path. Either button ends by calling the
 * SnapshotActionListener.
 */
package com.dorritro.client.mediadisplay.widget;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dorritro.android.player.R;
import com.dorritro.core.mediaplay.IMediaPlayNotify;
import com.dorritro.framework.storage.AppStorage;
import com.dorritro.framework.log.Logger;
import com.dorritro.framework.notification.NotificationCenter;
import com.dorritro.framework.utils.BitmapUtils;
import com.dorritro.framework.utils.ListUtils;
import com.dorritro.framework.utils.ToastUtils;

import io.reactivex.q;

import java.io.File;
import java.io.FileNotFoundException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class SnapshotPreviewView extends RelativeLayout implements View.OnClickListener {
    private View rootView;

    @BindView(R.id.snapshot_img)
    ImageView mVideoSnapshotImg;
    @BindView(R.id.snapshot_close)
    ImageView mCloseBtn;
    @BindView(R.id.snapshot_save)
    ImageView mSaveBtn;

    private Context context;
    /**
     * Null until setSnapshot() is called, and saveSnapshot() does nothing while it is null.
     */
    private Bitmap snapshot;
    /**
     * Proposed name without the extension. When it is null or empty, a timestamp is proposed
     * instead.
     */
    private String fileName;
    private SnapshotActionListener listener;

    public SnapshotPreviewView(Context context,
        SnapshotActionListener listener) {
        super(context);

        this.context = context;
        this.listener = listener;
        snapshot = null;
        // Inflating with this as the parent attaches the layout as this view's children. Binding
        // must follow so the @BindView fields and the click wiring can find those children.
        rootView = LayoutInflater.from(context).inflate(R.layout.layout_snapshot_preview, this);
        ButterKnife.bind(this, rootView);
    }

    private void saveSnapshot() {
        if (snapshot != null) {
            String name = this.fileName;
            // Without a given name, fall back to the current timestamp
            if (TextUtils.isEmpty(fileName)) {
                // With precision to the second, two saves within one second propose the same name,
                // which the dialog then rejects as existing once the first file has been written.
                SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                name = df.format(new Date(System.currentTimeMillis()));
            }

            Logger.info("SnapshotPreviewView", "create file:" + name);
            // Nothing is written here. The file is saved only after the user confirms a name in
            // the dialog.
            showRenameDialog(context, name);
        }
    }

    private void saveBitmap(final Context context, String name) {
        if (context == null || name == null) {
            return;
        }
        // Builds the path as the snapshot directory plus name plus .jpg, the same rule the dialog
        // checks, so typing clip gives clip.jpg in that directory.
        final File file = new File(
            AppStorage.getInstance().getSnapshotDir() + File.separator + name + ".jpg");

        if (file != null) {
            // The write happens inside the consumer passed to this chain, and the Integer it
            // receives is ignored. snapshot is read when the consumer runs, so a setSnapshot()
            // call before then changes which bitmap is written.
            q.a(1).a(io.reactivex.f.a.a()).b(io.reactivex.f.a.a()).a(new io.reactivex.c.g<Integer>() {
                @Override
                public void accept(Integer integer) throws Exception {
                    if (BitmapUtils.saveBitmap(snapshot, file, Bitmap.CompressFormat.JPEG)) {
                        Logger.info("SnapshotPreviewView", "save:" + file.getPath() + " OK");
                        try {
                            // A FileNotFoundException here is only logged, and the scan broadcast
                            // and the observer notification still follow.
                            MediaStore.Images.Media.insertImage(context.getContentResolver(),
                                file.getAbsolutePath(), file.getName(), null);
                        } catch (FileNotFoundException e) {
                            Logger.error("SnapshotPreviewView", e);
                        }
                        // Asks the media scanner to index the new file.
                        context.sendBroadcast(
                            new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE",
                                Uri.fromFile(file)));

                        // Observers receive the absolute path only after a successful write.
                        NotificationCenter.INSTANCE.getObserver(IMediaPlayNotify.class)
                            .onSaveBitmap(file.getAbsolutePath());
                    } else {
                        // On a failed write the user sees a toast with the intended path, and no
                        // observer is notified.
                        ToastUtils.show(context, getResources()
                            .getString(R.string.info_snapshot_save_fail, file.getPath()));
                    }
                }
            });
        }
    }

    public void showRenameDialog(final Context context, String name) {
        // Shows nothing when either argument is null.
        if (context == null || name == null) {
            return;
        }

        final View view = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(
            R.layout.layout_rename_file_dialog,
            null, false);
        final EditText input = (EditText) view.findViewById(R.id.rename_edittext);
        // Prefills the field with the proposed name so the user can accept it as is.
        input.setText(name);

        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(R.string.dialog_file_save_title);
        builder.setView(view);
        // With a null listener the button would still dismiss the dialog by default, so that
        // handler is replaced after show().
        builder.setPositiveButton(R.string.dialog_ok, null);
        builder.setNegativeButton(R.string.dialog_cancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface di, int i) {
                di.dismiss();
            }
        });
        final AlertDialog dialog = builder.create();
        // Hides the keyboard however the dialog closes, and any error while doing so is only
        // logged.
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface di) {
                try {
                    ((InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE))
                        .hideSoftInputFromWindow(input.getWindowToken(), 0);
                } catch (Throwable e) {
                    Logger.error("SnapshotPreviewView", e);
                }
            }
        });
        // With both of these disabled, the dialog closes only through its two buttons.
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        // Opens the keyboard together with the dialog so the prefilled name can be edited right
        // away.
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        // Must come before getButton(), which returns the button only once the dialog has been
        // shown.
        dialog.show();
        // Replaces the default handler so the dialog stays open on invalid input
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(
            new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Only an empty field is rejected, so a name made of spaces passes this check.
                    if (TextUtils.isEmpty(input.getText())) {
                        ToastUtils.show(context, R.string.dialog_rename_file_name_cannot_null);
                    } else {
                        // Uses the same path rule as saveBitmap(). An existing file blocks the
                        // save and keeps the dialog open.
                        File file = new File(
                            AppStorage.getInstance().getSnapshotDir() + File.separator
                                + input.getText().toString() + ".jpg");
                        if (file != null && file.exists()) {
                            ToastUtils.show(context, R.string.dialog_rename_file_name_exists);
                        } else {
                            saveBitmap(context, input.getText().toString());
                            // The dialog closes right after handing off the save, so a failed
                            // write is reported only by the toast.
                            dialog.dismiss();
                        }
                    }
                }
            });
    }

    /**
     * Called after either button is pressed, as the view's signal that the user is done with it.
     */
    public interface SnapshotActionListener {
        void onAction();
    }

    public void setSnapshot(Bitmap snapshot, String fileName) {
        this.snapshot = snapshot;
        // The bitmap is shown as the image view's background, not as its image source.
        BitmapDrawable drawable = new BitmapDrawable(this.snapshot);
        if (mVideoSnapshotImg != null && drawable != null) {
            mVideoSnapshotImg.setBackgroundDrawable(drawable);
        }
        // Stored for the next saveSnapshot(), where a null or empty value falls back to a
        // timestamp.
        this.fileName = fileName;
    }

    /**
     * Reached through the ButterKnife click wiring for both ids. Any other id falls through to the
     * empty default case.
     */
    @Override
    @OnClick({R.id.snapshot_close, R.id.snapshot_save})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.snapshot_close:
                if (listener != null) {
                    listener.onAction();
                }
                break;
            case R.id.snapshot_save:
                // The listener is called as soon as the dialog is shown, not after the file is
                // saved, because saving waits for the user to confirm a name.
                saveSnapshot();
                if (listener != null) {
                    listener.onAction();
                }
                break;
            default:
                break;
        }
    }
}
