// Stand-in for the androidx.databinding runtime, which the Maven registry does not serve.
// Only the members that the app's bindings and view models call are here.
package androidx.databinding;

import java.util.Objects;

/** A value that tells its observers when {@link #set} changes it. */
public class ObservableField<T> extends BaseObservable {
    private T value;

    public ObservableField() {
    }

    public ObservableField(T value) {
        this.value = value;
    }

    public T get() {
        return value;
    }

    public void set(T value) {
        // An equal but distinct value is skipped here. The library compares references, so it
        // stores and notifies for any new object.
        if (!Objects.equals(this.value, value)) {
            this.value = value;
            notifyChange();
        }
    }
}
