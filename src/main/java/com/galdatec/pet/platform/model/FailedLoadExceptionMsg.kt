/*
 * Carries the failing URL, its error description and the originally requested URL of a failed
 * load.
 */
package com.galdatec.pet.platform.model

data class FailedLoadExceptionMsg(
    val failingUrl: String,
    val errorDescription: String,
    val originalUrl: String
)
