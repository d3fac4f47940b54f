package com.dorritro.common.richtext;

import android.content.Context;
import android.text.Spannable;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 匹配YY通用协议
 */
public class YCommonTicketFilter extends AirTicketFilter {

    private static final String PREFIX = "";

    /**
     * The scheme is matched case-insensitively. It is followed by a word, a dash, and either a
     * word or a bracketed value holding no ']' or '.', then optionally a /[...] part.
     */
    private static final String GROUP_TICKET_REG = "(((?i)yy)://(\\w+)-((\\[([^\\].]+)\\])|(\\w+))(/\\[([^\\]]+)\\])?)";
    private static final String NUMBER_REG = "[0-9]+";

    private static final Pattern GROUP_TICKET_PATTERN = Pattern.compile(GROUP_TICKET_REG);
    private static final Pattern NUMBER_PATTERN = Pattern.compile(NUMBER_REG);

    public YCommonTicketFilter(int ticketDrawableId) {
        super(ticketDrawableId);
    }


    @Override
    public void parseSpannable(Context context, Spannable spannable, int color) {
        // Delegates with no extra object; the four-argument form leaves the spannable unchanged.
        parseSpannable(context, spannable, color, null);
    }


    /**
     * 不做任何处理
     */
    @Override
    public void parseSpannable(Context context, final Spannable spannable, int color, Object obj) {
    }


    /**
     * @param text 富文本
     * @return 是否包含协议
     */
    public static boolean isCommonTicketMessage(CharSequence text) {
        Matcher matcher = GROUP_TICKET_PATTERN.matcher(text);
        return matcher.find();
    }

    /**
     * 替换所有协议字符串
     *
     * @param text               富文本
     * @param replaceWithContent 代替字符串
     * @return 替换后的富文本
     */
    public static String replaceGroupTicketWithGivenStr(String text, String replaceWithContent) {
        Matcher matcher = GROUP_TICKET_PATTERN.matcher(text);
        // Matcher.replaceAll treats '$' and backslash in the replacement specially, and trim
        // removes whitespace left at the ends once links are replaced.
        return matcher.replaceAll(replaceWithContent).trim();
    }
}
