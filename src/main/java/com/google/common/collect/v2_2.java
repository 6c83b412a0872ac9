/*
 * Closes the captured LongStream whenever it runs, whatever the kind, which runs that stream's
 * close handlers.
 */
package com.google.common.collect;

import java.util.stream.LongStream;

public final class v2_2 implements Runnable {
  public final int a;
  public final LongStream b;

  public v2_2(LongStream longStream, int n) {
    this.a = n;
    this.b = longStream;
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
