/*
 * A FrameLayout that, when built with XML attributes, passes itself, its context, the attributes
 * and defStyle to ShapeViewProxy.proxyShapeAttributes; a null attrs skips that step.
 */
package com.dorritro.common.ui.widget.shapeview

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

/**
 * 带形状圆角的 FrameLayout
 *
 */
class ShapeFrameLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : FrameLayout(context, attrs, defStyle) {

    init {
        attrs?.let {
            ShapeViewProxy.proxyShapeAttributes(this, context, it, defStyle)
        }

    }

}
