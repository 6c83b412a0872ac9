/*
 * Item consumer for the login zip that ignores the combiner's placeholder result.
 */
package app.login3;

import io.reactivex.functions.Consumer;

public final class NoOpConsumer implements Consumer {

    public static final NoOpConsumer INSTANCE =
        new NoOpConsumer();
    @Override public void accept(Object t) {
        // no-op
    }
}
