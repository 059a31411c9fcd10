// Stand-in for Nordic's ble-livedata (ConnectionState), which the Maven registry does not serve at
// the served ble 2.6.1.
package no.nordicsemi.android.ble.livedata.state;

/** One step of a connection's life. */
public class ConnectionState {
    public enum State { CONNECTING, INITIALIZING, READY, DISCONNECTING, DISCONNECTED }

    private final State state;

    public ConnectionState(State state) {
        this.state = state;
    }

    public State getState() {
        return state;
    }
}
