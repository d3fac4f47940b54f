/*
 * Top-level holder of components, exposing its fragment, re-registration against a template, and a
 * list of loaded components that may be null.
 */
package com.dorritro.client.base.template.component

import androidx.fragment.app.Fragment
import com.dorritro.client.base.template.Template

interface IComponentRoot {

    val content: Fragment?

    /**
     * 重新注册组件
     */
    fun registerComponents(template: Template)

    /**
     * 返回组件
     */
    fun getComponents(): List<IComponent>?
}
