/*
 * Reads fixed-width big-endian integers through an 8-byte scratch buffer. It also holds parsing
 * state: a deque of pending elements, a varint reader, and the current element's end, state and
 * ID.
 */
package media.ebml;

import java.util.ArrayDeque;

import extractor.InputReader;

import processing.ElementProcessor;

public final class EbmlReader {

    // Data pool
    public final byte[] scratch = new byte[8];

    // State vars
    public final ArrayDeque pendingElements = new ArrayDeque<>();
    public final VarintReader varintReader = new VarintReader();

    public ElementProcessor elementLevel;
    public long elementEnd;

    public int elementState;
    public int elementId;

    // Reads byteCount bytes and combines them into a big-endian unsigned value.
    public final long readBigEndianLong(InputReader input, int byteCount) {
        input.readFully(scratch, 0, byteCount, false);
        long value = 0;
        // byteCount must not exceed 8; for example, bytes 0x01 0x02 give (1 << 8) | 2 = 258.
        for (int i = 0; i < byteCount; i++) {
            value = (value << 8) | (scratch[i] & 0xFF);
        }
        return value;
    }
}
