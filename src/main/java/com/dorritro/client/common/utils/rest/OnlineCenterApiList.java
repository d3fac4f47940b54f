/*
 * Supplies two navigation endpoints under the OnlineCenter authority. Their paths carry wildcard
 * segments, and their run methods read numeric and text values back out of those segments on the
 * Activity's UI thread. Each endpoint copies its current parameter into a local before posting.
 * The posted action therefore reads the URI it was dispatched with, even if the endpoint's
 * parameter is later replaced or cleared.
 */
package com.dorritro.client.common.utils.rest;

import com.dorritro.client.common.utils.rest.base.INavParam;
import com.dorritro.client.common.utils.rest.base.IRestApi;
import com.dorritro.client.common.utils.rest.base.IRestApiList;
import com.dorritro.client.common.utils.rest.base.NavRestApi;

import java.util.ArrayList;
import java.util.List;

public class OnlineCenterApiList implements IRestApiList {

    private static final String AUTHORITY = "OnlineCenter";

    @Override
    public List<IRestApi> getList() {
        List<IRestApi> list = new ArrayList<IRestApi>();
        list.add(toOnlineFragmentTab());
        list.add(toSecondCatPager());
        return list;
    }

    public IRestApi toOnlineFragmentTab() {
        return new NavRestApi() {

            @Override
            public String getAuthority() {
                return AUTHORITY;
            }

            @Override
            public String getPath() {
                return "Nav/*";
            }

            @Override
            public ApiMathCode getMatchCode() {
                return ApiMathCode.OnlineCenter;
            }

            @Override
            public void run() {
                final INavParam param = getParam();
                getParam().context.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Segment 0 is Nav, so index 1 is the wildcard value: for Nav/3 this
                        // yields 3. A non-numeric value makes valueOf throw NumberFormatException.
                        int firstIndex = Integer
                                .valueOf(param.uri.getPathSegments().get(1));
                    }
                });
            }
        };
    }

    public IRestApi toSecondCatPager() {
        return new NavRestApi() {

            @Override
            public String getAuthority() {
                return AUTHORITY;
            }

            @Override
            public String getPath() {
                // A URI matches only with exactly three segments after Sub.
                return "Sub/*/*/*";
            }

            @Override
            public ApiMathCode getMatchCode() {
                return ApiMathCode.SubCategory;
            }

            @Override
            public void run() {
                final INavParam param = getParam();
                getParam().context.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // For Sub/12/34/home the segments are Sub, 12, 34 and home, giving
                        // firstCatId 12, secondCatId 34 and from "home"; non-numeric ids make
                        // valueOf throw NumberFormatException.
                        List<String> pathSegments = param.uri
                                .getPathSegments();
                        long firstCatId = Long
                                .valueOf(pathSegments.get(1));
                        long secondCatId = Long
                                .valueOf(pathSegments.get(2));
                        String from = pathSegments.get(3);
                    }
                });
            }
        };
    }
}
