package app.collections;

/**
 * Sizing help for building lists from other collections.
 */
public final class CollectionUtils2 {

    private CollectionUtils2() {
    }

    /**
     * The capacity a list copied from {@code source} needs: its size when it is a collection,
     * else {@code defaultCapacity}.
     */
    public static int capacityFor(Iterable<?> source, int defaultCapacity) {
        if (source instanceof java.util.Collection) {
            return ((java.util.Collection<?>) source).size();
        }
        return defaultCapacity;
    }
}
