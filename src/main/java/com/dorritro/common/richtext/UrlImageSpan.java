/*
 * Shows a network image inside text: the span starts with a placeholder, and once a TextView
 * attaches it, Glide loads the URL and the loaded drawable replaces the placeholder. The TextView
 * is held weakly, and only between onAttach and onDetach. A finished load sets the view's text
 * again, so layout calls getDrawable again and picks up the image.
 */
package com.dorritro.common.richtext;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.dorritro.common.util.SizeUtils;

import java.lang.ref.WeakReference;

/**
 * 加载网络图片
 */
public class UrlImageSpan extends CustomImageSpan implements SpanTextView.SpanCallback {
    private WeakReference<TextView> textViewRef;
    private String url;
    private Drawable urlDrawable;

    public UrlImageSpan(String url) {
        this(url, createEmptyDrawable());
    }

    public UrlImageSpan(String url, Drawable drawable) {
        super(drawable);
        this.url = url;
    }

    @Override
    public Drawable getDrawable() {
        // Until the image arrives, each call made while a view is attached starts a Glide load,
        // and the parent span's drawable is drawn instead.
        if (urlDrawable == null) {
            loadDrawable();
            return super.getDrawable();
        }
        return urlDrawable;
    }

    @Override
    public void onAttach(TextView textView) {
        // Held weakly so the span does not keep a destroyed view alive; the load needs this view's
        // context.
        textViewRef = new WeakReference<>(textView);
        if (urlDrawable == null) {
            loadDrawable();
        }
    }

    @Override
    public void onDetach() {
        textViewRef = null;
    }

    private void loadDrawable() {
        // With no attached view there is no context, so nothing loads until onAttach supplies one.
        if (textViewRef != null && textViewRef.get() != null) {
            Glide.with(textViewRef.get().getContext())
                    .load(url)
                    .into(new SimpleTarget<Drawable>() {
                        @Override
                        public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                            urlDrawable = resource;
                            // Bounds are half the intrinsic size, converted from dp; e.g. a 101x60
                            // image gives dp2px(50) by dp2px(30), because the halving is integer
                            // division.
                            urlDrawable.setBounds(0, 0, SizeUtils.dp2px(resource.getIntrinsicWidth() / 2)
                                    , SizeUtils.dp2px(resource.getIntrinsicHeight() / 2));
                            // Setting the same text again makes the view lay out its spans afresh,
                            // which calls getDrawable and now returns urlDrawable; this is skipped
                            // if the view was detached or collected.
                            if (textViewRef != null && textViewRef.get() != null) {
                                // 重新设置文本以刷新图片
                                textViewRef.get().setText(textViewRef.get().getText());
                            }
                        }
                    });
        }
    }

    private static Drawable createEmptyDrawable() {
        ColorDrawable colorDrawable = new ColorDrawable(Color.TRANSPARENT);
        // With 1x1 transparent bounds, the placeholder takes almost no room in the line and shows
        // nothing.
        colorDrawable.setBounds(0, 0, 1, 1);
        return colorDrawable;
    }
}
