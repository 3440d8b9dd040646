/*
 * Steps through longs from first toward last by step, one value per nextLong call, and stops after
 * returning the value equal to last.
 */
package app.ranges;

import java.util.NoSuchElementException;

import iterators.LongIterator;

public final class LongProgressionIterator extends LongIterator {
    public final long step;
    public final long last;
    public boolean hasMore;
    public long next;

    public LongProgressionIterator(long first, long last, long step) {
        this.step = step;
        this.last = last;
        boolean hasElements = true;
        if (step > 0L ? first > last : first < last) {
            hasElements = false;
        }
        this.hasMore = hasElements;
        this.next = !hasElements ? last : first;
    }

    @Override
    public final boolean hasNext() {
        return this.hasMore;
    }

    @Override
    public final long nextLong() {
        long value = this.next;
        // For first 1, last 3, step 1 this returns 1, 2 and 3, clearing hasMore on 3. One more
        // call then throws NoSuchElementException.
        if (value == this.last) {
            if (this.hasMore) {
                this.hasMore = false;
            } else {
                throw new NoSuchElementException();
            }
        } else {
            this.next = this.step + value;
        }
        return value;
    }
}
