package com.melranix.cloud.common

/**
 * 接口公共 path (前缀)
 */
@Retention(AnnotationRetention.SOURCE)
@Target(AnnotationTarget.FUNCTION)
annotation class BasePath(val value: String)
