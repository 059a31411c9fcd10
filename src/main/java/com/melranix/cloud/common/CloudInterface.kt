/*
 * Source-only class annotation taking one string value, which is discarded after compilation.
 */
package com.melranix.cloud.common

@Retention(AnnotationRetention.SOURCE)
@Target(AnnotationTarget.CLASS)
annotation class CloudInterface(val value: String)
