/*
 * Recognises, parses and rebuilds voice messages laid out as a time prefix such as "00:12", then
 * content wrapped in [dyimg][dysnd] … [/dysnd][/dyimg], then an optional trailing suffix.
 * isImVoiceMessage gates parseImVoiceRawMsg, which uses parseTimeStr on the text before the tags
 * to fill an ImVoiceInfo. createVoiceMsg writes such an info back in the same layout, with the
 * time capped at 60 seconds by getTimeLengthStr. ImVoiceSpan draws its drawable with the content
 * text beside it.
 */
package com.dorritro.common.richtext.media;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.style.DynamicDrawableSpan;

import com.dorritro.common.mLog.MLog;
import com.dorritro.common.util.FP;

import java.io.File;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ImVoiceFilter extends MediaFilter {
    private static final String VOICE_BEGIN = "[dyimg][dysnd]";
    private static final String VOICE_END = "[/dysnd][/dyimg]";
    /**
     * Content between the tags must be non-empty and free of square brackets. So this pattern and
     * the image pattern never match the same text: in a voice message, [dyimg] is followed
     * straight away by a bracket.
     */
    private static final Pattern VOICE_PATTERN = createPattern(VOICE_BEGIN, VOICE_END);
    private static final Pattern TIME_PATTERN = Pattern.compile("\\d{2}:\\d{2}");

    class ImVoiceSpan extends DynamicDrawableSpan {
        private Drawable drawable;
        private String content;

        public ImVoiceSpan(Drawable drawable, String content) {
            this.drawable = drawable;
            this.content = content;
        }

        @Override
        public Drawable getDrawable() {
            return drawable;
        }

        @Override
        public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
            super.draw(canvas, text, start, end, x, top, y, bottom, paint);
            canvas.save();
            Paint.FontMetricsInt fm = paint.getFontMetricsInt();
            float height = (float) Math.ceil(fm.descent - fm.ascent);
            // The text origin comes from the baseline alone: half of y (integer division) plus 20
            // pixels, drawn 10 pixels right of the span start.
            float yyy = y / 2 + 20;
            MLog.debug("hjinw", "top = " + top + ";y = " + y + ";bottom = " + bottom + ";height = " + height);
            canvas.translate(x + 10, yyy);
            canvas.drawText(content, 0, 0, paint);
            canvas.restore();
        }
    }

    public static class ImVoiceInfo {
        public int timeInS;
        public String content;
        public String suffixStr;
        public String rawText;

        ImVoiceInfo() {
        }

        public ImVoiceInfo(int timeInS, String content, String suffixStr, String rawText) {
            this.timeInS = timeInS;
            this.content = content;
            this.suffixStr = suffixStr;
            this.rawText = rawText;
        }

        public boolean isHttpFormat() {
            if (FP.empty(content)) {
                return false;
            }
            return MediaFilter.isUrl(content);
        }

        /**
         * Formats the duration as mm:ss within one minute: 5 gives "00:05", 45 gives "00:45", and
         * anything above 60, such as 90, gives "00:60".
         */
        public String getTimeLengthStr() {
            //最长显示60秒
            int last = timeInS;
            if (last < 10) {
                return "00:0" + String.valueOf(timeInS);
            } else if (last <= 60) {
                return "00:" + String.valueOf(timeInS);
            }

            return "00:60";
        }
    }


    public static boolean isImVoiceMessage(String str) {
        if (FP.empty(str)) {
            return false;
        }

        return VOICE_PATTERN.matcher(str).find();
    }

    /**
     * Returns total seconds when the text contains a dd:dd pair, otherwise 0. The numbers come
     * from splitting the whole string on colons, so "05:30" gives 5*60+30 = 330. A non-numeric
     * first or second field is logged and gives 0.
     */
    public static int parseTimeStr(String s) {
        if (FP.empty(s)) {
            return 0;
        }

        Matcher matcher = TIME_PATTERN.matcher(s);
        if (!matcher.find()) {
            return 0;
        }

        int mMin;
        int mSecond;
        try {
            mMin = Integer.parseInt(s.split(":")[0]);
            mSecond = Integer.parseInt(s.split(":")[1]);
        } catch (Exception e) {
            MLog.error("parseTimeStr", "parseTimeStr e = " + e);
            return 0;
        }
        return mMin * 60 + mSecond;
    }


    public static ImVoiceInfo parseImVoiceRawMsg(String mRawMsg) {
        if (!isImVoiceMessage(mRawMsg)) {
            return null;
        }
        ImVoiceInfo mVoiceInfo = null;
        Matcher matcher = VOICE_PATTERN.matcher(mRawMsg);
        // If the text holds several voice tags, each pass overwrites the info, so the last match
        // wins, and its timeInS comes from all text before that match. Example:
        // "00:12[dyimg][dysnd]abc[/dysnd][/dyimg]x" gives 12, "abc" and "x".
        while (matcher.find()) {
            mVoiceInfo = new ImVoiceInfo();
            mVoiceInfo.rawText = mRawMsg;
            mVoiceInfo.timeInS = parseTimeStr(mRawMsg.substring(0, matcher.start()));
            mVoiceInfo.content = mRawMsg.substring(matcher.start() + (VOICE_BEGIN).length(), matcher.end() - (VOICE_END).length());
            mVoiceInfo.suffixStr = mRawMsg.substring(matcher.end());
        }
        return mVoiceInfo;
    }


    public static String createVoiceMsg(ImVoiceInfo mVoiceInfo) {
        if (mVoiceInfo == null) {
            return null;
        }
        return mVoiceInfo.getTimeLengthStr() + VOICE_BEGIN + mVoiceInfo.content + VOICE_END + mVoiceInfo.suffixStr;
    }

    public void requestVoiceCache(ImVoiceInfo imVoiceInfo, Context context, final Spannable spannable, File targetFile) {
    }

    @Override
    public void parseSpannable(final Context context, final Spannable spannable, int flags) {
    }

    @Override
    public void parseSpannable(final Context context, final Spannable spannable, int flags, Object tag) {

    }
}
