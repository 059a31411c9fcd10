/*
 * Parcelable pairing of a trends card with a mutable shown flag.
 */
package com.galdatec.pet.pet.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class TrendsCardSort(
        val cardType: TrendsCardEnum,
        var visible: Boolean
) : Parcelable
