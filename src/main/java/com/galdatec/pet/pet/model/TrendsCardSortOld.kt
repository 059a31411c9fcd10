/*
 * Parcelable pairing of card text with a mutable shown flag; getTrendsCardEnumItem can map
 * cardName to a card.
 */
package com.galdatec.pet.pet.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class TrendsCardSortOld(
        val cardName: String,
        var visible: Boolean
) : Parcelable
