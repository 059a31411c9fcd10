package com.melranix.cloud.common

/**
 * 请求来源, 默认 [BYPASS_SOURCE_APP]
 */
@Retention(AnnotationRetention.SOURCE)
@Target(AnnotationTarget.FUNCTION)
annotation class BypassSource(val value: String = BYPASS_SOURCE_APP)
