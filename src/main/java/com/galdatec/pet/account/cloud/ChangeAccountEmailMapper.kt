package com.galdatec.pet.account.cloud

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.CompletableSource
import kotlin.Unit

/**
 * Ignores the unwrapped body and returns Completable.complete() for completion-only handling.
 */
internal object ChangeAccountEmailMapper : (Unit) -> CompletableSource {
    override fun invoke(it: Unit) = Completable.complete()

}
