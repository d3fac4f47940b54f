/*
 * Static helpers for media screens that touch text spans, touch events, window brightness, view
 * sizing, music volume and grid layout. None of them keep state; each one reads from or writes to
 * the Context, Activity, View or event it is given.
 */
package com.dorritro.client.common.utils;

import android.app.Activity;
import android.content.Context;
import android.media.AudioManager;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import com.dorritro.common.mLog.MLog;
import com.dorritro.common.util.ScreenUtils;

public class Utils {

    /**
     * Target aspect for getViewScaleLayoutParam. TYPE_FULL matches no branch there, so both sides
     * stay -1, which equals MATCH_PARENT.
     */
    public enum ScaleType {
        TYPE_169,   //16:9
        TYPE_43,    //4:3
        TYPE_FULL   //填充父布局
    }

    /**
     * The first count characters get headColor and the rest get tailColor; both are used as
     * color values. If count is out of range, setSpan throws and the error is logged. Null or
     * empty text returns null and leaves textView untouched.
     */
    public static SpannableString changeTextColor(Context context, int count, String text, TextView textView, int headColor, int tailColor) {
        SpannableString spannableString = null;
        if (text != null && text.length() > 0) {
            spannableString = new SpannableString(text);
            try {
                // A zero count skips the head span, which would otherwise be empty.
                if (0 != count) {
                    spannableString.setSpan(new ForegroundColorSpan(headColor), 0, count, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
                spannableString.setSpan(new ForegroundColorSpan(tailColor), count, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            } catch (Exception e) {
                MLog.error("",e.toString());
            }
            if (textView != null) {
                textView.setText(spannableString);
            }

        }
        return spannableString;
    }

    /**
     * Distance in pixels between the first two pointers, as used for pinch zoom. The event must
     * carry at least two pointers, or getX(1) throws.
     */
    public static float spacing(MotionEvent event) {
        float x = event.getX(0) - event.getX(1);
        float y = event.getY(0) - event.getY(1);
        return (float) Math.sqrt(x * x + y * y);
    }

    public static  void setScreenBrightness(float progress,Activity act) {
        WindowManager.LayoutParams lp = act.getWindow().getAttributes();
        // screenBrightness is a window override from 0 to 1; a negative value hands control back
        // to the system setting.
        lp.screenBrightness = progress;
        act.getWindow().setAttributes(lp);
    }

    public static ViewGroup.LayoutParams getViewScaleLayoutParam(Context context , View view , ScaleType type) {
        int width = -1;
        int height = -1;

        // The view's own LayoutParams object is changed in place and returned, so the view must
        // already have params. The caller must still apply them for the new size to show.
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();

        if (type == ScaleType.TYPE_169) {
            width = ScreenUtils.getScreenWidth();
            // Example: a 1080 px wide screen gives a height of 1080 / 16 * 9 = 607 px.
            height = (int) (width / 16f * 9f);
        } else if (type == ScaleType.TYPE_43){
            width = ScreenUtils.getScreenWidth();
            height = (int) (width / 4f * 3f);
        }
        layoutParams.height = height;
        layoutParams.width = width;
        return layoutParams;
    }

    public static void setStreamVolume(Context context , int volume) {
        AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        if (audioManager != null) {
            int streamMaxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
            // volume is a 0-100 percentage scaled to the stream's steps, with 15 steps used when
            // the reported max is not positive. Example: 50 with a max of 15 gives round(7.5) = 8.
            // Flag 0 shows no volume UI.
            audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, Math.round((float)volume * ((streamMaxVolume <= 0) ? 15 : streamMaxVolume) / 100f), 0);
        }
    }

    public static int getStreamVolume(Context context) {
        int streamVolume = 0;
        AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        if (audioManager != null) {
            // Returns raw stream steps, not the percentage that setStreamVolume takes, and 0 when
            // there is no AudioManager.
            streamVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
        }
        return  streamVolume;
    }

    /**
     * 根据设备尺寸，预估显示视频图片的最佳列数。
     */
    public static int estimateVideoGridNumColumns(final Context context) {
        int sw = context.getResources().getDisplayMetrics().widthPixels;
        int sh = context.getResources().getDisplayMetrics().heightPixels;
        float density = context.getResources().getDisplayMetrics().density;
        // The shorter screen side in density-independent pixels.
        float dp = Math.min(sw, sh) / density;
        // 横屏：大屏4列，否则3列；竖屏：大屏3列，否则2列
        return sw > sh ? (sw > 720 && dp > 360 ? 4 : 3) : (sw > 720 && dp > 360 ? 3 : 2);
    }

    public static String convertCount( Long count) {
        // Counts up to 99 print as they are and larger ones collapse to "99+"; a null count throws
        // on unboxing.
        if (count < 100) {
            return count.toString();
        }

        return "99+";
    }

    public static int endTime(long duration){

        // The bounds are exclusive, so a duration of exactly 60000 returns 5000 and exactly 10000
        // returns 500.
        if(duration > 60000){
            return 10000;
        }else if(duration > 10000){
            return 5000;
        }
        return 500;
    }
}
