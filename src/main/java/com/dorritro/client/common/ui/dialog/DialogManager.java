package com.dorritro.client.common.ui.dialog;

import android.app.Dialog;
import android.content.Context;

/**
 * Keeps the dialog shown for one screen, so that the screen can dismiss it when it goes away.
 */
public class DialogManager {

    private final Context mContext;
    private Dialog mDialog;

    public DialogManager(Context context) {
        mContext = context;
    }

    /**
     * Dismisses the current dialog if it is showing and forgets it.
     */
    public void dismissDialog() {
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();
        }
        mDialog = null;
    }
}
