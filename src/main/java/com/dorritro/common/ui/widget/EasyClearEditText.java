package com.dorritro.common.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.EditText;

import androidx.annotation.DrawableRes;

import com.dorritro.common.R;

/**
 * EditText that shows a right-hand compound drawable while it holds text and reports releases over
 * that drawable to the listener.
 */
public class EasyClearEditText extends EditText {
    private static final String TAG = "EasyClearEditText";

    private TextWatcher textWatcher;
    private OnSmartIconClickListener smartIconClickListener;

    /**
     * Stops the watcher from being added twice and limits the initial icon sync to one pass per
     * attach.
     */
    private boolean isAttached = false;
    private boolean allowInteractive = true;
    private boolean isSmartIconShow = false;
    private Drawable smartIcon = null;

    /**
     * Passed to the listener unchanged; it stays -1 unless a tag is set.
     */
    private int smartIconTag = -1;

    private boolean isSelectAll = false;

    public EasyClearEditText(Context context) {
        super(context);
        init(null);
    }

    public EasyClearEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }

    public EasyClearEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(attrs);
    }

    ////////////////////////////////////////////////////////////////////////////////
    //
    //  Public methods
    //
    ////////////////////////////////////////////////////////////////////////////////

    public boolean isSelectAll() {
        return isSelectAll;
    }

    public void setSelectAll(boolean selectAll) {
        isSelectAll = selectAll;
    }

    /**
     * Gets the listener to respond click event of smart drawable
     */
    public OnSmartIconClickListener getSmartIconClickListener() {
        return smartIconClickListener;
    }

    /**
     * Sets the listener to respond click event of smart drawable
     */
    public void setSmartIconClickListener(OnSmartIconClickListener smartIconClickListener) {
        this.smartIconClickListener = smartIconClickListener;
    }

    /**
     * Checks whether the UI response for click event of smart drawable is
     * allowed.
     */
    public boolean isAllowInteractive() {
        return allowInteractive;
    }

    /**
     * Sets true to make the UI response for click event of smart drawable to be
     * allowed
     */
    public void setAllowInteractive(boolean allowInteractive) {
        this.allowInteractive = allowInteractive;
    }

    /**
     * Gets the tag set previously
     */
    public int getSmartIconTag() {
        return smartIconTag;
    }

    /**
     * Sets the tag identifier for click event of smart drawable
     */
    public void setSmartIconTag(int smartIconTag) {
        this.smartIconTag = smartIconTag;
    }

    /**
     * Gets the previously set drawable
     */
    public Drawable getSmartIcon() {
        return smartIcon;
    }

    /**
     * Sets smart icon
     */
    public void setSmartIcon(@DrawableRes int res) {
        smartIcon = getResources().getDrawable(res);
    }

    /**
     * Sets the smart icon for UI display
     */
    public void setSmartIcon(Drawable icon) {
        // Takes effect the next time the icon is shown. An icon already on screen is not replaced
        // until the text empties and refills.
        smartIcon = icon;
    }

    ////////////////////////////////////////////////////////////////////////////////
    //
    //  Rewrite superclass methods
    //
    ////////////////////////////////////////////////////////////////////////////////

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (!isAttached) {
            isAttached = true;
            // textWatcher stays null in edit mode, because createTextWatcher only builds it
            // outside the layout editor.
            addTextChangedListener(textWatcher);
            // Text set before attach never reached the watcher, so the icon is synced here against
            // the current length.
            handleSmartIconVisibility(getEditableText().length());
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (isAttached) {
            isAttached = false;
            removeTextChangedListener(textWatcher);
        }
    }

    @Override
    public void setCompoundDrawablesWithIntrinsicBounds(Drawable left, Drawable top, Drawable right, Drawable bottom) {
        // Clearing the right drawable, including through hideSmartIcon, resets the flag. Touches
        // then stop counting as icon clicks, and the next non-empty text can show the icon again.
        if (isSmartIconShow && right == null) {
            isSmartIconShow = false;
        }
        super.setCompoundDrawablesWithIntrinsicBounds(left, top, right, bottom);
    }

    @Override
    public void setCompoundDrawablesWithIntrinsicBounds(int left, int top, int right, int bottom) {
        // Same rule for resource ids, where 0 means no drawable.
        if (isSmartIconShow && right == 0) {
            isSmartIconShow = false;
        }
        super.setCompoundDrawablesWithIntrinsicBounds(left, top, right, bottom);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (allowInteractive && isSmartIconShow) {
            if (event.getAction() == MotionEvent.ACTION_UP) {
                // this is our one-and-only icon, if we want multiples, we have to
                // check which one was hit
                Drawable[] drawables = getCompoundDrawables();
                if (drawables != null && drawables.length == 4) {
                    Drawable smartRightIcon = drawables[2];
                    // A missing right drawable counts as width 0, so only the right padding area
                    // matches.
                    int smartIconWidth = smartRightIcon == null ? 0 : smartRightIcon
                            .getBounds().width();
                    // The release counts as an icon click when its view-relative x is at or beyond
                    // view width minus icon width minus right padding. For example, width 500, icon
                    // 40 and padding 10 give 450.
                    if (event.getX() >= (getWidth() - smartIconWidth - getPaddingRight())) {
                        if (this.smartIconClickListener != null) {
                            this.smartIconClickListener.onClick(this.smartIconTag, this);
                        }
                    }
                }
            }
        }else if (isSelectAll && this.smartIconClickListener != null && event.getAction() == MotionEvent.ACTION_UP){
            this.smartIconClickListener.onClick(this.smartIconTag,this);
        }
        // The superclass always sees the event, so cursor placement and focus still work after an
        // icon click.
        return super.onTouchEvent(event);
    }

    ////////////////////////////////////////////////////////////////////////////////
    //
    //  Internal methods
    //
    ////////////////////////////////////////////////////////////////////////////////

    private void init(AttributeSet attrs) {
        createTextWatcher();
        handleAttrs(attrs);
    }

    /**
     * Handles custom attributes in layout file
     */
    private void handleAttrs(AttributeSet attrs) {
        // In the layout editor no attributes are read, so smartIcon stays null and the icon never
        // shows.
        if (!isInEditMode()) {
            TypedArray typedArray = getContext().obtainStyledAttributes(attrs,
                    R.styleable.EasyClearEditText);

            int count = typedArray.getIndexCount();
            // Only attributes present in the layout are visited; fields keep their defaults
            // otherwise.
            for (int i = 0; i < count; i++) {
                int attr = typedArray.getIndex(i);
                if (attr == R.styleable.EasyClearEditText_allowInteractive) {
                    allowInteractive = typedArray.getBoolean(
                            R.styleable.EasyClearEditText_allowInteractive, true);

                } else if (attr == R.styleable.EasyClearEditText_tipsIcon) {
                    int iconResId = typedArray.getResourceId(R.styleable.EasyClearEditText_tipsIcon, 0);

                    // A missing id reads as 0 and yields no icon.
                    smartIcon = iconResId > 0 ? typedArray.getResources().getDrawable(iconResId) : null;
                }
            }
            // The TypedArray must be recycled once all values are read.
            typedArray.recycle();
        }
    }

    /**
     * Creates instance of {@link #textWatcher}
     */
    private void createTextWatcher() {
        if (!isInEditMode()) {
            textWatcher = new TextWatcher() {
                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // unused
                }

                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                    // unused
                }

                @Override
                public void afterTextChanged(Editable s) {
                    handleSmartIconVisibility(s.length());
                }
            };
        }
    }

    /**
     * Switches the state of smart icon according to the length of content
     */
    private void handleSmartIconVisibility(int contentLength) {
        // The icon is shown only on the change to non-empty text, so further typing does not reset
        // the drawables. Empty text always hides it.
        if (contentLength > 0 && !isSmartIconShow) {
            showSmartIcon();
        } else if (contentLength == 0) {
            hideSmartIcon();
        }
    }

    /**
     * Shows smart icon.
     */
    private void showSmartIcon() {
        // Without an icon the flag stays false, so touches take the select-all path.
        if (smartIcon == null) {
            return;
        }
        isSmartIconShow = true;
        Drawable[] compoundDrawables = getCompoundDrawables();
        if (compoundDrawables != null && compoundDrawables.length == 4) {
            // Left, top and bottom drawables are kept; only the right slot is replaced.
            setCompoundDrawablesWithIntrinsicBounds(compoundDrawables[0],
                    compoundDrawables[1], smartIcon, compoundDrawables[3]);
        } else {
            setCompoundDrawablesWithIntrinsicBounds(null, null, smartIcon, null);
        }
    }

    /**
     * Hides smart icon.
     */
    private void hideSmartIcon() {
        Drawable[] compoundDrawables = getCompoundDrawables();
        if (compoundDrawables != null && compoundDrawables.length == 4) {
            setCompoundDrawablesWithIntrinsicBounds(compoundDrawables[0],
                    compoundDrawables[1], null, compoundDrawables[3]);
        } else {
            setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        }
    }

    ////////////////////////////////////////////////////////////////////////////////
    //
    //  Public static methods
    //
    ////////////////////////////////////////////////////////////////////////////////

    public static OnSmartIconClickListener getDefaultSmartIconClickListener() {
        return new OnSmartIconClickListener() {
            @Override
            public void onClick(int tag, EasyClearEditText editText) {
                // Clearing the text triggers the watcher, which then hides the icon.
                editText.setText("");
            }
        };
    }

    ////////////////////////////////////////////////////////////////////////////////
    //
    //  Listener
    //
    ////////////////////////////////////////////////////////////////////////////////

    /**
     * Provides callback methods for click event of smart drawable as the right
     * drawable used to clear text
     */
    public interface OnSmartIconClickListener {
        /**
         * Responses to click event of smart drawable
         *
         * @param tag user-defined identifier for click event of smart
         *            drawable
         * @param editText the current text widget
         */
        void onClick(int tag, EasyClearEditText editText);
    }
}
