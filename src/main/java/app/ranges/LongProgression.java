/*
 * Holds an inclusive sequence of longs from first to last with a fixed step of 1, and creates a
 * fresh iterator over it on each call.
 */
package app.ranges;

import java.util.Iterator;

import markers.CollectionMarker;

public class LongProgression implements Iterable<Long>, CollectionMarker {
    public final long first;
    public final long last;
    public final long step;

    public LongProgression(long first, long last) {
        this.first = first;
        // Aligns the last element to the step of 1.
        if (first < last) {
            long lastMod = last % 1L;
            long lastRem = lastMod < 0L ? lastMod + 1L : lastMod;
            long firstMod = first % 1L;
            // Any long modulo 1 is 0, so diffMod is 0 and last stays as given; first 2 and last 7
            // keep 7.
            long diffMod = (lastRem - (firstMod < 0L ? firstMod + 1L : firstMod)) % 1L;
            last -= diffMod < 0L ? diffMod + 1L : diffMod;
        }
        this.last = last;
        this.step = 1L;
    }

    @Override
    public final Iterator iterator() {
        return new LongProgressionIterator(this.first, this.last, this.step);
    }
}
