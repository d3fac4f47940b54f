/*
 * Marks URL-like runs in a Spannable as clickable, underlined blue links. Both parseSpannable
 * overloads end in the private setSpannable. It scans the text with a regex and passes each
 * match's spans to the inherited setSpannable overload. A click reports the matched text through
 * mOnSpanClickListener.
 */
package com.dorritro.common.richtext

import android.content.Context
import android.graphics.Color
import android.text.Spannable
import android.text.Spanned
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.text.style.UnderlineSpan
import android.view.View
import com.dorritro.common.mLog.MLog
import java.util.regex.Pattern

/**
 * 将文本中的 URL 设置为可点击、带下划线的蓝色链接
 */
class ParseUrlFilter : BaseRichTextFilter() {

    private val urlPattern: Pattern = Pattern.compile(REG_URL)

    var spannable: Spannable? = null

    private fun setSpannable(context: Context?, spannable: Spannable?) {
        // The field is set before the null checks, so it holds the latest input even when nothing
        // gets parsed.
        this.spannable = spannable
        context ?: return
        spannable ?: return
        val matcher = urlPattern.matcher(spannable.toString())
        while (matcher.find()) {
            try {
                val url = spannable.subSequence(matcher.start(), matcher.end()).toString()
                setSpannable(
                    listOf(
                        object : ClickableSpan() {
                            override fun onClick(widget: View) {
                                mOnSpanClickListener.onClick(widget, url)
                            }
                        },
                        UnderlineSpan(),
                        ForegroundColorSpan(Color.BLUE)
                    ),
                    this.spannable,
                    matcher.start(),
                    matcher.end(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            } catch (e: Throwable) {
                // A failure on one match is only logged, and the loop goes on to the next match.
                MLog.error(this, "setSpannable error!")
            }
        }
    }

    override fun parseSpannable(context: Context?, spannable: Spannable?, maxWidth: Int) {
        parseSpannable(context, spannable, maxWidth, null)
    }

    override fun parseSpannable(context: Context?, spannable: Spannable?, maxWidth: Int, tag: Any?) {
        setSpannable(context, spannable)
    }

    companion object {
        // 主流网址http:// https:// ftp://
        private const val REG_URL = "(http://|https://|ftp://|www\\.)[-A-Za-z0-9._\\/~%+&#?!=()@:\$*',|]+"
    }
}
