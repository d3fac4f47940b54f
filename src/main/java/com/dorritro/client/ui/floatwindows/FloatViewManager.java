/*
 * Keeps one shared registry of floating video overlay windows and creates new ones.
 * showFloatWindows builds a FloatDisplayView, gets its layout params from FloatDisplayUtils (which
 * reads this same registry through getFloatViewList to pick a Y position), adds the view to the
 * WindowManager, starts the player, and records the view with its params only once that succeeds.
 * The other methods find entries by view identity to read, drop or update them. Only getInstance
 * is synchronized; the list itself has no locking.
 */
package com.dorritro.client.ui.floatwindows;

import android.content.Context;
import android.view.WindowManager;

import com.dorritro.client.model.bo.PlayParam;
import com.dorritro.client.ui.floatwindows.bean.FloatViewInfo;
import com.dorritro.client.ui.floatwindows.utils.FloatDisplayUtils;
import com.dorritro.client.ui.floatwindows.widget.FloatDisplayView;
import com.dorritro.common.mLog.MLog;
import com.dorritro.common.util.pref.CommonPref;

import java.util.ArrayList;
import java.util.List;

/**
 * 作用: FloatingWindow管理类
 */

public class FloatViewManager {
    //  -----------------常量-------------------
    private static final String TAG = "FloatViewManager";
    private static final String PERFS_FLOAT_TIP = "PERFS_FLOAT_TIP";
    //  -----------------静态变量-------------------
    private static FloatViewManager mInstance = null;
    //  -----------------成员变量-------------------
    private List<FloatViewInfo> mFloatViewList = new ArrayList<>();

    //  ------------------单例----------------------
    public synchronized static FloatViewManager getInstance() {
        // Lazy creation under the class lock means concurrent first calls still end up sharing one
        // instance.
        if (mInstance == null) {
            mInstance = new FloatViewManager();
        }
        return mInstance;
    }

    /**
     * 说明:显示FloatWindow
     *
     * @param passData PlayData
     */
    public boolean showFloatWindows(Context context, PlayParam passData) {
        if (passData == null || context == null) {
            MLog.warn(this, "parma null!");
            return false;
        }
        int playWidth = passData.getVideoWidth();
        int playHeight = passData.getVideoHeight();
        // Example: a 1920x1080 video gives about 1.78; if either side is zero the product is zero
        // and the ratio is 0, which FloatDisplayUtils treats as "unknown" and sizes at 16:10.
        float widthHeightRatio = (playWidth * playHeight) > 0 ? (float) playWidth / (float) playHeight : 0;
        try {
            FloatDisplayView floatView = new FloatDisplayView(context);
            WindowManager windowManager = (WindowManager) context.getApplicationContext().getSystemService(Context.WINDOW_SERVICE);
            // The params are computed before this view is registered, so the Y placement only
            // considers windows already in the list.
            WindowManager.LayoutParams wMParams = FloatDisplayUtils.initWMParams(widthHeightRatio);
            windowManager.addView(floatView, wMParams);
            MLog.info(this, "videoWidth =" + playWidth + " videoHeight=" + playHeight +
                    " X=" + wMParams.x + " Y=" + wMParams.y +
                    " window_Width=" + wMParams.width +
                    " window_Height=" + wMParams.height);
            boolean bInit;
            // If initPlayer throws, the view is detached first so no empty overlay stays on
            // screen, then the error is rethrown to the outer catch, which logs it and returns
            // false.
            try {
                bInit = floatView.initPlayer(windowManager, wMParams, passData, widthHeightRatio);
            } catch (Throwable e) {
                windowManager.removeView(floatView);
                throw e;
            }
            // A false result from initPlayer also detaches the view, and it is never added to the
            // list.
            if (!bInit) {
                MLog.info(TAG, "init Player fail.");
                windowManager.removeView(floatView);
                return false;
            }
            // Registering only after a successful init keeps the list limited to windows whose
            // player started.
            addFloatWindows(floatView, wMParams);
            floatPremision(context);
            return true;
        } catch (Throwable e) {
            MLog.error(TAG, e);
        }
        return false;
    }

    /**
     * 获得最新的floatView
     */
    public FloatDisplayView getLastFloatDisplayView() {
        // addFloatWindows appends, so the last entry is the most recently shown window.
        if (mFloatViewList != null && mFloatViewList.size() > 0) {
            return mFloatViewList.get(mFloatViewList.size() - 1).getFloatView();
        } else {
            return null;
        }
    }

    /**
     * 获取FloatView列表
     */
    public List<FloatViewInfo> getFloatViewList() {
        // The live list is returned, not a copy, so changes made by callers alter this registry
        // directly.
        return mFloatViewList;
    }

    /**
     * 说明:获取当前窗口数目
     */
    public int getFloatWindowsCount() {
        if (mFloatViewList == null) {
            return 0;
        }
        return mFloatViewList.size();
    }

    /**
     * 说明:添加WindowManage
     */
    public void addFloatWindows(FloatDisplayView floatWindows, WindowManager.LayoutParams params) {
        FloatViewInfo floatViewInfo = new FloatViewInfo(floatWindows, params);
        // No duplicate check: adding the same view twice creates two entries, and
        // removeFloatWindows drops only the first.
        mFloatViewList.add(floatViewInfo);
    }

    /**
     * 说明:移除WindowManager
     */
    public void removeFloatWindows(FloatDisplayView floatWindows) {
        if (mFloatViewList != null && mFloatViewList.size() > 0) {
            for (FloatViewInfo tmpInfo : mFloatViewList) {
                // Entries match by reference (==), not equals; returning right after remove stops
                // the for-each before it can throw ConcurrentModificationException.
                if (tmpInfo.getFloatView() == floatWindows) {
                    mFloatViewList.remove(tmpInfo);
                    return;
                }
            }
        }

    }

    /**
     * 说明:设置LayoutParams
     */
    public void setPositionParam(FloatDisplayView floatWindows, WindowManager.LayoutParams params) {
        if (mFloatViewList != null && mFloatViewList.size() > 0) {
            for (FloatViewInfo tmpInfo : mFloatViewList) {
                // Params are replaced only for the first matching entry; an unregistered view is
                // silently ignored.
                if (tmpInfo.getFloatView() == floatWindows) {
                    tmpInfo.setWmParams(params);
                    return;
                }
            }
        }
    }

    /**
     * 读取悬浮窗权限提示标记
     */
    private void floatPremision(Context context) {
        CommonPref commonPref = CommonPref.instance();
        commonPref.getInt(PERFS_FLOAT_TIP, 0);
    }
}
