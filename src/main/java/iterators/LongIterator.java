/*
 * Boxes each value from nextLong, so subclasses serve as Iterator<Long>.
 */
package iterators;

import java.util.Iterator;

public abstract class LongIterator implements Iterator<Long> {
    public abstract long nextLong();

    @Override
    public final Long next() {
        return nextLong();
    }
}
