package com.galdatec.pet.account.cloud

import ef.c
import ef.i_2
import hg.l2_2

/**
 * Ignores the unwrapped body and returns c.s() for completion-only handling.
 */
internal object ChangeAccountEmailMapper : (l2_2) -> i_2 {
    override fun invoke(it: l2_2) = c.s()

}
