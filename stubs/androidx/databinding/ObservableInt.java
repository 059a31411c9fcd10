// Stand-in for the androidx.databinding runtime, which the Maven registry does not serve.
// Only the members that the app's bindings and view models call are here.
package androidx.databinding;

/** An int that tells its observers when {@link #set} changes it. */
public class ObservableInt extends BaseObservable {
    private int value;

    public ObservableInt(int value) {
        this.value = value;
    }

    public int get() {
        return value;
    }

    public void set(int value) {
        if (this.value != value) {
            this.value = value;
            notifyChange();
        }
    }
}
