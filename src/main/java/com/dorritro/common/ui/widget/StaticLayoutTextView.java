/*
 * Draws unwrapped text through a StaticLayout and sizes the view to fit it. setText builds the
 * layout at the measured text width and caches width and height. onMeasure adds the stored padding
 * to that cache, and onDraw shifts the canvas by the left and top padding before drawing.
 */
package com.dorritro.common.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.View;

import com.dorritro.common.util.SizeUtils;

public class StaticLayoutTextView extends View {
	private StaticLayout staticLayout = null;
	private TextPaint textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
	private int width;
	private int height;
	private int paddingLeft = 0;
	private int paddingTop = 0;
	private int paddingRight = 0;
	private int paddingBottom = 0;

	public StaticLayoutTextView(Context context) {
		super(context);
		this.textPaint.density = context.getResources().getDisplayMetrics().density;
		// Paint.setTextSize takes raw pixels, so 34 is not scaled, unlike setTextSize below, which
		// goes through sp2px.
		this.textPaint.setTextSize(34);
		this.textPaint.setColor(Color.WHITE);
	}

	public StaticLayoutTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.textPaint.density = context.getResources().getDisplayMetrics().density;
		this.textPaint.setTextSize(34);
		this.textPaint.setColor(Color.WHITE);
	}
	
	public StaticLayoutTextView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.textPaint.density = context.getResources().getDisplayMetrics().density;
		this.textPaint.setTextSize(34);
		this.textPaint.setColor(Color.WHITE);
	}

	/**
	 * Values pass through SizeUtils.dp2px into this class's own fields rather than to the
	 * superclass; onMeasure and onDraw read only these fields.
	 */
	@Override
	public void setPadding(int paddingLeft, int paddingTop, int paddingRight, int paddingBottom) {
		this.paddingLeft = SizeUtils.dp2px(paddingLeft);
		this.paddingTop = SizeUtils.dp2px(paddingTop);
		this.paddingBottom = SizeUtils.dp2px(paddingBottom);
		this.paddingRight = SizeUtils.dp2px(paddingRight);
	}

	public void setTextSize(int size) {
		this.textPaint.setTextSize(SizeUtils.sp2px(size));
		// Rebuilds the layout from the current text so the new size changes the measured width and
		// height.
		if (staticLayout != null) {
			setText(staticLayout.getText());
		}
	}

	public void setText(CharSequence charSequence) {
		// The layout width is the text's full measured width, so a line never wraps except at line
		// breaks in the text.
		staticLayout = new StaticLayout(charSequence, textPaint,
				(int) (this.textPaint.measureText(charSequence.toString())), Layout.Alignment.ALIGN_NORMAL, 1, 0, false);

		// A size change needs a new measure pass, otherwise only a redraw; the cached width is the
		// same truncated measurement the layout was built with.
		if ((this.staticLayout.getWidth() != width) || (this.staticLayout.getHeight() != height)) {
			this.width = (int) this.textPaint.measureText(charSequence.toString());
			this.height = this.staticLayout.getHeight();
			requestLayout();
		} else {
			invalidate();
		}
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		canvas.save();
		canvas.translate(paddingLeft, paddingTop);
		if (staticLayout != null) {
			staticLayout.draw(canvas);
		}
		canvas.restore();
	}

	@Override
	protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
		super.onLayout(changed, left, top, right, bottom);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		if (staticLayout != null) {
			// Ignores the parent's specs: text measured at 120 px with 16 px left and right
			// padding gives a width of 152 px.
			setMeasuredDimension(width + paddingLeft + paddingRight, height + paddingTop + paddingBottom);
		} else {
			super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		}
	}

}
