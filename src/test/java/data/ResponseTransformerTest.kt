/*
 * Feeds single Response envelopes through ResponseTransformer.responseFlatMapper and inspects the
 * stream with RxJava's TestObserver. The handler that setErrorHandler sets is process-wide, so it
 * is cleared after each test to keep later tests from reporting into an old list.
 */
package data

import com.melranix.cloud.ErrorCallback
import com.melranix.cloud.ResponseTransformer
import com.melranix.cloud.common.CloudContext
import com.melranix.cloud.common.CloudException
import com.melranix.cloud.common.Request
import com.melranix.cloud.common.Response
import io.reactivex.rxjava3.core.Observable
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test

/** The envelope rule every cloud call rests on: code 0 is success, any other code an error. */
class ResponseTransformerTest {
    /**
     * One Request is shared by every send, so the error check can compare it by identity with ===.
     */
    private val request = Request(CloudContext(), "payload")

    @After
    fun clearHandler() = ResponseTransformer.setErrorHandler(null)

    private fun send(response: Response<String>) =
        Observable.just(response).compose(ResponseTransformer.responseFlatMapper<String>(request)).test()

    @Test
    fun successEmitsTheResultAndAnEmptyResultNothing() {
        send(Response("t", 0, "ok", "value")).assertValues("value").assertComplete()
        // An empty-string result counts as no value: the stream completes without emitting
        // anything.
        send(Response("t", 0, "ok", "")).assertNoValues().assertComplete()
    }

    @Test
    fun otherCodeIsReportedThenEmittedAsCloudException() {
        val reported = mutableListOf<Exception>()
        ResponseTransformer.setErrorHandler(ErrorCallback { reported.add(it) })
        val response = Response<String>("t", -11008000, "token invalid", null)

        send(response).assertNoValues().assertError { error ->
            error is CloudException && error.response === response && error.request === request
        }
        // The handler got exactly one report, and that report carries the envelope's code
        // unchanged.
        assertEquals(-11008000, (reported.single() as CloudException).response.code)
    }
}
