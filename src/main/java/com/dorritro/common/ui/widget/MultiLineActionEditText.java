/*
 * An EditText for multi-line input that keeps the keyboard's action button available. It also
 * stops any Throwable raised during a long click from propagating. When the input connection is
 * created, the platform fills the editor info first, then the flag that hides the action button is
 * removed from it.
 */
package com.dorritro.common.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.widget.EditText;

public class MultiLineActionEditText extends EditText {
    public MultiLineActionEditText(Context context) {
        super(context);
    }

    public MultiLineActionEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MultiLineActionEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public MultiLineActionEditText(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * Any Throwable from the platform long-click handling is logged and reported as not handled by
     * returning false.
     */
    public boolean performLongClick() {
        try {
            return super.performLongClick();
        } catch (Throwable e) {
            Log.e("MultiLineActionEditText", "performLongClick error! ", e);
            return false;
        }
    }

    public InputConnection onCreateInputConnection(EditorInfo outAttrs) {
        // The super call must run first because it writes outAttrs.imeOptions; clearing the flag
        // before it would be overwritten.
        InputConnection connection = super.onCreateInputConnection(outAttrs);
        // Clear IME_FLAG_NO_ENTER_ACTION so the IME action is shown for multi-line input
        outAttrs.imeOptions &= ~EditorInfo.IME_FLAG_NO_ENTER_ACTION;
        return connection;
    }
}
