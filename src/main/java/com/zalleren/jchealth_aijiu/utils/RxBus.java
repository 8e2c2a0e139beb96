/*
 * Process-wide event bus: one eagerly created instance holds a serialized PublishSubject and a
 * serialized PublishProcessor, and post pushes each event into both. Observable and Flowable
 * subscribers therefore see the same stream, filtered by class. Being publish-based, they receive
 * only events posted after they subscribe.
 */
package com.zalleren.jchealth_aijiu.utils;

import com.zalleren.jchealth_aijiu.model.publicmode.BleData;

import io.reactivex.Flowable;
import io.reactivex.Observable;
import io.reactivex.processors.FlowableProcessor;
import io.reactivex.processors.PublishProcessor;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.Subject;

/**
 * RxBus
 * 使用 PublishProcessor 和 PublishSubject 创建事件总线，toSerialized 确保线程安全
 * 提供 post，toObservable 和 toFlowable 方法
 */
public class RxBus {

    private static RxBus ourInstance = new RxBus();
    private final FlowableProcessor<Object> mBus ;
    private final Subject<Object> bus;

    public static RxBus getInstance() {
        return ourInstance;
    }

    /**
     * toSerialized()确保线程安全
     */
    private RxBus() {
        mBus = PublishProcessor.create().toSerialized();
        bus = PublishSubject.create().toSerialized();
    }

    /**
     * Wraps the action string in a new BleData, so it reaches subscribers filtering on BleData.
     */
    public void sendAction(String action) {
        BleData bleData=new BleData();
        bleData.setAction(action);
        post(bleData);
    }

    public void post(Object o) {
        bus.onNext(o);
        mBus.onNext(o);
    }

    /**
     * 按类型过滤事件
     */
    public <T>Observable<T> toObservable(Class<T> eventType) {
        return bus.ofType(eventType);
    }
    public <T> Flowable<T> toFlowable(Class<T> tClass) {
        return mBus.ofType(tClass);
    }
}
