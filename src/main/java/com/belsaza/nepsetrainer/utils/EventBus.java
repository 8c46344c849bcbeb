/*
 * Process-wide publish/subscribe channel: postEvent pushes any object into one shared subject, and
 * observeEvent returns a stream filtered to a given class.
 */
package com.belsaza.nepsetrainer.utils;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;

public final class EventBus {
    public static final EventBus INSTANCE = new EventBus();
    private static final PublishSubject<Object> publisher;

    static {
        publisher = PublishSubject.create();
    }

    private EventBus() {
    }

    /**
     * Subscribers see only events posted after they subscribe; earlier events are not replayed to
     * them.
     */
    public final <T> Observable<T> observeEvent(Class<T> eventType) {
        Observable<T> observable = publisher.ofType(eventType);
        return observable;
    }

    public final void postEvent(Object event) {
        publisher.onNext(event);
    }
}
