/*
 * Wraps a task so it runs after lowering the calling thread to Android's background priority.
 */
package app.thread;

public final class PriorityRunnable implements Runnable {

    public final Runnable runnable;

    @Override
    public final void run() {
        // The lowered priority stays on the executing thread after run returns, including pooled
        // threads.
        android.os.Process.setThreadPriority(android.os.Process.THREAD_PRIORITY_BACKGROUND);
        runnable.run();
    }

    public PriorityRunnable(Runnable runnable) {
        this.runnable = runnable;
    }
}
