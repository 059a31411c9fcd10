/*
 * Maps feedback kinds to their string codes, with fromString for the reverse lookup.
 */
package com.galdatec.settings.network.model

enum class FeedBackType(val type: String) {
    FEEDBACK_TYPE_DEVICE_ERR("FeedbackDeviceErr"),
    FEEDBACK_TYPE_USER("FeedbackUser"),
    FEEDBACK_TYPE_FAQ("FeedbackFaq"),
    FEEDBACK_TYPE_158("Feedback158");

    companion object {
        /**
         * Matches codes exactly and case-sensitively; an unknown string gives null.
         */
        fun fromString(type: String): FeedBackType? {
            return values().find { it.type == type }
        }
    }
}
