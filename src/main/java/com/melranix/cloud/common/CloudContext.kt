/*
 * Open, empty context class held by each Request and left open for subclassing.
 */
package com.melranix.cloud.common

open class CloudContext
