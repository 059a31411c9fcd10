/*
 * Pairs an RxJava Observer with a Disposable in two public mutable fields. The constructor's type
 * parameter constrains only the argument, since the stored observer field is raw.
 */
package app.legacy;

import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;

/**
 * @deprecated use ObserverDisposable of the common util package instead
 */
@Deprecated(since = "use com.melranix.common.util.ObserverDisposable instead")
public class ObserverDisposable {
    public Disposable disposable;
    public Observer observer;

    public <T> ObserverDisposable(Observer<T> observer, Disposable disposable) {
        this.observer = observer;
        this.disposable = disposable;
    }
}
