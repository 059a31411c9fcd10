/*
 * V1 pass failure pairing PassRequestV1 with a plain Response; toLogJson builds the message.
 */
package com.melranix.cloud.common

import com.melranix.cloud.toLogJson

class CloudPassV1Exception(
    val request: PassRequestV1<*>?,
    val response: Response<*>,
    cause: Throwable?
) : BaseCloudException(toLogJson(request, response), cause)
