/*
 * Function annotation naming a response class; it is kept only in source, so reflection cannot
 * read it at runtime.
 */
package com.melranix.cloud.common

import kotlin.annotation.AnnotationRetention
import kotlin.annotation.AnnotationTarget
import kotlin.reflect.KClass

@Target(AnnotationTarget.FUNCTION)
@Retention(AnnotationRetention.SOURCE)
annotation class ResponseType(val value: KClass<*>)
