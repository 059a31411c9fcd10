/*
 * Discards the Unit body unwrapped for changePassword and returns Completable.complete(), so
 * success becomes bare completion.
 */
package com.galdatec.pet.account.cloud

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.CompletableSource
import kotlin.Unit

internal object ChangePasswordMapper : (Unit) -> CompletableSource {
    override fun invoke(it: Unit) = Completable.complete()

}
