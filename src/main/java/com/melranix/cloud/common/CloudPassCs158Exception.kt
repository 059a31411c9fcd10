/*
 * Cs158 pass failure holding its request and response; toLogJson of both builds the message.
 */
package com.melranix.cloud.common

import com.melranix.cloud.toLogJson

class CloudPassCs158Exception(
    val request: PassRequestCs158?,
    val response: PassResponseCs158<*>,
    cause: Throwable?
) : BaseCloudException(toLogJson(request, response), cause)
