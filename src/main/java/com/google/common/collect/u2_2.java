/*
 * Closes the captured IntStream whenever it runs, whatever the kind, which runs that stream's
 * close handlers.
 */
package com.google.common.collect;

import java.util.stream.IntStream;

public final class u2_2 implements Runnable {
  public final int a;
  public final IntStream b;

  public u2_2(IntStream intStream, int n) {
    this.a = n;
    this.b = intStream;
  }

  @Override
  public final void run() {
    switch (this.a) {
      default: {
        this.b.close();
      }
    }
  }
}
