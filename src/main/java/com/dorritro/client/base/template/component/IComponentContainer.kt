/*
 * A component that holds other components, receiving them as an id-keyed sparse array and
 * re-registering them against a template.
 */
package com.dorritro.client.base.template.component

import android.util.SparseArray
import com.dorritro.client.base.template.Template

/**
 * 用于装载组件，负责管理组件和维护组件的生命周期
 */
interface IComponentContainer : IComponent {

    val includeComponents: List<IComponent>

    fun setComponents(components: SparseArray<IComponent>)

    /**
     * 重新注册组件
     */
    fun registerComponents(template: Template)
}
