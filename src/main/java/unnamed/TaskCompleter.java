package unnamed;

import android.content.Context;

public final class TaskCompleter {

    public final Object task;
    
    /**
     * Stores the context as task, so the completion methods below would fail their SimpleTask
     * cast. They need the no-argument constructor.
     */
    public TaskCompleter(Context context) {
        context.getClass();
        this.task = context;
    }
    
    public TaskCompleter() {
        task = new SimpleTask<>();
    }

    /**
     * Completes the task with the given result.
     * @param arg The value to complete the task with.
     */
    public void setResult(Object arg) {
        if (!((SimpleTask) task).trySetResult(arg))
            TaskChecks.fail("Cannot set the result of a completed task.");
    }

    /**
     * Cancels the task; reports a failure if it has already completed.
     */
    public void cancel() {
        if (!((SimpleTask) task).trySetCanceled())
            TaskChecks.fail("Cannot cancel a completed task.");
    }
    
    /**
     * Marks the task complete, stores the error, wakes waiters and runs listeners under the lock.
     * A second completion reports a failure outside the lock.
     */
    public void setError(Exception e) {
        SimpleTask simpleTask = (SimpleTask) task;
        synchronized (simpleTask.lock) {
            if (!simpleTask.complete) {
                simpleTask.complete = true;
                simpleTask.exception = e;
                simpleTask.lock.notifyAll();
                simpleTask.flushListeners();
                return;
            }
        }
        TaskChecks.fail("Cannot set the error on a completed task.");
    }
}
