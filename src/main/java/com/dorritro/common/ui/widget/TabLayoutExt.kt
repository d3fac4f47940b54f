package com.dorritro.common.ui.widget

import com.google.android.material.tabs.TabLayout
import com.dorritro.common.R

/**
 * 为 TabLayout 的每个 Tab 设置自定义视图
 *
 * @param resId 自定义视图资源文件
 */
fun TabLayout.setupCustomIndicator(resId: Int = R.layout.layout_tablayout_custom_view) {
    // Only tabs present now are changed; tabs added later keep the default view.
    for (i in 0 until tabCount) {
        val tab: TabLayout.Tab? = getTabAt(i)
        tab?.setCustomView(resId)
    }
}
