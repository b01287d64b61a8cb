/*
 * Wraps one CompositeSubscription. Each request subscribes on the IO scheduler and delivers on the
 * main thread, and clear unsubscribes them all together.
 */
package com.cyberia.common.baserx;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

/**
 * 管理一个页面发出的请求：在 IO 线程执行，在主线程回调，页面销毁时统一取消
 */
public class RxManager {

    private CompositeSubscription mCompositeSubscription = new CompositeSubscription();

    public <T> void addSubscription(Observable<T> observable, Subscriber<? super T> subscriber) {
        mCompositeSubscription.add(observable
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber));
    }

    public void clear() {
        // Unlike unsubscribe, clear leaves the composite usable, so the same manager can accept
        // new requests afterwards.
        mCompositeSubscription.clear();
    }
}
