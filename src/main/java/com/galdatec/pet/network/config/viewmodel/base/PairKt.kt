package com.galdatec.pet.network.config.viewmodel.base

import pair.PairResult

/**
 * Reads the pair as a transition, with the first element as the status being left.
 */
public inline fun PairResult<out Status, out Status>.fromStatus(): Status {
    return first
}

inline fun pairOf(from: Status, to: Status): PairResult<Status, Status> = PairResult(from, to)

public inline fun PairResult<out Status, out Status>.toStatus(): Status {
    return second
}
