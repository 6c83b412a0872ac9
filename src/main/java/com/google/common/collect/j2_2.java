/*
 * Static helpers that apply RangeSet operations range by range over an iterable.
 */
package com.google.common.collect;

// Bulk operations of a RangeSet over an iterable of ranges.
public final class j2_2 {

    public static void a(RangeSet set,
            Iterable ranges) {
        for (Range range : (Iterable<Range>) ranges) {
            set.add(range);
        }
    }

    /**
     * Returns true only if every range is enclosed, stopping at the first that is not; an empty
     * iterable yields true.
     */
    public static boolean b(RangeSet set, Iterable other) {
        for (Range range : (Iterable<Range>) other) {
            if (!set.encloses(range)) {
                return false;
            }
        }
        return true;
    }

    public static void c(RangeSet set,
            Iterable ranges) {
        for (Range range : (Iterable<Range>) ranges) {
            set.remove(range);
        }
    }
}
