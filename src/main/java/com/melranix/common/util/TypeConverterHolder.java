/*
 * Pairs an RxJava Observer with a Disposable in public fields. The Observer is stored raw,
 * dropping the constructor's type parameter.
 */
package com.melranix.common.util;

import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;

public class TypeConverterHolder {
    public Disposable converter;
    public Observer callback;

    public <T> TypeConverterHolder(Observer<T> callback, Disposable converter) {
        this.converter = converter;
        this.callback = callback;
    }

}
