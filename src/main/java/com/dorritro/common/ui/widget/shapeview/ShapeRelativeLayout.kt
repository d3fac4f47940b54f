/*
 * A RelativeLayout that, when built with XML attributes, passes itself, its context, those
 * attributes and defStyle to ShapeViewProxy.proxyShapeAttributes; a null attrs skips the call.
 */
package com.dorritro.common.ui.widget.shapeview

import android.content.Context
import android.util.AttributeSet
import android.widget.RelativeLayout

/**
 * 带形状圆角的 RelativeLayout
 *
 */
class ShapeRelativeLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : RelativeLayout(context, attrs, defStyle) {

    init {
        attrs?.let {
            ShapeViewProxy.proxyShapeAttributes(this, context, it, defStyle)
        }

    }

}
