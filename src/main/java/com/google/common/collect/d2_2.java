package com.google.common.collect;

import com.google.common.base.Preconditions;

import java.util.Map;
import java.util.function.BiConsumer;

// Functional helpers used by Multimap implementations
public final class d2_2 {

    /**
     * Performs the given action for all key-value pairs contained in this multimap, in the order of
     * iteration of {@link Multimap#entries()}. Exceptions thrown by the action are relayed to the
     * caller.
     */
    public static void a(
            Multimap multimap,
            BiConsumer action) {
        // Checking here makes a null action fail at once even when the multimap is empty and the
        // action would never be called.
        Preconditions.checkNotNull(action);
        // Entries are visited in the order of entries(), so a key with several values is seen once
        // per value.
        multimap.entries().forEach(new o1_2(action, 2));
    }

    // Passes the entry's key and value to the action.
    public static void c(BiConsumer action, Map.Entry entry) {
        action.accept(entry.getKey(), entry.getValue());
    }

    /**
     * Identical to c; both entry points forward the key and value unchanged.
     */
    public static void b(BiConsumer action, Map.Entry entry) { c(action, entry); }
}
