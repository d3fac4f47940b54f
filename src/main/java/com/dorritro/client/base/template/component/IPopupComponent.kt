/*
 * A component that is shown with optional bundle data or hidden on demand, using a fragment
 * manager supplied from outside.
 */
package com.dorritro.client.base.template.component

import android.os.Bundle
import androidx.fragment.app.FragmentManager

interface IPopupComponent : IComponent {

    val isShowing: Boolean

    fun show(data: Bundle?)

    fun hide()

    fun setParentFragmentManager(fm: FragmentManager)
}
