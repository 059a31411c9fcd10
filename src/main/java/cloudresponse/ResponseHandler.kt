/*
 * Turns a cloud response envelope into either its plain result or a thrown CloudException that
 * carries both the request and the response.
 */
package cloudresponse

import com.melranix.cloud.ResponseTransformer
import com.melranix.cloud.common.CloudException
import com.melranix.cloud.common.Request
import com.melranix.cloud.common.Response

/**
 * Checks the envelope of a suspend cloud call: code 0 hands back its result, any other code is
 * reported to the global error hook and thrown as a CloudException.
 */
object ResponseHandler {
    @Suppress("UNCHECKED_CAST")
    fun <T> handle(request: Request<*>, response: Response<T>): T {
        if (response.code == 0) return response.result as T
        val error = CloudException(request, response, null)
        // The error is reported before it is thrown, so the global hook sees the failure even when
        // the caller catches it.
        ResponseTransformer.reportError(error)
        throw error
    }
}
