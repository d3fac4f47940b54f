/*
 * Keeps one static Toast that is reused, so repeated calls change its text and show it again
 * instead of stacking new toasts. The first call creates it from the application context; later
 * calls only call setText. Because showCenterToast sets gravity on that same instance and
 * showToast never resets it, toasts shown after a centered one stay centered.
 */
package com.dorritro.common.util;

import android.content.Context;
import android.view.Gravity;
import android.widget.Toast;

import com.dorritro.common.ui.widget.toast.ToastCompat;

/**
 * 单例toast
 * 为了防止频繁点击调出so多Toast，造成用户等待过长
 *
 */
public class SingleToastUtil {
	protected static Toast toast = null;

	public static void showToast(CharSequence s) {
		Context context = BasicConfig.getInstance().getAppContext();
		showToast(context, s);
	}

	public static void showToast(Context context, CharSequence s) {
		if (toast == null) {
			// With no toast yet and no context there is nothing to build from, so the call is
			// dropped; once the toast exists the context is unused.
			if (context == null)
				return;

			// The application context is used because the toast is kept in a static field.
			toast = ToastCompat.makeText(context.getApplicationContext(), s, Toast.LENGTH_LONG);
		} else {
			toast.setText(s);
		}
		toast.show();
	}
	
	public static void showToast(Context context, int textRes) {
		String text = context.getString(textRes);
		showToast(context, text);
	}

	/**
	 * 显示居中的Toast
	 */
	public static void showCenterToast(CharSequence s) {
		Context context = BasicConfig.getInstance().getAppContext();

		if (toast == null) {
			if (context == null) {
				return;
			}
			toast = ToastCompat.makeText(context.getApplicationContext(), s, Toast.LENGTH_LONG);
		} else {
			toast.setText(s);
		}
		toast.setGravity(Gravity.CENTER, 0, 0);
		toast.show();
	}
	
}
