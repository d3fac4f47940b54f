/*
 * Collects a display name and a URL for a network stream, with an optional custom icon, and saves
 * them as a custom VideoInfo record in the video database. onCreate sizes the icon view and sends
 * every click to onClick. A tap on the icon starts the icon picker, whose result arrives in
 * onActivityResult and sets iconPath. A tap on OK runs saveNetworkStream, which reads iconPath. On
 * success the activity returns RESULT_OK and finishes; on failure it stays open so the user can
 * correct the input.
 */
package com.dorritro.client.localvideo;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.dorritro.android.player.R;
import com.dorritro.client.AppEntrance;
import com.dorritro.client.base.BaseApplication;
import com.dorritro.client.common.utils.PlayerLauncher;
import com.dorritro.core.db.DbManager;
import com.dorritro.core.localvideo.bean.VideoInfo;
import com.dorritro.framework.imageloader.ImageLoaderManager;
import com.dorritro.framework.imageloader.glide.GlideImageConfig;
import com.dorritro.framework.log.Logger;
import com.dorritro.framework.storage.AppStorage;
import com.dorritro.framework.utils.DensityUtils;
import com.dorritro.framework.utils.DeviceUtils;
import com.dorritro.framework.utils.FileUtils;
import com.dorritro.framework.utils.StringUtils;

import java.io.File;

public class AddNetworkStreamActivity extends Activity implements
        View.OnClickListener
{
    /** debug print */
    private static final String TAG = AddNetworkStreamActivity.class
            .getSimpleName();

    private EditText nameInput;

    private EditText addressInput;

    private View okButton;

    private View cancelButton;

    private String name;

    private String url;

    private ImageView iconView;

    private String iconPath;

    /**
     * Icon size in dp on phones; onCreate switches to 240 by 140 on tablets.
     */
    private int iconWidth = 180;

    private int iconHeight = 100;

    /**
     * Each failed validation shows its own toast and returns false before anything is written.
     * True is returned only after the database save succeeds.
     */
    private boolean saveNetworkStream()
    {
        boolean bRet = false;

        name = nameInput.getText().toString();

        // Empty names are rejected, but spaces-only names pass because only the length is checked.
        if (name == null || name.length() <= 0) {
            Logger.info(TAG, "input file name is null ");
            Toast.makeText(this,
                    R.string.info_add_website_name_null,
                    Toast.LENGTH_LONG).show();

            return bRet;
        }

        url = addressInput.getText().toString();
        if (url == null || url.length() <= 0) {
            Logger.info(TAG, "input url is null ");
            Toast.makeText(this,
                    R.string.info_add_website_url_null,
                    Toast.LENGTH_LONG).show();

            return bRet;
        }

        if (!url.startsWith("http")
                && !url.startsWith("https")
                && !url.startsWith("rtsp"))
        {
            Logger.info(TAG, "input url is not correcte ");
            Toast.makeText(this,
                    R.string.info_onlinevideo_url_format_error,
                    Toast.LENGTH_LONG).show();

            return bRet;
        }

        VideoInfo info = new VideoInfo();

        info.setName(name);

        // The stream URL is stored in the record's videoCodec field, and the record is flagged as
        // custom.
        info.setVideoCodec(url);
        info.setCustom(true);

        // With no icon picked, a fresh path is generated, such as <imageDir>/clip_<uniqueId>.jpg.
        if (iconPath == null || iconPath.length() <= 0) {
            String dir = AppStorage.getInstance().getImageDir().getAbsolutePath();
            String fileName = "clip_" + StringUtils.uniqueId() + ".jpg";
            iconPath = dir + File.separator + fileName;
        }
        // When a file is returned, it is renamed to <name>.jpg in the same directory and iconPath
        // follows it if the rename took effect. When null, iconPath stays as it was.
        File file = FileUtils.createFile(iconPath);
        if (file != null) {
            file.setWritable(true);
            file.setReadable(true);

            // The record's path is the icon's directory, not the icon file itself.
            info.setPath(file.getParent());
            File renamed = new File(file.getParent(), name + ".jpg");
            FileUtils.renameFile(file, name + ".jpg");
            // The rename is judged by which file exists afterward, not by any return value.
            if (!file.exists() && renamed.exists()) {
                iconPath = file.getParent() + File.separator + name + ".jpg";
            }
        }

        info.setAbsPath(iconPath);
        // The id is the hash of the icon path, so two streams share an id only when they end up
        // with the same icon path.
        info.setId(new Long(info.getAbsPath().hashCode()));

        info.setImageUrl(iconPath);
        info.setLastModifyTime(System.currentTimeMillis());
        info.setHot(true);

        // Any database failure, including an Error, is logged and becomes a false result, so
        // onClick shows the general tip toast.
        try {
            DbManager.getInstance().getVideoDao().save(info);
        } catch (Throwable e) {
            Logger.error(TAG, e);
            return bRet;
        }

        Logger.info(this, "data = " + info);

        bRet = true;

        return bRet;
    }

    @Override
    public void finish()
    {
        super.finish();
        Logger.info(TAG, "finish()");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        // A cancelled or failed pick only logs, and any earlier iconPath is kept.
        if (resultCode != RESULT_OK) {
            Logger.info(TAG, "ActivityResult resultCode error");
        } else if (requestCode == 2) {
            Logger.info(TAG, "ActivityResult got customs icon succdfull.");
            // The picked icon's path replaces iconPath, so the next save uses this file.
            iconPath = data.getStringExtra("");
            // The chosen icon is shown in the icon view at once, with the default drawable shown
            // while it loads.
            BaseApplication app = (BaseApplication) AppEntrance.getInstance()
                    .getApplicationContext();
            ImageLoaderManager.getInstance().loadImage(app,
                    GlideImageConfig.builder().url(iconPath)
                        .imageView(iconView).placeholder(R.drawable.default_live_drawable).build());
        }
    }

    @Override
    public void onClick(View v)
    {
        // Clicks are matched against the stored view references, not view ids.
        if (v == iconView) {
            // 设置自定义图标
            PlayerLauncher.selectCustomIcon(this);

        } else if (v == okButton) {
            // RESULT_OK tells the launching screen that a stream was added; on failure the general
            // tip is shown in addition to any specific toast from validation.
            if (saveNetworkStream()) {
                setResult(RESULT_OK);
                finish();
            } else {
                Toast.makeText(this,
                        getString(R.string.info_tips),
                        Toast.LENGTH_LONG).show();
            }

        } else if (v == cancelButton) {
            finish();
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        Logger.info(TAG, "onCreate()");

        // Window features must be requested before setContentView, or the platform throws.
        requestWindowFeature(Window.FEATURE_LEFT_ICON);
        setContentView(R.layout.activity_add_webaddress);
        setTitle(R.string.dialog_add_website_title);
        getWindow().setFeatureDrawableResource(Window.FEATURE_LEFT_ICON,
                R.drawable.file_url_light);

        // Tablets get a larger icon area of 240 by 140 dp instead of the 180 by 100 default.
        if (DeviceUtils.isTablet(this)) {

            iconWidth = 240;
            iconHeight = 140;
        }

        iconView = (ImageView) findViewById(R.id.add_website_icon_img);
        // The dp sizes are converted to pixels. The params are LinearLayout params, so the icon's
        // parent is expected to be a LinearLayout.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                DensityUtils.dip2px((float) iconWidth),
                DensityUtils.dip2px((float) iconHeight));

        params.gravity = Gravity.CENTER;
        iconView.setLayoutParams(params);

        nameInput = (EditText) findViewById(R.id.add_website_name_input);
        addressInput = (EditText) findViewById(R.id.add_website_address_input);

        cancelButton = findViewById(R.id.cancel);
        okButton = findViewById(R.id.OK);

        cancelButton.setOnClickListener(this);
        okButton.setOnClickListener(this);
        iconView.setOnClickListener(this);
    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();
        Logger.info(this, "onDestroy()...");
    }

    @Override
    public void onResume()
    {
        super.onResume();
    }

}
