/*
 * Inflates the video container layout and keeps an ordered table from component name to a view id.
 * VideoTemplateRoot exposes this table as its componentsConfig and looks up component ids by name
 * through it.
 */
package com.dorritro.client.ui.player

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.dorritro.client.R
import com.dorritro.client.base.template.component.ComponentContainer
import com.dorritro.client.databinding.TemplateVideoContainerBinding

class VideoContainer : ComponentContainer() {
    private var _binding: TemplateVideoContainerBinding? = null
    /**
     * Throws if used before onCreateView has set _binding.
     */
    private val binding get() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = TemplateVideoContainerBinding.inflate(inflater, container,false)
        return binding.root
    }

    /**
     * A linked map keeps insertion order, so PlayVideoComponent comes before PlayControlComponent
     * whenever the entries are walked.
     */
    private val mComponentsConfig = linkedMapOf(
        Pair("PlayVideoComponent", R.id.fl_watch_video),
        Pair("PlayControlComponent", R.id.fl_control_panle),
    )

    /**
     * Returns the backing map itself.
     */
    fun getComponentsConfig(): MutableMap<String, Int> {
        return mComponentsConfig
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
    }

    override fun onDestroy() {
        super.onDestroy()
    }
}
