/*
 * Runs tasks on one of three job-queue managers, or on the calling thread, according to the
 * JobConfig pool, and returns a Deferred as the task's promise. Each dispatched job stays in
 * promiseJobs, keyed by its promise, until its Callback fires, which lets cancel find and
 * interrupt it. The running flag gates new work. stop clears it, stops the managers, interrupts
 * pooled and tracked daemon threads for up to about six seconds, clears the queues and stops the
 * timers still referenced. start restarts the managers and sets the flag again.
 */
package com.elrefen.commons.concurrent;

import android.os.Looper;

import com.annimon.stream.Stream;
import com.birbit.android.jobqueue.InterrumpibleJobManager;
import com.elrefen.commons.collections.WeakSet;
import com.elrefen.deferred.Deferred;
import com.elrefen.deferred.DeferredFactory;
import com.elrefen.deferred.Promise;
import com.elrefen.messenger.util.TimeProvider;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicBoolean;

public class JobDispatcherImpl implements JobDispatcher {

  public final InterrumpibleJobManager computingJobManager;
  public final InterrumpibleJobManager diskJobManager;
  public final InterrumpibleJobManager networkJobManager;
  public final DeferredFactory deferredFactory;
  public final CancelableJobProvider cancelableJobProvider;
  public final MainThread mainThread;
  /**
   * Values are weak so the map does not keep a job alive. Entries go when the job's callback fires
   * or when stop runs.
   */
  public final ConcurrentHashMap<Promise, WeakReference<CancelableJob>> promiseJobs =
      new ConcurrentHashMap<Promise, WeakReference<CancelableJob>>();
  /**
   * Holds only threads started with trackThread set, so only those are interrupted by stop.
   */
  public final WeakSet<Thread> daemonThreads = new WeakSet<Thread>();
  public final WeakSet<JobTimer> timers = new WeakSet<>();
  public final TimeProvider timeProvider;
  public final BackgroundJobsMonitor backgroundJobsMonitor;
  /**
   * Starts true, so work is accepted before start is ever called.
   */
  public final AtomicBoolean running = new AtomicBoolean(true);
  public final boolean reportExceptions;

  public JobDispatcherImpl(
      InterrumpibleJobManager computingJobManager,
      InterrumpibleJobManager diskJobManager,
      InterrumpibleJobManager networkJobManager,
      DeferredFactory deferredFactory,
      CancelableJobProvider cancelableJobProvider,
      MainThread mainThread,
      TimeProvider timeProvider,
      BackgroundJobsMonitor backgroundJobsMonitor,
      boolean reportExceptions) {
    this.deferredFactory = deferredFactory;
    this.computingJobManager = computingJobManager;
    this.diskJobManager = diskJobManager;
    this.networkJobManager = networkJobManager;
    this.cancelableJobProvider = cancelableJobProvider;
    this.mainThread = mainThread;
    this.timeProvider = timeProvider;
    this.backgroundJobsMonitor = backgroundJobsMonitor;
    this.reportExceptions = reportExceptions;
  }

  @Override
  public <V> Promise<V, Throwable, Void> execute(final JobConfig config, final Callable<V> task) {
    Deferred<V, Throwable, Void> deferred = deferredFactory.build();
    // After stop the caller still gets a deferred, but no job is created, so it never settles.
    if (!running.get()) {
      return deferred;
    }
    CancelableJob<V, Throwable> cancelableJob =
        cancelableJobProvider.get(task, config, deferred, new CancelableJob.Callback() {

          @Override
          public <V, F> void onJobFinished(Deferred<V, F, Void> deferred) {
            // Removes by the deferred, the same object dispatch used as the key.
            promiseJobs.remove(deferred);
          }

        }, this);
    dispatch(cancelableJob, deferred, config);
    return deferred;
  }

  @Override
  public Promise<Void, Throwable, Void> execute(final JobConfig config, final Runnable task) {
    Deferred<Void, Throwable, Void> deferred = deferredFactory.build();
    if (!running.get()) {
      return deferred;
    }
    CancelableJob<Void, Throwable> cancelableJob =
        cancelableJobProvider.get(task, config, deferred, new CancelableJob.Callback() {

          @Override
          public <V, F> void onJobFinished(Deferred<V, F, Void> deferred) {
            promiseJobs.remove(deferred);
          }
        }, this);
    dispatch(cancelableJob, deferred, config);
    return deferred;
  }

  @SuppressWarnings("unchecked")
  @Override
  public <V> void cancel(Promise<V, Throwable, Void> promise) {
    // Promises that are unknown or already finished have no entry and are ignored, and a job
    // already collected is skipped.
    WeakReference<CancelableJob> weakReference = promiseJobs.get(promise);
    if (weakReference != null) {
      CancelableJob cancelableJob = weakReference.get();
      if (cancelableJob != null) {
        cancelableJob.cancel();
      }
    }
  }

  public final void dispatch(CancelableJob cancelableJob, @SuppressWarnings("rawtypes") Promise promise,
      JobConfig config) {
    if (!running.get()) {
      return;
    }

    // Registered before the job is queued or run so the callback at its end finds the entry. For
    // IMMEDIATE, onRun fires the callback before this method returns.
    promiseJobs.put(promise, new WeakReference<CancelableJob>(cancelableJob));
    // Any pool other than COMPUTING or DISK maps to the network manager; IMMEDIATE also picks it
    // here but never uses it.
    InterrumpibleJobManager jobManager =
        config.getPool() == JobConfig.Pool.COMPUTING ? computingJobManager
            : config.getPool() == JobConfig.Pool.DISK ? diskJobManager : networkJobManager;
    if (config.getPool() == JobConfig.Pool.IMMEDIATE) {
      try {
        cancelableJob.onRun();
      } catch (Throwable exception) {
        // Reached only after onRun rejected the deferred and rethrew. reportExceptions decides
        // whether the failure is also raised on the main thread or dropped.
        if (reportExceptions) {
          postOnMainThread(() -> {
            throw new RuntimeException(exception);
          });
        }
      }
    } else {
      addJobToManager(jobManager, cancelableJob, config.getTag());
    }
  }

  public final void addJobToManager(InterrumpibleJobManager jobManager, CancelableJob cancelableJob,
      String tag) {
    long delayInMs = cancelableJob.getDelayInMs();
    backgroundJobsMonitor.notifyBackgroundJobIsWaitingForExecution(delayInMs, tag);
    // On the main thread the non-blocking addJobInBackground is used; other threads add directly.
    if (Looper.myLooper() == Looper.getMainLooper()) {
      jobManager.addJobInBackground(cancelableJob);
    } else {
      jobManager.addJob(cancelableJob);
    }
  }

  @Override
  public Deferred<Void, Throwable, Void> executeInNewThread(final Runnable runnable) {
    Deferred<Void, Throwable, Void> deferred = deferredFactory.build();
    if (!running.get()) {
      return deferred;
    }
    // Only a RuntimeException rejects; an Error leaves the deferred pending, and the monitor is
    // still told the job finished.
    Runnable runnableWrapper = () -> {
      try {
        runnable.run();
        deferred.resolve(null);
      } catch (RuntimeException exception) {
        deferred.reject(exception);
      } finally {
        backgroundJobsMonitor.notifyBackgroundJobFinished();
      }
    };
    // Not entered in promiseJobs, so cancel and stop never reach this thread.
    Thread thread = new Thread(runnableWrapper);
    // Start is reported before thread.start so the wrapper's finish notice cannot come first.
    backgroundJobsMonitor.notifyBackgroundJobStartedRunning();
    thread.start();
    return deferred;
  }

  @Override
  public void postOnMainThread(Runnable runnable) {
    mainThread.post(runnable);
  }

  @Override
  public Job executeAsDaemon(Runnable runnable, boolean trackThread) {
    Thread thread = new Thread(runnable);
    // Daemon, so the thread does not keep the JVM alive.
    thread.setDaemon(true);
    thread.start();
    if (trackThread) {
      daemonThreads.add(thread);
    }
    return new ThreadJob(thread);
  }

  @Override
  public void postOrExecuteOnMainThread(Runnable runnable) {
    // Runs inline when already on the main thread instead of posting to its queue.
    if (Looper.getMainLooper() == Looper.myLooper()) {
      runnable.run();
    } else {
      postOnMainThread(runnable);
    }
  }

  @Override
  public JobTimer getTimer(String name) {
    DefaultJobTimer timer = new DefaultJobTimer(name);
    // Held weakly, so a timer no longer referenced elsewhere is not stopped by stop.
    timers.add(timer);
    return timer;
  }

  @Override
  public void start() {
    computingJobManager.start();
    diskJobManager.start();
    networkJobManager.start();
    // Managers restart before running is set, so new work is accepted only once they are up.
    running.set(true);
  }

  @Override
  public boolean stop() {
    // Cleared first so execute and dispatch turn away new work while shutdown proceeds.
    running.set(false);

    InterrumpibleJobManager[] managers =
        new InterrumpibleJobManager[] {computingJobManager, diskJobManager, networkJobManager};

    for (InterrumpibleJobManager manager : managers) {
      manager.stop();
    }

    List<ThreadGroup> groups = new ArrayList<>();
    for (InterrumpibleJobManager manager : managers) {
      groups.add(manager.getThreadGroup());
    }

    List<Thread> threads = new ArrayList<>();
    for (ThreadGroup threadGroup : groups) {
      // Sized at three times activeCount because that count is only an estimate and threads may
      // start during enumeration. Unused slots stay null, and the loop below skips them.
      final Thread[] tempThread = new Thread[threadGroup.activeCount() * 3];
      threadGroup.enumerate(tempThread);
      threads.addAll(Arrays.asList(tempThread));
    }

    final long startTime = timeProvider.getSystemNanoTimeInMillis();
    boolean interrupted = true;
    // Repeats while any JobManager_ thread is alive, for at most 6000 ms from startTime.
    // interrupted ends true only when time ran out with such a thread still alive.
    while (interrupted
        && (timeProvider.getSystemNanoTimeInMillis() - startTime) <= 6000) {
      interrupted = false;
      for (Thread t : threads) {
        if (t != null && t.isAlive() && t.getName() != null
            && t.getName().startsWith("JobManager_")) {
          t.interrupt();
          interrupted = true;
        }
      }
    }

    // Queues are cleared only after the interrupt phase, once running jobs have had the chance to
    // stop.
    for (InterrumpibleJobManager manager : managers) {
      manager.clear();
    }
    promiseJobs.clear();

    // Uses the same 6000 ms budget from startTime, so daemon threads get only the time the pooled
    // threads left. Each one is interrupted again every 100 ms until it ends.
    for (Thread thread : daemonThreads) {
      while (thread.isAlive()) {
        thread.interrupt();
        if ((timeProvider.getSystemNanoTimeInMillis() - startTime) > 6000) {
          break;
        }
        try {
          Thread.sleep(100);
        } catch (InterruptedException exception) {
          // Ignore
        }
      }
    }
    daemonThreads.clear();
    // getTimer adds only DefaultJobTimer instances, so the cast matches every element.
    Stream.of(timers).forEach(timer -> ((DefaultJobTimer) timer).stop());
    // True when every pooled worker stopped within the budget; daemon threads do not affect the
    // result.
    return !interrupted;
  }
}
