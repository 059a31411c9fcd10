/*
 * Extension helpers that build a ConnectStatus pair and read it as a transition: first is the
 * from-status, second the to-status.
 */
package com.galdatec.pet.network.config.viewmodel.base

public inline fun Pair<out ConnectStatus, out ConnectStatus>.fromStatus(): ConnectStatus {
    return first
}

inline fun pairOf(from: ConnectStatus, to: ConnectStatus): Pair<ConnectStatus, ConnectStatus> = Pair(from, to)

public inline fun Pair<out ConnectStatus, out ConnectStatus>.toStatus(): ConnectStatus {
    return second
}
