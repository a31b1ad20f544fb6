/*
 * Seek map that starts its two parallel m_2 lists with one entry, time 0 at firstSamplePosition,
 * and fixes a bitrate in the constructor. getSeekPoints finds an index with x_2.c over timesUs and
 * returns that entry alone when it matches exactly or is the last one; otherwise it returns that
 * entry paired with its successor.
 */
package media.seek;

import Q2.m_2;
import Q2.x_2;

import java.math.RoundingMode;

import n3.A_2;
import n3.y_2;

public final class TimestampSeekMap implements SeekMap {

    public final m_2 timesUs;

    public final m_2 positions;

    public final long startTimeUs;

    public long durationUs;

    public final int bitrate;

    // Constructors
    public TimestampSeekMap(long durationUs, long firstSamplePosition, long startTimeUs) {
        this.durationUs = durationUs;
        this.startTimeUs = startTimeUs;
        timesUs = new m_2();
        positions = new m_2();
        timesUs.a(0L);
        positions.a(firstSamplePosition);

        int bitrate2;
        if (durationUs != -9223372036854775807L) {
            // x_2.T combines the position difference, 8 and durationUs with HALF_UP rounding. A
            // result of 0 or less, or one above 2147483647, falls back to -2147483647, as does an
            // unset duration.
            long durationUs2 = x_2.T(firstSamplePosition - startTimeUs, 8L, durationUs, RoundingMode.HALF_UP);
            bitrate2 = durationUs2 <= 0 || durationUs2 > 2147483647L ? -2147483647 : (int) durationUs2;
        } else {
            bitrate2 = -2147483647;
        }
        this.bitrate = bitrate2;
    }

    public boolean isNearEnd(long timeUs) {
        // Measured from the last stored time: any time less than 100000 past it, including any
        // time before it, counts as near the end.
        return timeUs - timesUs.c(timesUs.a - 1) < 100000;
    }

    @Override
    public long getStartTimeUs() {
        return startTimeUs;
    }

    @Override
    public boolean isSeekable() {
        return true;
    }

    @Override
    public long getPositionForTime(long timeUs) {
        return timesUs.c(x_2.c(positions, timeUs));
    }

    @Override
    public y_2 getSeekPoints(long timeUs) {
        m_2 times = timesUs;
        int index = x_2.c(times, timeUs);
        long seekTimeUs = times.c(index);
        A_2 seekPoint = new A_2(seekTimeUs, positions.c(index));
        // An exact hit or the last entry yields one point for both ends; otherwise index is not
        // the last entry, so index + 1 is a valid successor.
        if (seekTimeUs == timeUs || index == times.a - 1) {
            return new y_2(seekPoint, seekPoint);
        } else {
            return new y_2(seekPoint, new A_2(times.c(index + 1), positions.c(index + 1)));
        }
    }

    @Override
    public int getBitrate() {
        return bitrate;
    }

    @Override
    public long getDurationUs() {
        return durationUs;
    }
}
