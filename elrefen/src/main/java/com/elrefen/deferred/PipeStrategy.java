/*
 * Decides how a PipedPromise handles one done, fail or progress event. The executor-based
 * strategies call the pipe to get a new promise and pass it to instance.attachCallbacks. They do
 * this on the calling thread for ImmediatelyPipeStrategy, or on the computation, disk or network
 * executor that the instance's executorProvider supplies. A pipe that throws rejects the instance
 * with what it threw, but only while the instance is still pending. DirectlyPipeStrategy calls no
 * pipe and resolves, rejects or notifies the instance with the incoming value unchanged.
 */
package com.elrefen.deferred;

import java.util.concurrent.Executor;

/**
 * How a PipedPromise runs a pipe for one event: on the calling thread, on one of the executors,
 * or (for no pipe) by passing the value straight through.
 */
interface PipeStrategy {
    void onDone(PipedPromise instance, DonePipe pipe, Object result);

    void onFail(PipedPromise instance, FailPipe pipe, Object result);

    void onProgress(PipedPromise instance, ProgressPipe pipe, Object progress);
}

/** Runs the pipe on the given executor, or on the calling thread when there is none. */
abstract class ExecutorPipeStrategy implements PipeStrategy {

    abstract Executor executor(PipedPromise instance);

    @SuppressWarnings("unchecked")
    final void run(final PipedPromise instance, final java.util.function.Supplier<Promise> pipe) {
        // The pipe is called inside the step, so it runs on whatever thread the step runs on
        // rather than the thread that delivered the event.
        Runnable step = () -> {
            try {
                instance.attachCallbacks(pipe.get());
            } catch (RuntimeException | Error thrown) {
                // The pending check means a pipe that throws after the instance has already
                // settled does not try to settle it a second time.
                if (instance.isPending()) {
                    instance.reject(thrown);
                }
            }
        };
        Executor executor = executor(instance);
        // A null executor means the step runs at once on the delivering thread;
        // ImmediatelyPipeStrategy always returns null.
        if (executor == null) {
            step.run();
        } else {
            executor.execute(step);
        }
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onDone(PipedPromise instance, DonePipe pipe, Object result) {
        run(instance, () -> pipe.pipeDone(result));
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onFail(PipedPromise instance, FailPipe pipe, Object result) {
        run(instance, () -> pipe.pipeFail(result));
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onProgress(PipedPromise instance, ProgressPipe pipe, Object progress) {
        run(instance, () -> pipe.pipeProgress(progress));
    }
}

class ImmediatelyPipeStrategy extends ExecutorPipeStrategy {
    @Override
    Executor executor(PipedPromise instance) {
        return null;
    }
}

class ComputationPipeStrategy extends ExecutorPipeStrategy {
    @Override
    Executor executor(PipedPromise instance) {
        // The executor is read from the instance's provider on each event rather than stored in
        // the strategy.
        return instance.executorProvider.getComputationExecutor();
    }
}

class DiskPipeStrategy extends ExecutorPipeStrategy {
    @Override
    Executor executor(PipedPromise instance) {
        return instance.executorProvider.getDiskExecutor();
    }
}

class NetworkPipeStrategy extends ExecutorPipeStrategy {
    @Override
    Executor executor(PipedPromise instance) {
        return instance.executorProvider.getNetworkExecutor();
    }
}

/** No pipe was given for the event: the value passes through unchanged. */
class DirectlyPipeStrategy implements PipeStrategy {
    @SuppressWarnings("unchecked")
    @Override
    public void onDone(PipedPromise instance, DonePipe pipe, Object result) {
        // The pipe argument is ignored here, so a null pipe is fine for all three events.
        instance.resolve(result);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onFail(PipedPromise instance, FailPipe pipe, Object result) {
        instance.reject(result);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onProgress(PipedPromise instance, ProgressPipe pipe, Object progress) {
        instance.notify(progress);
    }
}
