/*
 * Encodes integers into a byte buffer that spills over to an OutputStream. It uses the
 * little-endian base-128 varint format for 32- and 64-bit values and a fixed 8-byte form for
 * longs. The static helpers predict how many bytes a varint will take. OutputBuffer writes at its
 * position and flushes to out when it runs out of room, so out must be set before any write that
 * might flush. The buffer size comes from a configuration property read once at class load, and a
 * per-thread slot can hold a writer.
 */
package unnamed;

import java.io.IOException;
import java.io.OutputStream;

public abstract class VarIntCodec {
    public static final int bufferSize;
    public static final ThreadLocal<OutputBuffer> threadLocalWriter;

    public static final class OutputBuffer extends AbstractBuffer {

        /**
         * The destination for flushed bytes; it must be assigned before any flush happens.
         */
        public OutputStream out;

        public OutputBuffer(int bufferSize) {
            super(bufferSize);
        }

        public final void flushBuffer() throws IOException {
            // Writes the filled range [0, position) to out and resets position to 0; out itself is
            // not flushed.
            this.out.write(this.buffer, 0, this.position);
            this.position = 0;
        }

        public final void ensureCapacity(int capacity) throws IOException {
            // Flushing empties the buffer, so afterwards any capacity up to limit fits. The
            // callers in this class ask for at most 10 bytes.
            if (this.limit - this.position < capacity) {
                flushBuffer();
            }
        }

        public final void writeBytes(int length, byte[] bytes) throws IOException {
            int position = this.position;
            int limit = this.limit;
            int i = limit - position;
            byte[] bArr = this.buffer;
            // Fast path: the first length bytes of the array fit in the remaining room.
            if (i >= length) {
                System.arraycopy(bytes, 0, bArr, position, length);
                this.position += length;
                return;
            }
            // Otherwise the rest of the buffer is filled and flushed. The remainder is then
            // buffered, or written straight to out if it is larger than the buffer. Example with
            // limit 8, position 6 and length 12: 2 bytes fill the buffer, 10 remain, and since 10
            // > 8 they go directly to out.
            System.arraycopy(bytes, 0, bArr, position, i);
            int i2 = length - i;
            this.position = limit;
            flushBuffer();
            if (i2 <= limit) {
                System.arraycopy(bytes, i, bArr, 0, i2);
                this.position = i2;
            } else {
                this.out.write(bytes, i, i2);
            }
        }

        public final void writeFixed64(long v) throws IOException {
            // Writes the eight bytes least significant first; for example, 0x0102 becomes 02 01 00
            // 00 00 00 00 00.
            ensureCapacity(8);
            int i = this.position;
            this.position = i + 1;
            byte[] bArr = this.buffer;
            bArr[i] = (byte) (v & 255);
            this.position = i + 2;
            bArr[i + 1] = (byte) ((v >> 8) & 255);
            this.position = i + 3;
            bArr[i + 2] = (byte) ((v >> 16) & 255);
            this.position = i + 4;
            bArr[i + 3] = (byte) ((v >> 24) & 255);
            this.position = i + 5;
            bArr[i + 4] = (byte) (((int) (v >> 32)) & 255);
            this.position = i + 6;
            bArr[i + 5] = (byte) (((int) (v >> 40)) & 255);
            this.position = i + 7;
            bArr[i + 6] = (byte) (((int) (v >> 48)) & 255);
            this.position = i + 8;
            bArr[i + 7] = (byte) (((int) (v >> 56)) & 255);
        }

        public final void writeUInt32(int v) throws IOException {
            // A 32-bit varint needs at most 5 bytes.
            ensureCapacity(5);
            // Each pass emits the low 7 bits with the continuation bit set while higher bits
            // remain. The unsigned shift makes negative ints end after 5 bytes. Example: 300
            // becomes 0xAC, then 0x02.
            while ((v & -128) != 0) {
                int i = this.position;
                this.position = i + 1;
                this.buffer[i] = (byte) ((v & 127) | 128);
                v >>>= 7;
            }
            int i2 = this.position;
            this.position = i2 + 1;
            this.buffer[i2] = (byte) v;
        }

        public final void writeUInt64(long v) throws IOException {
            // A 64-bit varint needs at most 10 bytes, and every negative long takes all 10.
            ensureCapacity(10);
            while ((-128 & v) != 0) {
                int i = this.position;
                this.position = i + 1;
                this.buffer[i] = (byte) ((((int) v) & 127) | 128);
                v >>>= 7;
            }
            int i2 = this.position;
            this.position = i2 + 1;
            this.buffer[i2] = (byte) v;
        }
    }

    static {
        // The default of 51200 bytes stays in place when the property is empty, cannot be parsed,
        // or reading it throws.
        int size = 51200;
        try {
            String property = ConfigReader.getString("otel.experimental.otlp.buffer-size", "");
            if (!property.isEmpty()) {
                size = Integer.parseInt(property);
            }
        } catch (Throwable ignored) {
            // keep the default size
        }
        bufferSize = size;
        // Starts with no value for any thread, so get returns null until a value is set.
        threadLocalWriter = new ThreadLocal<>();
    }

    public static int varIntSize(int value) {
        // Each mask checks for set bits above the first 7, 14, 21 or 28. For example, 300 has bits
        // above 7 but none above 14, so it takes 2 bytes. Any negative int takes 5.
        if ((value & -128) == 0) {
            return 1;
        }
        if ((value & -16384) == 0) {
            return 2;
        }
        if ((-2097152 & value) == 0) {
            return 3;
        }
        return (value & -268435456) == 0 ? 4 : 5;
    }

    public static int varLongSize(long v) {
        // Values below 128 need one byte. A negative long has bit 63 set and always needs 10.
        if ((v & -128) == 0) {
            return 1;
        }
        if (v < 0) {
            return 10;
        }
        int i;
        // If any bit from 35 up is set, the value is shifted down by 28 and counting starts at 6;
        // otherwise it starts at 2. Then 2 is added for bits at 21 or above, after a shift of 14,
        // and 1 for bits at 14 or above. Example: 2^20 starts at 2, has nothing at bit 21 or
        // above, but does at 14 or above, giving 3.
        if ((-34359738368L & v) != 0) {
            v >>>= 28;
            i = 6;
        } else {
            i = 2;
        }
        if ((v & (-2097152)) != 0) {
            i += 2;
            v >>>= 14;
        }
        return (v & (-16384)) != 0 ? i + 1 : i;
    }

    /**
     * Holds the fixed byte array and write cursor shared by the buffer writers.
     */
    public abstract static class AbstractBuffer extends VarIntCodec {

        /**
         * limit always equals the array length. position is the next free index and stays between
         * 0 and limit.
         */
        public final byte[] buffer;
        public final int limit;
        public int position;

        public AbstractBuffer(int bufferSize) {
            this.buffer = new byte[bufferSize];
            this.limit = this.buffer.length;
        }
    }
}
