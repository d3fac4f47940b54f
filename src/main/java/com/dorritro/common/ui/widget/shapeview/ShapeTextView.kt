/*
 * An AppCompatTextView that, when inflated with XML attributes, hands itself, its context, the
 * attributes and defStyle to ShapeViewProxy.proxyShapeAttributes; without attrs the call is
 * skipped.
 */
package com.dorritro.common.ui.widget.shapeview

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

/**
 * 带形状圆角的 TextView
 *
 */
class ShapeTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : AppCompatTextView(context, attrs, defStyle) {

    init {
        attrs?.let {
            ShapeViewProxy.proxyShapeAttributes(this, context, it, defStyle)
        }

    }

}
