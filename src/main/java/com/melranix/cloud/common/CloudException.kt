/*
 * Failure exception keeping the Request and Response; toLogJson of both builds its message.
 */
package com.melranix.cloud.common

import com.melranix.cloud.toLogJson

class CloudException(
    val request: Request<*>?,
    val response: Response<*>,
    cause: Throwable?
) : BaseCloudException(toLogJson(request, response), cause)
