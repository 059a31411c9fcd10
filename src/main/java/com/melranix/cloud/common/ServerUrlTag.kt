/*
 * Class annotation holding a string value, kept at runtime so reflection can read it.
 */
package com.melranix.cloud.common

import kotlin.annotation.AnnotationRetention
import kotlin.annotation.AnnotationTarget

@Target(AnnotationTarget.CLASS)
@Retention(AnnotationRetention.RUNTIME)
annotation class ServerUrlTag(
    val value: String
)
