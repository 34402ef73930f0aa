/*
 * Singleton listener that receives a failure as a Throwable. It logs the failure if it is one of
 * the listed network or I/O exception types. Any other failure is rethrown, wrapped in
 * IllegalStateException.
 */
package app.lottie;

import com.airbnb.lottie.LottieAnimationView;

import java.io.InterruptedIOException;
import java.net.ProtocolException;
import java.net.SocketException;
import java.net.UnknownHostException;
import java.net.UnknownServiceException;
import java.nio.channels.ClosedChannelException;

import javax.net.ssl.SSLException;

import util.Logger;
import util.ThreadTracker;

public final class ParseErrorHandler implements ResultListener {
    public static final ParseErrorHandler INSTANCE = new ParseErrorHandler();

    @Override
    public final void onResult(Object result) {
        // A result that is not a Throwable fails here with ClassCastException.
        Throwable error = (Throwable)result;
        int var_viewState = LottieAnimationView.q;
        ThreadLocal var_threadLocal = ThreadTracker.threadLocal;
        boolean isNetworkError;
        // The instanceof checks also match subclasses. For example, SocketTimeoutException extends
        // InterruptedIOException, so it is logged rather than thrown.
        if(!(error instanceof SocketException) && !(error instanceof ClosedChannelException) && !(error instanceof InterruptedIOException) && !(error instanceof ProtocolException) && !(error instanceof SSLException) && !(error instanceof UnknownHostException) && !(error instanceof UnknownServiceException)) {
            isNetworkError = false;
        } else {
            isNetworkError = true;
        }

        // Only network failures are logged; anything else is a parse failure.
        if(!isNetworkError) {
            throw new IllegalStateException("Unable to parse composition", error);
        }

        Logger.error("Unable to load composition.", error);
    }
}
