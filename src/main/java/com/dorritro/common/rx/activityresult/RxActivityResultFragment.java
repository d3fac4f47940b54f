/*
 * Headless fragment that receives an activity result and emits it once through a PublishSubject,
 * then completes.
 */
package com.dorritro.common.rx.activityresult;

import android.content.Intent;

import androidx.fragment.app.Fragment;

import io.reactivex.subjects.PublishSubject;

public class RxActivityResultFragment extends Fragment {
    public final PublishSubject<ActivityResult> resultPublisher = PublishSubject.create();

    public PublishSubject<ActivityResult> getResultPublisher() {
        return resultPublisher;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        resultPublisher.onNext(new ActivityResult(requestCode, resultCode, data));
        // Completing after the first result means each fragment delivers at most one value, and
        // later subscribers only see completion.
        resultPublisher.onComplete();
    }
}
