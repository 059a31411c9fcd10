package com.galdatec.pet.account.cloud

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.CompletableSource
import kotlin.Unit

/**
 * Ignores the returned value and maps success to Completable.complete().
 */
internal object RegisterMapper : (Unit) -> CompletableSource {
    override fun invoke(it: Unit) = Completable.complete()

}
