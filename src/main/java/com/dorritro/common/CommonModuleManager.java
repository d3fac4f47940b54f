/*
 * Passes one Context to the file-opening, general and network utility initializers, always in that
 * order.
 */
package com.dorritro.common;

import android.content.Context;

import com.dorritro.common.util.NetworkUtils;
import com.dorritro.common.util.OpenFileUtil;
import com.dorritro.common.util.Utils;

public class CommonModuleManager {

    public static void init(Context context) {
        OpenFileUtil.init(context);
        //utils 初始化
        Utils.init(context);
        NetworkUtils.init(context);
    }
}
