/*
 * Each static method calls one scheduling method on the given ListeningScheduledExecutorService
 * and returns its result typed as ScheduledFuture, passing delays and units through unchanged.
 */
package com.google.common.util.concurrent;

import java.util.concurrent.Callable;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

/** Static forwarders to the ListeningScheduledExecutorService methods, typed as ScheduledFuture. */
public final class k_2 {
    public static ScheduledFuture a(ListeningScheduledExecutorService listeningScheduledExecutorService, Runnable runnable, long delay, TimeUnit timeUnit) {
        return listeningScheduledExecutorService.schedule(runnable, delay, timeUnit);
    }

    public static ScheduledFuture b(ListeningScheduledExecutorService listeningScheduledExecutorService, Callable callable, long delay, TimeUnit timeUnit) {
        return listeningScheduledExecutorService.schedule(callable, delay, timeUnit);
    }

    public static ScheduledFuture c(ListeningScheduledExecutorService listeningScheduledExecutorService, Runnable runnable, long initialDelay, long period, TimeUnit timeUnit) {
        // Fixed rate: runs are spaced by period from one start time to the next, measured from
        // initialDelay, regardless of how long each run takes.
        return listeningScheduledExecutorService.scheduleAtFixedRate(runnable, initialDelay, period, timeUnit);
    }

    public static ScheduledFuture d(ListeningScheduledExecutorService listeningScheduledExecutorService, Runnable runnable, long initialDelay, long delay, TimeUnit timeUnit) {
        // Fixed delay: the gap is counted from the end of one run to the start of the next, so
        // slow runs push later ones back.
        return listeningScheduledExecutorService.scheduleWithFixedDelay(runnable, initialDelay, delay, timeUnit);
    }
}
