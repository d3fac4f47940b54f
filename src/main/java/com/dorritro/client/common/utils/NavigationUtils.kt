/*
 * Central place for starting screens: private helpers start an Intent with either a
 * slide-from-right or a fade animation, with or without a request code, and public methods build
 * the Intent for each destination and pick a helper. Routes given as a string or Uri are handed to
 * the NavRestHandler singleton instead. Screens launched for a result need an Activity, and the
 * caller's onActivityResult receives the request code chosen here.
 */
package com.dorritro.client.common.utils

import android.app.Activity
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.Settings

import androidx.core.app.ActivityCompat
import androidx.core.app.ActivityOptionsCompat

import com.dorritro.client.R
import com.dorritro.client.common.utils.rest.NavRestHandler
import com.dorritro.client.constant.Constant
import com.dorritro.client.ui.about.AboutUsActivity
import com.dorritro.client.ui.feedback.FeedbackActivity
import com.dorritro.client.ui.localvideo.AddNetworkStreamActivity
import com.dorritro.client.ui.localvideo.EditPhotoActivity
import com.dorritro.client.ui.localvideo.LocalVideoActivity
import com.dorritro.client.ui.localvideo.PlayListItemManageActivity
import com.dorritro.client.ui.localvideo.PlayListManageActivity
import com.dorritro.client.ui.player.VideoActivity
import com.dorritro.client.ui.preferences.PreferencesActivity
import com.dorritro.client.ui.splash.SplashAdsActivity
import com.dorritro.common.mLog.MLog

object NavigationUtils {

    /**
     * Builds custom enter and exit animations and passes them as the options bundle; the activity
     * starts with the new screen sliding in from the right.
     */
    private fun slideStartActivity(context: Context, intent: Intent) {
        val options = ActivityOptionsCompat.makeCustomAnimation(
            context,
            R.anim.slide_in_from_right, R.anim.slide_out_from_left
        )
        ActivityCompat.startActivity(context, intent, options.toBundle())
    }

    /**
     * Needs an Activity because only an Activity can receive a result for requestCode.
     */
    private fun slideStartActivityForResult(context: Activity, intent: Intent, requestCode: Int) {
        val options = ActivityOptionsCompat.makeCustomAnimation(
            context,
            R.anim.slide_in_from_right, R.anim.slide_out_from_left
        )
        ActivityCompat.startActivityForResult(context, intent, requestCode, options.toBundle())
    }

    /**
     * Same as the slide helper but with fade_in and fade_out.
     */
    private fun fadeStartActivity(context: Context, intent: Intent) {
        val options = ActivityOptionsCompat.makeCustomAnimation(
            context,
            R.anim.fade_in, R.anim.fade_out
        )
        ActivityCompat.startActivity(context, intent, options.toBundle())
    }

    private fun fadeStartActivityForResult(context: Activity, intent: Intent, requestCode: Int) {
        val options = ActivityOptionsCompat.makeCustomAnimation(
            context,
            R.anim.fade_in, R.anim.fade_out
        )
        ActivityCompat.startActivityForResult(context, intent, requestCode, options.toBundle())
    }

    /**
     * 公用方法，通过应用选择器打开链接
     */
    fun navToBrower(context: Context, url: String?) {
        // Wraps the view intent in a chooser with no title, so the user always picks the app even
        // when a default exists.
        val intent = Intent(Intent.ACTION_VIEW)
        val contentUrl = Uri.parse(url)
        intent.data = contentUrl
        val showChooseIntent = Intent.createChooser(intent, null)
        slideStartActivity(context, showChooseIntent)
    }

    fun navTo(context: Activity?, uriString: String?) {
        // All navTo overloads delegate to NavRestHandler; the string versions call
        // handleNavString, the Uri versions call handleNav.
        NavRestHandler.getInstance().handleNavString(context, uriString)
    }

    fun navTo(context: Activity?, uri: Uri?) {
        NavRestHandler.getInstance().handleNav(context, uri)
    }

    fun navTo(context: Activity?, uriString: String?, others: Any?) {
        // others is passed through unchanged for the handler to use.
        NavRestHandler.getInstance().handleNavString(context, uriString, others)
    }

    fun navTo(context: Activity?, uri: Uri?, others: Any?) {
        NavRestHandler.getInstance().handleNav(context, uri, others)
    }

    fun toSplashAdsActivity(context: Context){
        fadeStartActivity(context, Intent(context, SplashAdsActivity::class.java))
    }

    /**
     * 跳转到应用市场下载页
     *
     * @param context
     */
    @JvmStatic
    fun toAppMarket(context: Context) {
        // Any exception, such as no app handling the market scheme, is caught and only logged, so
        // the call never throws to the caller.
        try {
            var intent = Intent(Intent.ACTION_VIEW)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            intent.setData(Uri.parse("market://details?id=" + context.packageName))
            context.startActivity(intent)
        } catch (e: Exception) {
            MLog.error("toAppMarket", "no market installed")
        }
    }

    fun toPreferenceActivity(context: Context) {
        fadeStartActivity(context, Intent(context, PreferencesActivity::class.java))
    }

    @JvmStatic
    fun toLocalVideoActivity(context: Context) {
        val intent = Intent(context, LocalVideoActivity::class.java)
        fadeStartActivity(context, intent)
    }

    @JvmStatic
    fun toMediaPlayVideo(context: Context) {
        val intent = Intent(context, VideoActivity::class.java)
        // CLEAR_TOP with SINGLE_TOP reuses an existing VideoActivity in the task, removing screens
        // above it and delivering the intent to its onNewIntent rather than creating a second
        // instance.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
        intent.setAction(Intent.ACTION_VIEW)
        fadeStartActivity(context, intent)
    }

    fun toAddNetworkStreamActivity(context: Activity) {
        val intent = Intent(context, AddNetworkStreamActivity::class.java)
        intent.setAction(Intent.ACTION_VIEW)
        // The request code comes from AddNetworkStreamActivity, so its result can be matched
        // against that constant.
        slideStartActivityForResult(context, intent, AddNetworkStreamActivity.REQUEST_CODE)
    }

    fun toEditPhotoActivity(context: Activity) {
        val intent = Intent(context, EditPhotoActivity::class.java)
        intent.setAction(Intent.ACTION_VIEW)
        // Request code 2 is the same value toPlayListManageActivity uses, so a caller that starts
        // both must tell the results apart by other means.
        slideStartActivityForResult(context, intent, 2)
    }


    fun toFeedbackActivity(context: Context) {
        val intent = Intent(context, FeedbackActivity::class.java)
        intent.setAction(Intent.ACTION_VIEW)
        // Starts without any custom animation, unlike most destinations here.
        context.startActivity(intent)
    }

    fun toAboutUsActivity(context: Context) {
        val intent = Intent(context, AboutUsActivity::class.java)
        intent.setAction(Intent.ACTION_VIEW)
        slideStartActivity(context, intent)
    }

    fun toGetSDCardPermission(context: Activity) {
        val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
        // Targets the Settings app's installed-app details component explicitly; the package: data
        // Uri selects this app's page.
        val componentName = ComponentName(
            "com.android.settings",
            "com.android.settings.applications.InstalledAppDetails"
        )
        intent.component = componentName
        intent.data = Uri.parse("package:" + context.packageName)
        // The result returns under PERMISSION_SDCARD_REQ_CODE.
        context.startActivityForResult(intent, Constant.Permission.PERMISSION_SDCARD_REQ_CODE)
    }

    fun toPlayListManageActivity(context: Activity) {
        slideStartActivityForResult(
            context,
            Intent(context, PlayListManageActivity::class.java),
            2
        )
    }

    fun toPlayListItemManageActivity(context: Context, groupId: String) {
        val intent = Intent(context, PlayListItemManageActivity::class.java)
        // The target screen reads the group id under the "group_id" key.
        intent.putExtra("group_id", groupId)
        // Started without a request code or animation, so no result comes back to the caller.
        context.startActivity(intent)
    }
}
