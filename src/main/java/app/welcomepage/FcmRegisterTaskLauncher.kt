package app.welcomepage

import app.util2.AsyncCollector

internal class FcmRegisterTaskLauncher(
    private val viewModel: WelcomePageViewModel
) : AsyncLauncher {
    override fun invoke(collectedAsync: AsyncCollector) {
        // Failures are routed to the helper's exception handler instead of propagating.
        collectedAsync.handle(viewModel.taskHelper.exceptionHandler) {
            with(viewModel) { runFcmRegisterTask() }
        }
    }
}
