/*
 * A Callable that, when run, calls TelemetryReporter.setFlag with the stored owner, the key and
 * Boolean.FALSE. It returns null, so its Future only signals completion.
 */
package app.telemetry;

import java.util.concurrent.Callable;

public final class FlagUpdateTask implements Callable {
    public final TelemetryReporter owner;
    public final String key;

    public FlagUpdateTask(TelemetryReporter owner, String key) {
        this.owner = owner;
        this.key = key;
    }

    @Override
    public final Object call() throws Exception {
        TelemetryReporter.setFlag(owner, key, Boolean.FALSE);
        return null;
    }
}
