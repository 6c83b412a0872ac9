/*
 * Adapts an Apollo Cancelable to an RxJava Disposable: disposing cancels the call, and the
 * disposed state mirrors the call's canceled state.
 */
package app.zennorel;

import io.reactivex.disposables.Disposable;

import com.apollographql.apollo.internal.util.Cancelable;

public class ApolloDisposable implements Disposable {
    public final Cancelable call;

    public ApolloDisposable(Cancelable call) {
        this.call = call;
    }

    @Override
    public void dispose() {
        call.cancel();
    }

    @Override
    public boolean isDisposed() {
        return call.isCanceled();
    }
}
