/*
 * Turns a nine-patch image resource into a label-sized image with clickable text on it.
 * getTicketDrawable decodes the resource and gives the drawable its natural bounds.
 * AirTicketSpan.getSize widens those bounds to fit the label and writes them back into the
 * drawable. AirTicketSpan.draw reads the bounds again to place the label, so it depends on getSize
 * having run first during layout. TicketClickSpan passes clicks to the span click listener.
 */
package com.dorritro.common.richtext;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.NinePatchDrawable;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.text.style.ImageSpan;
import android.view.View;

public abstract class AirTicketFilter extends BaseRichTextFilter {

	/** 天空头部图片资源id  */
	private final int resId;
	
	/**  经典/娱乐天空头部图片 */
    protected Drawable ticketDrawable;

	/**
	 * 构造
	 * @param resId 图片资源id
	 */
    public AirTicketFilter(int resId) {
      this.resId = resId;
	}
 
	/**
	 * 获取图片资源
	 * @param context 上下文
	 * @return Drawable
	 */
    protected Drawable getTicketDrawable(Context context) {
      // Each call decodes a new bitmap and replaces the shared ticketDrawable field.
      Bitmap imgBitmap = BitmapFactory.decodeResource(context.getResources(), resId);
        byte[] chunk = imgBitmap.getNinePatchChunk();
        ticketDrawable = new NinePatchDrawable(context.getResources(),imgBitmap,chunk,null,null);	
		final int drwidth = ticketDrawable.getIntrinsicWidth();
	    final int drheight = ticketDrawable.getIntrinsicHeight();
	    // Intrinsic sizes below zero, such as -1 when a size is unknown, are clamped to 0 so the
	    // bounds never go negative.
	    ticketDrawable.setBounds(0, 0, drwidth>0?drwidth:0, drheight>0?drheight:0);
		return ticketDrawable;
	}

	/**
	* 拓展图片Span
	 */
	public class AirTicketSpan extends ImageSpan {
		private int maxWidth = Integer.MAX_VALUE;

		String content;
		
		public AirTicketSpan(Drawable drawable, String content) {
			super(drawable);
			this.content = content;
		}
		
		public AirTicketSpan(Drawable drawable, String content, int maxWidth) {
			super(drawable);
			this.content = content;
			this.maxWidth = maxWidth;
		}

		/**
		 * 获取最终span的大小，重写它是为了让span的大小改变，drawable改变不会影响span
		 */
		public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
			Drawable d = getDrawable();
			Rect rect = d.getBounds();

			// The line ascent is set to the full image height with no descent, so the image sits
			// on the baseline and the line grows to fit it.
			if (fm != null) {
				fm.ascent = -rect.bottom;
				fm.descent = 0;
				fm.top = fm.ascent;
				fm.bottom = 0;
			}

			int span_width = rect.width();
			int span_height = rect.height();
			float dy  = paint.measureText(content);
			// The label starts one third of the way across the image, matching the offset that
			// draw uses.
			int textHeight = span_width /3;
			// Width is the larger of the image width and that offset plus the text width plus 30
			// px. For example, an image 90 wide with text 100 wide gives max(90, 30+100+30) = 160,
			// which is then capped at maxWidth.
			span_width = Math.max(span_width, (int) (textHeight+ dy + 3 * 10));
			if (span_width > maxWidth) {
				span_width = maxWidth;
			}
			
			 // The new width is stored in the drawable so that the inherited draw stretches the
			 // nine-patch to it; the height is kept.
			 d.setBounds(0, 0, span_width,span_height);
			 return span_width;
		}
		public void updateMeasureState (TextPaint p){
			super.updateMeasureState(p);
		}

		
		public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom,
				Paint paint) {
			
			final Paint.FontMetricsInt fm = paint.getFontMetricsInt();
			final int sspanHeight = (int) Math.ceil((fm.descent - fm.ascent));
			int dy  = (int)paint.measureText(content);
			final Drawable d = getDrawable();
			final Rect r = d.getBounds();
			final int spanWidth = r.width();
			final int spanHeight = r.height();
			final int textHeight = spanWidth/3;
			final float tx = x+textHeight;
			
			// The baseline goes one font line height plus the descent below the span top.
			final float ty = top + sspanHeight + fm.descent;
			
			super.draw(canvas, text, start, end, x, top, y, bottom, paint);
			
			// save and restore undo the translate, so later drawing on the canvas keeps its
			// original origin.
			canvas.save();
			canvas.translate(tx, ty);
			paint.setColor(0xFF5194D6);

			paint.setUnderlineText(true);
			canvas.drawText(content, 0, 0, paint);
			canvas.restore();
		}	
	}
	
	/**
	 * 设置TextView的Span点击内容时的点击事件
	 */
	public class TicketClickSpan extends ClickableSpan {
		@Override
		public void onClick(View v) {
			// With no listener set, the click is ignored.
			if(mOnSpanClickListener != null) {
				mOnSpanClickListener.onClick(v, this);
			}
		}
	}
}
