/*
 * Declares a component behavior whose hook receives a component when that component is loaded.
 */
package com.dorritro.client.base.template.behavior

import com.dorritro.client.base.template.component.IComponent
import com.dorritro.client.base.template.component.IComponentBehavior

interface IComponentLoadBehavior : IComponentBehavior {
    fun onComponentLoad(iComponent: IComponent)
}
