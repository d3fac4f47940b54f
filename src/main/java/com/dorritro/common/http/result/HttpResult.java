/*
 * Observer base that passes each onNext value to onResponse. Subscription, error and completion
 * are no-ops by default, so subclasses override only what they need.
 */
package com.dorritro.common.http.result;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public abstract class HttpResult<T> implements Observer<T> {
    @Override
    public void onSubscribe(Disposable d) {

    }

    @Override
    public void onNext(T t) {
        onResponse(t);
    }

    public abstract void onResponse(T t);

    @Override
    public void onError(Throwable e) {
    }

    @Override
    public void onComplete() {

    }
}
