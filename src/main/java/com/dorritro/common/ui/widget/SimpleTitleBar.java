/*
 * Builds a title bar on the inherited TitleBar slots with a left icon button, a center title that
 * is either text or an image, a right icon button, and a bottom line. Each constructor inflates
 * the four slot layouts, hides them all, caches the two center children and applies the background
 * color. Each setter makes its slot visible and fills it; setBottomLineVisibility is the only
 * method here that shows the bottom slot.
 */
package com.dorritro.common.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorritro.common.R;

/**
 * description :  简单标题栏
 * <br>
 * <p>
 */

public class SimpleTitleBar extends TitleBar {

    /**
     * Cached by addChilds; the text setters hide this image and setTitleImage hides mCenterTitle,
     * so the two never show together.
     */
    private ImageView mCenterImage;
    private TextView mCenterTitle;

    public SimpleTitleBar(Context context) {
        super(context);
        addChilds();
        setBg();
    }

    public SimpleTitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        addChilds();
        setBg();
    }

    public SimpleTitleBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        addChilds();
        setBg();
    }

    private void addChilds() {
        setLeftLayout(R.layout.layout_simple_title_left);
        setCenterLayout(R.layout.layout_simple_title_center);
        setRightLayout(R.layout.layout_simple_title_right);
        setBottomLayout(R.layout.layout_simple_title_bottom);

        // The lines below use the inherited slot view fields, so they stay after the layout calls;
        // all slots start GONE so an unused one takes no space.
        mLeftView.setVisibility(View.GONE);
        mRightView.setVisibility(View.GONE);
        mCenterView.setVisibility(View.GONE);
        mBottomView.setVisibility(View.GONE);
        mCenterTitle = mCenterView.findViewById(R.id.simple_title_center_text);
        mCenterImage = mCenterView.findViewById(R.id.simple_title_center_image);
    }

    private void setBg() {
        // A positive mBg is used as a color resource id; 0 or a negative value selects
        // simple_title_bg_default_color.
        if (mBg > 0) {
            setBackgroundColor(getResources().getColor(mBg));
        } else {
            setBackgroundColor(getResources().getColor(R.color.simple_title_bg_default_color));
        }
    }

    public void setBg(int bgColorRes) {
        // Storing the id in mBg first keeps the choice; setBg(0) goes back to the default color.
        this.mBg = bgColorRes;
        setBg();
    }

    public void setBottomLineVisibility(boolean visibility) {
        // true shows the bottom slot, false removes it from layout with GONE, which is also its
        // state right after construction.
        if (visibility) {
            mBottomView.setVisibility(View.VISIBLE);
        } else {
            mBottomView.setVisibility(View.GONE);
        }
    }

    /**
     * 设置左边图标按钮 并设置点击事件
     */
    public void setLeftBtn(int resId, OnClickListener l) {
        mLeftView.setVisibility(View.VISIBLE);
        ImageView view = mLeftView.findViewById(R.id.simple_title_left);
        view.setImageResource(resId);
        // The listener is set on the left container, not the ImageView, so the whole slot area is
        // clickable.
        mLeftView.setOnClickListener(l);
    }

    /**
     * 设置左边图标按钮 无点击事件
     */
    public void setLeftBtn(int resId, boolean vis) {
        // With vis false the slot is only hidden and resId is ignored, leaving the previous image
        // for a later show.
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
     * 设置右边图标按钮 并设置点击事件
     */
    public void setRightBtn(int resId, OnClickListener l) {
        mRightView.setVisibility(View.VISIBLE);
        ImageView view = mRightView.findViewById(R.id.simple_title_right);
        view.setImageResource(resId);
        // As on the left, the listener goes on the right container so the whole slot reacts to
        // taps.
        mRightView.setOnClickListener(l);
    }

    /**
     * 设置右边图标按钮 无点击事件
     */
    public void setRightBtn(int resId) {
        mRightView.setVisibility(View.VISIBLE);
        ImageView view = mRightView.findViewById(R.id.simple_title_right);
        view.setImageResource(resId);
    }

    /**
     * 设置标题栏标题文本
     */
    public void setTitle(String title) {
        mCenterView.setVisibility(View.VISIBLE);
        mCenterTitle.setVisibility(View.VISIBLE);
        mCenterImage.setVisibility(View.GONE);
        // Resets the color to common_title_color each call but leaves the text size untouched, so
        // a size set through the three-argument setTitle stays in effect.
        mCenterTitle.setTextColor(getResources().getColor(R.color.common_title_color));
        mCenterTitle.setText(title);
    }

    /**
     * 设置标题栏标题文本
     */
    public TextView setViewTitle(String title) {
        mCenterView.setVisibility(View.VISIBLE);
        mCenterTitle.setVisibility(View.VISIBLE);
        mCenterImage.setVisibility(View.GONE);
        mCenterTitle.setTextColor(getResources().getColor(R.color.common_title_color));
        mCenterTitle.setText(title);
        return mCenterTitle;
    }

    /**
     * 设置标题栏标题文本
     */
    public void setTitle(String title, int color) {
        // 17 goes to TextView.setTextSize, which reads a bare number in scaled pixels, so the
        // title is drawn at 17sp.
        setTitle(title, color, 17);
    }

    public void setTitle(String title, int color, int textSize) {
        mCenterView.setVisibility(View.VISIBLE);
        mCenterTitle.setVisibility(View.VISIBLE);
        mCenterImage.setVisibility(View.GONE);
        // color is an ARGB value, not a resource id.
        mCenterTitle.setTextColor(color);
        mCenterTitle.setText(title);
        mCenterTitle.setTextSize(textSize);
    }

    /**
     * 设置标题栏标题是图片控件
     */
    public void setTitleImage(int res) {
        mCenterView.setVisibility(View.VISIBLE);

        mCenterImage.setVisibility(View.VISIBLE);
        // Only the visibility of the text changes; its content, color and size are kept for the
        // next text setter.
        mCenterTitle.setVisibility(View.GONE);
        mCenterImage.setImageResource(res);
    }

    public TextView getCenterTitleTextView() {
        return mCenterTitle;
    }

}
