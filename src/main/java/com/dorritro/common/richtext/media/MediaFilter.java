/*
 * Shared markup helpers for media tags. A message is built as begin tag, content, optional
 * ;state=N suffix and end tag, and patterns from createPattern find such messages again.
 * parseMediaInfo walks a matcher over the message and, through parseMessage, turns each match into
 * a MediaInfo holding its character range, bare content, state and 0-based order. isUrl and
 * isUrlHttps test whole strings against the URL expressions.
 */
package com.dorritro.common.richtext.media;

import android.text.TextUtils;
import android.util.Pair;

import com.dorritro.common.richtext.BaseRichTextFilter;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public abstract class MediaFilter extends BaseRichTextFilter {

    /**
     * State values read from the ;state= suffix; a tag without a suffix is treated as
     * NORMAL_STATE.
     */
    public static final int LOADING_STATE = 0;
    public static final int FAILED_STATE = -1;
    public static final int NORMAL_STATE = 101;
    protected static final String INDEX = ";state=";
    /**
     * Tag content: one or more characters other than square brackets, so a tag cannot be empty or
     * hold another tag.
     */
    protected static final String REG_CONTENT = "[^\\[\\]]+";
    protected static final String PROGRESS_FORMAT = INDEX + "%d";
    protected static final int COMPLETE_OPAQUE = 255;
    public static final String REG_URL = "\\(?(http://|https://|www[.])[-A-Za-z0-9+&@#/%?=~_()|!:,.;]*[-A-Za-z0-9+&@#/%=~_()|]";
    public static final String REG_URLS = "\\(?(https://|www[.])[-A-Za-z0-9+&@#/%?=~_()|!:,.;]*[-A-Za-z0-9+&@#/%=~_()|]";
    protected static final int LIGHT_TRANSPARENT = 40;
    //网址
    public static final Pattern UrlPattern = Pattern.compile(REG_URL, Pattern.CASE_INSENSITIVE);

    protected static Pattern createPattern(String beginStr, String endStr) {
        return Pattern.compile(convertReg(beginStr) + REG_CONTENT + convertReg(endStr));
    }

    /**
     * Escapes only square brackets; any other regex metacharacter in a tag keeps its regex
     * meaning.
     */
    protected static String convertReg(String str) {
        str = str.replace("[", "\\[");
        str = str.replace("]", "\\]");

        return str;
    }

    protected static String createMessage(String beginStr, String endStr, String content) {
        StringBuilder sb = new StringBuilder();
        sb.append(beginStr);
        sb.append(content);
        sb.append(endStr);
        return sb.toString();
    }

    protected static String createMessage(String beginStr, String endStr, String content, int state) {
        StringBuilder sb = new StringBuilder();
        sb.append(beginStr);
        sb.append(content);
        sb.append(String.format(PROGRESS_FORMAT, state));
        sb.append(endStr);
        return sb.toString();
    }

    protected static String getMessageContent(String message, int start, int end, String beginStr, String endStr) {
        return message.substring(start + beginStr.length(), end - endStr.length());
    }

    /**
     * Splits the content on ;state= and parses the second field as the state. "a.png;state=45"
     * gives ("a.png", 45), and plain "a.png" gives ("a.png", 101). A non-numeric state throws
     * NumberFormatException to the caller.
     */
    protected static Pair<String, Integer> parseMessage(String message, int start, int end, String beginStr, String endStr) {
        String content = getMessageContent(message, start, end, beginStr, endStr);
        String[] strs = content.split(INDEX);
        for (String s : strs) {
        }

        int state;
        if (strs.length > 1) {
            state = Integer.parseInt(strs[1]);
        } else {
            state = NORMAL_STATE;
        }
        return new Pair<>(strs[0], state);
    }

    protected static List<MediaInfo> parseMediaInfo(String message, Matcher matcher, String beginStr, String endStr) {
        List<MediaInfo> infos = new ArrayList<>();

        // index counts matches from 0 in text order; tag starts as null for callers to fill in.
        int index = 0;
        while (matcher.find()) {
            Pair<String, Integer> pair = parseMessage(message, matcher.start(), matcher.end(), beginStr, endStr);
            MediaInfo info = new MediaInfo(matcher.start(), matcher.end(), pair.first, pair.second, null, index);
            index++;
            infos.add(info);
        }
        return infos;
    }


    public static class MediaInfo implements Serializable {
        public int start;
        public int end;
        public String content;
        public int progress;
        public Object tag;
        public int index;

        public MediaInfo(int start, int end, String content, int progress) {
            this.start = start;
            this.end = end;
            this.content = content;
            this.progress = progress;
        }

        public MediaInfo(int start, int end, String content, int progress, Object tag) {
            this.start = start;
            this.end = end;
            this.content = content;
            this.progress = progress;
            this.tag = tag;
        }

        public MediaInfo(int start, int end, String content, int progress, Object tag, int index) {
            this.start = start;
            this.end = end;
            this.content = content;
            this.progress = progress;
            this.tag = tag;
            this.index = index;
        }

        /**
         * Two entries are equal only when both have non-null, equal tags, equal content and the
         * same index. Range and progress are ignored, and an entry with a null tag equals nothing
         * but itself.
         */
        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (o == null || getClass() != o.getClass()) {
                return false;
            }

            MediaInfo that = (MediaInfo) o;

            if (tag == null || that.tag == null || !tag.equals(that.tag)) {
                return false;
            }

            if (!content.equals(that.content)) {
                return false;
            }
            return index == that.index;
        }

        /**
         * Hashing on content alone stays consistent with equals, which also requires equal
         * content.
         */
        @Override
        public int hashCode() {
            return content.hashCode();
        }
    }

    /**
     * 判断给定字符串是否网址
     */

    public static boolean isUrl(String str) {
        if (TextUtils.isEmpty(str)) {
            return false;
        }
        // The scheme must be lowercase here, because no case-insensitive flag is applied as it is
        // for UrlPattern; an optional leading parenthesis is allowed.
        String regex = "^" + REG_URL + "$";
        return Pattern.matches(regex, str);
    }
    public static boolean isUrlHttps(String str) {
        if (TextUtils.isEmpty(str)) {
            return false;
        }
        String regex = "^" + REG_URLS + "$";
        return Pattern.matches(regex, str);
    }

}
