package com.melranix.cloud.common

/**
 * <vs-method value="bypassV2"></vs-method>
 */
@Retention(AnnotationRetention.SOURCE)
@Target(AnnotationTarget.FUNCTION)
annotation class Bypass(val value: String = METHOD_BYPASS_V2)
