/*
 * Runs the welcome page's start-up sequence in a caller-supplied scope. It checks the remote app
 * state, then either applies the app settings or shows a blocking dialog. After that it launches
 * the view model's loaders and awaits them in groups. Results reach the UI only through the view
 * model's navigation and doneSignal events.
 */
package app.welcomepage

import android.app.AlertDialog
import android.content.Intent
import app.dispatch.ActionBarHelper
import app.dispatch.StringRes2
import app.log.log
import base.error.ErrorResult
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.awaitAll
import welcomepage.DynamicLinkParser
import app.common.AdultCensorSettings

/**
 * Fetches the app state and then the start-up data
 */
internal class FetchDataCoroutine(
    private val logErrors: Boolean,
    private val vm: WelcomePageViewModel,
    private val censorSettings: AdultCensorSettings,
    private val request: DynamicLinkParser,
    private val intent: Intent,
    private val dialogHelper: ActionBarHelper
) {
    suspend fun run(scope: CoroutineScope) {

        try  {
            val appStatus = vm.repo.fetchAppState()

            if (appStatus.Status == "online") {
                // Load the profile
                val appProfile = vm.repo.fetchAppSettings()

                // Apply essential attributes
                vm.repo.applyAppProfile(appProfile)
            } else {
                // This dialog cannot be cancelled and has only an OK button; run returns right
                // after showing it, so no loader starts and doneSignal is never posted.
                AlertDialog.Builder(dialogHelper.context).let {
                    it.setMessage(appStatus.OfflineMessage)
                    it.setPositiveButton(StringRes2.ok, ActionBarHelper.OkListener(dialogHelper))
                    it.setTitle(StringRes2.notice)
                    it.setCancelable(false)
                    it
                }.show()

                return
            }

            // Notifications are awaited before any other loader is launched, and a failed Result
            // is recorded in errors rather than thrown.
            val notificationsTasks = vm.loadNotificationsAsync(scope)
            vm.awaitResultsAndRecord(notificationsTasks)

            val itemTasks = vm.loadItemsAsync(scope, censorSettings)
            val productTasks = vm.loadProductsAsync(scope)
            val promotionsTasks = vm.loadPromotionsAsync(scope)
            val menuTasks = vm.loadMenuAsync(scope)
            val categoriesTasks = vm.loadCategoriesAsync(scope)
            val secondaryTasks = vm.loadSecondaryAsync(scope)
            val linksTasks = vm.loadLinksAsync(scope, request, intent)
            val bannersTasks = vm.loadBannersAsync(scope)

            // These two groups use the posting await, which cancels fetchJob and posts a Failure
            // when awaitAll throws.
            vm.awaitAndPostFailure(promotionsTasks + secondaryTasks)
            vm.awaitResultsAndRecord(itemTasks + menuTasks + categoriesTasks)
            (linksTasks + productTasks + bannersTasks).awaitAll()

            // Only the first recorded fault is posted, and the list is then cleared so the next
            // run starts empty.
            if (vm.errors.isNotEmpty()) {
                vm.navigation.postValue(vm.errors[0])
                vm.errors.clear()
            }

            vm.doneSignal.postValue(Unit)
        } catch (t: Throwable) {
            if (logErrors) {
                t.log()
            }

            // Cancellation is logged when enabled but is never posted as a failure.
            if (t !is CancellationException) {
                vm.navigation.postValue(ErrorResult.Failure(t))
            }
        }
    }
}
