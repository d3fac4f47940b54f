/*
 * Reads decoder, audio and pixel-format preferences from the app's default SharedPreferences and
 * applies them, with a few fixed settings, as options on an IjkMediaPlayer. setLibOptions is the
 * only entry point and applies everything in one call.
 */
package com.dorritro.android.player;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import tv.danmaku.ijk.media.player.IjkMediaPlayer;

/**
 * 说明：
 * Ijk配置
 */

public class IjkPlayerOptions {

    private static final String TAG = "IjkPlayerOptions";

    public static void setLibOptions(Context context ,IjkMediaPlayer ijkMediaPlayer) {

        // A null player or context makes the call a no-op, so no option is set.
        if (ijkMediaPlayer == null || context == null) {
            return ;
        }

        // The application context is used so the default preferences are the same no matter which
        // context is passed in.
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext());

        boolean autoRotate = sp.getBoolean("pref_key_using_media_codec_auto_rotate", true);
        boolean handleResolutionChange = sp.getBoolean("pref_key_media_codec_handle_resolution_change", true);

        // The preference is stored as a string; its default "-1" is non-zero, so MediaCodec is
        // enabled unless the value is "0". A non-numeric value throws NumberFormatException.
        boolean mediaCodec = Integer.parseInt(sp.getString("pref_key_using_media_codec", "-1")) != 0;
        if (mediaCodec) {
            ijkMediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "mediacodec", 1);

            // The rotation and resolution-change flags are only set when MediaCodec is enabled,
            // and each defaults to true.
            if (autoRotate)
                ijkMediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "mediacodec-auto-rotate", 1);
            else
                ijkMediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "mediacodec-auto-rotate", 0);

            if (handleResolutionChange)
                ijkMediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "mediacodec-handle-resolution-change", 1);
            else
                ijkMediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "mediacodec-handle-resolution-change", 0);
        } else {
            ijkMediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "mediacodec", 0);
        }

        // The value is passed through as an int, and the default "0" turns OpenSL ES off.
        int openSlES = Integer.parseInt(sp.getString("pref_key_using_opensl_es", "0"));
        ijkMediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "opensles", openSlES);

        String pixelFormat = sp.getString("pref_key_pixel_format", "");
        // An empty or missing format preference falls back to RV32.
        if (TextUtils.isEmpty(pixelFormat)) {
            ijkMediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "overlay-format", IjkMediaPlayer.SDL_FCC_RV32);
        } else {
            ijkMediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "overlay-format", pixelFormat);
        }
        ijkMediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "framedrop", 1);
        // These options are fixed regardless of preferences; start-on-prepared is 0, so the caller
        // must start playback after preparing.
        ijkMediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "start-on-prepared", 0);

        ijkMediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_FORMAT, "http-detect-range-support", 0);

        ijkMediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_CODEC, "skip_loop_filter", 48);

        // Sets the native log level for the IjkMediaPlayer class as a whole, not only for this
        // player, and does so on every call.
        IjkMediaPlayer.native_setLogLevel(IjkMediaPlayer.IJK_LOG_DEBUG);
    }

}
