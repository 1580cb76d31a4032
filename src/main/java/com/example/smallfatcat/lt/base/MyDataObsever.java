package com.example.smallfatcat.lt.base;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * Hands each response to onSuccess and a failed call's message to onError(String).
 */
public abstract class MyDataObsever<T> implements Observer<T> {

    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onNext(T t) {
        onSuccess(t);
    }

    @Override
    public void onError(Throwable e) {
        onError(e.getMessage());
    }

    @Override
    public void onComplete() {
    }

    protected abstract void onSuccess(T data);

    protected abstract void onError(String errorMsg);
}
