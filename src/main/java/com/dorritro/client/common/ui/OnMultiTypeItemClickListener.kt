/*
 * Click callback for items of several view types, passing the event type, the adapter position and
 * any number of extra nullable arguments.
 */
package com.dorritro.client.common.ui

import com.dorritro.client.constant.ItemClickEventType

interface OnMultiTypeItemClickListener {
    /**
     * ViewHolder的点击事件
     */
    fun onItemClick(eventType: ItemClickEventType, position: Int, vararg args: Any?)
}
