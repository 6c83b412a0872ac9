/*
 * Adapts Apollo's callback-based calls to coroutines. toDeferred enqueues the call and completes a
 * CompletableDeferred with the first response or failure. toFlow enqueues a clone of the call
 * inside a callbackFlow, which emits responses until the call fails or reports COMPLETED. In both,
 * cancelling on the coroutine side cancels the call.
 */
package app.coroutines

import com.apollographql.apollo.ApolloCall
import com.apollographql.apollo.api.Response
import com.apollographql.apollo.exception.ApolloException
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow

fun <T> ApolloCall<T>.toDeferred(): Deferred<Response<T>> {
    val deferred = CompletableDeferred<Response<T>>().apply {
        invokeOnCompletion { throwable ->
            // Cancelling the deferred also cancels the underlying call.
            if (isCancelled) this@toDeferred.cancel()
        }
    }
    enqueue(object : ApolloCall.Callback<T>() {
        override fun onResponse(response: Response<T>) {
            // A callback that arrives after the deferred was cancelled leaves it unchanged.
            if (deferred.isActive) {
                deferred.complete(response)
            }
        }

        override fun onFailure(e: ApolloException) {
            if (deferred.isActive) {
                deferred.completeExceptionally(e)
            }
        }

    })

    return deferred
}

@ExperimentalCoroutinesApi
fun <T> ApolloCall<T>.toFlow(): Flow<Response<T>> = callbackFlow {
    // The clone is what gets enqueued, so each collection runs its own call and the receiver call
    // is not enqueued here.
    val clone = this@toFlow.clone()
    val callback = object : ApolloCall.Callback<T>() {
        override fun onResponse(response: Response<T>) {
            // A response that cannot be delivered, for example after the channel has closed, is
            // dropped instead of throwing out of the callback.
            runCatching {
                trySend(response)
            }
        }

        override fun onFailure(e: ApolloException) {
            close(e)
        }

        override fun onStatusEvent(event: ApolloCall.StatusEvent) {
            // Only COMPLETED ends the flow normally, and other status events are ignored.
            if (event == ApolloCall.StatusEvent.COMPLETED) {
                close()
            }
        }
    }
    clone.enqueue(callback)
    // This keeps the producer suspended until the channel closes or the collector cancels, then
    // cancels the cloned call.
    awaitClose { clone.cancel() }
}
