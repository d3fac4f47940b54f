package com.dorritro.client.common.ui;

/**
 * RecyclerView的拖动监听器
 */

public interface OnDragListener {

    /**
     * 拖动数据交换回调
     * @param fromPosition
     * @param toPosition
     */
    void onItemMove(int fromPosition, int toPosition);
}
