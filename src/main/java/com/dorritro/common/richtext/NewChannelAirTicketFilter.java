/*
 * Finds channel-ticket markers in chat text, pulls up to two numeric ids out of each one, and
 * turns each marker into an icon, a generated label and a clickable span. parseChannelTicket
 * supplies the offsets and ids. filterSpan rebuilds the text from the parser's normalized form,
 * then rewrites the matches left to right while tracking how much the text has grown or shrunk.
 * Clicks go to the listener passed to the constructor. The icon drawable is decoded on first use
 * and kept in the inherited field.
 */
package com.dorritro.common.richtext;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.text.style.UnderlineSpan;
import android.view.View;

import com.dorritro.common.mLog.MLog;
import com.dorritro.common.util.SizeUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 聊天界面的广播内容，该广播内容是一个“加入房间的消息”。
 */
public class NewChannelAirTicketFilter extends NewChannelTicketFilter{
    /**
     * Called from each click span with the ticket's ids; may be null, in which case clicks do
     * nothing.
     */
    private AirSpanClickListener airClickListener;

    /**
     * Matches one run of ASCII digits; the first run in a ticket becomes sid and the second
     * becomes subSid.
     */
    private static final String NUMBER_REG = "[0-9]+";
    private static final Pattern NUMBER_PATTERN = Pattern.compile(NUMBER_REG);

    public NewChannelAirTicketFilter(int resId, AirSpanClickListener listener) {
        super(resId);
        airClickListener = listener;
    }

    /**
     * Offsets in the result point into the text returned by parseCompleteFormatMsg, not into
     * content, so callers must apply them to that normalized text. Matches come back in ascending
     * order because Matcher.find scans forward.
     */
    public static List<ChannelTicketInfo> parseChannelTicket(String content) {
        List<ChannelTicketInfo> channelTicketList = new ArrayList<ChannelTicketInfo>();

        CharSequence sequence = ChannelAirTicketParser.parseCompleteFormatMsg(content);
        Matcher matcher = ChannelAirTicketParser.AIR_TICKET_PATTERN.matcher(sequence);

        while (matcher.find()) {
            // The end offset from Matcher is exclusive, so the substring is exactly the matched
            // ticket.
            String text = sequence.toString().substring(matcher.start(), matcher.end());
            Matcher sidMatcher = NUMBER_PATTERN.matcher(text);
            long sid = 0;
            long subSid = 0;
            try {
                // A missing digit run yields 0. For example, a match containing "123" and then
                // "45" gives sid 123 and subSid 45, and a match with only "123" gives subSid 0.
                sid = sidMatcher.find() ? Long.parseLong(text.substring(sidMatcher.start(), sidMatcher.end())) : 0;
                subSid = sidMatcher.find() ? Long.parseLong(text.substring(sidMatcher.start(), sidMatcher.end())) : 0;
            } catch (NumberFormatException e) {
                MLog.error("AirTicketFilter", "parse Channel sid or subSid error :%s", e);
            }

            MLog.debug("AirTicketFilter", "sid = %d, subSid = %d", sid, subSid);
            channelTicketList.add(new ChannelTicketInfo(matcher.start(), matcher.end(), sid, subSid));
        }
        return channelTicketList;
    }

    @Override
    public void parseSpannable(Context context, Spannable sequence, int maxNum) {
        parseSpannable(context, sequence, maxNum, null);
    }

    @Override
    public void parseSpannable(Context context, Spannable sequence, int maxNum, Object data) {
        if (!isChannelTicketMessage(sequence)) {
            return;
        }
        if (ticketDrawable == null) {
            ticketDrawable = getTicketDrawable(context);
        }
        setSpannable(sequence, context);
    }

    /**
     * Each ticket range is swapped for the icon placeholder plus a label built from sid, in a new
     * SpannableString. The image span covers the first five characters, which is the length of
     * "{air}".
     */
    private void setSpannable(Spannable sequence, Context context) {
        List<ChannelTicketInfo> list = parseChannelTicket(sequence.toString());
        for (ChannelTicketInfo info : list) {
            String oldText = sequence.toString();
            StringBuilder buffer = new StringBuilder(oldText);
            buffer.replace(info.start, info.end, "{air}点击进入" + info.sid + "房间");
            sequence = new SpannableString(buffer);
            sequence.setSpan(new CustomImageSpan(ticketDrawable, 2, SizeUtils.dp2px(6f), SizeUtils.dp2px(6f)),
                    0, "{air}".length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
    }

    @Override
    public SpannableStringBuilder filterSpan(Context context, SpannableStringBuilder sequence) {
        if (!isChannelTicketMessage(sequence)) {
            return sequence;
        }
        if (ticketDrawable == null) {
            ticketDrawable = getTicketDrawable(context);
        }
        List<ChannelTicketInfo> list = parseChannelTicket(sequence.toString());
        // Any spans already on the input are dropped here, because the text is rebuilt from a
        // plain String. This also makes the offsets from parseChannelTicket line up with the text.
        sequence = new SpannableStringBuilder(ChannelAirTicketParser.parseCompleteFormatMsg(sequence.toString()).toString());
        // shift is the total length change from earlier replacements, so later offsets stay valid.
        // This relies on the list being in ascending order.
        int shift = 0;
        for (final ChannelTicketInfo info : list) {
            String channelName = "点击进入" + (info.sid) + "频道";
            int start = info.start + shift;
            sequence.replace(start, info.end + shift, "{air}" + channelName);
            // Example: a ticket at 10..30 with sid 88 gives a label of 8 characters, so the
            // replacement is 5 + 8 = 13 characters and shift becomes -7. A following ticket found
            // at 40 is then rewritten at 33.
            shift += "{air}".length() + channelName.length() - (info.end - info.start);
            sequence.setSpan(new CustomImageSpan(ticketDrawable, 2, SizeUtils.dp2px(6f), SizeUtils.dp2px(6f)),
                    start, start + "{air}".length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            // The icon placeholder and the label share one underline and one click range, so
            // tapping either one fires the listener.
            sequence.setSpan(new UnderlineSpan(), start,  start + "{air}".length() + channelName.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            ClickableSpan myClickableSpan = new MyClickableSpan(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (airClickListener != null) {
                        airClickListener.onSpanClick(info.sid, info.subSid);
                    }
                }
            });
            sequence.setSpan(myClickableSpan, start,  start + "{air}".length() + channelName.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return sequence;
    }

    /**
     * Inner class rather than static, so it can reach the enclosing filter's listener through the
     * wrapped OnClickListener.
     */
    class MyClickableSpan extends ClickableSpan {
        private View.OnClickListener mListener;

        public MyClickableSpan(View.OnClickListener listener) {
            mListener = listener;
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            super.updateDrawState(ds);
            ds.setColor(Color.parseColor("#ffda81"));
        }

        @Override
        public void onClick(View v) {
            mListener.onClick(v);
        }
    }

    public static boolean isChannelTicketMessage(CharSequence sequence) {
        return ChannelAirTicketParser.isChannelTicketMessage(sequence);
    }

    /**
     * sid and subSid are 0 when the ticket held fewer digit runs.
     */
    public interface AirSpanClickListener {
        void onSpanClick(long sid, long subSid);
    }

    /**
     * start and end form a half-open range into the normalized text.
     */
    public static class ChannelTicketInfo {
        public int start;
        public int end;
        public long sid;
        public long subSid;

        public ChannelTicketInfo(int start, int end, long sid, long subSid) {
            this.start = start;
            this.end = end;
            this.sid = sid;
            this.subSid = subSid;
        }

        @Override
        public String toString() {
            return "[start = "+start+"; end = "+end+"; sid = "+sid+"; subSid = "+subSid+"]";
        }
    }

    /**
     * The replacement goes through Matcher.replaceAll, so '$' and '\' in it are treated as group
     * references and escapes. The result is trimmed, so blanks left at either end are removed.
     */
    public static String replaceChannelTicketWithGivenStr(String content, String replacement) {
        CharSequence sequence = ChannelAirTicketParser.parseCompleteFormatMsg(content);
        Matcher matcher = ChannelAirTicketParser.AIR_TICKET_PATTERN.matcher(sequence);
        return matcher.replaceAll(replacement).trim();
    }
}
