/*
 * An OkHttp request body whose bytes come from a stream that a supplied function opens each time
 * writeTo runs. The reported length is the given Long, or -1 when it is null, and no media type is
 * declared. writeTo buffers the stream, copies all of it into the sink and closes it. IOExceptions
 * pass through unchanged, while other failures are wrapped in BodyWriteException.
 */
package unnamed;

import java.io.IOException;

import kotlin.ExceptionsKt;
import kotlin.Lazy;
import kotlin.jvm.functions.Function0;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public final class StreamRequestBody extends RequestBody {

    public final Long contentLength;

    public final Function0<ContentStream> sourceProvider;

    public StreamRequestBody(Long contentLength, Function0<? extends ContentStream> sourceProvider) {
        this.contentLength = contentLength;
        this.sourceProvider = (Function0<ContentStream>) sourceProvider;
    }

    @Override // okhttp3.RequestBody
    public final long contentLength() {
        Long l = this.contentLength;
        if (l != null) {
            return l.longValue();
        }
        // A length of -1 tells OkHttp that the size is unknown, so no fixed Content-Length can be
        // sent.
        return -1L;
    }

    @Override // okhttp3.RequestBody
    public final MediaType contentType() {
        return null;
    }

    @Override // okhttp3.RequestBody
    public final void writeTo(DataSink sink) {
        try {
            try {
                // A fresh stream is requested on every write, so a repeated writeTo can resend the
                // body if the function opens a new stream each time.
                ContentStream inputStream = this.sourceProvider.invoke();
                Lazy lazy = StreamSources.lazyValue;
                BufferedInput source = Streams.buffer(new StreamSource(null, inputStream));
                try {
                    sink.writeAll(source);
                } catch (Throwable th) {
                    try {
                        // When the copy fails, the source is still closed, and any error from
                        // closing is attached as suppressed so the copy error stays the one
                        // thrown.
                        source.close();
                    } catch (Throwable th2) {
                        ExceptionsKt.addSuppressed(th, th2);
                    }
                    throw th;
                }
                source.close();
            } catch (IOException e) {
                // An IOException keeps its own type; only other throwables are wrapped.
                throw e;
            } catch (Throwable th5) {
                throw new BodyWriteException(th5);
            }
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    // Rethrows checked exceptions without declaring them.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
