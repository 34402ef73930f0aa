/*
 * Bridges an OutcomeReceiver callback to a coroutine Continuation. The receiver is itself the
 * AtomicBoolean: the first onResult or onError flips it from false to true and resumes the
 * continuation. Any later call is ignored, so the continuation resumes at most once.
 */
package compat.sdk

import android.os.Build
import android.os.OutcomeReceiver
import androidx.annotation.RequiresApi
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

@RequiresApi(Build.VERSION_CODES.S)
class ContinuationOutcomeReceiver<R, E : Throwable>(
    val continuation: Continuation<R>,
) : OutcomeReceiver<R, E>, AtomicBoolean(false) {
    override fun onResult(result: R) = if (compareAndSet(false, true)) {
        continuation.resume(result)
    } else {
    }

    override fun onError(error: E) = if (compareAndSet(false, true)) {
        continuation.resumeWithException(error)
    } else {
    }

    override fun toString() = "ContinuationOutcomeReceiver(outcomeReceived = ${get()})"
}
