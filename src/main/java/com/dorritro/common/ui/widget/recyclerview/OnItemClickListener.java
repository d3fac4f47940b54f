/*
 * Callback that receives the tapped item's view and its adapter position.
 */
package com.dorritro.common.ui.widget.recyclerview;

import android.view.View;

/**
 * @className: OnItemClickListener
 * @classDescription: item点击事件监听器
 */
public interface OnItemClickListener {
    void onItemClick(View view, int position);
}
