/*
 * Wraps PermissionX runtime permission requests for activities and fragments and offers fixed
 * permission groups to pass in. The activity variant handles a denial by building an explanation
 * from the denied list with getRefusedMsg. It shows that in a dialog whose positive button opens
 * this app's system details page through toAppSettings and then calls the caller's
 * Callback.onTipsDialogDismiss(true). The fragment variant only reports onGranted, and only when
 * every requested permission is granted. Notification status is read separately through
 * NotificationManagerCompat, using the global context from Utils.
 */
package com.dorritro.client.common.utils

import android.Manifest
import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import androidx.core.app.NotificationManagerCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.dorritro.client.R
import com.dorritro.common.mLog.MLog
import com.dorritro.common.util.Utils
import com.permissionx.guolindev.PermissionX

object PermissionUtils {
    private val TAG = "PermissionUtils"
    fun isNotificationPermissionEnabled(): Boolean {
        return NotificationManagerCompat.from(Utils.getContext()).areNotificationsEnabled()
    }


    /**
     * An open class with empty default bodies, so callers override only the events they care
     * about.
     */
    open class Callback {
        open fun onError(throwable: Throwable) {}
        open fun onGranted() {}
        open fun onTipsDialogDismiss(toSetting: Boolean) {}
    }

    /**
     * Each group is a mutable ArrayList exposed to Java as a static field, matching the ArrayList
     * parameter of request; STORAGE_13 holds the granular media permissions introduced in Android
     * 13 (API 33).
     */
    @JvmField
    val STORAGE = arrayListOf(
        Manifest.permission.READ_EXTERNAL_STORAGE,
        Manifest.permission.WRITE_EXTERNAL_STORAGE
    )
    @JvmField
    val STORAGE_13 = arrayListOf(
        Manifest.permission.READ_MEDIA_VIDEO,
        Manifest.permission.READ_MEDIA_IMAGES
    )
    @JvmField
    val CAMERA =
        arrayListOf(Manifest.permission.CAMERA)
    @JvmField
    val MICROPHONE =
        arrayListOf(Manifest.permission.RECORD_AUDIO)
    @JvmField
    val LOCATION = arrayListOf(
        Manifest.permission.ACCESS_FINE_LOCATION,
        Manifest.permission.ACCESS_COARSE_LOCATION
    )
    @JvmField
    val PHONE = arrayListOf(
        Manifest.permission.CALL_PHONE
    )

    /**
     * The package name comes from the global Utils context, not from the context passed in;
     * FLAG_ACTIVITY_NEW_TASK lets startActivity succeed even when context is not an Activity.
     */
    fun toAppSettings(context: Context) {
        val packageURI = Uri.fromParts("package", Utils.getContext().packageName, null)
        val intent = Intent(
            Settings.ACTION_APPLICATION_DETAILS_SETTINGS
        )
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        intent.data = packageURI
        context.startActivity(intent)
    }

    /**
     * Starts with a fixed lead-in line, then appends one line per permission group found in the
     * list, once per group even if several of its permissions were denied. Example: [CAMERA,
     * RECORD_AUDIO] gives the lead-in plus the camera line and the microphone line; a list that
     * matches no group gives only the lead-in.
     */
    private fun getRefusedMsg(permission: List<String>): String {
        val sbMsg = StringBuilder()
        sbMsg.append("在系统设置-应用-权限中")
        if (permission.contains(Manifest.permission.READ_EXTERNAL_STORAGE)
            || permission.contains(Manifest.permission.WRITE_EXTERNAL_STORAGE)
            || permission.contains(Manifest.permission.READ_MEDIA_IMAGES) // android 13
            || permission.contains(Manifest.permission.READ_MEDIA_AUDIO)
            || permission.contains(Manifest.permission.READ_MEDIA_VIDEO)
        ) {
            sbMsg.append("\n开启存储空间权限，以正常使用应用功能")
        }
        if (permission.contains(Manifest.permission.CAMERA)) {
            sbMsg.append("\n开启相机权限，以正常使用开播、拍照等功能")
        }
        if (permission.contains(Manifest.permission.RECORD_AUDIO)) {
            sbMsg.append("\n开启麦克风权限，以正常使用开播、聊天发送语音等功能")
        }
        if (permission.contains(Manifest.permission.ACCESS_COARSE_LOCATION)
            || permission.contains(Manifest.permission.ACCESS_FINE_LOCATION)
        ) {
            sbMsg.append("\n开启位置权限，以正常使用附近推荐功能")
        }
        if (permission.contains(Manifest.permission.CALL_PHONE)) {
            sbMsg.append("\n开启电话权限，以正常使用拨打卖家联系电话等功能")
        }
        return sbMsg.toString()
    }

    /**
     * onGranted fires only when every permission is granted. On any denial the dialog lists the
     * denied groups; the settings button opens app settings and then reports true, while cancel
     * just closes the dialog with no callback.
     */
    @JvmStatic
    fun request(
        context: FragmentActivity,
        permissions: ArrayList<String>,
        callback: Callback
    ) {
        MLog.info(TAG, "request $permissions $context")
        PermissionX.init(context)
            .permissions(permissions)
            .request { allGranted, grantedList, deniedList ->
                if (allGranted) {
                    callback.onGranted()
                } else {
                    AlertDialog.Builder(context)
                        .setTitle("权限申请")
                        .setMessage(getRefusedMsg(deniedList))
                        .setPositiveButton("去设置") { _, _ ->
                            toAppSettings(context)
                            callback.onTipsDialogDismiss(true)
                        }
                        .setNegativeButton(R.string.dialog_cancel, null)
                        .show()
                }
            }
    }

    /**
     * On denial this variant shows no dialog and calls no callback.
     */
    @JvmStatic
    fun request(
        context: Fragment,
        permissions: ArrayList<String>,
        callback: Callback
    ) {
        MLog.info(TAG, "request $permissions $context")
        PermissionX.init(context)
            .permissions(permissions)
            .request { allGranted, grantedList, deniedList ->
                if (allGranted) {
                    callback.onGranted()
                }
            }
    }
}
