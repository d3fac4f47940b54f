package com.dorritro.common.richtext;

import android.content.Context;
import android.text.Spannable;

import com.dorritro.common.mLog.MLog;
import com.dorritro.common.util.FP;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 匹配Y群协议
 */
public class YGroupTicketFilter extends AirTicketFilter {

    private static final String PREFIX = "Y群";

    private static final String GROUP_TICKET_REG = "(((?i)yy)://qun-\\[gaid=([0-9]+)&action=add])";
    private static final String NUMBER_REG = "[0-9]+";

    private static final Pattern GROUP_TICKET_PATTERN = Pattern.compile(GROUP_TICKET_REG);
    private static final Pattern NUMBER_PATTERN = Pattern.compile(NUMBER_REG);

    public YGroupTicketFilter(int ticketDrawableId) {
        super(ticketDrawableId);
    }


    /**
     * 高亮展示群组协议，并添加click事件
     *
     * @param context   上下文
     * @param spannable 将高亮添加到这里面
     * @param color     高亮时的颜色
     */
    @Override
    public void parseSpannable(Context context, Spannable spannable, int color) {
        parseSpannable(context, spannable, color, null);
    }

    @Override
    public void parseSpannable(Context context, final Spannable spannable, int color, Object obj) {
        // A single find() lets text without any group link return before any drawable is loaded.
        if (!isYGroupTicketMessage(spannable)) {
            return;
        }

        // The drawable is fetched once per filter and reused for every later text.
        if (ticketDrawable == null) {
            ticketDrawable = getTicketDrawable(context);
        }
        setSpannable(spannable, color);
    }

    private void setSpannable(Spannable spannable) {
        setSpannable(spannable, Integer.MAX_VALUE);
    }

    private void setSpannable(Spannable spannable, int textColor) {
        // Offsets come from the plain string, whose indices match the spannable's.
        List<GroupTicketInfo> allGroupInfo = parseGroupTicket(spannable.toString());
        for (GroupTicketInfo ticketInfo : allGroupInfo) {
            List<Object> spans = FP.toList(new Object[]{
                    new AirTicketSpan(ticketDrawable, PREFIX + ticketInfo.groupAliasId, textColor),
                    new GroupTicketClickSpan(ticketInfo.groupAliasId)});
            // Both spans cover the whole link text [start, end); exclusive-exclusive means text
            // inserted at either edge does not join them.
            setSpannable(spans, spannable, ticketInfo.start,
                    ticketInfo.end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
    }

    /**
     * @param text 富文本
     * @return 是否有Y群协议
     */
    public static boolean isYGroupTicketMessage(CharSequence text) {
        Matcher matcher = GROUP_TICKET_PATTERN.matcher(text);
        return matcher.find();
    }

    /**
     * 替换所有群组字符串
     *
     * @param text               富文本
     * @param replaceWithContent 代替字符串
     * @return 替换后的富文本
     */
    public static String replaceGroupTicketWithGivenStr(String text, String replaceWithContent) {
        Matcher matcher = GROUP_TICKET_PATTERN.matcher(text);
        // The replacement follows Matcher.replaceAll rules, so '$' and backslash in
        // replaceWithContent are special; the result is trimmed.
        return matcher.replaceAll(replaceWithContent).trim();
    }

    /**
     * 群协议点击事件
     */
    public class GroupTicketClickSpan extends TicketClickSpan {
        /**
         * 群ID或别名群ID
         */
        public final long groupAliasId;

        public GroupTicketClickSpan(long groupAliasId) {
            this.groupAliasId = groupAliasId;
        }
    }

    /**
     * 群协议信息
     */
    public static class GroupTicketInfo {
        /**
         * 该Span在富文本中的开始位置
         */
        public int start;
        /**
         * 该Span在富文本中的结束位置
         */
        public int end;
        /**
         * 群ID或别名群ID
         */
        public long groupAliasId;

        public GroupTicketInfo(int start, int end, long groupAliasId) {
            this.start = start;
            this.end = end;
            this.groupAliasId = groupAliasId;
        }

        @Override
        public String toString() {
            return "[start = " + start + "; end = " + end + "; groupId = " + groupAliasId + "]";
        }
    }


    /**
     * 从富文本中找到所有可点击的群节点
     *
     * @param text 匹配该富文本
     * @return 所有节点的列表
     */
    public static List<GroupTicketInfo> parseGroupTicket(String text) {
        List<GroupTicketInfo> ret = new ArrayList<>();

        Matcher tickeMatcher = GROUP_TICKET_PATTERN.matcher(text);
        Matcher numberMatcher;
        String ticketText;
        while (tickeMatcher.find()) {
            ticketText = text.substring(tickeMatcher.start(), tickeMatcher.end());
            numberMatcher = NUMBER_PATTERN.matcher(ticketText);
            try {
                if (numberMatcher.find()) {
                    ret.add(new GroupTicketInfo(tickeMatcher.start(), tickeMatcher.end(),
                            Long.parseLong(ticketText.substring(numberMatcher.start(), numberMatcher.end()))));
                }
            } catch (NumberFormatException e) {
                // A digit run too long for a long, such as twenty nines, throws here; that link is
                // logged and skipped, and later matches are still collected.
                MLog.error("hjinw", "parse Channel sid or subSid error :%s", e, new Object[0]);
            }
        }
        // The list is empty when nothing matches.
        return ret;
    }
}
