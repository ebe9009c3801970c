/*
 * Protobuf-style message with one int field and a bit field, registered with zbuf as its default
 * instance when the class loads; zbb hands out instances, a builder or a marker according to an
 * operation code.
 */
package unnamed;

import com.google.android.gms.internal.mlkit_vision_text_bundled_common.zbuf;
import com.google.android.gms.internal.mlkit_vision_text_bundled_common.zbvn;

public final class GeneratedProtoMessage extends zbuf implements zbvn {
    private static final GeneratedProtoMessage DEFAULT_INSTANCE;
    private int bitField;
    private int version;

    static {
        GeneratedProtoMessage defaultInstance = new GeneratedProtoMessage();
        DEFAULT_INSTANCE = defaultInstance;
        // Registration happens in the static block, so the default instance exists before any
        // caller can ask zbb for it.
        zbuf.zbD(GeneratedProtoMessage.class, defaultInstance);
    }

    @Override
    public final Object zbb(int i, Object argument, Object extra) {
        // the method ids passed in are one-based
        int operation = i - 1;
        // After subtracting one, 0 gives byte 1, 2 gives the zbA result, 3 a new message, 4 a
        // builder over the default instance, 5 the default instance, and any other code null.
        if (operation != 0) {
            if (operation != 2) {
                if (operation != 3) {
                    if (operation != 4) {
                        return operation != 5 ? null : DEFAULT_INSTANCE;
                    }
                    return new GeneratedProtoMessageBuilder(DEFAULT_INSTANCE);
                }
                return new GeneratedProtoMessage();
            }
            return zbuf.zbA(DEFAULT_INSTANCE, "", new Object[]{"", ""});
        }
        return (byte) 1;
    }
}
