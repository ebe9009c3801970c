/*
 * Looks up a MIME type through Android's MimeTypeMap from the string that d0 derives from the
 * input. It returns application/octet-stream when no type is found.
 */
package unnamed;

import android.webkit.MimeTypeMap;

import kotlin.text.StringsKt;

public final class MimeTypesKt {
    public static final String getMimeType(String str) {
        String lastPathSegment = StringsKt.d0(str);
        // An empty string becomes null, so the lookup is skipped and the fallback is returned.
        if (lastPathSegment.length() <= 0) {
            lastPathSegment = null;
        }
        if (lastPathSegment != null) {
            String mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(lastPathSegment);
            if (mimeType != null) {
                return mimeType;
            }
        }
        return "application/octet-stream";
    }
}
