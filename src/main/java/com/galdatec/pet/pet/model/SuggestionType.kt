/*
 * Lists three feeding-plan suggestion kinds, each carrying the string value that identifies it.
 */
package com.galdatec.pet.pet.model

enum class SuggestionType(val value: String) {
    FEEDING_PLAN_ACTION_NOTIFY_OPEN_SUGGEST("feedingPlanActionNotifyOpenSuggest"),
    FEEDING_PLAN_TIME_SUGGEST("feedingPlanTimeSuggest"),
    FEEDING_PLAN_AMOUNT_SUGGEST("feedingPlanAmountSuggest"),
}
