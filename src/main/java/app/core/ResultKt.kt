package app.core

import base.Outcome
import kotlin.coroutines.Continuation
import dispatch.DispatchedMarkers
import dispatch.DispatchedTask
import java.util.HashMap
import job.ActiveState
import job.CancellableTask
import job.CompletedState
import kotlin.reflect.jvm.internal.impl.descriptors.DescriptorVisibility
import model.PromoteDetailPresenter
import model.Visibility
import ui.CheckSaleRepository

/**
 * Wraps [exception] into a failed result value.
 */
fun toFailure(exception: Throwable): Any = Outcome.Failure(exception)

/**
 * Claims and resets the reusable cancellable continuation of a dispatched continuation,
 * or creates a new one when there is none that can be reused.
 */
@Suppress("UNCHECKED_CAST")
fun <T> Continuation<in T>.getOrCreateCancellable(): CancellableTask<T> {
    // 2 is the reusable cancellable resume mode
    if (this !is DispatchedTask<*>) {
        // Only a dispatched task holds a reusable continuation slot, so any other continuation
        // gets a fresh task in resume mode 2.
        return CancellableTask(this, 2)
    }
    var claimed: CancellableTask<T>? = null
    while (true) {
        val state = this._reusableCancellableContinuation
        if (state == null) {
            // An empty slot is marked claimed so that no later resume reuses it while this fresh
            // task is in use.
            this._reusableCancellableContinuation = DispatchedMarkers.REUSABLE_CLAIMED
            claimed = null
            break
        }
        if (state !is CancellableTask<*>) {
            throw IllegalStateException("Inconsistent state $state")
        }
        // The swap fails if another thread changed the slot after it was read, and the loop then
        // reads it again.
        if (DispatchedTask.reusableUpdater.compareAndSet(this, state, DispatchedMarkers.REUSABLE_CLAIMED)) {
            claimed = state as CancellableTask<T>
            break
        }
    }
    if (claimed != null) {
        val current = claimed._state
        val reset: Boolean
        // A task completed with a resume token is not reset; it is detached and a new task is
        // created in its place.
        if (current is CompletedState && current.resumeToken != null) {
            claimed.detach()
            reset = false
        } else {
            // Reset to the undecided, active state so the claimed task can be suspended and
            // resumed again.
            claimed._decision = 0
            claimed._state = ActiveState.INSTANCE
            reset = true
        }
        if (reset) {
            return claimed
        }
    }
    return CancellableTask(this, 2)
}

/**
 * Throws the exception held by [result] if it is a failure.
 */
fun throwOnFailure(result: Any?) {
    if (result is Outcome.Failure) {
        throw result.exception
    }
}

/**
 * Maps this visibility to its descriptor visibility, converting it when it is not registered.
 */
fun Visibility.toDescriptorVisibility(): DescriptorVisibility {
    // Registered visibilities come from the map; any other visibility is converted on each call.
    val descriptorVisibility = (CheckSaleRepository.visibilityMap as HashMap<*, *>)[this] as DescriptorVisibility?
    return descriptorVisibility ?: PromoteDetailPresenter.fromVisibility(this)
}
