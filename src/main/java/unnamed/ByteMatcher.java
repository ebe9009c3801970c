/*
 * Groups two concerns: static helpers that encode strings as ASCII bytes and test whether a byte
 * array holds a pattern at an offset, and a DeferredDispatcher that hands done, fail and progress
 * events to the deferred object's own executor. The byte helpers share no state and can be called
 * in any order. Each dispatch method wraps the deferred object and its value in a task, so the
 * listeners run on that executor instead of the caller's thread.
 */
package unnamed;

import java.io.UnsupportedEncodingException;
import java.nio.charset.Charset;
import java.util.Collection;
import java.util.Iterator;

import kotlin.collections.ArraysKt;
import kotlin.collections.IntIterator;
import kotlin.jvm.JvmStatic;

public final class ByteMatcher implements DeferredDispatcher {

    @JvmStatic
    public static final byte[] toAsciiBytes(String str) {
        byte[] bytes;
        try {
            // makes the checked exception visible to the catch below
            if (false) {
                throw (UnsupportedEncodingException) null;
            }
            Charset charset = Charset.forName("ASCII");
            bytes = str.getBytes(charset);
        } catch (UnsupportedEncodingException e) {
            ErrorReporter.report("ASCII not found!", e);
            bytes = null;
        }
        return bytes;
    }

    @JvmStatic
    public static final boolean startsWithAt(byte[] data, byte[] pattern, int offset) {
        // Rejects a pattern that would run past the end. For example, data length 5, pattern
        // length 3 and offset 3 give 6 > 5, so the result is false without reading data.
        if (offset + pattern.length > data.length) {
            return false;
        }
        Iterable<Integer> indices = ArraysKt.getIndices(pattern);
        // An empty pattern that passed the bounds check matches at any offset.
        if ((indices instanceof Collection) && ((Collection) indices).isEmpty()) {
            return true;
        }
        Iterator<Integer> iterator = indices.iterator();
        while (iterator.hasNext()) {
            // Index i of pattern is compared with data[offset + i].
            int nextInt = ((IntIterator) iterator).nextInt();
            if (data[offset + nextInt] != pattern[nextInt]) {
                return false;
            }
        }
        return true;
    }

    @JvmStatic
    public static final boolean startsWith(byte[] data, byte[] pattern) {
        return startsWithAt(data, pattern, 0);
    }

    @Override
    public void dispatchDone(com.elrefen.deferred.DeferredObject deferred, Object value) {
        deferred.executorProvider.executor().execute(new DoneDispatchTask(deferred, value));
    }

    @Override
    public void dispatchFail(com.elrefen.deferred.DeferredObject deferred, Object value) {
        deferred.executorProvider.executor().execute(new FailDispatchTask(deferred, value));
    }

    @Override
    public void dispatchProgress(com.elrefen.deferred.DeferredObject deferred, Object value) {
        deferred.executorProvider.executor().execute(new ProgressDispatchTask(deferred, value));
    }
}
