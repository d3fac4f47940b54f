/*
 * Common contract that the template calls on every loaded component: its owning template, flags
 * for creation and initial hiding, an attached value, its fragment, and visibility and orientation
 * handling.
 */
package com.dorritro.client.base.template.component

import androidx.fragment.app.Fragment
import com.dorritro.client.base.template.Template

/**
 * 装载模板内的组件都需要继承这个接口，这里面的接口会被使用于模板中统一调用
 * 而不需关注组件是否是同一类实现
 */
interface IComponent {
    var template: Template?
    var isComponentCreated: Boolean
    var isInitHidden: Boolean
    var attachment: Any?
    val content: Fragment?

    fun showSelf()
    fun hideSelf()
    /**
     * 改变布局
     */
    fun onOrientationChanged(isLandscape: Boolean)
}
