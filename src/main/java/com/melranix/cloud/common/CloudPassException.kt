/*
 * Pass failure holding PassRequest and PassResponse; toLogJson of both builds the message.
 */
package com.melranix.cloud.common

import com.melranix.cloud.toLogJson

class CloudPassException(
    val request: PassRequest<*>?,
    val response: PassResponse<*>,
    cause: Throwable?
) : BaseCloudException(toLogJson(request, response), cause)
