/*
 * Extends the platform Toolbar with a custom inflated bar holding a left image, a left title, a
 * centred title and a replaceable right-hand view. The constructor inflates the bar, adds it
 * across the full width, looks up the three child views and then applies any leftImageIcon,
 * centerTitleText and leftTitleText attributes through the same setters callers use. Showing
 * either custom title also overwrites the built-in Toolbar title, and the right-hand area holds at
 * most one view at a time.
 */
package com.dorritro.client.common.ui.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toolbar;

import androidx.annotation.ColorInt;
import androidx.appcompat.widget.TintTypedArray;

import com.dorritro.client.R;

public class CommonToolBar extends Toolbar {

    protected View mRightView;
    private TextView mLeftTitle;
    private TextView mCenterTitle;
    private ImageView mLeftImage;

    private int mRightLayout;
    private LayoutInflater mInflater;
    private View mCustomView;

    public CommonToolBar(Context context) {
        this(context, null);
    }

    public CommonToolBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CommonToolBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The inflater is kept in a field so setRightLayout can inflate later layouts with the
        // same context.
        mInflater = LayoutInflater.from(getContext());
        mCustomView = mInflater.inflate(R.layout.layout_common_toolbar, null);
        // Toolbar.LayoutParams takes width, height and gravity, so the custom bar fills the width,
        // wraps its height and is centred horizontally.
        LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT,
                LayoutParams.WRAP_CONTENT, Gravity.CENTER_HORIZONTAL);

        addView(mCustomView, lp);
        mLeftTitle = (TextView) mCustomView.findViewById(R.id.title_left);
        mCenterTitle = (TextView) mCustomView.findViewById(R.id.center_title);
        mLeftImage = (ImageView) mCustomView.findViewById(R.id.image_left);
        if (attrs != null) {
            TintTypedArray a = TintTypedArray.obtainStyledAttributes(getContext(), attrs, R.styleable.CommonToolBar, defStyleAttr, 0);
            Drawable leftImageIcon = a.getDrawable(R.styleable.CommonToolBar_leftImageIcon);
            if (leftImageIcon != null) {
                setLeftImageIcon(leftImageIcon);
            }
            CharSequence centerTitle = a.getText(R.styleable.CommonToolBar_centerTitleText);
            if (centerTitle != null) {
                setCenterTitle(centerTitle);
            }

            CharSequence leftTitle = a.getText(R.styleable.CommonToolBar_leftTitleText);
            if (leftTitle != null) {
                setLeftTitle(leftTitle);
            }

            // The styled attribute array is recycled after the last read.
            a.recycle();
        }

    }

    /**
     * Called only when the toolbar is inflated from XML. The title and image fields are already
     * set by the constructor and are looked up again here.
     */
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        mLeftTitle = (TextView) mCustomView.findViewById(R.id.title_left);
        mCenterTitle = (TextView) mCustomView.findViewById(R.id.center_title);
        mLeftImage = (ImageView) mCustomView.findViewById(R.id.image_left);
    }

    /**
     * 获得右边布局
     *
     * @return
     */
    public int getRightLayout() {
        return mRightLayout;
    }

    /**
     * 设置右边布局
     *
     * @param rightLayout
     */
    public void setRightLayout(int rightLayout) {
        mRightLayout = rightLayout;
        // Zero or a negative id is stored but inflates nothing, leaving the current right view in
        // place.
        if (rightLayout > 0) {
            setRightView(mInflater.inflate(rightLayout, null));
        }
    }

    /**
     * 获得右边按钮
     *
     * @return
     */
    public View getRightView() {
        return mRightView;
    }

    /**
     * 设置右边按钮
     *
     * @param rightView
     */
    public void setRightView(View rightView) {
        if (rightView == null) {
            return;
        }

        ViewGroup vg = (ViewGroup) mCustomView.findViewById(R.id.right_layout);
        // Removing the previous view first keeps a single right view; a null argument returned
        // early above and left the old one in place.
        if (mRightView != null) {
            vg.removeView(mRightView);
        }

        mRightView = rightView;
        vg.addView(mRightView);
    }

    public void setLeftImageIcon(Drawable drawable) {
        if (mLeftImage != null) {
            // The drawable is applied as the background rather than the image source, and the
            // image is made visible whenever an icon is set.
            mLeftImage.setBackground((drawable));
            mLeftImage.setVisibility(VISIBLE);
        }
    }

    public void setLeftImageIcon(int resId) {
        setLeftImageIcon(getResources().getDrawable(resId));
    }

    public void seLeftImageOnClickListener(OnClickListener onClick) {
        mLeftImage.setOnClickListener(onClick);
    }


    public void setLeftTitle(CharSequence text) {
        // Clearing the built-in title keeps the Toolbar's own title text from showing beside the
        // custom left title.
        setTitle("");
        mLeftTitle.setVisibility(VISIBLE);
        mLeftTitle.setText(text);
    }

    public void setLeftTitleColor(@ColorInt int color) {
        mLeftTitle.setTextColor(color);
    }

    public void setLeftTitleVisibility(int visibility) {
        mLeftTitle.setVisibility(visibility);
    }

    public void setCenterTitle(CharSequence text) {
        // The built-in title becomes a single space, which shows no text, while the centred custom
        // title carries the text.
        setTitle(" ");
        mCenterTitle.setVisibility(VISIBLE);
        mCenterTitle.setText(text);
    }

    public void setCenterTitleColor(@ColorInt int color) {
        mCenterTitle.setTextColor(color);
    }

    public void setCenterTitleVisibility(int visibility) {
        mCenterTitle.setVisibility(visibility);
    }

}
