/*
 * Pairs a title with a questionId; @Parcelize generates the Parcelable code for it.
 */
package com.galdatec.settings.network.model

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

@Parcelize
data class ResponseQuestionList(
    var title: String,
    var questionId: Int
): Parcelable
