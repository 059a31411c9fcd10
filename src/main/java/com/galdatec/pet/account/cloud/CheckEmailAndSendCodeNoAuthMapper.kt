/*
 * Discards the Unit body unwrapped for checkEmailAndSendCodeNoAuth and returns
 * Completable.complete(), turning success into completion.
 */
package com.galdatec.pet.account.cloud

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.CompletableSource
import kotlin.Unit

internal object CheckEmailAndSendCodeNoAuthMapper : (Unit) -> CompletableSource {
    override fun invoke(it: Unit) = Completable.complete()

}
