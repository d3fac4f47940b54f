/*
 * A LinearLayout that, when inflated with XML attributes, hands itself, its context, the
 * attributes and defStyle to ShapeViewProxy.proxyShapeAttributes; with null attrs that call is
 * skipped.
 */
package com.dorritro.common.ui.widget.shapeview

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout

/**
 * 带形状圆角的 LinearLayout
 *
 */
class ShapeLinearLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : LinearLayout(context, attrs, defStyle) {

    init {
        attrs?.let {
            ShapeViewProxy.proxyShapeAttributes(this, context, it, defStyle)
        }

    }

}
