/*
 * Mutable holder of an email, issue text and feedback source string.
 */
package com.galdatec.settings.network.model

data class RegisterFeedbackRequest  (
    var email : String,
    var issue : String,
    var feedbackSource : String
)
