package app.util;

/**
 * A gate held while a task runs; TaskRunnable kind 3 releases it once the task has finished or
 * thrown.
 */
public interface ScopedLock {
    void release();
}
