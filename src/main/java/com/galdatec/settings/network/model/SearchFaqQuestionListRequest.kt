/*
 * Holds one mutable searchInfo string, with generated equals, hashCode and copy.
 */
package com.galdatec.settings.network.model

data class SearchFaqQuestionListRequest(
    var searchInfo: String
)
