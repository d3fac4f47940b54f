/*
 * Supplies two navigation endpoints under the Common authority, recharge center and feedback, for
 * a handler to register by authority, path and match code. Each endpoint's run reads the Activity
 * from its current parameter and posts a logging action to that Activity's UI thread.
 */
package com.dorritro.client.common.utils.rest;

import com.dorritro.client.common.utils.rest.base.INavParam;
import com.dorritro.client.common.utils.rest.base.IRestApi;
import com.dorritro.client.common.utils.rest.base.IRestApiList;
import com.dorritro.client.common.utils.rest.base.NavRestApi;
import com.dorritro.common.mLog.MLog;

import java.util.ArrayList;
import java.util.List;

public class CommonApiList implements IRestApiList {

    private static final String AUTHORITY = "Common";

    @Override
    public List<IRestApi> getList() {
        // Each call builds a fresh list and fresh anonymous endpoints, so each registration gets
        // its own instances that hold their own parameter.
        List<IRestApi> list = new ArrayList<IRestApi>();
        list.add(gotoRechargeCenter());
        list.add(gotoFeedBack());
        return list;
    }

    public IRestApi gotoRechargeCenter() {
        return new NavRestApi() {

            @Override
            public String getAuthority() {
                return AUTHORITY;
            }

            @Override
            public String getPath() {
                return "RechargeCenter";
            }

            @Override
            public ApiMathCode getMatchCode() {
                return ApiMathCode.CommonCenter;
            }

            @Override
            public void run() {
                // getParam() must already hold an INavParam with a non-null Activity, set by the
                // handler just before run; otherwise this line throws NullPointerException.
                getParam().context.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        MLog.info(this, "alder toRechargeActivity");
                    }
                });
            }
        };
    }

    public IRestApi gotoFeedBack() {
        return new NavRestApi() {

            @Override
            public String getAuthority() {
                return AUTHORITY;
            }

            @Override
            public String getPath() {
                return "FeedBack";
            }

            @Override
            public ApiMathCode getMatchCode() {
                return ApiMathCode.FeedBack;
            }

            @Override
            public void run() {
                getParam().context.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        MLog.info(this, "brin toFeedBack");
                    }
                });
            }
        };
    }
}
