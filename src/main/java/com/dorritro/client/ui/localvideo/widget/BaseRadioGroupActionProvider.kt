/*
 * Gives menu action providers a shared radio-group action view. A subclass names its layout and
 * the button to pre-check. The base inflates that layout and routes selection changes to
 * onCheckedChanged, which subclasses override to store the choice and report it through
 * onClickListener.
 */
package com.dorritro.client.ui.localvideo.widget

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RadioGroup
import androidx.core.view.ActionProvider
import com.dorritro.client.R

abstract class BaseRadioGroupActionProvider(context: Context) : ActionProvider(context),
    RadioGroup.OnCheckedChangeListener {
    abstract fun getLayout(): Int
    abstract fun getCheckId(): Int
    var onClickListener: OnClickListener? = null
    override fun onCreateActionView(): View {
        // The view is inflated without a parent, so it gets no layout params of its own; these are
        // set here instead.
        val layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        val actionView =
            LayoutInflater.from(context).inflate(getLayout(), null, false)
        actionView.layoutParams = layoutParams
        // Every subclass layout must contain a RadioGroup with the id rg_group, otherwise the
        // calls below fail on a null view.
        val rgGroup = actionView.findViewById<RadioGroup>(R.id.rg_group)
        // The saved choice is checked before the listener is attached, so restoring it does not
        // run onCheckedChanged and store or report it again.
        rgGroup.check(getCheckId())
        rgGroup.setOnCheckedChangeListener(this)
        return actionView
    }

    override fun onCheckedChanged(radioGroup: RadioGroup, checkedId: Int) {
    }

    interface OnClickListener {
        fun onClick(what: Int)
    }
}
