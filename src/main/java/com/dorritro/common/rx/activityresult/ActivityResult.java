package com.dorritro.common.rx.activityresult;

import android.content.Intent;

/**
 * One result delivered to onActivityResult: the request code, the result code and the data.
 */
public class ActivityResult {
    private final int requestCode;
    private final int resultCode;
    private final Intent data;

    public ActivityResult(int requestCode, int resultCode, Intent data) {
        this.requestCode = requestCode;
        this.resultCode = resultCode;
        this.data = data;
    }

    public int getRequestCode() {
        return requestCode;
    }
}
