package com.galdatec.pet.account.cloud

import ef.c
import ef.i_2
import hg.l2_2

/**
 * Drops the response body; the caller only observes completion or error.
 */
internal object ResetPasswordMapper : (l2_2) -> i_2 {
    override fun invoke(it: l2_2) = c.s()

}
