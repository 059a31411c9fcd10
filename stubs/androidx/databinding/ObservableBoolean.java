// Stand-in for the androidx.databinding runtime, which the Maven registry does not serve.
// Only the members that the app's bindings and view models call are here.
package androidx.databinding;

/** A boolean that tells its observers when {@link #set} changes it. */
public class ObservableBoolean extends BaseObservable {
    private boolean value;

    public ObservableBoolean(boolean value) {
        this.value = value;
    }

    public boolean get() {
        return value;
    }

    public void set(boolean value) {
        if (this.value != value) {
            this.value = value;
            notifyChange();
        }
    }
}
