/*
 * Wraps a TextView so that every text change is passed through RichTextManager.filterAll together
 * with a width limit and the data given with the last setText call. The constructor registers a
 * TextWatcher, so each setText below triggers filtering through that watcher. The two-argument
 * setText also moves any text that follows the first image match onto its own line before setting
 * it.
 */
package com.dorritro.common.richtext.wrap;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.widget.TextView;

import com.dorritro.common.richtext.RichTextManager;
import com.dorritro.common.richtext.media.ImageFilter;

import java.util.regex.Matcher;

/**
 * 富文本处理的wrapper
 */
public class RichTextWrapper {
    private TextView textView;
    /**
     * Width limit passed to filterAll on each text change; it stays Integer.MAX_VALUE until
     * setMaxWidth is called.
     */
    private int mMaxWidth = Integer.MAX_VALUE;
    /**
     * Data from the most recent setText call, read by the watcher when it filters.
     */
    private Object tag;

    public RichTextWrapper(TextView textView, boolean isSetLinkMovementMethod) {
        this.textView = textView;
        // LinkMovementMethod makes clickable spans in the filtered text respond to taps.
        if (isSetLinkMovementMethod) {
            textView.setMovementMethod(LinkMovementMethod.getInstance());
        }
        init();
    }

    public RichTextWrapper(TextView textView) {
        this(textView, true);
    }

    /**
     * 设置最大的宽度
     *
     * @param _max
     */
    public void setMaxWidth(int _max) {
        // Only affects text set or changed after this call, because the watcher reads the field
        // when it runs.
        mMaxWidth = _max;
    }

    /**
     * 获取WrapperView
     *
     * @return
     */
    public TextView getTextView() {
        return textView;
    }

    /**
     * 设置文本信息
     *
     * @param text
     */
    public void setText(CharSequence text) {
        setText(text, null);
    }

    /**
     * 设置文本信息，图片消息后的文字换行显示
     *
     * @param text
     * @param data
     */
    public void setText(CharSequence text, Object data) {
        // Stored before textView.setText so that the watcher, which fires during that call,
        // filters with this data. A null text throws on toString.
        this.tag = data;
        String textContent = text.toString();
        StringBuilder content = new StringBuilder();
        if (ImageFilter.isImageMessage(textContent)) {
            content.reverse();
            Matcher matcher = ImageFilter.getImageMatcher(textContent);
            // Only the first match is split. For example, if it ends at index 5 of "XXXXXabc", pre
            // is "XXXXX" and last is "abc", giving "XXXXX\nabc"; later image matches stay inside
            // last.
            if (matcher.find()) {
                String pre = textContent.substring(0, matcher.end());
                String last = textContent.substring(matcher.end(), textContent.length());
                if (TextUtils.isEmpty(last)) {
                    content.append(pre);
                } else {
                    content.append(pre).append("\n").append(last);
                }
            }
        } else {
            content.append(textContent);
        }
        textView.setText(content.toString());
    }

    /**
     * 设置文本信息
     *
     * @param text
     * @param data
     * @param animatable
     */
    public void setText(CharSequence text, Object data, boolean animatable) {
        // Set before setText for the same reason as in the two-argument version, since the watcher
        // reads it.
        tag = data;
        if (animatable) {
            textView.setText(text);
        } else {
            textView.setText(text);
        }
    }

    /**
     * 初始化
     */
    private void init() {
        textView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Runs after every change, including each setText in this class, and gets the
                // view's Editable.
                RichTextManager.getInstance().filterAll(textView.getContext(), s, mMaxWidth, tag);
            }
        });
    }

    public void setVisibility(int visible) {
        textView.setVisibility(visible);
    }
}
