package com.galdatec.pet.account.cloud

import ef.c
import ef.i_2
import hg.l2_2

/**
 * Discards the reply so the call resolves as a plain completion.
 */
internal object CheckEmailAndSendCodeMapper : (l2_2) -> i_2 {
    override fun invoke(it: l2_2) = c.s()

}
