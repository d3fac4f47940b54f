/*
 * Starts an activity for a result and exposes that result as an Observable. Each call adds a new
 * headless RxActivityResultFragment to the manager of the given activity, or of the fragment's
 * manager. It then launches the intent from that helper fragment and returns its result stream,
 * filtered to the requested code.
 */
package com.dorritro.common.rx.activityresult;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import io.reactivex.Observable;
import io.reactivex.functions.Predicate;

public class RxActivityResult {
    /**
     * Every helper fragment is added under this same tag.
     */
    private static final String FRAGMENT_TAG = "RX_ACTIVITY_RESULT_FRAGMENT";

    public static Observable<ActivityResult> startActivityForResult(FragmentActivity activity, Intent intent, final int requestCode) {
        final FragmentManager fragmentManager = activity.getSupportFragmentManager();
        return startActivityForResult(fragmentManager, intent, requestCode, null);
    }

    public static Observable<ActivityResult> startActivityForResult(FragmentActivity activity, Intent intent, final int requestCode, Bundle options) {
        final FragmentManager fragmentManager = activity.getSupportFragmentManager();
        return startActivityForResult(fragmentManager, intent, requestCode, options);
    }

    public static Observable<ActivityResult> startActivityForResult(Fragment fragment, Intent intent, final int requestCode) {
        // The manager is null when the fragment is not attached, and beginTransaction would then
        // throw.
        final FragmentManager fragmentManager = fragment.getFragmentManager();
        return startActivityForResult(fragmentManager, intent, requestCode, null);
    }

    public static Observable<ActivityResult> startActivityForResult(Fragment fragment, Intent intent, final int requestCode, Bundle options) {
        final FragmentManager fragmentManager = fragment.getFragmentManager();
        return startActivityForResult(fragmentManager, intent, requestCode, options);
    }

    private static Observable<ActivityResult> startActivityForResult(final FragmentManager fragmentManager, Intent intent, final int requestCode, Bundle options) {
        RxActivityResultFragment fragment = new RxActivityResultFragment();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.add(fragment, FRAGMENT_TAG);
        transaction.commit();
        // Forces the add to finish now, so the fragment is attached before startActivityForResult,
        // which throws on a detached fragment.
        fragmentManager.executePendingTransactions();
        fragment.startActivityForResult(intent, requestCode, options);
        // The subject does not replay values, so callers must subscribe before the launched
        // activity returns. Results carrying another request code are dropped.
        return fragment.getResultPublisher().filter(new Predicate<ActivityResult>() {
            @Override
            public boolean test(ActivityResult result) throws Exception {
                return result.getRequestCode() == requestCode;
            }
        });
    }
}
