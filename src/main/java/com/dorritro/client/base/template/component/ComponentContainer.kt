/*
 * Keeps components keyed by the id of the view in its layout that each goes into, and loads them
 * as child fragments once its view exists. registerComponents hands the template to the container
 * and to every component it holds at that time. Components added later take whatever template the
 * container has when they are added.
 */
package com.dorritro.client.base.template.component

import android.os.Bundle
import android.util.SparseArray
import android.view.View
import androidx.core.util.forEach
import androidx.core.util.valueIterator
import com.dorritro.client.base.template.Template

/**
 * A component container: each component goes into the container's layout at its id, loaded with the container's view
 */
abstract class ComponentContainer : BaseComponent(), IComponentContainer {

    private var components = SparseArray<IComponent>()

    override val includeComponents: List<IComponent>
        get() = components.valueIterator().asSequence().toList()

    override fun setComponents(components: SparseArray<IComponent>) {
        // The new map replaces the old one without loading or removing anything; its components
        // are loaded at the next onViewCreated.
        this.components = components
    }

    override fun registerComponents(template: Template) {
        this.template = template
        components.forEach { _, component -> component.template = template }
    }

    /**
     * Components added before the view exists are loaded in onViewCreated.
     */
    fun addComponents(components: SparseArray<IComponent>) {
        components.forEach { id, component ->
            component.template = template
            // A second component with the same id overwrites the first in the map.
            this.components.put(id, component)
            if (view != null) loadComponent(id, component)
        }
    }

    fun removeComponents(id: Int) {
        val fragment = components.get(id)?.content
        components.remove(id)
        if (fragment != null && fragment.isAdded) {
            childFragmentManager.beginTransaction().remove(fragment).commitAllowingStateLoss()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        components.forEach { id, component -> loadComponent(id, component) }
    }

    private fun loadComponent(id: Int, component: IComponent) {
        val fragment = component.content ?: return
        // replace drops whatever fragment already sits in that view, and hiding in the same
        // transaction keeps an initially hidden component from ever showing.
        val transaction = childFragmentManager.beginTransaction().replace(id, fragment)
        if (component.isInitHidden) transaction.hide(fragment)
        transaction.commitAllowingStateLoss()
    }
}
