/*
 * Groups a mutable list of CategoryDetail entries under one category string, and can be passed as
 * a Parcelable.
 */
package com.galdatec.pet.databus.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class CategoryInfoList(
    var category: String,
    var configKeyInfoList: List<CategoryDetail>
) : Parcelable
