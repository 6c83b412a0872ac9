package com.google.common.collect;

import com.google.common.annotations.Beta;
import com.google.common.base.Preconditions;

import java.util.Spliterator;
import java.util.function.Consumer;
import java.util.function.ObjIntConsumer;

// Functional helpers for Multiset implementations
public final class h2_2 {

    /**
     * Performs the given action for each element of {@code ms}, once per occurrence. Exceptions
     * thrown by the action are relayed to the caller.
     */
    public static void a(Multiset ms, Consumer action) {
        // Checking here makes a null action fail even when the multiset is empty.
        Preconditions.checkNotNull(action);
        // Kind 1 of g2_2 repeats each entry's element count times, so an element with count 3
        // reaches the action 3 times.
        ms.entrySet().forEach(new g2_2(action, 1));
    }

    @Beta
    public static void b(
            Multiset multiset, ObjIntConsumer action) {
        Preconditions.checkNotNull(action);
        // Each distinct element reaches the action once, along with its count.
        multiset.entrySet().forEach(new f2_2(action));
    }

    /**
     * Delegates to {@link Multisets#spliteratorImpl(Multiset)}.
     */
    public static Spliterator c(Multiset ms) {
        return Multisets.spliteratorImpl(ms);
    }

    // Passes the entry's element to the consumer once per occurrence
    public static void f(Consumer consumer, Multiset.Entry entry) {
        Object element = entry.getElement();
        int count = entry.getCount();
        // A count of zero or below runs the loop no times, so the element is skipped.
        for (int i = 0; i < count; i++) {
            consumer.accept(element);
        }
    }

    // Passes the entry's element and count to the consumer
    public static void g(ObjIntConsumer consumer, Multiset.Entry entry) {
        consumer.accept(entry.getElement(),
                entry.getCount());
    }

    // Used by g2_2 and f2_2
    public static void d(Consumer action, Multiset.Entry entry) { f(action, entry); }
    public static void e(ObjIntConsumer action, Multiset.Entry entry) { g(action, entry); }
}
