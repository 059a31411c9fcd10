// Stand-in for Nordic's ble-livedata (ObservableBleManager), which the Maven registry does not
// serve at the served ble 2.6.1: a BleManager whose connection state is also a LiveData.
package no.nordicsemi.android.ble.livedata;

import android.bluetooth.BluetoothDevice;
import android.content.Context;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import no.nordicsemi.android.ble.BleManager;
import no.nordicsemi.android.ble.livedata.state.ConnectionState;
import no.nordicsemi.android.ble.observer.ConnectionObserver;

public abstract class ObservableBleManager extends BleManager {
    /**
     * ble-livedata exposes this as a public state field, plus a bondingState; here it sits behind
     * getState, with no bond state.
     */
    private final MutableLiveData<ConnectionState> state = new MutableLiveData<>(new ConnectionState(ConnectionState.State.DISCONNECTED));

    public ObservableBleManager(@NonNull Context context) {
        super(context);
        setConnectionObserver(new ConnectionObserver() {
            @Override
            public void onDeviceConnecting(@NonNull BluetoothDevice device) {
                state.postValue(new ConnectionState(ConnectionState.State.CONNECTING));
            }

            @Override
            public void onDeviceConnected(@NonNull BluetoothDevice device) {
                state.postValue(new ConnectionState(ConnectionState.State.INITIALIZING));
            }

            @Override
            public void onDeviceFailedToConnect(@NonNull BluetoothDevice device, int reason) {
                state.postValue(new ConnectionState(ConnectionState.State.DISCONNECTED));
            }

            @Override
            public void onDeviceReady(@NonNull BluetoothDevice device) {
                state.postValue(new ConnectionState(ConnectionState.State.READY));
            }

            @Override
            public void onDeviceDisconnecting(@NonNull BluetoothDevice device) {
                state.postValue(new ConnectionState(ConnectionState.State.DISCONNECTING));
            }

            @Override
            public void onDeviceDisconnected(@NonNull BluetoothDevice device, int reason) {
                // The reason is dropped here, while ble-livedata posts a Disconnected state that
                // carries it.
                state.postValue(new ConnectionState(ConnectionState.State.DISCONNECTED));
            }
        });
    }

    /** The connection state until another connection observer is set. */
    public LiveData<ConnectionState> getState() {
        return state;
    }
}
