/*
 * Recognises channel-link text. parseCompleteFormatMsg first rewrites each short form, the scheme
 * followed directly by digits, into the "pd-" form. isChannelTicketMessage then searches the
 * rewritten text for the full pattern.
 */
package com.dorritro.common.richtext;

import com.dorritro.common.mLog.MLog;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ChannelAirTicketParser {
	public static final String AIR_TICKET_REG = "((((?i)yy)://pd-)((\\[([^\\].]+)\\])|(\\w+))(/\\[([^\\]]+)\\])?)";

	public static final String AIR_TICKET_REG_STYLE1 = "(((?i)yy)://(\\d+))";
	/**
	 * 天空匹配模式
	 */
	public static final Pattern AIR_TICKET_PATTERN_STYLE1 = Pattern.compile(AIR_TICKET_REG_STYLE1, Pattern.CASE_INSENSITIVE);

	/**
	 * 天空匹配模式
	 */
	public static final Pattern AIR_TICKET_PATTERN = Pattern.compile(AIR_TICKET_REG, Pattern.CASE_INSENSITIVE);



	/**
	 * 是否是天空类型的消息
	 * @param content CharSequence
	 * @return true表示是天空类型，否则不是
	 */
	public static boolean isChannelTicketMessage(CharSequence content) {
		CharSequence c = parseCompleteFormatMsg(content);
		if(c == null){
			return false;
		}
		Matcher matcher = AIR_TICKET_PATTERN.matcher(c);
		return matcher.find();
	}

	/**
	 * 转化成完整格式的消息
	 *
	 * yy://1234     ->   yy://pd-1234
	 */
	public static CharSequence parseCompleteFormatMsg(CharSequence content){
		Matcher matcher = AIR_TICKET_PATTERN_STYLE1.matcher(content);
		CharSequence result = content;
		// Matches are read from the original content. replaceFirst on result always hits the next
		// short form that remains, because rewritten links have "pd-" after "://" and no longer
		// match.
		while (matcher.find()) {
			try{
				CharSequence lastPubStr = content.subSequence(matcher.start(), matcher.end());
				CharSequence header = lastPubStr.subSequence(0, 2);
				String replaced = lastPubStr.toString().replace(header, "yy").toString().replace("yy://", "yy://pd-");
				result = AIR_TICKET_PATTERN_STYLE1.matcher(result).replaceFirst(replaced);
			}catch (Throwable e){
				MLog.error("[ChannelAirTicketParser]", "[parseCompleteFormatMsg] error! " + e);
			}
		}
		return result;
	}
}
