/*
 * Reads decoding, audio and pixel-format preferences and applies them as IjkMediaPlayer options.
 * It then sets several fixed player, format and codec options and the native log level. A null
 * player returns before any preference is read.
 */
package com.dorritro.player.player;

import android.text.TextUtils;

import com.dorritro.common.util.StringUtils;
import com.dorritro.common.util.pref.AppPref;

import tv.danmaku.ijk.media.player.IjkMediaPlayer;

public class IjkPlayerOptions {
    public static void setLibOptions(IjkMediaPlayer player) {
        if (player == null) {
            return;
        }

        // Both flags default to true when unset. They are used only on the MediaCodec branch
        // below, so they have no effect when software decoding is chosen.
        boolean mediaCodecAutoRotate = AppPref.instance().getBooleanEx("pref_key_using_media_codec_auto_rotate", true);
        boolean mediaCodecHandleResolutionChange =
            AppPref.instance().getBooleanEx("pref_key_media_codec_handle_resolution_change", true);

        String usingMediaCodecStr = AppPref.instance().getString("pref_key_using_media_codec");
        // An empty preference parses as -1, so hardware decoding is on unless the stored value is
        // exactly 0. For example, "2" also enables it. A non-numeric value makes parseInt throw
        // NumberFormatException and stops the method.
        int usingMediaCodec = Integer.parseInt(StringUtils.isEmpty(usingMediaCodecStr) ? "-1" : usingMediaCodecStr);
        if (usingMediaCodec != 0) {
            // 硬解码：使用Android MediaCodec进行解码
            player.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "mediacodec", 1);
            // mediacodec-auto-rotate   设备旋转方向的设置
            if (mediaCodecAutoRotate) {
                player.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "mediacodec-auto-rotate", 1);
            } else {
                player.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "mediacodec-auto-rotate", 0);
            }
            // mediacodec-handle-resolution-change 编码分辨率变化支持
            if (mediaCodecHandleResolutionChange) {
                player.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "mediacodec-handle-resolution-change", 1);
            } else {
                player.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "mediacodec-handle-resolution-change", 0);
            }
        } else {
            // 软解
            player.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "mediacodec", 0);
        }

        // 是否开启OpenSL ES音频输出
        String usingOpenSLES = AppPref.instance().getString("pref_key_using_opensl_es");
        // An empty value defaults to 0. Otherwise the parsed number is passed to opensles without
        // a range check, and a non-numeric value throws NumberFormatException.
        int openSLES = Integer.parseInt(StringUtils.isEmpty(usingOpenSLES) ? "0" : usingOpenSLES);
        player.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "opensles", openSLES);

        //设置视频像素格式，未配置时使用RV32
        String pixelFormat = AppPref.instance().getString("pref_key_pixel_format");
        // A stored format goes in through the String overload of setOption, while the default uses
        // the RV32 integer constant.
        if (TextUtils.isEmpty(pixelFormat)) {
            player.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "overlay-format", IjkMediaPlayer.SDL_FCC_RV32);
        } else {
            player.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "overlay-format", pixelFormat);
        }

        // 丢帧：如果追不上主时钟,框架可能会丢弃视频帧,以进行同步
        // 0为不丢帧，1为丢帧
        player.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "framedrop", 1);
        // 准备完成后不自动播放
        player.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "start-on-prepared", 0);
        // 关闭HTTP Range支持探测
        player.setOption(IjkMediaPlayer.OPT_CATEGORY_FORMAT, "http-detect-range-support", 0);
        // 跳过环路滤波：值越大跳过的越多,速度提高但画质下降
        player.setOption(IjkMediaPlayer.OPT_CATEGORY_CODEC, "skip_loop_filter", 48);

        // This is a static native call, so it is not tied to the player passed in.
        IjkMediaPlayer.native_setLogLevel(IjkMediaPlayer.IJK_LOG_DEBUG);
    }
}
