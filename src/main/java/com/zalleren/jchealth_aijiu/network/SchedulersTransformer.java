/*
 * Provides RxJava transformers that run the upstream work on the io scheduler and deliver every
 * emission, error and completion on the Android main thread. A chain applies one through compose()
 * before subscribing.
 */
package com.zalleren.jchealth_aijiu.network;

import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * 线程切换：io 线程执行，主线程回调
 */
public class SchedulersTransformer {

    /**
     * 网络请求用，类型不变
     */
    public static <T> ObservableTransformer<T, T> io2MainObservable() {
        return upstream -> upstream.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 数据库等本地任务用。返回原始类型：调用处常把 Observable.create(e -> ...) (元素类型 Object)
     * 接到 Observer<String> 上，只有原始类型两边都能接。
     */
    @SuppressWarnings("rawtypes")
    public static <T> ObservableTransformer applySchedulers() {
        // Builds the same chain as io2MainObservable; only the raw declared type differs.
        return upstream -> upstream.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }
}
