/*
 * Closes the captured DoubleStream whenever it runs, whatever its kind, which also runs that
 * stream's registered close handlers.
 */
package com.google.common.collect;

import java.util.stream.DoubleStream;

public final class t2_2 implements Runnable {
  public final int a;
  public final DoubleStream b;

  public t2_2(DoubleStream doubleStream, int n) {
    this.a = n;
    this.b = doubleStream;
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
