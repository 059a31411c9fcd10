package app.retry

import app.cloud.CloudError
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.functions.Function
import java.util.concurrent.TimeUnit

/**
 * For retryWhen: tries again after delayMillis, at most maxRetries times; a failure whose cloud
 * code is stopCode (the work is already done) ends the retries at once.
 */
class RetryWithDelay(
    private val maxRetries: Int,
    private val delayMillis: Long,
    private val stopCode: Int,
) : Function<Observable<Throwable>, ObservableSource<*>> {
    private var retries = 0

    override fun apply(errors: Observable<Throwable>): ObservableSource<*> = errors.flatMap { error ->
        if (checkMasterKeyUploaded(error, stopCode) || ++retries > maxRetries) {
            Observable.error<Long>(error)
        } else {
            Observable.timer(delayMillis, TimeUnit.MILLISECONDS)
        }
    }

    companion object {
        fun checkMasterKeyUploaded(throwable: Throwable, code: Int): Boolean =
            CloudError.fromThrowable(throwable).code.code == code
    }
}
