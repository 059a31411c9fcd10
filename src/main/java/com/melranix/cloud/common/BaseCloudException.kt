/*
 * Open base exception that the cloud exception types here extend, taking a message and optional
 * cause.
 */
package com.melranix.cloud.common

open class BaseCloudException(msg: String, cause: Throwable?) : Exception(msg, cause)
