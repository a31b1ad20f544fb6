/*
 * Seek map over two parallel sorted arrays pairing times with byte positions. interpolate uses
 * x_2.f to pick an entry and blends linearly toward the next one. getPositionForTime looks the
 * time up in timesUs and passes the result through x_2.N, while getSeekPoints passes the time
 * through x_2.k with bounds 0 and durationUs, converts it with x_2.Y and looks it up with the
 * arrays swapped. The result is a single point used as both ends.
 */
package media.seek;

import Q2.x_2;

import android.util.Pair;

import n3.A_2;
import n3.y_2;

public final class InterpolatedSeekMap implements SeekMap {

    public final long[] timesUs;

    public final long[] positions;

    public final long durationUs;

    public InterpolatedSeekMap(long[] timesUs, long[] positions, long durationUs) {
        this.timesUs = timesUs;
        this.positions = positions;
        // The value -9223372036854775807 marks an unset duration; the duration is then derived
        // from the last positions entry through x_2.N.
        this.durationUs = durationUs == -9223372036854775807L ? x_2.N(positions[positions.length - 1]) : durationUs;
    }

    public static Pair<Long, Long> interpolate(long[] timesUs, long[] positions, long timeUs) {
        int index = x_2.f(timesUs, timeUs, true);
        long leftTimeUs = timesUs[index];
        long leftPosition = positions[index];
        // At the last entry there is no right neighbour, so the left pair is returned as is,
        // carrying its own time rather than the queried one.
        if (index + 1 == timesUs.length) {
            return Pair.create(leftTimeUs, leftPosition);
        }
        long rightTimeUs = timesUs[index + 1];
        long rightPosition = positions[index + 1];

        // Equal neighbouring times would divide by zero, so progress falls back to 0 and the left
        // position is used. Example: left (1000, 50), right (3000, 250) and query 2000 give
        // progress 0.5 and position 150.
        double progress = rightTimeUs == leftTimeUs ? 0.0 : ((double) timeUs - leftTimeUs) / (rightTimeUs - leftTimeUs);
        return Pair.create(timeUs, leftPosition + (long) (progress * (rightPosition - leftPosition)));
    }

    @Override
    public long getStartTimeUs() {
        return -1L;
    }

    @Override
    public boolean isSeekable() {
        return true;
    }

    @Override
    public long getPositionForTime(long timeUs) {
        Pair<Long, Long> outSeekPoints = interpolate(timesUs, positions, timeUs);
        return x_2.N(outSeekPoints.second);
    }

    @Override
    public y_2 getSeekPoints(long timeUs) {
        long clampedTimeUs = x_2.k(timeUs, 0L, durationUs);
        long clampedTimeMs = x_2.Y(clampedTimeUs);
        Pair<Long, Long> outSeekMs = interpolate(positions, timesUs, clampedTimeMs);
        long resultTimeUs = x_2.N(outSeekMs.first);
        long resultPosition = outSeekMs.second;
        A_2 seekPoint = new A_2(resultTimeUs, resultPosition);
        return new y_2(seekPoint, seekPoint);
    }

    @Override
    public int getBitrate() {
        return -2147483647;
    }

    @Override
    public long getDurationUs() {
        return durationUs;
    }
}
