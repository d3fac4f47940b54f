/*
 * Keeps the picture's placement in one matrix, mMatrix, which every step shares. setAspect and
 * onSizeChanged recompute the frame and then reset the matrix so the picture just covers the
 * frame, and setImageBitmap resets it too. Drags and pinches change the same matrix and call
 * keepFrameCovered after each change, and pinches are held between mMinScale and MAX_ZOOM times
 * it. clip maps the frame back through the inverse matrix into the bitmap.
 */
package com.dorritro.client.common.ui.widget.clipimage;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

/**
 * Shows a picture under a fixed crop frame of a given aspect, centred in the view, with the area
 * outside the frame darkened. The picture can be dragged and pinch-zoomed but always covers the
 * frame. clip() returns the part of the picture inside the frame.
 */
public class ClipImageView extends ImageView {

    private static final float MAX_ZOOM = 4f;

    private final Matrix mMatrix = new Matrix();
    private final RectF mFrame = new RectF();
    private final RectF mTempRect = new RectF();
    private final Path mMaskPath = new Path();
    private final Paint mMaskPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mFramePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float[] mMatrixValues = new float[9];
    private final ScaleGestureDetector mScaleDetector;
    private final float mClipPadding;

    private int mAspectX = 1;
    private int mAspectY = 1;
    private int mMaxOutputWidth;
    private float mMinScale = 1f;
    private float mLastX;
    private float mLastY;

    public ClipImageView(Context context) {
        this(context, null);
    }

    public ClipImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ClipImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The scale type is set to MATRIX because ImageView uses the image matrix set here only in
        // that scale type.
        super.setScaleType(ScaleType.MATRIX);
        mClipPadding = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16,
                getResources().getDisplayMetrics());
        mMaskPaint.setColor(0xAA000000);
        mMaskPaint.setStyle(Paint.Style.FILL);
        mFramePaint.setColor(Color.WHITE);
        mFramePaint.setStyle(Paint.Style.STROKE);
        mFramePaint.setStrokeWidth(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1,
                getResources().getDisplayMetrics()));
        mScaleDetector = new ScaleGestureDetector(context,
                new ScaleGestureDetector.SimpleOnScaleGestureListener() {
                    @Override
                    public boolean onScale(ScaleGestureDetector detector) {
                        float scale = getCurrentScale();
                        float factor = detector.getScaleFactor();
                        // Clamps the factor so that the resulting scale stays between mMinScale
                        // and four times it: with mMinScale 0.5 and a current scale of 1.8, a
                        // factor of 1.2 becomes 2.0 / 1.8, about 1.11.
                        factor = Math.max(mMinScale / scale, Math.min(mMinScale * MAX_ZOOM / scale, factor));
                        mMatrix.postScale(factor, factor, detector.getFocusX(), detector.getFocusY());
                        // Zooming out about a point away from the frame's centre can move an edge
                        // into the frame, so the picture is pushed back before the matrix is
                        // applied.
                        keepFrameCovered();
                        setImageMatrix(mMatrix);
                        return true;
                    }
                });
    }

    /**
     * The frame's width to height ratio is aspectX:aspectY.
     */
    public void setAspect(int aspectX, int aspectY) {
        mAspectX = aspectX;
        mAspectY = aspectY;
        updateFrame();
        resetMatrix();
    }

    /**
     * A crop wider than this many frame widths (the frame's width on screen) is scaled down to it;
     * 0 or less keeps the full width.
     */
    public void setMaxOutputWidth(int maxOutputWidth) {
        mMaxOutputWidth = maxOutputWidth;
    }

    @Override
    public void setImageBitmap(Bitmap bm) {
        super.setImageBitmap(bm);
        resetMatrix();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The frame depends on the view's size, so the frame and the picture's fit are recomputed
        // for each new size, frame first.
        updateFrame();
        resetMatrix();
    }

    private void updateFrame() {
        float availableWidth = getWidth() - 2 * mClipPadding;
        float availableHeight = getHeight() - 2 * mClipPadding;
        if (availableWidth <= 0 || availableHeight <= 0 || mAspectX <= 0 || mAspectY <= 0) {
            mFrame.setEmpty();
            return;
        }
        float frameWidth = availableWidth;
        // A 1080 by 1920 view with 16 dp padding at density 3 leaves 984 by 1824; aspect 16:9
        // gives 984 by 553.5, which fits. Aspect 1:2 would need 1968, so the height becomes 1824
        // and the width 912.
        float frameHeight = frameWidth * mAspectY / mAspectX;
        if (frameHeight > availableHeight) {
            frameHeight = availableHeight;
            frameWidth = frameHeight * mAspectX / mAspectY;
        }
        float left = (getWidth() - frameWidth) / 2;
        float top = (getHeight() - frameHeight) / 2;
        mFrame.set(left, top, left + frameWidth, top + frameHeight);
    }

    /**
     * Scales the picture to just cover the frame and centres it on the frame.
     */
    private void resetMatrix() {
        Drawable drawable = getDrawable();
        if (drawable == null || mFrame.isEmpty()
                || drawable.getIntrinsicWidth() <= 0 || drawable.getIntrinsicHeight() <= 0) {
            return;
        }
        float width = drawable.getIntrinsicWidth();
        float height = drawable.getIntrinsicHeight();
        // The larger ratio makes the picture cover the frame on both axes: a 4000 by 3000 picture
        // and a 984 px square frame give max(0.246, 0.328) = 0.328, a 1312 by 984 picture that
        // overflows only sideways.
        mMinScale = Math.max(mFrame.width() / width, mFrame.height() / height);
        mMatrix.setScale(mMinScale, mMinScale);
        mMatrix.postTranslate(mFrame.centerX() - width * mMinScale / 2,
                mFrame.centerY() - height * mMinScale / 2);
        setImageMatrix(mMatrix);
    }

    private float getCurrentScale() {
        mMatrix.getValues(mMatrixValues);
        // The matrix only ever gets equal x and y scales and no rotation, so its x scale is the
        // picture's scale.
        return mMatrixValues[Matrix.MSCALE_X];
    }

    /**
     * Moves the picture back so that no edge of it lies inside the frame.
     */
    private void keepFrameCovered() {
        Drawable drawable = getDrawable();
        if (drawable == null) {
            return;
        }
        mTempRect.set(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        mMatrix.mapRect(mTempRect);
        float dx = 0;
        float dy = 0;
        // Each axis moves at most one edge back: a picture whose left edge is at 60 with the
        // frame's left at 48 moves 12 px left.
        if (mTempRect.left > mFrame.left) {
            dx = mFrame.left - mTempRect.left;
        } else if (mTempRect.right < mFrame.right) {
            dx = mFrame.right - mTempRect.right;
        }
        if (mTempRect.top > mFrame.top) {
            dy = mFrame.top - mTempRect.top;
        } else if (mTempRect.bottom < mFrame.bottom) {
            dy = mFrame.bottom - mTempRect.bottom;
        }
        mMatrix.postTranslate(dx, dy);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (getDrawable() == null || mFrame.isEmpty()) {
            return super.onTouchEvent(event);
        }
        // The scale detector sees every event first, and the drag below runs on the same events,
        // so a pinch also pans by the movement of the fingers' centre.
        mScaleDetector.onTouchEvent(event);
        int action = event.getActionMasked();
        // The drag follows the centre of the fingers still down.
        int skipIndex = action == MotionEvent.ACTION_POINTER_UP ? event.getActionIndex() : -1;
        // On ACTION_POINTER_UP the lifting finger is still in the event, so it is left out;
        // otherwise the centre would jump as it goes and the next move would shift the picture.
        float sumX = 0;
        float sumY = 0;
        int count = 0;
        for (int i = 0; i < event.getPointerCount(); i++) {
            if (i == skipIndex) {
                continue;
            }
            sumX += event.getX(i);
            sumY += event.getY(i);
            count++;
        }
        if (count == 0) {
            return true;
        }
        float focusX = sumX / count;
        float focusY = sumY / count;
        if (action == MotionEvent.ACTION_MOVE) {
            mMatrix.postTranslate(focusX - mLastX, focusY - mLastY);
            keepFrameCovered();
            setImageMatrix(mMatrix);
        }
        // The centre is stored on every event, including a finger going down or up, so the next
        // ACTION_MOVE shifts the picture only by what the fingers moved since.
        mLastX = focusX;
        mLastY = focusY;
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mFrame.isEmpty()) {
            return;
        }
        mMaskPath.reset();
        // With even-odd fill, the frame, which both rectangles cover, is left unfilled, so only
        // the area outside it darkens.
        mMaskPath.setFillType(Path.FillType.EVEN_ODD);
        mMaskPath.addRect(0, 0, getWidth(), getHeight(), Path.Direction.CW);
        mMaskPath.addRect(mFrame, Path.Direction.CW);
        canvas.drawPath(mMaskPath, mMaskPaint);
        canvas.drawRect(mFrame, mFramePaint);
    }

    /**
     * The part of the picture inside the frame, at the picture's resolution and at most
     * maxOutputWidth frame widths wide; null when there is no picture.
     */
    public Bitmap clip() {
        Drawable drawable = getDrawable();
        if (!(drawable instanceof BitmapDrawable) || mFrame.isEmpty()) {
            return null;
        }
        Bitmap source = ((BitmapDrawable) drawable).getBitmap();
        Matrix inverse = new Matrix();
        if (source == null || !mMatrix.invert(inverse)) {
            return null;
        }
        mTempRect.set(mFrame);
        // The inverse matrix takes the frame from view coordinates into the bitmap's pixels: at
        // scale 0.328, a 984 px frame spans 3000 bitmap pixels.
        inverse.mapRect(mTempRect);
        int x = Math.max(0, Math.round(mTempRect.left));
        int y = Math.max(0, Math.round(mTempRect.top));
        // Left and top stay at 0 or more, and width and height are cut at the bitmap's right and
        // bottom edges, so rounding cannot reach outside the bitmap.
        int width = Math.min(Math.round(mTempRect.width()), source.getWidth() - x);
        int height = Math.min(Math.round(mTempRect.height()), source.getHeight() - y);
        if (width <= 0 || height <= 0) {
            return null;
        }
        Matrix outputScale = null;
        // With maxOutputWidth 1 and a 984 px frame, a crop 3000 px wide is scaled by 984 / 3000,
        // about 0.328, down to 984 px.
        int maxWidth = Math.round(mMaxOutputWidth * mFrame.width());
        if (maxWidth > 0 && width > maxWidth) {
            float scale = (float) maxWidth / width;
            outputScale = new Matrix();
            outputScale.setScale(scale, scale);
        }
        // createBitmap gets the scale matrix with filtering on; a null matrix copies the region
        // unscaled.
        return Bitmap.createBitmap(source, x, y, width, height, outputScale, true);
    }
}
