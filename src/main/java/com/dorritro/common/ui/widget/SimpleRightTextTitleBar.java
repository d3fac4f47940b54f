/*
 * Builds a title bar on the inherited TitleBar slots: a left icon button, a center area that shows
 * either a text title or an image, a right text button, and a bottom area. Each constructor
 * inflates the four slot layouts, hides all four slots, caches the center TextView and ImageView,
 * then applies the background color. A slot stays hidden until a setter for that slot runs, which
 * makes it visible and fills it. The left and right child views are looked up again on each call,
 * while the center children are kept in the two fields.
 */
package com.dorritro.common.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorritro.common.R;

/**
 * description :  带有右侧是文本的简单标题栏
 * <br>
 * <p>
 */

public class SimpleRightTextTitleBar extends TitleBar {

    /**
     * Cached by addChilds from the center layout; setTitleImage shows this and hides mCenterTitle,
     * and the text setters do the reverse, so only one of the two shows at a time.
     */
    private ImageView mCenterImage;
    private TextView mCenterTitle;

    public SimpleRightTextTitleBar(Context context) {
        super(context);
        // addChilds runs before setBg in every constructor so the child fields are filled before
        // any setter can be called.
        addChilds();
        setBg();
    }

    public SimpleRightTextTitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        addChilds();
        setBg();
    }

    public SimpleRightTextTitleBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        addChilds();
        setBg();
    }

    private void addChilds() {
        setLeftLayout(R.layout.layout_simple_title_left);
        setCenterLayout(R.layout.layout_simple_title_center);
        setBottomLayout(R.layout.layout_simple_title_bottom);
        setRightLayout(R.layout.layout_simple_title_textview_right);

        // The lines below use the inherited mLeftView, mCenterView, mRightView and mBottomView
        // fields, so they stay after the layout calls; GONE rather than INVISIBLE means an unused
        // slot takes no space.
        mBottomView.setVisibility(View.GONE);
        mLeftView.setVisibility(View.GONE);
        mRightView.setVisibility(View.GONE);
        mCenterView.setVisibility(View.GONE);
        // The center children are cached once because every title setter toggles both of them.
        mCenterTitle = mCenterView.findViewById(R.id.simple_title_center_text);
        mCenterImage = mCenterView.findViewById(R.id.simple_title_center_image);

    }

    private void setBg() {
        // mBg is treated as a color resource id: any positive value is resolved through getColor,
        // while 0 or a negative value falls back to simple_title_bg_default_color.
        if (mBg > 0) {
            setBackgroundColor(getResources().getColor(mBg));
        } else {
            setBackgroundColor(getResources().getColor(R.color.simple_title_bg_default_color));
        }
    }

    public void setBg(int bgColorRes) {
        // The id is stored before reapplying, so it is kept in mBg; for example setBg(0) makes the
        // bar use the default color again.
        this.mBg = bgColorRes;
        setBg();
    }

    /**
     * 设置左边图标按钮 并设置点击事件
     */
    public void setLeftBtn(int resId, OnClickListener l) {
        mLeftView.setVisibility(View.VISIBLE);
        ImageView view = mLeftView.findViewById(R.id.simple_title_left);
        view.setImageResource(resId);
        // The listener goes on the whole left container rather than the ImageView, so a tap
        // anywhere in the slot reaches it.
        mLeftView.setOnClickListener(l);
    }

    /**
     * 设置左边图标按钮 无点击事件
     */
    public void setLeftBtn(int resId, boolean vis) {
        // When vis is false the slot is only hidden: resId is ignored and the previous image stays
        // in place for a later show.
        if (!vis) {
            mLeftView.setVisibility(View.GONE);
        } else {
            mLeftView.setVisibility(View.VISIBLE);
            ImageView view = mLeftView.findViewById(R.id.simple_title_left);
            view.setImageResource(resId);
        }
    }

    /**
     * 设置左边图标按钮 无点击事件
     */
    public void setLeftBtn(int resId) {
        mLeftView.setVisibility(View.VISIBLE);
        ImageView view = mLeftView.findViewById(R.id.simple_title_left);
        view.setImageResource(resId);
    }

    /**
     * 设置右边文本按钮 并设置点击事件
     */
    public void setRightText(String text, OnClickListener l) {
        mRightView.setVisibility(View.VISIBLE);
        TextView view = mRightView.findViewById(R.id.simple_textview_title_right);
        view.setText(text);
        view.setOnClickListener(l);
        // The same listener is set on both the TextView and its container, so a tap on the text or
        // on the surrounding slot calls l.
        mRightView.setOnClickListener(l);
    }

    public void setRightText(String text, OnClickListener l, int color) {
        mRightView.setVisibility(View.VISIBLE);
        TextView view = mRightView.findViewById(R.id.simple_textview_title_right);
        view.setText(text);
        view.setOnClickListener(l);
        // color is an ARGB color value passed straight to setTextColor, not a resource id.
        view.setTextColor(color);
        mRightView.setOnClickListener(l);
    }

    /**
     * 设置右边文本按钮 无点击事件
     */
    public void setRightText(String text) {
        mRightView.setVisibility(View.VISIBLE);
        TextView view = mRightView.findViewById(R.id.simple_textview_title_right);
        view.setText(text);
    }

    public TextView getRightText() {
        // Looks the view up on every call instead of caching it, and returns it even while the
        // right slot is hidden.
        return mRightView.findViewById(R.id.simple_textview_title_right);
    }

    /**
     * 设置标题栏标题文本
     */
    public void setTitlte(String title) {
        mCenterView.setVisibility(View.VISIBLE);
        mCenterTitle.setVisibility(View.VISIBLE);
        mCenterImage.setVisibility(View.GONE);
        // The default color is reapplied on every call, so a color set by setTitlte(title, color)
        // is replaced by the next plain setTitlte.
        mCenterTitle.setTextColor(getResources().getColor(R.color.simple_title_font_default_color));
        mCenterTitle.setText(title);
    }

    /**
     * 设置标题栏标题文本
     */
    public TextView setViewTitle(String title) {
        mCenterView.setVisibility(View.VISIBLE);
        mCenterTitle.setVisibility(View.VISIBLE);
        mCenterImage.setVisibility(View.GONE);
        mCenterTitle.setTextColor(getResources().getColor(R.color.simple_title_font_default_color));
        mCenterTitle.setText(title);
        // Returns the cached TextView so the caller can style it further after the defaults are
        // applied.
        return mCenterTitle;
    }

    /**
     * 设置标题栏标题文本
     */
    public void setTitlte(String title, int color) {
        mCenterView.setVisibility(View.VISIBLE);
        mCenterTitle.setVisibility(View.VISIBLE);
        mCenterImage.setVisibility(View.GONE);
        mCenterTitle.setTextColor(color);
        mCenterTitle.setText(title);
    }

    /**
     * 设置标题栏标题是图片控件
     */
    public void setTitleImage(int res) {
        mCenterView.setVisibility(View.VISIBLE);

        mCenterImage.setVisibility(View.VISIBLE);
        // The title text and its color stay in mCenterTitle while it is hidden.
        mCenterTitle.setVisibility(View.GONE);
        mCenterImage.setImageResource(res);
    }

    public TextView getCenterTitleTextView() {
        return mCenterTitle;
    }

}
