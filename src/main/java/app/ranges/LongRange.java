/*
 * Inclusive long range built on LongProgression with step 1. It adds membership tests, value
 * equality that treats all empty ranges as equal, and a hash that matches that equality.
 */
package app.ranges;

public final class LongRange extends LongProgression {
    static {
        new LongRange(1, 0);
    }

    public LongRange(long first, long last) {
        super(first, last);
    }

    public final boolean contains(long value) {
        return this.first <= value && value <= this.last;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj instanceof LongRange) {
            long first = this.first;
            long last = this.last;
            // When both ranges are empty, as with 1..0 and 9..4, they count as equal whatever
            // their bounds.
            if ((first > last) && (((LongRange) obj).first > ((LongRange) obj).last)) {
                return true;
            }
            LongRange longRange = (LongRange) obj;
            return first == longRange.first && last == longRange.last;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        long first = this.first;
        if (!(first > this.last)) {
            // Each long is folded by XORing its high and low halves. For 2..5 this gives 2*31+5 =
            // 67, and the cast keeps the low 32 bits.
            return (int) ((((first ^ (first >>> 32)) * 31) + (this.last ^ (this.last >>> 32))) & 4294967295L);
        }
        return -1;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append(this.first);
        sb.append("..");
        sb.append(this.last);
        return sb.toString();
    }
}
