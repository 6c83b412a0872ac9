package app.infomodule.recommend

import app.log.Logger
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * Loads the recommended info modules and shows them in the attached [view]; with no view attached
 * (null) the result is dropped. A failed or empty load shows the empty view.
 */
class InfoModuleRecommendPresenter(private val repo: InfoModuleRecommendRepo) {

    var view: InfoModuleRecommendView? = null

    /** The running load; cancelled when the screen goes. */
    var job: Job? = null

    /**
     * Starts a load, replacing one still running. [isPullToRefresh] is set when the user pulled
     * the list down; the result is shown the same way.
     */
    fun loadData(isPullToRefresh: Boolean) {
        job?.cancel()
        job = CoroutineScope(Dispatchers.Main).launch {
            val modules = try {
                repo.getInfoModules()
            } catch (cancelled: CancellationException) {
                throw cancelled
            } catch (throwable: Throwable) {
                Logger.log(throwable)
                emptyList()
            }
            if (modules.isEmpty()) {
                view?.showEmptyView()
            } else {
                view?.showInfoModules(modules)
            }
        }
    }
}
