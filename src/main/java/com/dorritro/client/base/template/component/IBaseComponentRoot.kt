/*
 * Resolves configuration names to integer ids through componentsConfig and uses those ids to add,
 * remove, show, hide, swap and look up components in the content container. A missing map, an
 * unmapped name or null content makes each operation do nothing, or return null in findComponent.
 */
package com.dorritro.client.base.template.component

import android.util.SparseArray
import com.dorritro.common.mLog.MLog

abstract class IBaseComponentRoot : IComponentRoot {

    /**
     * The mapped ids are also used as fragment ids in findComponent and are compared against each
     * component fragment's view id in displayComponent.
     */
    abstract val componentsConfig: MutableMap<String, Int>?

    abstract override val content: ComponentContainer?

    fun getComponentId(configName: String?) = componentsConfig?.get(configName)

    /**
     * 加载新组件
     */
    fun addComponent(
        configName: String,
        iComponent: IComponent
    ) {
        content?.let {
            val components = SparseArray<IComponent>().apply {
                // For an unmapped name the array stays empty, so addComponents is passed nothing
                // to add.
                getComponentId(configName)?.let {
                    put(it, iComponent)
                }
            }
            it.addComponents(components)
        }
    }

    /**
     * 清除已经加载的组件
     */
    fun removeComponent(configName: String) {
        content?.apply {
            try {
                getComponentId(configName)?.let {
                    removeComponents(it)
                }
            } catch (e: Throwable) {
                MLog.error(this, e)
            }
        }
    }

    fun displayComponent(configName: String, show: Boolean) {
        // 只处理第一个匹配的组件
        val component = getComponents()?.firstOrNull {
            // Throws if a listed component has no fragment content.
            it.content!!.id == getComponentId(configName)
        } ?: return
        if (show) {
            component.showSelf()
        } else {
            component.hideSelf()
        }
    }

    fun replaceComponentId(
        configName: String,
        iComponent: IComponent,
        newId: Int
    ) {
        // Must run before the map is updated, because removal looks up the old id.
        removeComponent(configName)
        componentsConfig?.put(configName, newId)
        addComponent(configName, iComponent)
    }

    /**
     * 获取组件
     */
    fun findComponent(configName: String?): IComponent? {
        content?.apply {
            try {
                val fragment = getComponentId(configName)?.let { childFragmentManager.findFragmentById(it) }
                if (fragment is IComponent) {
                    return fragment
                }
            } catch (e: Throwable) {
                MLog.error(this, e)
            }
        }
        return null
    }
}
