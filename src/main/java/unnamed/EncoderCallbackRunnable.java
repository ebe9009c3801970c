/*
 * Registers a listener on an encoder byte-buffer input and immediately delivers the input's
 * current buffer provider state to it on the given executor.
 */
package unnamed;

import androidx.camera.video.internal.BufferProvider;
import androidx.camera.video.internal.encoder.EncoderImpl;

import java.util.concurrent.Executor;

public final class EncoderCallbackRunnable implements Runnable {

    public final EncoderImpl.ByteBufferInput state;
    public final StateSource.Listener callback;
    public final Executor executor;

    public EncoderCallbackRunnable(EncoderImpl.ByteBufferInput input, StateSource.Listener callback, Executor executor) {
        this.state = input;
        this.callback = callback;
        this.executor = executor;
    }

    @Override
    public final void run() {
        EncoderImpl.ByteBufferInput input = this.state;
        final StateSource.Listener callback = this.callback;
        // Both the listener and the executor are null-checked before registration, so a null
        // throws before the map is changed.
        callback.getClass();
        Executor executor = this.executor;
        executor.getClass();
        input.mStateObservers.put(callback, executor);
        // The state is read before the task is queued, so the listener receives the value seen at
        // registration even if the state changes before the executor runs the task.
        final BufferProvider.State bufferState = input.mBufferProviderState;
        executor.execute(new Runnable() {
            @Override
            public final void run() {
                callback.onNewData(bufferState);
            }
        });
    }
}
