/*
 * Finds image tags of the form "[Image]…[/Image]" and turns a message that contains them into
 * plain text; the Spannable parsing does nothing here.
 */
package com.dorritro.common.richtext;

import android.content.Context;
import android.text.Spannable;
import android.text.TextUtils;

import com.dorritro.common.mLog.MLog;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ChannelImageEmoticonFilter extends BaseRichTextFilter {

	protected final static String REG_CONTENT = ".*?";

	/**
	 * 聊天表情起始标记字符串
	 */
	public final static String EMOTICON_BEGIN = "[Image]";
	/**
	 * 聊天表情结束标记字符串
	 */
	public final static String EMOTICON_END = "[/Image]";
	public final static String CHANNELIMAGE_DEFAULT = "[图片]";

	public static final Pattern EmoticonPattern = getEmoticonPattern();

	@Override
	public void parseSpannable(Context context, Spannable msg, int start,Object object) {
		return;
	}
	public void parseSpannable(Context context, Spannable msg, int start) {
		parseSpannable(context, msg, start, null);
	}

	/**
	 * 原始文本在拼接正则表达式前，需要先做reg转化
	 */
	private static String convertTagToReg(String content) {
		// Escapes brackets so the tags match as literal text.
		String result = content.replace("[", "\\[");
		result = result.replace("]", "\\]");
		return result;
	}

	private static Pattern getEmoticonPattern() {
		// REG_CONTENT has no brackets and passes through unchanged, and its lazy match keeps each
		// tag pair separate.
		return Pattern.compile(convertTagToReg(EMOTICON_BEGIN) + convertTagToReg(REG_CONTENT) + convertTagToReg(EMOTICON_END));
	}

	public static boolean isEmojiMessage(String content) {
		final Matcher matcher = EmoticonPattern.matcher(content);
		return  matcher.find();
	}
	public static String replaceChannelImageEmoticonWithGivenStr(String content,String GivenStr) {
		MLog.debug("ChannelImageEmoticonFilter start ", " message = " + content);
		if (!isEmojiMessage(content)) {//不含表情符号
			return content;
		}
		// Each tag pair is replaced by the given text, and then every copy of that text is
		// removed.
		content = EmoticonPattern.matcher(content).replaceAll(GivenStr);
		content = content.trim();
		String resultStr = content.replaceAll(convertTagToReg(GivenStr), "");
		resultStr = resultStr.trim();
		// For example, "hi [Image]x[/Image]" with "[图片]" gives "hi"; a message of tags alone gives
		// "[图片]".
		String messageReplce= TextUtils.isEmpty(resultStr) ? GivenStr : resultStr;
		MLog.debug("ChannelImageEmoticonFilter end", " messageReplce = " + messageReplce);
		return TextUtils.isEmpty(resultStr) ? GivenStr : resultStr;
	}

}
