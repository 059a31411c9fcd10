/*
 * The two invocation styles that InvokeType can select: RxJava or coroutine.
 */
package com.melranix.cloud.common

enum class InvokeTypeItem {
    RXJAVA,
    COROUTINE
}
