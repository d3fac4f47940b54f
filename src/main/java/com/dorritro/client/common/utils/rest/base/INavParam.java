/*
 * Carries the Activity, URI and caller's extra object that a navigation endpoint reads when run.
 */
package com.dorritro.client.common.utils.rest.base;

import android.app.Activity;
import android.net.Uri;

public class INavParam implements IRestParam {

    public Activity context;
    public Uri uri;
    public Object custom;

}
