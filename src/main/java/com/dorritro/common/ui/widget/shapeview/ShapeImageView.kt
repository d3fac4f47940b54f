/*
 * An ImageView that, when given XML attributes, forwards itself, its context, those attributes and
 * defStyle to ShapeViewProxy.proxyShapeAttributes; without attrs nothing is forwarded.
 */
package com.dorritro.common.ui.widget.shapeview

import android.content.Context
import android.util.AttributeSet
import android.widget.ImageView

/**
 * 带形状圆角的 ImageView
 *
 */
class ShapeImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : ImageView(context, attrs, defStyle) {
    init {
        attrs?.let {
            ShapeViewProxy.proxyShapeAttributes(this, context, it, defStyle)
        }
    }
}
