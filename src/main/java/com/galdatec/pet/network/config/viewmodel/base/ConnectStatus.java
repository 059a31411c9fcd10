/*
 * Lists connection stages; getAll returns a fresh array in declaration order each call.
 */
package com.galdatec.pet.network.config.viewmodel.base;

public enum ConnectStatus {
    IDLE,

    CONNECT,

    CONFIG,

    SUCCESS,

    FAILED;

    public static final ConnectStatus[] getAll() {
        return new ConnectStatus[]{IDLE, CONNECT, CONFIG, SUCCESS, FAILED};
    }
}
