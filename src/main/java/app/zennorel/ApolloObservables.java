/*
 * Wraps an ApolloCall in an RxJava Observable that enqueues the call on each subscription and
 * emits the responses it delivers.
 */
package app.zennorel;

import com.apollographql.apollo.exception.ApolloException;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.annotations.CheckReturnValue;
import io.reactivex.exceptions.Exceptions;

import com.apollographql.apollo.ApolloCall;

import com.apollographql.apollo.api.Response;

public class ApolloObservables {

    @CheckReturnValue
    public static <T> Observable<Response<T>> toObservable(ApolloCall<T> call) {
        return Observable.create(new ObservableOnSubscribe<Response<T>>() {
            @Override
            public void subscribe(final ObservableEmitter<Response<T>> emitter) throws Exception {
                // The disposable is set before enqueueing, so disposing the subscription cancels
                // the call even while it is still in flight.
                emitter.setDisposable(new ApolloDisposable(call));

                call.enqueue(new ApolloCall.Callback<T>() {
                    @Override
                    public void onFailure(ApolloException e) {
                        // Fatal errors are rethrown rather than delivered; other failures go to
                        // onError unless the subscriber has already disposed.
                        Exceptions.throwIfFatal(e);
                        if (!emitter.isDisposed()) {
                            emitter.onError(e);
                        }
                    }

                    @Override
                    public void onResponse(Response<T> response) {
                        if (!emitter.isDisposed()) {
                            // Every response is emitted as it arrives, and the stream does not
                            // complete after the first one.
                            emitter.onNext(response);
                        }
                    }

                    @Override
                    public void onStatusEvent(ApolloCall.StatusEvent statusEvent) {
                        // Completion comes only from the COMPLETED status event and is skipped
                        // once disposed.
                        if (statusEvent == ApolloCall.StatusEvent.COMPLETED && !emitter.isDisposed()) {
                            emitter.onComplete();
                        }
                    }
                });
            }
        });
    }
}
