/*
 * Seek map that passes its inputs on to j_2 and keeps the bitrate and input length itself.
 * getPositionForTime takes the time's offset past the inherited b, floors it at zero, scales it by
 * 8000000 and divides by the inherited e, so any time before b maps to 0.
 */
package media.seek;

import n3.j_2;

public final class ConstantBitrateSeekMap extends j_2 implements SeekMap {

    public final int averageBitrate;

    public final long durationUs;

    public ConstantBitrateSeekMap(long inputLength, long firstFrameBytePosition, int bitrate, int minibyteCount, boolean hasDataBounds) {
        super(inputLength, firstFrameBytePosition, bitrate, minibyteCount, hasDataBounds);
        this.averageBitrate = bitrate;
        // An input length of -1 is kept as -1; any other length is stored unchanged.
        this.durationUs = inputLength == -1 ? -1 : inputLength;
    }

    @Override
    public long getStartTimeUs() {
        return durationUs;
    }

    @Override
    public long getPositionForTime(long timeUs) {
        return Math.max(0, timeUs - b) * 8000000 / e;
    }

    @Override
    public int getBitrate() {
        return averageBitrate;
    }
}
