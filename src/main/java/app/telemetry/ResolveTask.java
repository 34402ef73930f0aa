/*
 * A Callable that defers TimedCall.resolve for one owner and request until an executor runs it. It
 * returns whatever resolve returns and lets any exception pass out of call.
 */
package app.telemetry;

import java.util.concurrent.Callable;

import request.Request;

public final class ResolveTask implements Callable {
    public final TimedCall owner;
    public final Request request;

    public ResolveTask(TimedCall owner, Request request) {
        this.owner = owner;
        this.request = request;
    }

    @Override
    public final Object call() throws Exception {
        return TimedCall.resolve(owner, request);
    }
}
