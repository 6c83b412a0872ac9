/*
 * Each static method calls one submit overload on the given ListeningExecutorService and returns
 * its future as a plain Future, adding nothing else.
 */
package com.google.common.util.concurrent;

import java.util.concurrent.Callable;
import java.util.concurrent.Future;

/** Static forwarders to the ListeningExecutorService submit methods, typed as Future. */
public final class j_2 {
    public static Future a(ListeningExecutorService listeningExecutorService, Runnable runnable) {
        return listeningExecutorService.submit(runnable);
    }

    /**
     * By the ExecutorService contract, obj becomes the future's result once the runnable completes
     * normally.
     */
    public static Future b(ListeningExecutorService listeningExecutorService, Runnable runnable, Object obj) {
        return listeningExecutorService.submit(runnable, obj);
    }

    public static Future c(ListeningExecutorService listeningExecutorService, Callable callable) {
        return listeningExecutorService.submit(callable);
    }
}
