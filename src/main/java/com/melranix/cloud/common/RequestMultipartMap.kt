/*
 * Source-only function marker annotation that takes no value and is dropped after compiling.
 */
package com.melranix.cloud.common

@Retention(AnnotationRetention.SOURCE)
@Target(AnnotationTarget.FUNCTION)
annotation class RequestMultipartMap
