package com.melranix.cloud.common

/**
 * <vs-method value="bypassV2"></vs-method>
 */
@Retention(AnnotationRetention.SOURCE)
@Target(AnnotationTarget.FUNCTION)
annotation class Method(val value: String)
