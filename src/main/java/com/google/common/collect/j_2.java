package com.google.common.collect;

import java.util.Collection;

// Returns the values view of a BiMap.
public final class j_2 {

    /**
     * Returns the view values_2 gives back; nothing is built here.
     */
    public static Collection a(BiMap biMap) { return biMap.values_2(); }
}
