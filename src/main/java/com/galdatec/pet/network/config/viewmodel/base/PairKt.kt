package com.galdatec.pet.network.config.viewmodel.base

/**
 * Reads the pair as a transition, with the first element as the status being left.
 */
public inline fun Pair<out ConnectStatus2, out ConnectStatus2>.fromStatus(): ConnectStatus2 {
    return first
}

inline fun pairOf(from: ConnectStatus2, to: ConnectStatus2): Pair<ConnectStatus2, ConnectStatus2> = Pair(from, to)

public inline fun Pair<out ConnectStatus2, out ConnectStatus2>.toStatus(): ConnectStatus2 {
    return second
}
