/*
 * Lets the user drag this layout around inside a RelativeLayout parent. Touch-down records the
 * starting point, each move shifts the view by the finger's raw delta and lays it out directly,
 * and touch-up writes the final position into the layout margins.
 */
package com.dorritro.client.common.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.dorritro.common.util.ScreenUtils;

public class DragView extends LinearLayout {

    private int left;
    private int top;
    private int right;
    private int bottom;
    private int lastMoveX;
    private int lastMoveY;
    private int screenWidth;
    private int screenHeight;

    public DragView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Screen size is read once here and used as the drag bounds, not the parent's size.
        screenWidth = ScreenUtils.getScreenWidth();
        screenHeight = ScreenUtils.getScreenHeight();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getAction();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                left = getLeft();
                top = getTop();
                lastMoveX = (int) event.getRawX();
                lastMoveY = (int) event.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                int dx = (int) event.getRawX() - lastMoveX;
                int dy = (int) event.getRawY() - lastMoveY;
                // Example: a 200-pixel-wide view at left 900 on a 1080-wide screen moved 50 to the
                // right gives left 950 and right 1150; the right edge is clamped to 1080 and left
                // becomes 880.
                left = getLeft() + dx;
                top = getTop() + dy;
                right = getRight() + dx;
                bottom = getBottom() + dy;

                if (left < 0) {
                    left = 0;
                    right = left + getWidth();
                }
                if (right > screenWidth) {
                    right = screenWidth;
                    left = right - getWidth();
                }
                if (top < 0) {
                    top = 0;
                    bottom = top + getHeight();
                }
                if (bottom > screenHeight) {
                    bottom = screenHeight;
                    top = bottom - getHeight();
                }

                layout(left, top, right, bottom);
                lastMoveX = (int) event.getRawX();
                lastMoveY = (int) event.getRawY();
                break;
            case MotionEvent.ACTION_UP:
                // Without copying the position into the margins, the next layout pass would put
                // the view back where its old parameters place it; the cast requires a
                // RelativeLayout parent.
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) getLayoutParams();
                params.leftMargin = left;
                params.topMargin = top;
                setLayoutParams(params);
                break;
            default:
                break;
        }

        return true;
    }
}
