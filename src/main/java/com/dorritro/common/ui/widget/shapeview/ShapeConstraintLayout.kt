/*
 * A ConstraintLayout that, when inflated with XML attributes, hands itself, its context, those
 * attributes and defStyle to ShapeViewProxy.proxyShapeAttributes; instances built without attrs
 * skip the call.
 */
package com.dorritro.common.ui.widget.shapeview

import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout

/**
 * 带形状圆角的 ConstraintLayout
 *
 */
class ShapeConstraintLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : ConstraintLayout(context, attrs, defStyle) {

    init {
        attrs?.let {
            ShapeViewProxy.proxyShapeAttributes(this, context, it, defStyle)
        }
    }

}
