package com.dorritro.common.ui.widget.button;

import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import com.dorritro.common.R;

/**
 * Tints the background and the image of a button from its TintButton attributes (bgTint, imgTint,
 * imgPressedAlpha) or the setters, and dims the image while the button is pressed.
 */
public class TintButtonHelper {
    private final View view;
    private ColorStateList imgTintList;
    private ColorStateList bgTintList;
    private PorterDuff.Mode imgTintMode;
    private PorterDuff.Mode bgTintMode;
    /**
     * Alpha of the image while pressed, 0 to 1; 1 leaves it unchanged.
     */
    private float imgPressedAlpha = 1f;

    public TintButtonHelper(View view) {
        this.view = view;
    }

    /**
     * Reads the TintButton attributes and applies them to the view's current background and image.
     */
    public void loadFromAttributes(AttributeSet attrs, int defStyle) {
        TypedArray a = view.getContext().obtainStyledAttributes(attrs, R.styleable.TintButton, defStyle, 0);
        if (a.hasValue(R.styleable.TintButton_bgTint)) {
            bgTintList = a.getColorStateList(R.styleable.TintButton_bgTint);
        }
        if (a.hasValue(R.styleable.TintButton_imgTint)) {
            imgTintList = a.getColorStateList(R.styleable.TintButton_imgTint);
        }
        imgPressedAlpha = a.getFloat(R.styleable.TintButton_imgPressedAlpha, imgPressedAlpha);
        a.recycle();
        applyBackgroundDrawable(view.getBackground());
        if (view instanceof ImageView) {
            applyImageDrawable(((ImageView) view).getDrawable());
        }
    }

    public void setImgTintList(ColorStateList tint) {
        imgTintList = tint;
    }

    public ColorStateList getImgTintList() {
        return imgTintList;
    }

    public void setBgTintList(ColorStateList tint) {
        bgTintList = tint;
    }

    public ColorStateList getBgTintList() {
        return bgTintList;
    }

    public void setImgTintMode(PorterDuff.Mode tintMode) {
        imgTintMode = tintMode;
    }

    public PorterDuff.Mode getImgTintMode() {
        return imgTintMode;
    }

    public void setBgTintMode(PorterDuff.Mode tintMode) {
        bgTintMode = tintMode;
    }

    public PorterDuff.Mode getBgTintMode() {
        return bgTintMode;
    }

    public void setImgPressedAlpha(float pressedAlpha) {
        imgPressedAlpha = pressedAlpha;
    }

    public float getImgPressedAlpha() {
        return imgPressedAlpha;
    }

    /**
     * Tints the image and sets its alpha for the pressed state; a null drawable is skipped.
     */
    public void applyImageDrawable(Drawable drawable) {
        if (drawable == null) {
            return;
        }
        tint(drawable, imgTintList, imgTintMode);
        drawable.setAlpha(view.isPressed() ? Math.round(imgPressedAlpha * 255) : 255);
    }

    /**
     * Tints the background; a null drawable is skipped.
     */
    public void applyBackgroundDrawable(Drawable drawable) {
        if (drawable != null) {
            tint(drawable, bgTintList, bgTintMode);
        }
    }

    private static void tint(Drawable drawable, ColorStateList tintList, PorterDuff.Mode tintMode) {
        if (tintList == null) {
            return;
        }
        // mutate() so that other users of the same drawable resource keep their colours.
        Drawable d = drawable.mutate();
        d.setTintList(tintList);
        if (tintMode != null) {
            d.setTintMode(tintMode);
        }
    }
}
