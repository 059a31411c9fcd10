/*
 * Source-only class annotation choosing an InvokeTypeItem, which is RXJAVA unless given otherwise.
 */
package com.melranix.cloud.common

@Retention(AnnotationRetention.SOURCE)
@Target(AnnotationTarget.CLASS)
annotation class InvokeType(val value: InvokeTypeItem = InvokeTypeItem.RXJAVA)
