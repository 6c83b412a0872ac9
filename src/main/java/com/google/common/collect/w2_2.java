/*
 * Closes the captured Stream whenever it runs, whatever its kind, which runs that stream's
 * registered close handlers.
 */
package com.google.common.collect;

import java.util.stream.Stream;

public final class w2_2 implements Runnable {
  public final int a;
  public final Stream b;

  public w2_2(Stream stream, int n) {
    this.a = n;
    this.b = stream;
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
