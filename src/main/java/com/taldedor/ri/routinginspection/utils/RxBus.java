/*
 * Provides one process-wide event bus built on an RxJava Subject. post pushes any object into the
 * subject, and toObservable hands each subscriber a stream filtered to a single event class.
 * Subscribers see only the events posted after they subscribe.
 */
package com.taldedor.ri.routinginspection.utils;

import rx.Observable;
import rx.subjects.PublishSubject;
import rx.subjects.SerializedSubject;
import rx.subjects.Subject;

/**
 * 事件总线：post发出的事件交给所有按类型订阅的观察者
 */
public class RxBus {

    private static volatile RxBus defaultInstance;

    private final Subject<Object, Object> bus;

    private RxBus() {
        // SerializedSubject makes onNext calls from several threads reach subscribers one at a
        // time, and PublishSubject does not replay earlier events.
        bus = new SerializedSubject<>(PublishSubject.create());
    }

    /**
     * Double-checked locking; the volatile field ensures no thread can see a partly built
     * instance.
     */
    public static RxBus getDefault() {
        if (defaultInstance == null) {
            synchronized (RxBus.class) {
                if (defaultInstance == null) {
                    defaultInstance = new RxBus();
                }
            }
        }
        return defaultInstance;
    }

    /**
     * 发送一个事件
     */
    public void post(Object event) {
        bus.onNext(event);
    }

    /**
     * 只接收指定类型的事件
     */
    public <T> Observable<T> toObservable(Class<T> eventType) {
        // ofType keeps events that are instances of eventType, subclasses included, and casts
        // them, so the observable emits only that type.
        return bus.ofType(eventType);
    }
}
