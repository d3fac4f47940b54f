/*
 * An ImageButton whose image and background are tinted separately, with the tint lists, tint modes
 * and pressed alpha held by a TintButtonHelper. Each setter stores its value in the helper and
 * then reapplies it at once to the current image or background drawable. drawableStateChanged
 * reapplies both on every drawable state change, so the tint follows states such as pressed.
 */
package com.dorritro.common.ui.widget.button;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.util.AttributeSet;
import android.widget.ImageButton;

@SuppressWarnings("unused")
public class TintImageButton extends ImageButton {
    TintButtonHelper tintButtonHelper;
    public TintImageButton(Context context) {
        this(context, null);
    }

    public TintImageButton(Context context, AttributeSet attrs) {
        // Falls back to the platform image button style, so a button built without a style still
        // gets the standard look.
        this(context, attrs, android.R.attr.imageButtonStyle);
    }

    public TintImageButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        tintButtonHelper = new TintButtonHelper(this);
        // Runs after the helper exists, so values from XML attributes and the default style are
        // stored before any drawable state change uses them.
        tintButtonHelper.loadFromAttributes(attrs, defStyle);
    }

    public void setImgTintList(ColorStateList tint) {
        tintButtonHelper.setImgTintList(tint);
        tintButtonHelper.applyImageDrawable(getDrawable());
    }

    public ColorStateList getImgTintList() {
        return tintButtonHelper.getImgTintList();
    }

    public void setBgTintList(ColorStateList tint) {
        tintButtonHelper.setBgTintList(tint);
        tintButtonHelper.applyBackgroundDrawable(getBackground());
    }

    public ColorStateList getBgTintList() {
        return tintButtonHelper.getBgTintList();
    }

    public void setImgTintMode(PorterDuff.Mode tintMode) {
        tintButtonHelper.setImgTintMode(tintMode);
        tintButtonHelper.applyImageDrawable(getDrawable());
    }

    public PorterDuff.Mode getImgTintMode() {
        return tintButtonHelper.getImgTintMode();
    }

    public void setBgTintMode(PorterDuff.Mode tintMode) {
        tintButtonHelper.setBgTintMode(tintMode);
        tintButtonHelper.applyBackgroundDrawable(getBackground());
    }

    public PorterDuff.Mode getBgTintMode() {
        return tintButtonHelper.getBgTintMode();
    }

    public void setImgPressedAlpha(float pressedAlpha) {
        tintButtonHelper.setImgPressedAlpha(pressedAlpha);
        tintButtonHelper.applyImageDrawable(getDrawable());
    }

    public float getImgPressedAlpha() {
        return tintButtonHelper.getImgPressedAlpha();
    }

    @Override
    protected void drawableStateChanged() {
        super.drawableStateChanged();
        // The super constructor can trigger this callback before the helper field is assigned, so
        // the early return avoids a null dereference during construction.
        if (tintButtonHelper == null) {
            return;
        }
        tintButtonHelper.applyBackgroundDrawable(getBackground());
        tintButtonHelper.applyImageDrawable(getDrawable());
    }
}
