package com.galdatec.pet.network.config.viewmodel.base;

public enum ConnectStatus2 {
    IDLE,

    CONNECT,

    CONFIG,

    SUCCESS,

    FAILED;

    /**
     * Builds a new array on every call, so callers may change it freely. The order follows the
     * constants as declared.
     */
    public static final ConnectStatus2[] getAll() {
        return new ConnectStatus2[]{IDLE, CONNECT, CONFIG, SUCCESS, FAILED};
    }
}
