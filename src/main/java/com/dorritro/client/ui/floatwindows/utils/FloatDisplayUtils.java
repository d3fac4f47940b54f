/*
 * Computes WindowManager layout params for floating video windows: a size from the video's
 * width/height ratio and the screen, and a starting position next to windows already shown.
 * initWMParams sets type and flags, then sizes the window before positioning it, because the
 * position uses the height just chosen. initBestPositionY reads FloatViewManager's registry, so a
 * new window's Y depends on the windows registered before it. The remaining public helpers shrink
 * an oversized window, keep a moved window at least half on screen, and exchange a window's x and
 * y.
 */
package com.dorritro.client.ui.floatwindows.utils;

import android.graphics.PixelFormat;
import android.os.Build;
import android.view.Gravity;
import android.view.WindowManager;

import com.dorritro.client.ui.floatwindows.FloatViewManager;
import com.dorritro.client.ui.floatwindows.bean.FloatViewInfo;
import com.dorritro.common.mLog.MLog;
import com.dorritro.common.util.ConvertUtils;
import com.dorritro.common.util.ScreenUtils;
import com.dorritro.common.util.pref.CommonPref;

import java.util.List;

/**
 * 作用：FloatingWindow工具类
 */
public class FloatDisplayUtils {
    //  -----------------常量-------------------
    private static final String TAG = "FloatDisplayUtils";
    //  ----------------------------------------
    /**
     * 说明:初始化WindownLayoutParams
     */
    public static WindowManager.LayoutParams initWMParams(float widthHeightRatio) {
        WindowManager.LayoutParams wmParams = new WindowManager.LayoutParams();
        // From Android O, apps must use TYPE_APPLICATION_OVERLAY for windows over other apps;
        // Build.VERSION.SDK is a string, hence the Integer.valueOf parse.
        wmParams.type = WindowManager.LayoutParams.TYPE_PHONE;
        //兼容8.0
        if (Integer.valueOf(Build.VERSION.SDK) >= Build.VERSION_CODES.O) {
            wmParams.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
        }
        wmParams.format = PixelFormat.RGBA_8888;
        // NOT_FOCUSABLE leaves key input with whatever is underneath; LAYOUT_NO_LIMITS lets the
        // window extend past screen edges, which the half-off-screen limits in
        // modifyDisplayPosition allow.
        wmParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
        wmParams.flags = wmParams.flags | WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON | WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS;
        wmParams.flags = wmParams.flags | WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED;
        // 调整悬浮窗显示的停靠位置为左侧置顶
        wmParams.gravity = Gravity.LEFT | Gravity.TOP;

        //初始化size
        FloatDisplayUtils.initDisplayWindowsSize(wmParams, widthHeightRatio);
        //初始化位置
        FloatDisplayUtils.initDisplayPosition(wmParams);

        return wmParams;
    }

    /**
     * @param layoutParams 修改悬浮窗的大小不超过屏幕的大小
     * @param WHRatio      宽高比
     */
    public static void modifyDisplayWH(WindowManager.LayoutParams layoutParams, float WHRatio) {
        // Width is clamped first, then height is checked against the possibly recomputed value.
        // Example on a 1080x1920 screen with ratio 1.5 and width 1500: width becomes 1080 and
        // height 720; a ratio of 0 falls back to 16:10. Null params leave everything unchanged.
        int screen_height = ScreenUtils.getScreenHeight();
        int screen_width = ScreenUtils.getScreenWidth();
        if (layoutParams != null) {
            if (layoutParams.width > screen_width) {
                layoutParams.width = screen_width;
                if (WHRatio != 0) {
                    layoutParams.height = (int) (layoutParams.width / WHRatio);
                } else {
                    layoutParams.height = (int) (layoutParams.width * 10.0F / 16.0F);
                }
            }
            if (layoutParams.height > screen_height) {
                layoutParams.height = screen_height;
                if (WHRatio != 0) {
                    layoutParams.width = (int) (layoutParams.height * WHRatio);
                } else {
                    layoutParams.width = (int) (layoutParams.height * 16.0F / 10.0F);
                }
            }

        }
    }

    /**
     * 说明:反转悬浮窗
     */
    public static void reversalWindows(WindowManager.LayoutParams wmParams) {

        // The net effect is an exact swap of x and y; e.g. x=100, y=300, w=400, h=200 gives x=300,
        // y=100. If the caller also swaps width and height, the new centre is the old centre with
        // its coordinates exchanged.
        int centerX = wmParams.x + wmParams.width / 2;
        int centerY = wmParams.y + wmParams.height / 2;
        wmParams.x = centerY - wmParams.height / 2;
        wmParams.y = centerX - wmParams.width / 2;
    }

    /**
     * 说明:调整窗口位置
     */
    public static void modifyDisplayPosition(WindowManager.LayoutParams wmParams) {
        // A zero or negative area is only logged, and the params stay as they were.
        if (wmParams != null && wmParams.height * wmParams.width > 0) {
            int screen_height = ScreenUtils.getScreenHeight();
            int screen_width = ScreenUtils.getScreenWidth();
            // x is kept within [-width/2, screenWidth - width/2], so at least half the window
            // stays visible; e.g. screen 1080 and width 600 allow x from -300 to 780.
            if (wmParams.x < -wmParams.width / 2 ) {
                wmParams.x = -wmParams.width / 2;
            } else if (wmParams.x > screen_width - wmParams.width / 2) {
                wmParams.x = screen_width - wmParams.width / 2;
            }
            // The same half-visible rule applies vertically, using height and screen height.
            if (wmParams.y < -wmParams.height / 2) {
                wmParams.y = -wmParams.height / 2;
            } else if (wmParams.y > screen_height - wmParams.height / 2 ) {
                wmParams.y = screen_height - wmParams.height / 2;
            }
        } else {
            MLog.error(TAG, "modifyDisplayPosition/ height*width<=0");
        }
    }

    /**
     * 说明: 初始化窗口大小
     */
    public static void initDisplayWindowsSize(WindowManager.LayoutParams wmParams, float widthHeightRatio) {
        int screen_height = ScreenUtils.getScreenHeight();
        int screen_width = ScreenUtils.getScreenWidth();
        // Three quarters of the shorter screen side caps the width of landscape windows and the
        // height of portrait ones; e.g. 1080x1920 gives 810.
        int maxWidth = Math.min(screen_width, screen_height) * 3 / 4;

        int lastWidth = 0;
        int lastHeight = 0;
        if (widthHeightRatio > 0) {
            // For a ratio of 1 or more, a saved width is reused only if it lies in (0, maxWidth];
            // otherwise maxWidth is used. Example: ratio 16/9 with no saved width gives 810 x 455.
            if (widthHeightRatio >= 1) {
                lastWidth = CommonPref.instance().getInt("PERFS_LAST_WINDOW_WIDTH", 0);
                wmParams.width = ((lastWidth <= maxWidth) && (lastWidth > 0)) ? lastWidth : maxWidth;
                wmParams.height = (int) ((float) wmParams.width / widthHeightRatio);
            } else {
                // For portrait video the saved height is checked against the same cap; e.g. ratio
                // 0.5625 with no saved height gives 810 high and 455 wide.
                lastHeight = CommonPref.instance().getInt("PERFS_LAST_WINDOW_HEIGHT", 0);
                wmParams.height = ((lastHeight <= maxWidth) && (lastHeight > 0)) ? lastHeight : maxWidth;
                wmParams.width = (int) ((float) wmParams.height * widthHeightRatio);
            }
        } else {
            // A ratio of 0 or less (unknown size) falls back to 16:10; e.g. 810 wide gives 506
            // high.
            wmParams.width = maxWidth;
            wmParams.height = (int) ((float) wmParams.width * 10 / 16);
        }
        MLog.info(TAG, "initDisplayWindowsSize widthHeightRatio = " + widthHeightRatio + "\n"
                + " W = " + wmParams.width + " H = " + wmParams.height + "\n"
                + " lastWidth = " + lastWidth + " lastHeight = " + lastHeight);
    }

    /**
     * 初始化窗口位置，水平居中，Y坐标根据已有悬浮窗计算
     */
    public static void initDisplayPosition(WindowManager.LayoutParams wmParams) {
        int screen_width = ScreenUtils.getScreenWidth();
        int dspHeight = wmParams.height;
        int dspWidth = wmParams.width;
        // Centred horizontally; a window wider than the screen gets a negative x.
        wmParams.x = (screen_width - dspWidth) / 2;
        // 初始化悬浮窗显示位置
        wmParams.y = initBestPositionY(dspHeight, FloatViewManager.getInstance().getFloatViewList());
        MLog.info(TAG, "initDisplayPosition  x = " + wmParams.x + " y = " + wmParams.y);
    }

    /**
     * 根据已有悬浮窗个数调整新窗口的出现位置
     * 初始化Y坐标,默认显示在顶部
     */
    private static int initBestPositionY(int dspHeight, List<FloatViewInfo> floatViewList) {
        // 38dp from the top is the result for zero windows, more than three windows, or any
        // exception.
        int yPoint = ConvertUtils.dp2px(38);
        int screen_height = ScreenUtils.getScreenHeight();
        try {
            // A null list throws here and ends in the catch, which returns the default.
            int floatCount = floatViewList.size();
            MLog.info(TAG, "floatCount=" + floatCount + " height=" + dspHeight);
            // With one window, the space above it (its y) is compared with the space below it
            // (screen height minus its y and height), and the new window goes on the larger side.
            if (floatCount == 1) {
                int recentTopPos = floatViewList.get(0).getWmParams().y;
                int bottomSpace = screen_height - floatViewList.get(0).getWmParams().y - floatViewList.get(0).getWmParams().height;
                // 最近的悬浮窗是在上面
                if (recentTopPos <= bottomSpace) {
                    // 默认放在下面
                    if (bottomSpace > dspHeight) {
                        int recentBottomPos = floatViewList.get(0).getWmParams().y + floatViewList.get(0).getWmParams().height;
                        // Centres the new window in the gap below. Example on a 1920 screen with
                        // the existing window at y=100, height 455, and a new height of 455:
                        // bottomSpace 1365, so y = 555 + (1365 - 455) / 2 = 1010.
                        yPoint = recentBottomPos + (bottomSpace - dspHeight) / 2;
                    } else {
                        // 下面没有空间了，放在上面,尝试放在上面部分覆盖
                        if (bottomSpace > dspHeight / 2) {
                            // The gap fits more than half of the window: align it to the screen
                            // bottom, overlapping the existing window a little.
                            yPoint = screen_height - dspHeight;
                        } else {
                            // Too little room below, so the window goes at the vertical centre of
                            // the screen, even if that overlaps.
                            yPoint = (screen_height - dspHeight) / 2;
                        }
                    }
                } else {
                    // 否则默认放在上方
                    if (recentTopPos > dspHeight) {
                        // Centres the window in the gap above; e.g. top 1200 and height 455 give
                        // 745 - 372 = 373.
                        yPoint = recentTopPos - dspHeight - (recentTopPos - dspHeight) / 2;
                    } else {
                        if (recentTopPos <= dspHeight / 2) {
                            yPoint = (screen_height - dspHeight) / 2;
                        } else {
                            // With little room above, the window straddles the existing top edge
                            // by half its own height.
                            yPoint = recentTopPos - dspHeight / 2;
                        }
                    }
                }
            } else if (floatCount == 2) {
                // With two windows, the space above is measured from the window with the smaller y
                // and the space below from the one with the larger y; the same rules as for one
                // window then apply.
                int topIndex, bottomIndex;
                // topIndex is the window with the smaller y and bottomIndex the one with the larger
                // y. On equal y, index 0 is the top.
                if (floatViewList.get(0).getWmParams().y > floatViewList.get(1).getWmParams().y) {
                    topIndex = 1;
                    bottomIndex = 0;
                } else {
                    topIndex = 0;
                    bottomIndex = 1;
                }
                int recentTopPos = floatViewList.get(topIndex).getWmParams().y;
                int bottomSpace = screen_height - floatViewList.get(bottomIndex).getWmParams().y - floatViewList.get(bottomIndex).getWmParams().height;
                if (recentTopPos <= bottomSpace) {
                    // 默认放在下面
                    if (bottomSpace > dspHeight) {
                        int recentBottomPos = floatViewList.get(bottomIndex).getWmParams().y + floatViewList.get(bottomIndex).getWmParams().height;
                        yPoint = recentBottomPos + (bottomSpace - dspHeight) / 2;
                    } else {
                        // 下面没有空间了，放在上面,尝试放在上面部分覆盖
                        if (bottomSpace > dspHeight / 2) {
                            yPoint = screen_height - dspHeight;
                        } else {
                            yPoint = (screen_height - dspHeight) / 2;
                        }
                    }
                } else {
                    // 否则默认放在上方
                    if (recentTopPos > dspHeight) {
                        yPoint = recentTopPos - dspHeight - (recentTopPos - dspHeight) / 2;
                    } else {
                        if (recentTopPos <= dspHeight / 2) {
                            yPoint = (screen_height - dspHeight) / 2;
                        } else {
                            yPoint = recentTopPos - dspHeight / 2;
                        }
                    }
                }
            } else if (floatCount == 3) {
                // 找出最上方(topIndex)和最下方(bottomIndex)的悬浮窗
                int topIndex, bottomIndex;
                // topIndex gets the smallest y and bottomIndex the largest y among the three.
                if (floatViewList.get(0).getWmParams().y > floatViewList.get(1).getWmParams().y) {
                    // Picks the extremes among three y values. Example y = [300, 100, 200]: 300 >
                    // 100 and 300 > 200 give bottomIndex 0, and 100 > 200 is false, so topIndex is
                    // 1.
                    if (floatViewList.get(0).getWmParams().y > floatViewList.get(2).getWmParams().y) {
                        bottomIndex = 0;
                        if (floatViewList.get(1).getWmParams().y > floatViewList.get(2).getWmParams().y) {
                            topIndex = 2;
                        } else {
                            topIndex = 1;
                        }
                    } else {
                        topIndex = 1;
                        bottomIndex = 2;
                    }
                } else {
                    // Here y0 <= y1; if y2 is larger still, window 2 is lowest, otherwise window 1
                    // is lowest and the top is whichever of 0 and 2 is smaller.
                    if (floatViewList.get(2).getWmParams().y > floatViewList.get(1).getWmParams().y) {
                        topIndex = 0;
                        bottomIndex = 2;
                    } else {
                        if (floatViewList.get(2).getWmParams().y > floatViewList.get(0).getWmParams().y) {
                            topIndex = 0;
                            bottomIndex = 1;
                        } else {
                            topIndex = 2;
                            bottomIndex = 1;
                        }
                    }
                }

                // Space is measured only above the topmost and below the bottommost window, so a
                // gap between windows is never chosen.
                int recentTopPos = floatViewList.get(topIndex).getWmParams().y;
                int bottomSpace = screen_height - floatViewList.get(bottomIndex).getWmParams().y - floatViewList.get(bottomIndex).getWmParams().height;
                if (recentTopPos <= bottomSpace) {
                    // 默认放在下面
                    if (bottomSpace > dspHeight) {
                        int recentBottomPos = floatViewList.get(bottomIndex).getWmParams().y + floatViewList.get(bottomIndex).getWmParams().height;
                        yPoint = recentBottomPos + (bottomSpace - dspHeight) / 2;
                    } else {
                        // 下面没有空间了，放在上面,尝试放在上面部分覆盖
                        if (bottomSpace > dspHeight / 2) {
                            yPoint = screen_height - dspHeight;
                        } else {
                            yPoint = (screen_height - dspHeight) / 2;
                        }
                    }
                } else {
                    // 否则默认放在上方
                    if (recentTopPos > dspHeight) {
                        yPoint = recentTopPos - dspHeight - (recentTopPos - dspHeight) / 2;
                    } else {
                        if (recentTopPos <= dspHeight / 2) {
                            yPoint = (screen_height - dspHeight) / 2;
                        } else {
                            yPoint = recentTopPos - dspHeight / 2;
                        }
                    }
                }
            }
        } catch (Exception e) {
            // Any failure, such as an entry without params, resets to the 38dp default so a window
            // is still placed.
            yPoint = ConvertUtils.dp2px(38);
            MLog.error(TAG, e);
        }
        MLog.info(TAG, "yPoint = " + yPoint);
        return yPoint;
    }
}
