package com.cydenia.rx.rxlifecycle;

/**
 * Activity lifecycle events that RxLifecycle can end a stream on.
 */
public enum LifecycleEvent {
    START, RESUME, PAUSE, STOP, DESTROY
}
