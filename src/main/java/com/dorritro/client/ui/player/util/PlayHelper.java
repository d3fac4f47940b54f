/*
 * Static helpers for a video player screen. Volume key presses and vertical drags are turned into
 * a new volume or brightness on a 0–100 scale, clamped, and applied through Utils. Other helpers
 * play a shutter click, recolour the seek time text, and lock or free the screen orientation. The
 * last played URL is kept in CommonPref under one key, which the setter and getter share.
 * initPlayer sets the player manager class, the cache manager and the render type through the
 * player library's static setters.
 */
package com.dorritro.client.ui.player.util;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.view.Surface;
import android.widget.TextView;

import com.dorritro.client.R;
import com.dorritro.client.common.utils.Utils;
import com.dorritro.client.model.bo.PlayParam;
import com.dorritro.common.mLog.MLog;
import com.dorritro.common.util.pref.CommonPref;
import com.dorritro.player.cache.CacheFactory;
import com.dorritro.player.cache.ProxyCacheManager;
import com.dorritro.player.player.IPlayerManager;
import com.dorritro.player.player.PlayerFactory;
import com.dorritro.player.utils.GSYVideoType;

public final class PlayHelper {

    private static final String TAG = PlayHelper.class.getSimpleName();

    /**
     * Each press moves the volume by 2, clamped to 0–100; for example, 99 plus a press gives 101,
     * which is clamped to 100. The new value is always applied, even when it is unchanged.
     */
    public static int handleVolumeKey(Context context, int curVolume, boolean volumePlus) {
        int toVolume = volumePlus ? curVolume + 2 : curVolume - 2;
        if (toVolume >= 100) {
            toVolume = 100;
        } else if (toVolume <= 0) {
            toVolume = 0;
        }

        Utils.setStreamVolume(context, toVolume);
        return toVolume;
    }

    /**
     * The drag distance becomes a percentage of the screen height. A downward drag (positive
     * deltaY) lowers the volume. Adding 1 before truncating means even a tiny drag moves it by at
     * least 1. For example, deltaY -120 on a 1200 px screen gives 10%, so 50 becomes 61.
     */
    public static int adjustVolume(Context context, int curVolume, float deltaY, int screenHeight) {
        float percent = Math.abs(100 * deltaY / screenHeight);
        int toVolume;
        if (deltaY > 0) {
            toVolume = curVolume - (int)(percent + 1.0);
        } else {
            toVolume = curVolume + (int)(percent + 1.0);
        }

        if (toVolume > 100) {
            toVolume = 100;
        } else if (toVolume < 0) {
            toVolume = 0;
        }

        // Skips the system call when clamping leaves the value where it was.
        if (toVolume != curVolume) {
            Utils.setStreamVolume(context, toVolume);
        }
        return toVolume;
    }

    /**
     * Uses the same drag-to-percent rule as adjustVolume, but with a floor of 10 instead of 0.
     * Utils gets a 0–1 fraction, so 55 is passed as 0.55.
     */
    public static int adjustBrightness(Activity context, int curBrightness, float deltaY, int screenHeight) {
        float percent = Math.abs(100 * deltaY / screenHeight);
        int toBrightness;
        if (deltaY > 0) {
            toBrightness = curBrightness - (int)(percent + 1.0);
        } else {
            toBrightness = curBrightness + (int)(percent + 1.0);
        }

        if (toBrightness > 100) {
            toBrightness = 100;
        } else if (toBrightness < 10) {
            toBrightness = 10;
        }

        if (toBrightness != curBrightness) {
            Utils.setScreenBrightness(toBrightness / 100.0f, context);
        }
        return toBrightness;
    }

    public static void shootSound(Context context) {
        AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        // Stays silent when the notification stream is muted.
        int volume = audioManager.getStreamVolume(AudioManager.STREAM_NOTIFICATION);
        if (volume != 0) {
            try {
                // MediaPlayer.create returns null when it cannot create the player, so that case
                // ends in the catch below along with any other failure.
                MediaPlayer player = MediaPlayer.create(context, Uri.parse("file:///system/media/audio/ui/camera_click.ogg"));
                player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        // The player releases itself once the clip ends, because no reference is
                        // kept anywhere else.
                        mp.release();
                    }
                });
                player.start();
            } catch (Exception e) {
                // the shutter sound is optional
            }
        }
    }

    /**
     * Finds the position of the "/" in the current seek text and passes it, with the text and two
     * colours, to Utils.changeTextColor. When there is no slash, start is -1.
     */
    public static void changeProgressTime(Context context, TextView seekTextView, long duration) {
        String desc = seekTextView.getText().toString();
        int start = desc.indexOf("/");
        Utils.changeTextColor(context, start, desc, seekTextView,
                0xFF10BCC9,
                context.getResources().getColor(R.color.common_color_18));
    }

    /**
     * With lockScreen set, pins the orientation the screen is in now. Without it, or for any
     * configuration other than portrait or landscape, it hands the orientation back to the sensor.
     */
    public static void setRequestedOrientation(Activity act, boolean lockScreen) {
        int orientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR;
        int screenOrientation = act.getResources().getConfiguration().orientation;
        switch (screenOrientation){
            case Configuration.ORIENTATION_PORTRAIT://竖屏
                MLog.info(TAG, "mLockScreenBtn.onClick()...SCREEN_ORIENTATION_PORTRAIT...");
                if (lockScreen){
                    orientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
                }else {
                    orientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR;
                }
                break;
            case Configuration.ORIENTATION_LANDSCAPE://横屏
                MLog.info(TAG, "mLockScreenBtn.onClick()..SCREEN_ORIENTATION_LANDSCAPE..");
                if (lockScreen){
                    // In landscape, ROTATION_270 maps to reverse landscape, so the lock keeps the
                    // side the device is held on instead of flipping it 180 degrees.
                    int rotation = act.getWindowManager().getDefaultDisplay().getRotation();
                    if (rotation == Surface.ROTATION_270) {
                        orientation = ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE;
                    }else {
                        orientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
                    }
                    break;
                }else {
                    orientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR;
                }
                break;
        }
        act.setRequestedOrientation(orientation);
    }

    /**
     * Saves nothing for a null param or for playback launched from another app. The key must stay
     * identical to the one getLastPlayUrl reads.
     */
    public static void setLastPlayUrl(PlayParam playParam) {
        if (playParam != null && !playParam.isLaunchFromThird()) {
            CommonPref.instance().putString("paly_last_index", playParam.getCurrentPlayUrl());
        }
    }

    public static String getLastPlayUrl() {
        return CommonPref.instance().getString("paly_last_index");
    }

    /**
     * Changes process-wide factory settings, so it affects players created after this call.
     */
    public static void initPlayer(Class<? extends IPlayerManager> playerManager) {
        PlayerFactory.setPlayManager(playerManager);
        CacheFactory.setCacheManager(ProxyCacheManager.class);
        GSYVideoType.setRenderType(2);
    }
}
