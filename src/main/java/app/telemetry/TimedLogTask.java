/*
 * A Callable that writes one elapsed-time and message pair to the reporter's log sink, usually
 * from an executor. It reads the reporter's session when it runs, not when it was created, so a
 * session that ended in between suppresses the write.
 */
package app.telemetry;

import java.util.concurrent.Callable;

import logging.LogSink;

public final class TimedLogTask implements Callable {
    public final TelemetryReporter owner;
    public final long elapsedMillis;
    public final String message;

    @Override
    public final Object call() throws Exception {
        SessionState session = owner.session;
        // Skip writing while the session is already marked as ended
        if ((session != null && session.ended.get() ? 1 : 0) == 0) {
            LogSink sink = owner.sink;
            long elapsed = this.elapsedMillis;
            String text = message;
            sink.writer.write(elapsed, text);
        }
        return null;
    }

    public TimedLogTask(TelemetryReporter owner, long elapsedMillis, String message) {
        this.owner = owner;
        this.elapsedMillis = elapsedMillis;
        this.message = message;
    }
}
