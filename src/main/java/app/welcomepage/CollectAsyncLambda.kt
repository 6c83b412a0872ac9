package app.welcomepage

import app.util2.AsyncCollector

/**
 * Adds the two jobs of the supervised batch to the collector
 */
internal class CollectAsyncLambda(private val vm: WelcomePageViewModel) : (AsyncCollector) -> Unit {
    override fun invoke(collector: AsyncCollector) {
        // Both jobs run concurrently inside the supervised promotions batch.
        collector.async { vm.runWelcomePageDataTask() }
        collector.async { vm.runPxRetailStoreChannelTask() }
    }

}
