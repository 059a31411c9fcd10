/*
 * Holds a BLE request that puts itself into the manager's pending-request map under its command
 * key when register is called. If it is bound to a lifecycle, it is taken out of that map once the
 * owner is destroyed. deliverResult parses a raw reply with the inherited parser and passes it to
 * the callback. onFinish, onTimeout and onNotify are empty hooks for subclasses.
 */
package com.melranix.base.ble.request;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;



import request.ResponseParser;

import request.BleRequest;
import ble.device.BaseBleManager;

import app.ble.ResultCallback;

import app.ble2.BleCommand;

@Deprecated
public class WaitForBleRequest<T> extends BleRequest<T> implements LifecycleEventObserver {
    public ResultCallback<T> callback;
    public boolean keepAlive = false;
    public LifecycleOwner lifecycleOwner;

    public WaitForBleRequest(BaseBleManager device, BleCommand bleCommand) {
        super(device, bleCommand);
    }

    public WaitForBleRequest(BaseBleManager device, BleCommand bleCommand, ResponseParser<T> parser) {
        super(device, bleCommand, parser);
    }

    public void onFinish() {
    }

    public WaitForBleRequest setKeepAlive(boolean keep) {
        keepAlive = keep;
        return this;
    }

    public WaitForBleRequest bindLifecycle(LifecycleOwner owner) {
        // A null owner leaves the request unbound and returns it unchanged.
        if (owner == null) return this;
        this.lifecycleOwner = owner;
        owner.getLifecycle().addObserver(this);
        return this;
    }


    public WaitForBleRequest setCallback(ResultCallback<T> callback) {
        this.callback = callback;
        return this;
    }

    public void onTimeout(long timeout) {
    }

    public void onNotify(byte[] value, boolean success) {
    }

    public void deliverResult(byte[] value) {
        // Both a callback and a parser are needed; if either is missing the reply is dropped
        // without parsing.
        if (callback == null) return;
        if (parser == null) return;
        callback.onResult(parser.parse(value));
    }

    @Override
    public void onStateChanged(@NonNull LifecycleOwner source, @NonNull Lifecycle.Event event) {
        // lifecycleOwner is set before the observer is added in bindLifecycle, so it is non-null
        // here; removal uses the same command key that register stored the request under.
        if (lifecycleOwner.getLifecycle().getCurrentState() == Lifecycle.State.DESTROYED) {
            manager.getPendingRequests().remove(Integer.valueOf(command.key));
        }
    }

    public void register() {
        manager.getPendingRequests().put(command.key, this);
    }
}
