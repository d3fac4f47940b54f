/*
 * Callback for a tap or long press on the list item at a position.
 */
package com.dorritro.client.ui.localvideo.vb;

import android.view.View;

/**
 * 视频列表监听
 */
public interface OnItemClickListener {

    void onItemClick(View view, int position);

    boolean onItemLongClick(View view, int position);

}
