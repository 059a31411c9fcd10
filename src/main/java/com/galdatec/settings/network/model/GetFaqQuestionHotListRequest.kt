/*
 * Carries one Int count; this class puts no range check on it.
 */
package com.galdatec.settings.network.model

data class GetFaqQuestionHotListRequest(
    var count: Int
)
