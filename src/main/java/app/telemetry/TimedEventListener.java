/*
 * Turns each event message into a deferred log write. The time elapsed since the owning call's
 * startTimeMillis is measured when onEvent runs. The write itself is then submitted to the
 * reporter's executor.
 */
package app.telemetry;

import java.util.Objects;

import callbacks.EventCallback;

public final class TimedEventListener implements EventCallback {
    public final TimedCall owner;

    @Override
    public final void onEvent(String message) {
        TimedCall call = this.owner;
        Objects.requireNonNull(call);
        long elapsed = System.currentTimeMillis() - call.startTimeMillis;
        TelemetryReporter reporter = call.reporter;
        reporter.executor.submit(new TimedLogTask(reporter, elapsed, message));
    }

    public TimedEventListener(TimedCall owner) {
        this.owner = owner;
    }
}
