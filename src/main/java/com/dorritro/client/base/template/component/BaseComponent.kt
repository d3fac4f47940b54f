/*
 * A Fragment that serves as its own content, tracks whether it is between onCreate and onDestroy,
 * and shows or hides itself through the fragment manager that holds it.
 */
package com.dorritro.client.base.template.component

import android.os.Bundle
import androidx.fragment.app.Fragment
import com.dorritro.client.base.BaseFragment
import com.dorritro.client.base.template.Template

/**
 * The base of a component: a Fragment that its container puts at the position it is configured for
 */
abstract class BaseComponent : BaseFragment(), IComponent {
    override var template: Template? = null
    override var isComponentCreated = false
    override var isInitHidden = false
    override var attachment: Any? = null
    /**
     * Returning the fragment itself means a container that places components by their content
     * places this very instance.
     */
    override val content: Fragment?
        get() = this

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        isComponentCreated = true
    }

    override fun onDestroy() {
        super.onDestroy()
        isComponentCreated = false
    }

    /**
     * True from onCreateView until onDestroyView.
     */
    fun isViewCreated(): Boolean = view != null

    override fun showSelf() {
        // The isAdded check comes first, because a fragment that is not attached has no parent
        // fragment manager to ask.
        if (isAdded) parentFragmentManager.beginTransaction().show(this).commitAllowingStateLoss()
    }

    override fun hideSelf() {
        if (isAdded) parentFragmentManager.beginTransaction().hide(this).commitAllowingStateLoss()
    }

    override fun onOrientationChanged(isLandscape: Boolean) {
    }
}
