/*
 * Holds the welcome page's start-up state and groups its background loaders, each a launcher
 * lambda that adds async jobs to an AsyncCollector on the IO dispatcher. Callers start groups with
 * the load functions and await them with one of two helpers: one gathers Result failures into
 * errors, the other cancels fetchJob and posts a Failure to navigation. done and navigationLive
 * expose the one-shot events to observers.
 */
package app.welcomepage

import android.content.Intent
import android.net.Uri
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import app.lifecycle.SingleLiveEvent
import base.error.ErrorMappers
import base.error.ErrorResult
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.awaitAll
import app.util2.AsyncCollector
import app.common.AdultCensorSettings
import welcomepage.DynamicLinkParser
import kotlin.coroutines.CoroutineContext

class WelcomePageViewModel(val repo: WelcomePageRepoV2) : ViewModel() {

    var pendingUri: Uri? = null

    var pendingPath: String? = null

    /**
     * Cancelled when one of the awaited tasks fails
     */
    var fetchJob: Job? = null

    val tracker = ErrorMappers()

    internal val doneSignal = SingleLiveEvent<Unit>()

    internal val done: LiveData<Unit> = doneSignal

    /**
     * These faults come from groups awaited with awaitResultsAndRecord, which adds at most one per
     * call; the caller posts the first one and clears the list.
     */
    internal val errors = mutableListOf<ErrorResult.Fault>()

    internal val navigation = SingleLiveEvent<ErrorResult>()

    internal val navigationLive: LiveData<ErrorResult> = navigation

    /**
     * Wait the deferreds to be finished and post the error if one of them failed
     */
    internal suspend fun awaitAndPostFailure(deferreds: Collection<Deferred<*>>) {
        try {
            deferreds.awaitAll()
        } catch (t: Throwable) {
            // The first exception thrown by awaitAll lands here, and fetchJob is cancelled before
            // the failure is posted.
            fetchJob?.cancel()
            navigation.postValue(ErrorResult.Failure(t))
        }
    }

    /**
     * Wait for the jobs to get finished and record the first failure in [errors]
     */
    internal suspend fun awaitResultsAndRecord(deferreds: Collection<Deferred<*>>) {
        // Each deferred must complete with a Result, or the cast throws; failures are collected in
        // order and only the first becomes a Fault. Example: results [success, failure A, failure
        // B] add Fault(A) only, and all successes add nothing.
        deferreds.awaitAll().map { it as Result<*> }
                .fold(mutableListOf<Throwable>()) { e, result ->
                    if (result.isFailure) {
                        e.add(result.exceptionOrNull()!!)
                    }

                    e
                }
                .takeIf { it.isNotEmpty() }
                ?.run {
                    errors.add(get(0).let {
                        ErrorResult.Fault(it)
                    })
                }
    }

    private fun collectAsync(scope: CoroutineScope,
                             context: CoroutineContext,
                             propagateErrors: Boolean,
                             block: (AsyncCollector) -> Unit): List<Deferred<*>> {
        // block runs synchronously here, so every async call it makes happens before deferreds is
        // read.
        val collector = AsyncCollector(context, CoroutineStart.DEFAULT, propagateErrors, scope)
        block(collector)
        return collector.deferreds
    }

    internal fun loadItemsAsync(scope: CoroutineScope,
                                censorSettings: AdultCensorSettings) = collectAsync(scope, Dispatchers.IO, false) {
        ExecuteAwsS3TasksLambda(this@WelcomePageViewModel, censorSettings)(it)
    }

    internal fun loadCategoriesAsync(scope: CoroutineScope) = collectAsync(scope, Dispatchers.IO, false) {
        CheckLoginTaskLambda(this@WelcomePageViewModel)(it)
    }

    internal fun loadNotificationsAsync(scope: CoroutineScope) = collectAsync(scope, Dispatchers.IO, false) {
        LanguageTaskLauncher(this@WelcomePageViewModel)(it)
    }

    internal fun loadLinksAsync(scope: CoroutineScope,
                                request: DynamicLinkParser,
                                intent: Intent) = collectAsync(scope, Dispatchers.IO, false) {
        LinkTaskLauncher(this@WelcomePageViewModel, request, intent)(it)
    }

    internal fun loadBannersAsync(scope: CoroutineScope) = collectAsync(scope, Dispatchers.IO, false) {
        RetailStoreTaskLauncher(this@WelcomePageViewModel)(it)
    }

    internal fun loadProductsAsync(scope: CoroutineScope) = collectAsync(scope, Dispatchers.IO, false) {
        NonGooglePlayTaskLauncher(this@WelcomePageViewModel)(it)
    }

    /**
     * Unlike most groups, this one adds a SupervisorJob to the context and passes true for
     * propagateErrors; FetchDataCoroutine awaits it with awaitAndPostFailure rather than
     * awaitResultsAndRecord.
     */
    internal fun loadSecondaryAsync(scope: CoroutineScope) = collectAsync(scope, Dispatchers.IO + SupervisorJob(), true) {
        FcmRegisterTaskLauncher(this@WelcomePageViewModel)(it)
    }

    internal fun loadMenuAsync(scope: CoroutineScope) = collectAsync(scope, Dispatchers.IO, false) {
        RemoteConfigTaskLauncher(this@WelcomePageViewModel)(it)
    }

    /**
     * Runs the two jobs added by CollectAsyncLambda with the same supervised, error-propagating
     * settings as the secondary group.
     */
    internal fun loadPromotionsAsync(scope: CoroutineScope) = collectAsync(scope, Dispatchers.IO + SupervisorJob(), true) {
        CollectAsyncLambda(this@WelcomePageViewModel)(it)
    }
}
