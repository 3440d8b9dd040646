/*
 * Holds an integer progression from first toward last by step, and iterates it with
 * IntProgressionIterator.
 */
package app.ranges;

import java.util.Iterator;

import markers.CollectionMarker;

public class IntProgression implements Iterable<Integer>, CollectionMarker {
    public final int first;
    public final int last;
    public final int step;

    public IntProgression(int first, int last, int step) {
        this.first = first;
        this.last = last;
        this.step = step;
    }

    /**
     * For example, first 5, last 1 and step 2 is empty, while step -1 is not.
     */
    public boolean isEmpty() {
        return this.step > 0 ? this.first > this.last : this.first < this.last;
    }

    @Override
    public Iterator iterator() {
        return new IntProgressionIterator(this.first, this.last, this.step);
    }
}
