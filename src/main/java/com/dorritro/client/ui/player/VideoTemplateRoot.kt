/*
 * Builds the component tree for the video template. registerComponents creates a fresh
 * VideoContainer, gives it components keyed by view id and registers them with the template. The
 * overridden properties then read everything from that container.
 */
package com.dorritro.client.ui.player

import android.util.SparseArray
import com.dorritro.client.base.template.Template
import com.dorritro.client.base.template.component.ComponentContainer
import com.dorritro.client.base.template.component.IBaseComponentRoot
import com.dorritro.client.base.template.component.IComponent

class VideoTemplateRoot : IBaseComponentRoot() {
    /**
     * Set only by registerComponents; content, componentsConfig and getComponents throw if read
     * before it has run.
     */
    lateinit var videoContainer: VideoContainer

    override fun registerComponents(template: Template) {
        videoContainer = VideoContainer()
        val components = SparseArray<IComponent>()
        // The !! throws if getComponentId returns no id for the name.
        components.put(getComponentId("PlayVideoComponent")!!, PlayControlComponent())
        videoContainer.setComponents(components)
        videoContainer.registerComponents(template)
    }

    override val content: ComponentContainer
        get() = videoContainer

    override val componentsConfig: MutableMap<String, Int>
        get() = videoContainer.getComponentsConfig()

    override fun getComponents(): List<IComponent>? {
        return videoContainer.includeComponents
    }
}
