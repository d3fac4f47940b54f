/*
 * Subscribes Observables with a shared error consumer that logs failures through MLog rather than
 * leaving them unhandled. The shorter subscribe overloads fill in the missing callbacks and
 * delegate to the full one, which validates every callback and attaches a LambdaObserver. The
 * caller gets that observer back as the Disposable for cancelling the subscription.
 */
package com.dorritro.common.rx;

import com.dorritro.common.mLog.MLog;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.internal.functions.Functions;
import io.reactivex.internal.functions.ObjectHelper;
import io.reactivex.internal.observers.LambdaObserver;

/**
 * 常用的处理Observable的方法
 */
public class RxFunctions {
    /**
     * 错误处理
     */
    private final static Consumer<Throwable> LOG_ERROR_CONSUMER = new LogErrorConsumer();

    static final class LogErrorConsumer implements Consumer<Throwable> {
        @Override
        public void accept(Throwable throwable) {
            MLog.error("ErrorConsumer", "accept error!", throwable);
        }
    }

    public static Consumer<Throwable> logErrorConsumer(){
        // Returns the same instance on every call.
        return LOG_ERROR_CONSUMER;
    }

    public static <T> Disposable subscribe(Observable<T> observable,Consumer<? super T> onNext ) {
        // Errors are logged instead of reaching RxJavaPlugins, where an unhandled error would
        // otherwise end up.
        return subscribe(observable,onNext,logErrorConsumer());
    }

    public static <T> Disposable subscribe(Observable<T> observable,Consumer<? super T> onNext, Consumer<? super Throwable> onError) {
        // Completion and the subscription callback default to no-ops.
        return subscribe(observable,onNext, onError, Functions.EMPTY_ACTION, Functions.emptyConsumer());
    }

    public static <T> Disposable subscribe(Observable<T> observable,Consumer<? super T> onNext, Consumer<? super Throwable> onError, Action onComplete, Consumer<? super Disposable> onSubscribe) {
        // All four checks run before subscribing, so a null callback fails without touching the
        // observable.
        ObjectHelper.requireNonNull(onNext, "onNext is null");
        ObjectHelper.requireNonNull(onError, "onError is null");
        ObjectHelper.requireNonNull(onComplete, "onComplete is null");
        ObjectHelper.requireNonNull(onSubscribe, "onSubscribe is null");

        LambdaObserver<T> ls = new LambdaObserver<>(onNext, onError, onComplete, onSubscribe);
        observable.subscribe(ls);
        // LambdaObserver is both the Observer and the Disposable, so disposing the return value
        // cancels this subscription.
        return ls;
    }
}
