/*
 * Reads EBML variable-length integers, whose width is given by the position of the first set bit
 * in the first byte. It can resume a read after the first byte was consumed.
 */
package media.ebml;

import extractor.InputReader;

public final class VarintReader {
    public static final long[] LENGTH_MASKS = {
        0x0080,
        0x0040,
        0x0020,
        0x0010,
        0x0008,
        0x0004,
        0x0002,
        0x0001
    };

    public final byte[] buffer = new byte[8];

    public int state;
    public int length;

    /**
     * Returns 1 to 8 from the highest set bit of the low byte; for example, 0x1A matches 0x10 and
     * gives 4, while 0 gives -1.
     */
    public static int findLengthFromMask(int tag) {
        for (int i = 0; i < 8; i++) {
            if ((tag & LENGTH_MASKS[i]) != 0) {
                return i + 1;
            }
        }
        return -1;
    }

    // Returns -1 when the input ended before the first byte, -2 when the length exceeds maxLength.
    public final long readVarint(InputReader reader, boolean allowEndOfInput, boolean maskMSB, int maxLength) {
        if (this.state == 0) {
            if (!reader.readFully(this.buffer, 0, 1, allowEndOfInput)) {
                return -1L;
            }
            this.length = findLengthFromMask(buffer[0] & 0xFF);

            if (this.length == -1) {
                throw new IllegalStateException("No valid varint length mask found");
            }
            // State 1 keeps the first byte and length, so if reading the rest throws, the next
            // call skips straight to the remaining bytes.
            this.state = 1;
        }

        if (this.length > maxLength) {
            this.state = 0;
            return -2L;
        }

        if (this.length != 1) {
            reader.readFully(this.buffer, 1, this.length - 1, false);
        }
        this.state = 0;

        return decodeValue(this.length, maskMSB, this.buffer);
    }

    public static long decodeValue(int length, boolean maskMSB, byte[] buffer) {
        long value = buffer[0] & 0xFFL;
        if (maskMSB) {
            // With length 2 and bytes 0x40 0x02, masking clears 0x40 and gives 2; without masking
            // the result is 0x4002, which is 16386.
            value &= ~LENGTH_MASKS[length - 1];
        }
        for (int i = 1; i < length; i++) {
            value = (value << 8) | (buffer[i] & 0xFF);
        }
        return value;
    }
}
