/*
 * Links one activity's lifecycle to RxJava streams through the application's activity callbacks.
 * The constructor registers the instance, each callback forwards an event to a PublishSubject only
 * when it concerns the bound activity, and disposeObservableWhen feeds that subject to takeUntil.
 * A PublishSubject keeps no past events, so only events after subscribing can end a stream.
 */
package com.cydenia.rx.rxlifecycle;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.functions.Predicate;
import io.reactivex.subjects.PublishSubject;

/**
 * Ends streams when the bound activity reaches a lifecycle event. The events come from the
 * application's activity callbacks, which are unregistered when the activity is destroyed.
 */
public class RxLifecycle implements Application.ActivityLifecycleCallbacks {

    private final Activity activity;
    private final PublishSubject<LifecycleEvent> events = PublishSubject.create();

    private RxLifecycle(Activity activity) {
        this.activity = activity;
        // Each bind registers another callback, removed only when the bound activity is destroyed.
        activity.getApplication().registerActivityLifecycleCallbacks(this);
    }

    public static RxLifecycle bind(Activity activity) {
        return new RxLifecycle(activity);
    }

    /**
     * The stream is disposed, and completes downstream, at the first such event after subscribing.
     */
    public <T> ObservableTransformer<T, T> disposeObservableWhen(final LifecycleEvent event) {
        return new ObservableTransformer<T, T>() {
            @Override
            public ObservableSource<T> apply(Observable<T> upstream) {
                // takeUntil completes the downstream at the first event equal to the one asked
                // for; other events are filtered out and change nothing.
                return upstream.takeUntil(events.filter(new Predicate<LifecycleEvent>() {
                    @Override
                    public boolean test(LifecycleEvent e) {
                        return e == event;
                    }
                }));
            }
        };
    }

    private void emit(Activity a, LifecycleEvent event) {
        // Callbacks arrive for every activity in the application; this check keeps the events of
        // other activities out.
        if (a == activity) {
            events.onNext(event);
        }
    }

    /**
     * LifecycleEvent has no create event, so creation is ignored.
     */
    @Override
    public void onActivityCreated(Activity a, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity a) {
        emit(a, LifecycleEvent.START);
    }

    @Override
    public void onActivityResumed(Activity a) {
        emit(a, LifecycleEvent.RESUME);
    }

    @Override
    public void onActivityPaused(Activity a) {
        emit(a, LifecycleEvent.PAUSE);
    }

    @Override
    public void onActivityStopped(Activity a) {
        emit(a, LifecycleEvent.STOP);
    }

    @Override
    public void onActivitySaveInstanceState(Activity a, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity a) {
        emit(a, LifecycleEvent.DESTROY);
        // DESTROY is emitted before unregistering, so streams waiting on it still end.
        if (a == activity) {
            a.getApplication().unregisterActivityLifecycleCallbacks(this);
        }
    }
}
