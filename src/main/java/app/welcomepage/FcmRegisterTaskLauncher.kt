/*
 * Launches the FCM registration through the collector's handle, passing the tracker's
 * androidErrorMapper003, whereas the other launchers here use plain async.
 */
package app.welcomepage

import app.util2.AsyncCollector
import app.util2.handle

internal class FcmRegisterTaskLauncher(
    private val viewModel: WelcomePageViewModel
) : AsyncLauncher {
    override fun invoke(collectedAsync: AsyncCollector) {
        collectedAsync.handle(viewModel.tracker.androidErrorMapper003) {
            with(viewModel) { runFcmRegisterTask() }
        }
    }
}
