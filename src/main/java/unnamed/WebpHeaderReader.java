/*
 * Static helpers for three jobs: matching text against a byte signature, loading a theme font for
 * a MaterialDialog, and reading image width and height from a WebP stream. Each size reader
 * consumes bytes from the stream, so the caller must pass a stream at the right offset.
 * readVp8lSize first drops four bytes through skipHeader, while readVp8Size skips seven bytes
 * itself.
 */
package unnamed;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;

import com.afollestad.materialdialogs.MaterialDialog;

import java.io.IOException;
import java.io.InputStream;
import java.util.Collection;
import java.util.Iterator;

import kotlin.Pair;
import kotlin.collections.ArraysKt;
import kotlin.collections.IntIterator;

public final class WebpHeaderReader {
    /**
     * Compares each char, cut to its low 8 bits, with the byte at the same index. Differing
     * lengths return false, and two empty inputs return true. For example, "ab" matches {97, 98}.
     */
    public static boolean matchesBytes(String str, byte[] bytes) {
        if (bytes.length == str.length()) {
            Iterable indices = ArraysKt.getIndices(bytes);
            if (!(indices instanceof Collection) || !((Collection) indices).isEmpty()) {
                Iterator it = indices.iterator();
                while (it.hasNext()) {
                    int nextInt = ((IntIterator) it).nextInt();
                    if (((byte) str.charAt(nextInt)) != bytes[nextInt]) {
                        return false;
                    }
                }
                return true;
            }
            return true;
        }
        return false;
    }

    /**
     * Resolves a theme attribute to a font resource. It returns null if the attribute has no
     * resource (id 0) or if loading fails, in which case the stack trace is printed. A null
     * styleAttr throws NullPointerException when unboxed.
     */
    public static Typeface loadTypeface(MaterialDialog dialog, Integer styleAttr) {
        Context context = dialog.getWindowContext();
        Typeface typeface = null;
        TypedArray typedArray = context.getTheme().obtainStyledAttributes(new int[]{styleAttr.intValue()});
        try {
            int resourceId = typedArray.getResourceId(0, 0);
            if (resourceId == 0) {
                return null;
            }
            try {
                typeface = FontResources.getFont(resourceId, context);
            } catch (Throwable e) {
                e.printStackTrace();
            }
            return typeface;
        } finally {
            // Recycling in finally covers every path, including the early null return and a failed
            // font load.
            typedArray.recycle();
        }
    }

    public static Pair readVp8lSize(InputStream inputStream) throws IOException {
        skipHeader(inputStream);
        // A mismatching signature returns null after the four header bytes and this byte have
        // already been consumed.
        if ((inputStream.read() & 255) != 47) {
            return null;
        }
        int i = inputStream.read() & 255;
        int i2 = inputStream.read();
        int i3 = inputStream.read() & 255;
        int i4 = inputStream.read();
        // Width is 14 bits (byte i plus the low 6 bits of i2), and height is 14 bits (the top 2
        // bits of i2, then i3, then the low 4 bits of i4); each is stored minus one. Example: i=99
        // and i2=0 give width 100; i2=64, i3=24 and i4=0 give height 1|96, plus one, which is 98.
        return new Pair((i | ((i2 & 63) << 8)) + 1, Integer.valueOf((((i4 & 15) << 10) | (i3 << 2) | ((i2 & 192) >> 6)) + 1));
    }

    public static Pair readVp8Size(InputStream inputStream) throws IOException {
        inputStream.skip(7L);
        int i = inputStream.read() & 255;
        int i2 = inputStream.read() & 255;
        int i3 = inputStream.read() & 255;
        // All three bytes must match in order; otherwise null is returned with ten bytes already
        // consumed.
        if (i != 157 || i2 != 1 || i3 != 42) {
            return null;
        }
        // Width and height are each two bytes, low byte first, with all 16 bits kept. For example,
        // 128 then 2 gives 128 | 512 = 640.
        return new Pair(Integer.valueOf((inputStream.read() & 255) | ((inputStream.read() & 255) << 8)), Integer.valueOf((inputStream.read() & 255) | ((inputStream.read() & 255) << 8)));
    }

    /**
     * Reads and discards the next four bytes whatever their values.
     */
    public static void skipHeader(InputStream inputStream) throws IOException {
        inputStream.read();
        inputStream.read();
        inputStream.read();
        inputStream.read();
    }
}
