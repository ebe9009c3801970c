/*
 * Wraps an HTTP entity so that the bytes written while sending its body are counted and reported
 * as a percentage. writeTo gives the wrapped entity a counting stream in place of the caller's
 * stream. Each write call forwards the bytes, adds them to a running total and then invokes the
 * callback. The percentage is the transferred count divided by the content length that this
 * wrapper reports, times 100.
 */
package quadalia.myo2.app_requests._base;

import cz.msebera.android.httpclient.HttpEntity;
import cz.msebera.android.httpclient.entity.HttpEntityWrapper;

import java.io.FilterOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public class ProgressHttpEntityWrapper extends HttpEntityWrapper {

    private final ProgressCallback progressCallback;

    public ProgressHttpEntityWrapper(HttpEntity wrapped, ProgressCallback progressCallback) {
        super(wrapped);
        this.progressCallback = progressCallback;
    }

    @Override
    public void writeTo(OutputStream out) throws IOException {
        // If the stream already counts, it is reused and not wrapped again, so bytes are not
        // reported twice; in that case this wrapper's own callback is not the one that gets
        // called.
        wrappedEntity.writeTo(out instanceof ProgressFilterOutputStream ? out : new ProgressFilterOutputStream(out,
                progressCallback, getContentLength()));
    }

    static class ProgressFilterOutputStream extends FilterOutputStream {

        private final ProgressCallback progressCallback;
        /**
         * Running byte count, starting at 0; the single-byte write adds 1, the array write adds
         * len.
         */
        private long transferred;
        private long totalBytes;

        ProgressFilterOutputStream(OutputStream out, ProgressCallback progressCallback, long totalBytes) {

            super(out);
            this.progressCallback = progressCallback;
            this.transferred = 0;
            this.totalBytes = totalBytes;
        }

        /**
         * FilterOutputStream.write(byte[]) routes through this method, and this override writes
         * the chunk straight to out instead of using the byte-by-byte default, so each chunk is
         * counted once.
         */
        public void write(byte[] b, int off, int len) throws IOException {
            out.write(b, off, len);
            transferred += len;
            // The callback runs on the writing thread after every chunk, e.g. 500 of 2000 bytes
            // reports 25.0.
            progressCallback.progress(getCurrentProgress());
        }

        public void write(int b) throws IOException {
            out.write(b);
            transferred++;
            progressCallback.progress(getCurrentProgress());
        }

        private float getCurrentProgress() {
            // HttpClient reports a negative length when it is unknown; returning 0 here avoids
            // dividing by zero or negatives, so progress stays at 0 for such bodies.
            if (totalBytes <= 0) {
                return 0;
            }
            return ((float) transferred / totalBytes) * 100;
        }
    }

    public interface ProgressCallback {

        void progress(float progress);

    }
}
