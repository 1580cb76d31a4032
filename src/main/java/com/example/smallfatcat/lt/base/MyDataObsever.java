/*
 * Reduces the three RxJava callbacks to two: each value goes to onSuccess, a failure reaches
 * onError as its message only, and completion is ignored.
 */
package com.example.smallfatcat.lt.base;

import io.reactivex.observers.DisposableObserver;

/**
 * Hands each response to onSuccess and a failed call's message to onError(String). Disposing it
 * drops an answer that has not arrived yet.
 */
public abstract class MyDataObsever<T> extends DisposableObserver<T> {

    @Override
    public void onNext(T t) {
        onSuccess(t);
    }

    @Override
    public void onError(Throwable e) {
        // The message can be null when the throwable carries none.
        onError(e.getMessage());
    }

    @Override
    public void onComplete() {
    }

    protected abstract void onSuccess(T data);

    protected abstract void onError(String errorMsg);
}
