package com.dorritro.common.ui.widget.shapeview

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.StateListDrawable
import android.util.AttributeSet
import android.view.View
import com.dorritro.common.R

/**
 * Gives a view the shape background that its XML ShapeView attributes describe: a solid colour
 * (with optional pressed, checked and disabled colours), corner radii and a stroke. A view whose
 * XML sets none of these attributes keeps its own background.
 */
object ShapeViewProxy {

    fun proxyShapeAttributes(view: View, context: Context, attrs: AttributeSet, defStyle: Int) {
        val a = context.obtainStyledAttributes(attrs, R.styleable.ShapeView, defStyle, 0)
        if (a.indexCount == 0) {
            a.recycle()
            return
        }
        val shape = a.getInt(R.styleable.ShapeView_shape, GradientDrawable.RECTANGLE)
        val radius = a.getDimension(R.styleable.ShapeView_cornersRadius, 0f)
        val topLeft = a.getDimension(R.styleable.ShapeView_cornersTopLeftRadius, radius)
        val topRight = a.getDimension(R.styleable.ShapeView_cornersTopRightRadius, radius)
        val bottomRight = a.getDimension(R.styleable.ShapeView_cornersBottomRightRadius, radius)
        val bottomLeft = a.getDimension(R.styleable.ShapeView_cornersBottomLeftRadius, radius)
        val strokeWidth = a.getDimensionPixelSize(R.styleable.ShapeView_strokeShapeWidth, 0)
        val strokeColor = a.getColor(R.styleable.ShapeView_strokeShapeColor, Color.TRANSPARENT)
        val dashWidth = a.getDimension(R.styleable.ShapeView_strokeDashWidth, 0f)
        val dashGap = a.getDimension(R.styleable.ShapeView_strokeDashGap, 0f)

        // One drawable per state colour, all with the same shape, corners and stroke.
        fun shapeOf(color: Int): Drawable = GradientDrawable().apply {
            this.shape = shape
            cornerRadii = floatArrayOf(
                topLeft, topLeft, topRight, topRight,
                bottomRight, bottomRight, bottomLeft, bottomLeft
            )
            setColor(color)
            if (strokeWidth > 0) {
                setStroke(strokeWidth, strokeColor, dashWidth, dashGap)
            }
        }

        val normal = shapeOf(a.getColor(R.styleable.ShapeView_solidColor, Color.TRANSPARENT))
        val states = listOf(
            R.styleable.ShapeView_disableSolidColor to -android.R.attr.state_enabled,
            R.styleable.ShapeView_pressedSolidColor to android.R.attr.state_pressed,
            R.styleable.ShapeView_checkedSolidColor to android.R.attr.state_checked
        ).filter { a.hasValue(it.first) }
        view.background = if (states.isEmpty()) {
            normal
        } else {
            StateListDrawable().apply {
                for ((index, state) in states) {
                    addState(intArrayOf(state), shapeOf(a.getColor(index, Color.TRANSPARENT)))
                }
                addState(intArrayOf(), normal)
            }
        }
        a.recycle()
    }
}
