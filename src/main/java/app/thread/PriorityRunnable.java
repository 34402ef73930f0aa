package app.thread;

public final class PriorityRunnable implements Runnable {

    public final Runnable runnable;

    @Override
    public final void run() {
        // background thread priority
        android.os.Process.setThreadPriority(10);
        // Priority stays lowered on this thread after the wrapped task returns.
        runnable.run();
    }

    public PriorityRunnable(Runnable runnable) {
        this.runnable = runnable;
    }
}
